/*
 * Fetches the main video feed over HTTP, builds a list with an empty StatusItem in every fifth
 * slot after the first, and plays the row on screen in a paged vertical RecyclerView. onCreate
 * checks connectivity, wires the header boxes and the retry button, and calls loadVideos, which
 * sends the request whose reply goes to VideoResponseListener. parseVideos turns a JSON array
 * reply into videoList, switches from SERVICE1 to SERVICE2 on an empty result, and installs the
 * layout manager, snap helper and adapter. playVideoAt builds one ExoPlayer for a row and stores
 * it in player; the lifecycle methods pause and resume it, the exit dialog pauses it, and
 * onDestroy releases it. SplashActivity.serviceChoice is the static switch between the two
 * services.
 */
package video.vidstatus.vidma.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import video.vidstatus.vidma.Adapter.VideoAdapter;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Alldid;

/**
 * Acts as the listener of each player it builds, so buffering state reaches onPlayerStateChanged.
 */
public class MainVideoActivity extends AppCompatActivity implements Player.EventListener {


    public VideoAdapter adapter;

    public Context context;
    public ArrayList<StatusItem> videoList = new ArrayList<>();
    public RecyclerView recyclerView;
    public SimpleExoPlayer player;
    public LinearLayoutManager layoutManager;
    /**
     * Row that the list scrolls to when it is built and that plays on resume; starts at 0.
     */
    public int position = 0;
    public int selectedIndex = -1;
    public static int pageSize = 20;
    /**
     * Spacing of the empty slots in parseVideos: with 5, slots 5, 10, 15 and so on hold an empty
     * StatusItem.
     */
    public static int adInterval = 5;


    public static int downloadMode = 0;

    /**
     * Entries plus inserted empty slots from the last parse of a non-empty array; for example, 12
     * entries give 12 + 12/5 = 14.
     */
    public int totalCount = 0;
    public GifImageView progressGif;
    public Button retryButton;

    public Dialog exitDialog;

    public ImageView iconView;
    public TextView messageView;
    public RelativeLayout noInternetLayout, rateUsBox;
    public RelativeLayout searchBox, categoryBox, downloadBox;
    public RequestQueue requestQueue;

    /**
     * Builds a player for the item at row index and binds it to that row's view; every exception
     * is swallowed, so a row that cannot play stays silent.
     */
    public void playVideoAt(int index) {
        SimpleExoPlayer player = null;
        try {
            // index is a row: row p shows entry p - p/4, as in VideoAdapter
            StatusItem item = videoList.get(index - index / 4);
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector selector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();
            player = new SimpleExoPlayer.Builder(context).setTrackSelector(selector).build();
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, com.google.android.exoplayer2.util.Util.getUserAgent(context, getResources().getString(R.string.app_name)));

            com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
            Uri url = Uri.parse(item.videoUrl);


            // Progressive source for one file: the extractor factory picks the container format,
            // and loading is rechecked after every 1048576 bytes (1 MiB).
            com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(url));
            Log.d("resp", item.videoUrl);
            player.prepare(videoSource);
            // Loops the current video instead of letting it end.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            // Sends the BUFFERING and READY states to onPlayerStateChanged, which shows or hides
            // the loading GIF.
            player.addListener(this);
            // Runs before this.player is assigned: if layoutManager is still null or the row has
            // no view, the exception goes to the catch and the new player is released.
            View view = layoutManager.findViewByPosition(index);
            PlayerView playerView = (PlayerView) view.findViewById(R.id.playerview);
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);
            // After this assignment, a failure in the later lookups or the animation leaves this
            // player stored and playing, because the catch skips this.player.
            this.player = player;
            RelativeLayout viewgroup = view.findViewById(R.id.mainlayout);

            playerView.setOnTouchListener(new MainTouchListener(this, player));
            LinearLayout layout = view.findViewById(R.id.sound_image_layout);
            Animation animZoomIn = AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation);
            layout.startAnimation(animZoomIn);
        } catch (Exception e) {
            // A player built for a row that could not take it is released here.
            if (player != null && player != this.player) {
                player.release();
            }
        }

    }

    /**
     * Rebuilds videoList from a JSON array reply and installs the adapter on it, throwing
     * JSONException when the reply is not an array or an entry lacks one of the five keys. Example
     * with 12 entries: insertCount is 12/5 = 2, the loop fills 14 slots, slots 5 and 10 get empty
     * items, and the other 12 slots take entries 0 to 11 in order.
     */
    public void parseVideos(String response) throws JSONException {
        // Cleared before parsing, so a throw below leaves the field empty.
        videoList.clear();
        JSONArray array = null;
        try {
            array = new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }


        // Integer division: an array with fewer than 5 entries gets no empty slots.
        int insertCount = array.length() / adInterval;
        int end = array.length();
        int start = 0;

        ArrayList<StatusItem> allItems = new ArrayList<>();

        for (int i = 0; i < end + insertCount; i++) {
            // start goes back to 0 once it passes the last index, so reads wrap around the array
            // instead of running past its end.
            if (start > end - 1) {
                start = 0;
            }
            StatusItem item = new StatusItem();


            // every adInterval-th slot after the first holds an empty item
            if (i == 0 || i % adInterval != 0) {
                // optJSONObject returns null for an element that is not an object, and the
                // getString call below then throws NullPointerException.
                JSONObject jsonObject = array.optJSONObject(start);
                // org.json getString throws JSONException when a key is missing, which leaves
                // parseVideos through its throws clause. videoUrl takes "original", which
                // playVideoAt parses as the media Uri.
                item.videoUrl = jsonObject.getString("original");
                item.thumbnailUrl = jsonObject.getString("thumbnail");
                item.id = jsonObject.getString("id");
                item.title = jsonObject.getString("title");
                item.userName = jsonObject.getString("user");
                allItems.add(item);

                start++;
            } else {
                // Placeholder slot: a StatusItem with no fields set, and start does not advance,
                // so the next entry goes to the following slot.
                allItems.add(item);

            }
            // Assigned on every pass but always to the same sum, so only the value after the loop
            // matters; an empty array never enters the loop and leaves totalCount unchanged.
            this.totalCount = end + insertCount;

        }

        // An empty SERVICE1 result sets SplashActivity.serviceChoice to 2 and reloads, so
        // loadVideos takes the SERVICE2 branch from then on. An empty SERVICE2 result shows an
        // empty feed.
        if (allItems.size() == 0 && SplashActivity.serviceChoice == 1) {
            SplashActivity.serviceChoice = 2;
            loadVideos();
            return;
        }


        // The list is swapped rather than filled in place, and the adapter below is built on this
        // new object.
        videoList = allItems;

        // The view, layout manager, snap helper and adapter are created here, after the data, on
        // each parse that gets this far.
        recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(false);

        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        // The snap helper makes each fling settle on a single row, so one video fills the screen.
        snapHelper.attachToRecyclerView(recyclerView);

        adapter = new MainGifAdapter(this, this, context, videoList, new MainGifListener(this), progressGif);
        // Stable IDs must be set before setAdapter, because RecyclerView throws if the mode
        // changes while observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MainScrollListener(this));
        // position starts at 0, so the first parse opens at the top row; no video starts here.
        recyclerView.scrollToPosition(position);
        adapter.notifyDataSetChanged();


    }


    /**
     * This override and the other pass-through callbacks below only call the interface defaults;
     * onPlayerStateChanged is the only one that acts.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the loading GIF and ready hides it. Other states leave it unchanged.
        switch (playbackState) {
            case Player.STATE_BUFFERING:

                progressGif.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:

                progressGif.setVisibility(View.GONE);

                break;
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatmode) {
        Player.EventListener.super.onRepeatModeChanged(repeatmode);

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);

    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int mode) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(mode);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);

    }

    public void showExitDialog(Activity activity) {
        // Pauses only a player that is currently set to play, before the dialog covers the screen.
        if (this.player != null && this.player.getPlayWhenReady()) {
            this.player.setPlayWhenReady(false);
        }
        /* Set Options*/
        this.exitDialog = new Dialog(this);
        this.exitDialog = new Dialog(activity);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.dialog_exit);
        // With a transparent window background, only the dialog_exit layout's own background
        // shows; the copied window attributes are then widened to MATCH_PARENT and keep
        // WRAP_CONTENT height.
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = this.exitDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView iv_close = (ImageView) this.exitDialog.findViewById(R.id.iv_close);
        Button btn_yes = (Button) this.exitDialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) this.exitDialog.findViewById(R.id.btn_no);

        // Listeners
        iv_close.setOnClickListener(new DismissClickListener(this));

        // Each button's listener receives this activity.
        btn_yes.setOnClickListener(new ExitClickListener(this));

        btn_no.setOnClickListener(new MainPlayClickListener(this));
        exitDialog.show();
    }

    /**
     * Returns true as soon as Wi-Fi, then mobile, then the active network reports a connection,
     * and false when all three are absent or disconnected; it queries the application context's
     * ConnectivityManager.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Removes this activity as listener before release so that no later callback reaches it.
     */
    public void releasePlayer() {

        if (player != null) {
            player.removeListener(this);
            player.release();

        }
    }

    /**
     * Without a connection this activity sets no layout and sends no request; it only starts
     * NoInternetActivity.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        if (isNetworkAvailable(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_mainvideo);
            SharedPreferences sharedpreferences = this.context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

            messageView = (TextView) findViewById(R.id.textshow);

            iconView = (ImageView) findViewById(R.id.icon);
            retryButton = (Button) findViewById(R.id.retry_button);
            noInternetLayout = (RelativeLayout) findViewById(R.id.rlNoInternet);
            retryButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            retryButton.setText("Retry Now");
            retryButton.setTextColor(getResources().getColor(R.color.white));
            // RetryClickListener2 receives this activity, as the header box listeners do.
            retryButton.setOnClickListener(new RetryClickListener2(this));
            // The header boxes are wired before the request is sent, so they respond while it is
            // in flight.
            initCategoryViews();

            // Looked up before loadVideos, so progressGif is already set when parseVideos passes
            // it to the adapter.
            this.progressGif = (GifImageView) findViewById(R.id.progressBar);
            loadVideos();
        } else {
            startActivity(new Intent(this, NoInternetActivity.class));
        }

    }


    /**
     * Connects the search, rate-us, category and download boxes to their click listeners, each
     * given this activity.
     */
    public void initCategoryViews() {

        // Initialize (Declare)
        this.categoryBox = (RelativeLayout) findViewById(R.id.cat);
        this.rateUsBox = (RelativeLayout) findViewById(R.id.rateus);

        this.searchBox = (RelativeLayout) findViewById(R.id.serchbox);
        this.downloadBox = (RelativeLayout) findViewById(R.id.downloadzone);

        // Listeners
        this.searchBox.setOnClickListener(new OpenDiscoverClickListener(this));
        this.rateUsBox.setOnClickListener(new RateUsClickListener(this));
        this.categoryBox.setOnClickListener(new OpenCategoryClickListener(this));
        this.downloadBox.setOnClickListener(new OpenCreationClickListener(this));
    }


    /**
     * serviceChoice 1 selects SERVICE1, and any other value selects SERVICE2. Every call uses the
     * activity's one request queue. Replies go to VideoResponseListener and VideoErrorListener with this
     * activity.
     */
    public void loadVideos() {
        String url = null;

        // The Log tags only record which branch ran.
        if (SplashActivity.serviceChoice == 1) {
            url = Alldid.SERVICE1();
            Log.d("whichservice", "mainvideo-Service other");
        } else {
            url = Alldid.SERVICE2();
            Log.d("whichservice", "mainvideo-Service our");
        }

        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            RequestQueue q = requestQueue;
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url,
                    new VideoResponseListener(this),
                    new VideoErrorListener(this));
            q.add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; showExitDialog pauses playback and asks through
        // the exit dialog.
        showExitDialog(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only here and in no other lifecycle step.
        releasePlayer();
    }

    @Override
    public void onStop() {

        super.onStop();
        // Stop and pause only clear playWhenReady; the player and its buffer remain for onRestart
        // and onResume.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
            return;
        }
        try {
            // Before any reply has been parsed videoList is empty, so videoList.get throws inside
            // playVideoAt and is caught before a player is built, and nothing plays from this
            // call.
            playVideoAt(position);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (player != null) {
            player.setPlayWhenReady(true);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home/up action opens CategoryActivity instead of going back.
        if (id == android.R.id.home) {
            startActivity(new Intent(this, CategoryActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
