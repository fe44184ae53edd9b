/*
 * Plays a vertically paged feed of videos handed over by the starting intent, with one ExoPlayer
 * at a time. onCreate finds the views and calls setupRecyclerView, which reads the entry index and
 * the StatusItem list from the intent, converts the index to a row that counts ad rows, and
 * scrolls there under a PagerSnapHelper. onResume then plays that row through playVideoAt, which
 * builds a player, binds it to the row's PlayerView and stores it in the shared player field. The
 * lifecycle methods pause and resume that one player, onPlayerStateChanged toggles the loading
 * GIF, and onDestroy releases the player.
 */
package video.vidstatus.vidma.Activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

import org.json.JSONException;

import pl.droidsonroids.gif.GifImageView;

import video.vidstatus.vidma.Adapter.VideoListAdapter;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;

/**
 * The activity registers itself as the listener of each player it builds, so the player's playback
 * state reaches onPlayerStateChanged.
 */
public class DiscoverVideoPlayActivity extends AppCompatActivity implements Player.EventListener {

    /**
     * Starts empty, but setupRecyclerView replaces this object with the intent's list, so rows
     * index into that list from then on.
     */
    public ArrayList<StatusItem> videoList = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * The player bound to the current row; it stays null until playVideoAt reaches its assignment,
     * and the lifecycle methods act only when it is set.
     */
    public SimpleExoPlayer player;
    public LinearLayoutManager layoutManager;
    /**
     * Row to scroll to and to play on the first resume; setupRecyclerView sets it from the intent
     * extra, already shifted past ad rows.
     */
    public int position;

    /**
     * Loading GIF shown while the player buffers; the adapter receives the same view.
     */
    public GifImageView progressGif;


    public int selectedIndex = -1;


    public VideoListAdapter adapter;


    public Button retryButton;
    public Context context;
    public DiscoverVideoPlayActivity activity;


    /**
     * Builds a new player for the item at index and attaches it to that row's PlayerView. Any
     * exception, such as an index outside videoList, is swallowed and nothing plays; a player
     * already built is released.
     */
    public void playVideoAt(int index) {
        // Kept local so the catch can tell a half-built player apart from the one already stored
        // in this.player.
        SimpleExoPlayer player = null;
        try {
            // index is a row: row p shows entry p - p/5, as in VideoListAdapter
            StatusItem item = videoList.get(index - index / 5);
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector selector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();
            player = new SimpleExoPlayer.Builder(context).setTrackSelector(selector).build();
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, com.google.android.exoplayer2.util.Util.getUserAgent(context, getResources().getString(R.string.app_name)));

            com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
            Uri url = Uri.parse(item.videoUrl);


            // Progressive source for a single file: the extractor factory detects the container
            // format, and the loader rechecks whether to keep loading after every 1048576 bytes (1
            // MiB).
            com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(url));
            Log.d("resp",item.videoUrl);
            player.prepare(videoSource);
            // Loops this one video, so the row repeats instead of stopping at the end.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            // Sends the buffering and ready states that drive progressGif to this activity.
            player.addListener(this);
            // Runs after the player is built and prepared. If this lookup yields no view,
            // findViewById throws and the catch releases the player before this.player is assigned.
            View view = layoutManager.findViewByPosition(index);
            PlayerView playerView = (PlayerView) view.findViewById(R.id.playerview);
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);
            // From here on the catch no longer releases the player, because its check compares
            // against this field.
            this.player = player;
            RelativeLayout viewgroup = view.findViewById(R.id.mainlayout);

            playerView.setOnTouchListener(new DiscoverTouchListener(this, player));
            LinearLayout layout = view.findViewById(R.id.sound_image_layout);
            // The row's sound icon block starts the d_clockwise_rotation animation on each call
            // that gets this far.
            Animation animZoomIn = AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation);
            layout.startAnimation(animZoomIn);
        } catch (Exception e) {
            String msg = e.getMessage();
            // Example: if the row's view lacks sound_image_layout, startAnimation throws after
            // this.player was assigned, so the player is kept and keeps playing; only a failure
            // before that assignment releases the new player.
            if (player != null && player != this.player) {
                player.release();
            }
        }

    }


    public void setupRecyclerView() throws JSONException {
        videoList.clear();
        // A missing extra gives entry 0. Example for the shift below: entry 9 becomes row 9 + 8/4
        // = 11, entry 5 becomes row 6, and entry 3 stays row 3 because 2/4 is 0.
        position = getIntent().getIntExtra("position",0);
        // The extra is an entry; its row adds one ad row per four entries after the fifth (0 stays 0).
        position += (position - 1) / 4;

        // This replaces the list object outright, so the clear() above only empties the previous
        // list; if the extra is absent, getSerializableExtra returns null and videoList becomes
        // null.
        videoList = (ArrayList<StatusItem>) getIntent().getSerializableExtra("videoList");


        recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        // context must already be set, and onCreate sets it before it calls this method.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when a fling listener
        // is already set, so any existing listener is cleared first.
        recyclerView.setOnFlingListener(null);
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        // The snap helper settles each fling on a single row, which gives one video per screen.
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new DiscoverGifAdapter(this,this,context, videoList,new DiscoverGifListener(this),progressGif);
        // RecyclerView will not change stable-ID mode once an adapter has registered observers, so
        // this call must come before setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DiscoverScrollListener(this));
        // Only jumps to the row; no video starts here, because onResume's call to playVideoAt does
        // that.
        recyclerView.scrollToPosition(position);
        adapter.notifyDataSetChanged();

    }


    /**
     * This override and the other pass-through callbacks below only call the interface defaults;
     * onPlayerStateChanged is the only callback here that changes any state.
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
        // Buffering shows the loading GIF and ready hides it. Any other state leaves its
        // visibility unchanged.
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


    /**
     * The listener is removed before release so that no later callback reaches this activity.
     */
    public void releasePlayer() {

        if (player != null) {
            player.removeListener(this);
            player.release();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovervideoplay);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set before setupRecyclerView, which passes context to the layout manager and adapter,
        // and before playVideoAt builds players from it.
        context = this;



        TextView messageView = (TextView) findViewById(R.id.textshow);
        ImageView iconView = (ImageView) findViewById(R.id.icon);
        // Looked up before setupRecyclerView so the adapter receives this GIF view rather than
        // null.
        progressGif = (GifImageView) findViewById(R.id.progressBar);
        retryButton = (Button) findViewById(R.id.retry_button);
        RelativeLayout noInternetLayout = (RelativeLayout) findViewById(R.id.rlNoInternet);


        retryButton.setOnClickListener(new DiscoverLoadClickListener(this));


        activity = this;
        // A JSONException from setupRecyclerView's throws clause is only printed.
        try {
            setupRecyclerView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        // onStop and onPause pause the player without releasing it, so onRestart or onResume can
        // continue the same player from where it was.
        if (player != null) {
            player.setPlayWhenReady(false);

        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // With a player already built, resuming it is enough; otherwise the first resume after
        // onCreate plays the row stored in position.
        if (player != null) {
            player.setPlayWhenReady(true);
            return;
        }
        try {
            playVideoAt(position);
        }catch (Exception e){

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
    public void onDestroy() {
        super.onDestroy();
        // The player is released only here; every other lifecycle step only toggles playWhenReady.
        releasePlayer();
    }

}
