/*
 * Backs a list of saved creations held as MediaFile items. Each row shows a Glide thumbnail of the
 * file at the item's uri path. The play button is hidden when the file name guesses to an image
 * type and shown otherwise. A tap hands the item to CreationItemClickListener, which calls
 * openPreview to start CreationPreviewActivity.
 */
package video.vidstatus.vidma.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import video.vidstatus.vidma.Activity.CreationPreviewActivity;
import video.vidstatus.vidma.Model.MediaFile;
import video.vidstatus.vidma.R;

public class CreationAdapter extends BaseAdapter {
    public Context context;
    /**
     * Written by the row click listener with the tapped item's name. It is static, so one value is
     * shared by every instance of the adapter.
     */
    public static String selectedName;
    public ArrayList<MediaFile> items;

    /**
     * The activity argument is not kept; rows are built only from the context and the items list.
     */
    public CreationAdapter(Context context, ArrayList<MediaFile> items, Activity mainActivity) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the position, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView1 = convertView;
        // A recycled row is reused when one is passed. Otherwise item_creation is inflated without
        // attaching it, because the list view attaches the row itself.
        if (convertView1 == null) {
            convertView1 = LayoutInflater.from(this.context).inflate(R.layout.item_creation, parent, false);
        }
        MediaFile model = this.items.get(position);
        ImageView image = convertView1.findViewById(R.id.spacecraftImg);
        ImageView play_button = convertView1.findViewById(R.id.playbutton);
        String path = model.uri.getPath();
        // The type is guessed from the file name's extension alone. A name like "clip.jpg" maps to
        // "image/jpeg" and takes the image branch. Any name the table does not map to an image
        // type, including a null guess, takes the other branch with the play button shown.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        boolean isImage = mimeType != null && mimeType.startsWith("image");
        if (isImage) {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
            Uri uri = Uri.fromFile(new File(path));
            com.bumptech.glide.RequestBuilder thumbnailRequest = requestManager.asDrawable();
            thumbnailRequest.load(uri);
            // Image rows first show a thumbnail at a tenth of the size, and video rows one at half
            // the size, before the full load replaces it.
            thumbnailRequest.thumbnail(0.1f);
            thumbnailRequest.into(image);
            play_button.setVisibility(View.GONE);
        }else {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
            Uri uri = Uri.fromFile(new File(path));
            com.bumptech.glide.RequestBuilder thumbnailRequest = requestManager.asDrawable();
            thumbnailRequest.load(uri);
            thumbnailRequest.thumbnail(0.5f);
            thumbnailRequest.into(image);
            play_button.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so a recycled row always opens the item now at its
        // position.
        convertView1.setOnClickListener(new CreationItemClickListener(this, model));
        return convertView1;
    }

    public void openPreview(File file) {
        Intent intent = new Intent(this.context, CreationPreviewActivity.class);
        // CreationPreviewActivity receives the file's absolute path under the "downloadPath"
        // extra.
        intent.putExtra("downloadPath", file.getAbsolutePath());
        this.context.startActivity(intent);
    }
}
