/*
 * Feeds a list of full-screen video rows with a native ad row at every fifth position after the
 * first. Video rows show counters, a title and a user name, and they wire their share, download,
 * report and like areas to separate listener classes that reach back through
 * VideoViewHolder.listAdapter. A share runs DownloadTask, whose worker thread calls startDownload.
 * startDownload reads MainVideoActivity.downloadMode, so that mode must be set first; it picks a
 * file with createOutputUri and queues it with ThinDownloadManager. shareFile sends a file to
 * another app. The loading GIF passed in is shown when video holders are created and hidden on ad
 * rows.
 */
package video.vidstatus.vidma.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.ads.NativeAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.robinhood.ticker.TickerView;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.FbNativeAdListener;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<StatusItem> videos;
    public Activity activity;
    /**
     * Created on the first download and reused for every later one.
     */
    public ThinDownloadManager downloadManager;
    public Dialog dialog;
    /**
     * Name of the latest output file, overwritten by each createOutputUri call.
     */
    public int randomFileId;
    public Button actionButton;
    public ImageView icon;
    public TextView title;
    public TextView message;
    public Button button;
    public ProgressBar progressBar;
    public NumberProgressBar downloadProgress;
    /**
     * Target of the latest download made outside downloadMode 1.
     */
    public File downloadFile;
    /**
     * Static, so all adapters and holders share one share counter. Each new VideoViewHolder
     * rerolls it.
     */
    public static int shareCount;
    /**
     * Static and raised before each notification, so the first download notification uses id 2 and
     * each later one gets a new id.
     */
    public static int notificationId =1;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public static boolean allowShare=true;
    public GifImageView loadingGif;
    /**
     * Set true again by ShareClickListener2 when a share download starts.
     */
    public boolean downloadStarted=true;
    /**
     * Adapter-wide counters that each new VideoViewHolder rerolls, so every row bound afterwards
     * shows the same numbers.
     */
    public int reportCount;
    public int downloadCount;
    public int likeCount;
    public int eyeCount;


    /**
     * onCreateViewHolder inflates an ad container for AD_TYPE and a video page for VIDEO_TYPE.
     */
    public static final int AD_TYPE=1;
    public static final int VIDEO_TYPE=0;

    /**
     * Gets the notification manager and builds the download notification. On Android 8.0 and later
     * it first registers channel-01, the channel the builder names, because notifications without
     * a registered channel are not shown there.
     */
    public void setupNotification() {


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        } else {

            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = null;
            channel = new NotificationChannel("channel-01", "Channel name", importance);
            channel.setDescription("Channel description");
            notificationManager.createNotificationChannel(channel);
        }

        notificationBuilder = new NotificationCompat.Builder(context,"channel-01")

                .setContentTitle("Download")
                .setContentText("Download in progress");
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);


    }


    /**
     * Binds one full-screen video page. Its constructor also reseeds the adapter's display
     * counters.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Outer adapter reference that the click listeners use to reach context, activity and
         * download state.
         */
        final VideoListAdapter listAdapter = VideoListAdapter.this;
        public LinearLayout shareContainer;
        public TextView userName;
        public TextView soundText;
        public LinearLayout shareLayout;
        public TickerView shareText;
        public LinearLayout downloadLayout;
        public TickerView downloadText;
        public LinearLayout reportLayout;
        public TextView reportText;
        public LinearLayout likeLayout;
        public TickerView likeText;
        public TickerView eyeText;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.user_name);
            PlayerView playerView = itemView.findViewById(R.id.playerview);
            eyeText=itemView.findViewById(R.id.eyetext);
            eyeText.setCharacterLists("watch");
            likeText=itemView.findViewById(R.id.liketxt);
            likeText.setCharacterLists("");
            likeLayout=itemView.findViewById(R.id.like);
            LinearLayout mainLayout = itemView.findViewById(R.id.maineye);

            downloadText=itemView.findViewById(R.id.downlaodtxt);
            downloadText.setCharacterLists("");
            ImageView downloadImage = itemView.findViewById(R.id.downlaod_image);
            downloadLayout = itemView.findViewById(R.id.downlaod);


            reportText = itemView.findViewById(R.id.report_text);
            ImageView reportImage = itemView.findViewById(R.id.report_image);
            reportLayout = itemView.findViewById(R.id.report);

            shareContainer = itemView.findViewById(R.id.sharedlayout);
            shareLayout = itemView.findViewById(R.id.share);
            ImageView shareImage = itemView.findViewById(R.id.shareimage);
            shareText = itemView.findViewById(R.id.sharetext);
            shareText.setCharacterLists("");
            LinearLayout soundMin = itemView.findViewById(R.id.sound_min);
            soundText = itemView.findViewById(R.id.sound_text);
            ImageView soundImage = itemView.findViewById(R.id.sound_image);

            // The shared loading GIF becomes visible whenever a video page is created. Ad rows
            // hide it again.
            loadingGif.setVisibility(View.VISIBLE);
            // nextInt(61) + 20 gives 20 to 80 shares. In the same way the other lines give 2 to 10
            // reports, 100 to 500 downloads, 800 to 5000 views and 200 to 1000 likes.
            shareCount=new Random().nextInt(61) + 20;
            reportCount=new Random().nextInt(9) + 2;
            downloadCount=new Random().nextInt(401) + 100;
            eyeCount=new Random().nextInt(4201) + 800;
            likeCount=new Random().nextInt(801) + 200;


        }

        /**
         * Fills the counters from the adapter fields and replaces every click listener, since a
         * recycled holder still carries those of its previous video. The position argument is not
         * read.
         */
        public void bindVideo(int position, StatusItem statusItem) {

            shareText.setText(String.valueOf(shareCount));
            reportText.setText(String.valueOf(reportCount));
            downloadText.setText(String.valueOf(downloadCount));
            eyeText.setText(String.valueOf(eyeCount));
            likeText.setText(String.valueOf(likeCount));
            likeLayout.setOnClickListener(new CounterClickListener(this));
            downloadLayout.setOnClickListener(new ShareCounterClickListener(this,statusItem));
            try {
                // A null or empty title leaves the earlier text in place, which on a recycled page
                // may belong to another video.
                if(statusItem.title!=null&&!statusItem.title.equals("")) soundText.setText(statusItem.title+"");
            }
            catch (Exception e)
            {

            }

            try {
                // The literal string "null" is treated like an empty user name. A null user name
                // throws, and the catch leaves the name unchanged.
                userName.setText(statusItem.userName.equals("")||statusItem.userName.equals("null")?"":statusItem.userName+"");
            } catch (Exception e) {

            }



            // Tapping the outer shared container starts a share download. The inner share area
            // gets a handler that does nothing.
            shareContainer.setOnClickListener(new ShareClickListener2(this,statusItem));

           shareLayout.setOnClickListener(new NoOpClickListener(this));
            reportLayout.setOnClickListener(new ReportClickListener2(this,statusItem));

        }
    }

    /**
     * Holds the container that receives a freshly loaded native ad on each bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.llAds);

        }

    }
    @Override
    public int getItemViewType(int position) {
         // Ad rows fall at positions 5, 10, 15 and so on. Position 0 is always a video.
         boolean isAds=position>0&&position%5==0;
        if(isAds)
        {
            loadingGif.setVisibility(View.GONE);
        }

        return isAds?AD_TYPE:VIDEO_TYPE;

    }

    /**
     * Keeps the activity for permission requests and the share intent, and the context for
     * resources and system services. The listener argument is not stored.
     */
    public VideoListAdapter(Activity activity, Context context, ArrayList<StatusItem> videos,
                            VideoListListener listener, GifImageView loadingGif) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;
        this.loadingGif = loadingGif;

    }

    @Override
    public int getItemCount() {

        // Adds an ad row after the first five videos and after each further four, but only above
        // five videos. For 12 videos, (12-2)/4 = 2 gives 14 rows; 5 videos give 5 rows.
        int count=videos.size()>0&&videos.size()>5?(videos.size()-2)/4:0;
        count+=videos.size();
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface VideoListListener {

    }


    /**
     * Moves startDownload off the main thread. Its progress and completion hooks are empty, so
     * download status reaches the UI through the listener that startDownload sets on the request.
     */
    public class DownloadTask extends AsyncTask<Void, Integer, Void> {
        public String url;

        @Override
        public void onPostExecute(Void aVoid) {

        }

        @Override
        public void onProgressUpdate(Integer... values) {

        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                startDownload(url);
            }
            catch (Exception e)
            {
                // The failure is only logged, and nothing is shown to the user.
                Log.i("downloadwalaeror",e+"");
            }
            return null;
        }

        public DownloadTask(String url) {
            this.url = url;
        }
    }




    /**
     * Builds the output path, then posts a notification when downloadMode is 1 and otherwise
     * starts a dialog thread. It then queues a high-priority request. Any exception is logged and
     * the download is dropped.
     */
    public void startDownload(final String url) {

        try {
            // Called first because it also reads downloadMode to pick the directory, so the path
            // and the branch below follow the same mode.
            Uri destinationUri = createOutputUri();
            Uri downloadUri = Uri.parse(url);

            if(MainVideoActivity.downloadMode==1)
            {
                setupNotification();
                notificationId=notificationId+1;
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
            else
            {
                // The destination URI was parsed from a plain path, so its string form is that
                // same path and the file points where the download lands.
                downloadFile = new File(destinationUri.toString());
                new DialogShowThread(VideoListAdapter.this).start();
            }


            DefaultRetryPolicy downloadRetryPolicy = new DefaultRetryPolicy();
            // Created lazily once per adapter, so later downloads join the same manager's queue.
            if (downloadManager == null) {
                downloadManager = new ThinDownloadManager();
            }

            DownloadRequest request = new DownloadRequest(downloadUri);
            request.setRetryPolicy(downloadRetryPolicy);
            request.setDestinationURI(destinationUri);
            request.setPriority(DownloadRequest.Priority.HIGH);
            // Status callbacks go to DownloadProgressListener, which is handed this adapter.
            request.setStatusListener(new DownloadProgressListener(this));

            downloadManager.add(request);
        } catch (Exception e) {
            Log.i("downloadwalaeror",e+"");
        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, then given full-size params so each video row fills the
        // list's whole area.
        if(viewType==VIDEO_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discoverfullvideo, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            VideoViewHolder viewHolder = new VideoViewHolder(view);
            return viewHolder;
        }
        else
        {
            View nativeAdLayout= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_native_express_ad_container, parent, false);
            nativeAdLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AdViewHolder viewHolder = new AdViewHolder(nativeAdLayout);
            return viewHolder;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        boolean isAds= position > 0 && position % 5 == 0;
        int pos=position;
        if(isAds)
        {
            loadingGif.setVisibility(View.GONE);
        }
        // Every fifth row is an ad, so shift the index into the video list
        pos=pos/5;
        // Subtracting the ad rows before this position maps a row to its video. Row 7 gives 7 - 1
        // = 6, row 11 gives 11 - 2 = 9, and rows 0 to 4 map to videos 0 to 4.
        pos=position-pos;

        if (isAds) {
            AdViewHolder itemHolder = (AdViewHolder) holder;
            loadingGif.setVisibility(View.GONE);
            // Clears any ad left in a recycled container before a new one is requested.
            itemHolder.adContainer.removeAllViews();
            Context context=this.context;

            // A new ad object is built and loaded on every bind of an ad row, and its placement id
            // comes from the fb_native string resource.
            NativeAd nativeAd = new NativeAd(context, context.getString(R.string.fb_native));
            nativeAd.setAdListener(new FbNativeAdListener(context,itemHolder.adContainer,nativeAd));

            nativeAd.loadAd();
        }
        else {
            try {
                VideoViewHolder itemHolder = (VideoViewHolder) holder;

                // An index past the end throws, and the empty catch leaves the page showing its
                // earlier content.
                StatusItem statusItem = videos.get(pos);
                itemHolder.bindVideo(pos, statusItem);
            }catch (Exception e)
            {

            }
        }

    }




    /**
     * Uses the app-name directory for the notification path (downloadMode == 1) and the share
     * directory otherwise. The directory is created on demand.
     */
    public final Uri createOutputUri(){

        File directory;
        if(MainVideoActivity.downloadMode==1)
        {
            directory = new File(Environment.getExternalStorageDirectory() + File.separator + context.getResources().getString(R.string.app_name));
        }
        else
        {
            directory = new File(Environment.getExternalStorageDirectory() + File.separator + context.getResources().getString(R.string.shareDirectory));
        }
        if (!directory.exists())
        {
            directory.mkdirs();
        }

        Random rand = new Random();

        // Any int may come out, including negative ones, so names such as -42.mp4 occur.
        randomFileId = rand.nextInt();

            // A plain filesystem path parsed as a URI, with no file scheme.
            return Uri.parse(directory + File.separator + randomFileId + ".mp4");

    }


    /**
     * Sends the file together with a promotional text line to whichever app the user picks. Errors
     * are only printed.
     */
    public void shareFile(File file) {
        try {

            String text="*डाउनलोड करें भारत का अपना वीडियो स्टेटस ऐप्प* ........  https://play.google.com/store/apps/details?id="+context.getPackageName();

            Intent share = new Intent(Intent.ACTION_SEND);
            // The wildcard type lets apps of any kind receive both the stream and the text.
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_TEXT, text);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7.0 a file URI handed to another app throws, so a FileProvider content
            // URI is used there instead. The grant flag above makes it readable by the receiving
            // app.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider
                    .getUriForFile(context, context.getString(R.string.file_provider_authority), file)
                    : Uri.fromFile(file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(share);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
