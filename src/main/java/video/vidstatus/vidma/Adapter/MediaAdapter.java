/*
 * Binds a list of image paths or URLs to a RecyclerView of item_catlist cards. Each bind loads the
 * image with Glide and sets four click listeners, for popup, share, save and wallpaper. Each
 * listener is built from this adapter and the row's position, and reads the path from paths when
 * tapped.
 */
package video.vidstatus.vidma.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.R;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as the Glide lifecycle owner, and the click listeners use it for dialogs, tasks and
     * the UI thread.
     */
    public Activity activity;

    /**
     * The same list is read by position in every listener at tap time, not copied at bind time.
     */
    public ArrayList<String> paths;

    public MediaAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, because RecyclerView attaches
        // it itself.
        return new MediaViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_catlist, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;

        MainVideoActivity mainVideoActivity = new MainVideoActivity();

        // Visibility is set again on every bind, because holders are reused across positions.
        mediaViewHolder.image.setVisibility(ImageView.VISIBLE);

        com.bumptech.glide.RequestBuilder imageRequest = com.bumptech.glide.Glide.with(this.activity).load(paths.get(position));
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.activity);
        Integer loadingRes = R.drawable.loadinggif;
        // The loadinggif drawable is shown as a thumbnail while the main request loads the path.
        imageRequest.thumbnail(requestManager.asDrawable().load(loadingRes));
        imageRequest.into(mediaViewHolder.image);

        // Listeners are replaced on every bind, so a reused holder acts on its current position.
        mediaViewHolder.image.setOnClickListener(new ImagePopupListener(this, position));

        mediaViewHolder.shareButton.setOnClickListener(new ShareTaskListener(this, position));

        mediaViewHolder.saveButton.setOnClickListener(new SaveTaskListener(this, position));

        // This is the Adapter-package WallpaperClickListener, which sets the card's image as the
        // wallpaper through Glide.
        mediaViewHolder.wallpaperButton.setOnClickListener(new WallpaperClickListener(this, position, mainVideoActivity));

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Holds one card's four views, looked up once when the holder is created and reused on later
     * binds.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public RelativeLayout saveButton;

        public RelativeLayout shareButton;

        public RelativeLayout wallpaperButton;

        public MediaViewHolder(View itemView, int viewType) {
            super(itemView);

            image = itemView.findViewById(R.id.img);
            saveButton = itemView.findViewById(R.id.save);
            shareButton = itemView.findViewById(R.id.share);
            wallpaperButton = itemView.findViewById(R.id.wallpaper);
        }
    }
}
