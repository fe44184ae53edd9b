/*
 * Feeds a RecyclerView with full-screen video rows, putting a native ad row at each position whose
 * index mod 4 is 3, and runs the downloads that row buttons start. Each VideoViewHolder binds
 * counters held on the adapter and attaches listener objects that reach back into the adapter's
 * fields. A download runs startDownload on a background DownloadTask; downloadMode then picks
 * either a notification or a share dialog whose views DialogSetupRunnable stores here for
 * DownloadStatusListener to update. So one dialog, one notification builder and one set of
 * counters are shared by all rows.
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

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, and raised before each notification-mode download; DownloadStatusListener reads it
     * at callback time, so its updates go to whichever id was posted last.
     */
    public static int notificationId = 1;
    /**
     * Static; dialog-mode completion sets it true and dialog-mode failure sets it false.
     */
    public static boolean videoReady = true;
    public ProgressBar progressBar;
    /**
     * Used for runOnUiThread, permission requests and starting the share intent; context serves
     * resources and system services.
     */
    public Activity activity;
    public Button cancelButton;
    /**
     * The counters below are shared by every row: each new VideoViewHolder re-rolls them, and bind
     * shows whatever values they hold at that moment.
     */
    public int downloadCount;
    /**
     * Created on the first startDownload and reused for later requests.
     */
    public ThinDownloadManager downloadManager;
    public Dialog dialog;
    public int fileId;
    /**
     * Replaced by setupNotification on each notification-mode download, so listeners always update
     * the newest builder.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public NumberProgressBar numberProgressBar;
    /**
     * Set only in dialog mode, to the path of the file being fetched for sharing.
     */
    public File outputFile;
    /**
     * Cleared by the Cancel button and set again by each share tap; completion updates the dialog
     * only while it is true.
     */
    public boolean readyDialogEnabled = true;
    public Button button;
    public int reportCount;
    public int shareCount;
    public ImageView icon;
    public TextView title;
    public Context context;
    public int likeCount;
    /**
     * Each new video holder makes it visible; binding or typing an ad position hides it.
     */
    public GifImageView loadingGif;
    public TextView message;
    public ArrayList<StatusItem> videos;
    public int viewCount;

    /**
     * Holds only the container that each bind clears and refills with a newly requested native ad.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = (LinearLayout) view.findViewById(R.id.llAds);
        }
    }

    /**
     * One video row; its listeners reach the outer adapter through the adapter field and read and
     * write its shared state.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        final VideoAdapter adapter = VideoAdapter.this;
        public TickerView downloadCountText;
        public LinearLayout downloadLayout;
        public LinearLayout likeLayout;
        public TickerView likeCountText;
        public TextView reportText;
        public LinearLayout reportLayout;
        public LinearLayout shareContainer;
        public LinearLayout shareLayout;
        public TickerView shareCountText;
        public TextView soundText;
        public TextView titleVideo;
        public TickerView viewCountText;

        public VideoViewHolder(View view) {
            super(view);
            this.titleVideo = (TextView) view.findViewById(R.id.user_name);
            PlayerView playerView = (PlayerView) view.findViewById(R.id.playerview);
            this.viewCountText = (TickerView) view.findViewById(R.id.eyetext);
            this.viewCountText.setCharacterLists("watch");
            this.likeCountText = (TickerView) view.findViewById(R.id.liketxt);
            this.likeCountText.setCharacterLists("");
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.maineye);
            this.downloadCountText = (TickerView) view.findViewById(R.id.downlaodtxt);
            this.downloadCountText.setCharacterLists("");
            ImageView imageView = (ImageView) view.findViewById(R.id.downlaod_image);
            this.downloadLayout = (LinearLayout) view.findViewById(R.id.downlaod);
            this.likeLayout = (LinearLayout) view.findViewById(R.id.like);
            this.reportText = (TextView) view.findViewById(R.id.report_text);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.report_image);
            this.reportLayout = (LinearLayout) view.findViewById(R.id.report);
            this.shareContainer = (LinearLayout) view.findViewById(R.id.sharedlayout);
            this.shareLayout = (LinearLayout) view.findViewById(R.id.share);
            ImageView imageView3 = (ImageView) view.findViewById(R.id.shareimage);
            this.shareCountText = (TickerView) view.findViewById(R.id.sharetext);
            this.shareCountText.setCharacterLists("");
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.sound_min);
            this.soundText = (TextView) view.findViewById(R.id.sound_text);
            ImageView imageView4 = (ImageView) view.findViewById(R.id.sound_image);
            // A new holder shows the loading gif again until an ad position hides it.
            VideoAdapter.this.loadingGif.setVisibility(View.VISIBLE);
            // Ranges: shares 20 to 80, reports 2 to 10, downloads 100 to 500, views 800 to 5000,
            // likes 200 to 1000, since nextInt(n) gives 0 to n-1.
            VideoAdapter.this.shareCount = new Random().nextInt(61) + 20;
            VideoAdapter.this.reportCount = new Random().nextInt(9) + 2;
            VideoAdapter.this.downloadCount = new Random().nextInt(401) + 100;
            VideoAdapter.this.viewCount = new Random().nextInt(4201) + 800;
            VideoAdapter.this.likeCount = new Random().nextInt(801) + 200;
        }

        /**
         * Shows the adapter's current counters and installs new listeners tied to this holder and
         * statusItem, so a recycled row acts on its latest item.
         */
        public void bind(int i, StatusItem statusItem) {
            String str = "";
            this.shareCountText.setText(String.valueOf(VideoAdapter.this.shareCount));
            this.reportText.setText(String.valueOf(VideoAdapter.this.reportCount));
            this.downloadCountText.setText(String.valueOf(VideoAdapter.this.downloadCount));
            this.viewCountText.setText(String.valueOf(VideoAdapter.this.viewCount));
            this.likeCountText.setText(String.valueOf(VideoAdapter.this.likeCount));
            this.likeLayout.setOnClickListener(new LikeClickListener(this));
            this.downloadLayout.setOnClickListener(new DownloadClickListener(this, statusItem));
            try {
                // soundText is set only for a non-empty title; otherwise a recycled row keeps its
                // previous text.
                if (statusItem.title != null) {
                    TextView textView = this.soundText;
                    if (!statusItem.title.equals("")) {
                        textView.setText("" + statusItem.title);
                    }
                }
            } catch (Exception unused) {
            }
            try {
                TextView textView2;
                // A literal "null" string is treated like an empty user name. A null user name
                // throws, and the catch leaves the old title.
                if (statusItem.userName.equals("") || statusItem.userName.equals("null")) {
                    textView2 = this.titleVideo;
                } else {
                    textView2 = this.titleVideo;
                    str = "" + statusItem.userName;
                }
                textView2.setText(str);
            } catch (Exception unused2) {
            }
            this.shareContainer.setOnClickListener(new ShareClickListener(this, statusItem));
            // The inner share layout only bounces; taps on shareContainer start the share
            // download.
            this.shareLayout.setOnClickListener(new BounceClickListener(this));
            this.reportLayout.setOnClickListener(new ReportClickListener(this, statusItem));
        }
    }

    /**
     * Runs startDownload off the main thread; any exception it throws is logged with the download
     * tag.
     */
    public class DownloadTask extends AsyncTask<Void, Integer, Void> {
        public String url;

        public DownloadTask(String str) {
            this.url = str;
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            try {
                VideoAdapter.this.startDownload(this.url);
            } catch (Exception e) {
                Log.i("downloadwalaeror", "" + e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
        }
    }

    public interface Callback {
    }

    /**
     * The list is kept as given, so getItemCount and bind read its current contents.
     */
    public VideoAdapter(Activity activity, Context context, ArrayList<StatusItem> arrayList, Callback callback, GifImageView gifImageView) {
        this.context = context;
        this.videos = arrayList;
        this.activity = activity;
        this.loadingGif = gifImageView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 is a video row; any other type, which getItemViewType gives as 1, becomes an
        // ad row.
        if (i == 0) {
            // Inflated with a null parent, so the layout params are set explicitly: each row fills
            // the list.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mainvideo, null);
            inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new VideoViewHolder(inflate);
        }
        // Ad rows are inflated against the parent without attaching, and also get full-size
        // params.
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_native_express_ad_container, viewGroup, false);
        inflate2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new AdViewHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        boolean isAd = false;
        // Same position rule as getItemViewType, so the holder here is an AdViewHolder.
        if (i % 4 == 3) {
            this.loadingGif.setVisibility(View.GONE);
            isAd = true;
        }
        if (isAd) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            this.loadingGif.setVisibility(View.GONE);
            // Old ad views are removed first, since a recycled ad row would otherwise keep its
            // previous content; FbNativeAdListener receives the container and the ad.
            adViewHolder.adContainer.removeAllViews();
            Context adContext = this.context;
            LinearLayout adContainer = adViewHolder.adContainer;
            NativeAd nativeAd = new NativeAd(adContext, adContext.getString(R.string.fb_native));
            nativeAd.setAdListener(new FbNativeAdListener(adContext, adContainer, nativeAd));
            nativeAd.loadAd();
            return;
        }
        // A failed cast or an out-of-range index leaves the row as it was.
        try {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // every fourth row is an ad, so skip one list entry per ad row
            StatusItem statusItem = this.videos.get(i - (i / 4));
            // Example: position 9 maps to 9 - 9/4 = 9 - 2 = video 7, since ads sit at positions 3
            // and 7.
            videoViewHolder.bind(i - (i / 4), statusItem);
        } catch (Exception unused) {
        }
    }

    @Override
    public int getItemCount() {
        // One ad per three videos, and none for three or fewer: 10 videos give 10 + 3 = 13 rows
        // with ads at 3, 7 and 11, and the last row, 12, maps to video 9.
        return this.videos.size() + (this.videos.size() > 0 ? this.videos.size() > 3 ? this.videos.size() / 3 : 0 : 0);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Positions 3, 7, 11 and so on are ads, which also hides the loading gif here.
        if (i % 4 == 3) {
            this.loadingGif.setVisibility(View.GONE);
            return 1;
        }
        return 0;
    }

    /**
     * The folder depends on which button started the download (see downloadMode). The name is a
     * random int, so it can be negative, e.g. "-12345.mp4".
     */
    public final Uri createOutputUri() {
        File file;
        if (MainVideoActivity.downloadMode == 1) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + this.context.getResources().getString(R.string.app_name));
        } else {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + this.context.getResources().getString(R.string.shareDirectory));
        }
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }
        this.fileId = new Random().nextInt();
        StringBuilder sb = new StringBuilder();
        sb.append(file);
        sb.append(File.separator);
        sb.append(this.fileId);
        sb.append(".mp4");
        // Uri.parse on a plain path gives a URI with no scheme whose toString is that same path,
        // which startDownload relies on to build outputFile.
        return Uri.parse(sb.toString());
    }

    /**
     * From API 26 a notification only shows on an existing channel, so the channel is created
     * first. Its id must match the one given to the builder.
     */
    public void setupNotification() {
        // Both branches fetch the manager; only API 26 and later also register the channel.
        if (Build.VERSION.SDK_INT < 26) {
            this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
        } else {
            this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Channel description");
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        this.notificationBuilder = new NotificationCompat.Builder(this.context, "channel-01");
        // A small icon is required for the notification to be posted.
        this.notificationBuilder.setContentTitle("Download").setContentText("Download in progress").setSmallIcon(R.drawable.ic_launcher);
    }

    /**
     * Runs on DownloadTask's background thread. It picks the output file first, so downloadMode
     * must already be set by the click listener; it then posts a fresh notification or starts the
     * dialog thread, and finally queues the request on the shared manager with high priority and a
     * listener tied to this adapter.
     */
    public void startDownload(String str) {
        try {
            Uri createOutputUri = createOutputUri();
            Uri parse = Uri.parse(str);
            if (MainVideoActivity.downloadMode == 1) {
                setupNotification();
                // The static id is raised first, so each download posts under a new id; the first
                // download uses 2.
                int i = notificationId + 1;
                notificationId = i;
                this.notificationManager.notify(i, this.notificationBuilder.build());
            } else {
                // The same path string is turned back into a File and kept in outputFile.
                this.outputFile = new File(createOutputUri.toString());
                File file = this.outputFile;
                // Views must be created on the UI thread and this method runs in the background,
                // so DialogThread posts the setup.
                new DialogThread(this).start();
            }
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
            // The first download creates the manager; later downloads reuse it.
            if (this.downloadManager == null) {
                this.downloadManager = new ThinDownloadManager();
            }
            DownloadRequest downloadRequest = new DownloadRequest(parse);
            downloadRequest.setRetryPolicy(retryPolicy);
            downloadRequest.setDestinationURI(createOutputUri);
            downloadRequest.setPriority(DownloadRequest.Priority.HIGH);
            downloadRequest.setStatusListener(new DownloadStatusListener(this));
            this.downloadManager.add(downloadRequest);
        } catch (Exception e) {
            // A failure here, such as an unparsable URL, is only logged with the download tag.
            Log.i("downloadwalaeror", "" + e);
        }
    }

    /**
     * Sends the file with a fixed message that includes this package name, through ACTION_SEND
     * with any MIME type. From API 24 a content URI from the FileProvider authority is used,
     * because handing file URIs to other apps throws there; the read-grant flag lets the receiving
     * app open it.
     */
    public void shareFile(File file) {
        try {
            String str = "*डाउनलोड करें भारत का अपना वीडियो स्टेटस ऐप्प* ........  https://play.google.com/store/apps/details?id=" + this.context.getPackageName();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.TEXT", str);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this.context, this.context.getString(R.string.file_provider_authority), file) : Uri.fromFile(file));
            // If no app handles the intent, the exception is caught and only printed.
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
