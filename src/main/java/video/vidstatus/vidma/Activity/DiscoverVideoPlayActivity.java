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
import androidx.transition.P;

import com.google.android.exoplayer2.S;
import com.google.android.exoplayer2.T;
import com.google.android.exoplayer2.aa;
import com.google.android.exoplayer2.ca;
import com.google.android.exoplayer2.source.F;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

import org.json.JSONException;

import pl.droidsonroids.gif.GifImageView;

import video.vidstatus.vidma.Adapter.VideoListAdapter;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;

public class DiscoverVideoPlayActivity extends AppCompatActivity implements S.b {

    public ArrayList<StatusItem> videoList = new ArrayList<>();
    public RecyclerView recyclerView;
    public aa player;
    public LinearLayoutManager layoutManager;
    public int position;

    public GifImageView progressGif;


    public int selectedIndex = -1;


    public VideoListAdapter adapter;


    public Button retryButton;
    public Context context;
    public DiscoverVideoPlayActivity activity;


    /**
     * Builds a new player for the item at index and attaches it to that row's PlayerView. Any
     * exception, such as an index outside videoList, is swallowed and nothing plays.
     */
    public void playVideoAt(int index) {
        try {
            StatusItem item = videoList.get(index);
            com.google.android.exoplayer2.trackselection.e selector = new com.google.android.exoplayer2.trackselection.e();
            aa player = P.a(context, selector);
            com.google.android.exoplayer2.upstream.q dataSourceFactory = new com.google.android.exoplayer2.upstream.q(context, com.google.android.exoplayer2.util.E.f(context, getResources().getString(R.string.app_name)));

            com.google.android.exoplayer2.upstream.t loadErrorHandlingPolicy = new com.google.android.exoplayer2.upstream.t();
            // shareText holds the media address here, not caption text.
            Uri url = Uri.parse(item.shareText);


            // 1048576 is 1024 × 1024.
            com.google.android.exoplayer2.source.p videoSource = new com.google.android.exoplayer2.source.p(url, dataSourceFactory, new com.google.android.exoplayer2.extractor.f(),
                    loadErrorHandlingPolicy, null, 1048576, null);
            Log.d("resp",item.shareText);
            player.a(videoSource);
            // repeat all
            player.setRepeatMode(2);
            player.es();

            player.Pr.Xt.addIfAbsent(new com.google.android.exoplayer2.r.a(this));
            // Runs after the player is built and prepared. If this lookup yields no view,
            // findViewById throws and the catch ends the method before this.player is assigned.
            View view = layoutManager.Ub(index);
            PlayerView playerView = (PlayerView) view.findViewById(R.id.playerview);
            playerView.setPlayer(player);
            player.m(true);
            // Assigned only after the row is wired. A failure above leaves this.player as it was,
            // and while it is still null, onResume retries playVideoAt(position).
            this.player = player;
            RelativeLayout viewgroup = view.findViewById(R.id.mainlayout);

            playerView.setOnTouchListener(new DiscoverTouchListener(this, player));
            LinearLayout layout = view.findViewById(R.id.sound_image_layout);
            Animation animZoomIn = AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation);
            layout.startAnimation(animZoomIn);
        } catch (Exception e) {
            String msg = e.getMessage();

        }

    }


    public void setupRecyclerView() throws JSONException {
        videoList.clear();
        // Defaults to 0 when the launching Intent carries no "position" extra.
        position = getIntent().getIntExtra("position",0);

        // Replaces the list object, so the clear() above only emptied the previous instance.
        videoList = (ArrayList<StatusItem>) getIntent().getSerializableExtra("videoList");


        recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setOnFlingListener(null);
        androidx.recyclerview.widget.A snapHelper = new androidx.recyclerview.widget.A();
        snapHelper.h(recyclerView);
        adapter = new DiscoverGifAdapter(this,this,context, videoList,new DiscoverGifListener(this),progressGif);
        adapter.Da(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DiscoverScrollListener(this));
        // Jumps straight to the chosen item. Playback for it starts in onResume through position.
        recyclerView.scrollToPosition(position);
        adapter.via.notifyChanged();

    }


    @Override
    public void z(boolean isLoading) {
        T.a(this, isLoading);
    }

    @Override
    public void Z() {
        T.k(this);
    }


    @Override
    public void c(boolean playWhenReady, int playbackState) {
        // State 2 shows the loading GIF and state 3 hides it. Any other state leaves its
        // visibility unchanged.
        switch (playbackState) {
            case 2: //The player is buffering and cannot play immediately.

                progressGif.setVisibility(View.VISIBLE);
                break;
            case 3: //The player is in a state where the media can be played immediately.

                progressGif.setVisibility(View.GONE);

                break;
        }

    }

    @Override
    public void d(int repeatmode) {
        T.b(this, repeatmode);

    }

    @Override
    public void j(boolean shuffleModeEnabled) {
        T.c(this, shuffleModeEnabled);
    }

    @Override
    public void a(com.google.android.exoplayer2.z error) {
        T.a(this, error);

    }

    @Override
    public void a(com.google.android.exoplayer2.P playbackParameters) {
        T.a(this, playbackParameters);
    }

    @Override
    public void b(int mode) {
        T.a(this, mode);
    }

    @Override
    public void a(F trackGroups, com.google.android.exoplayer2.trackselection.l trackSelections) {
        T.a(this, trackGroups, trackSelections);
    }

    @Override
    public void b(boolean isLoading) {
        T.b(this, isLoading);
    }

    @Override
    public void a(ca timeline, int reason) {
        T.a(this, timeline, reason);
    }

    @Override
    @Deprecated
    public void a(ca timeline, Object manifest, int reason) {
        T.a(this, timeline, manifest, reason);
    }

    @Override
    public void r(int reason) {
        T.c(this, reason);

    }


    /**
     * Acts only on the player currently held in this.player.
     */
    public void releasePlayer() {

        if (player != null) {
            player.c(this);
            player.release();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovervideoplay);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must be set before setupRecyclerView and playVideoAt, which both read context.
        context = this;



        TextView messageView = (TextView) findViewById(R.id.textshow);
        ImageView iconView = (ImageView) findViewById(R.id.icon);
        progressGif = (GifImageView) findViewById(R.id.progressBar);
        retryButton = (Button) findViewById(R.id.retry_button);
        RelativeLayout noInternetLayout = (RelativeLayout) findViewById(R.id.rlNoInternet);


        retryButton.setOnClickListener(new DiscoverLoadClickListener(this));


        activity = this;
        try {
            setupRecyclerView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        if (player != null) {
            player.m(false);

        }
    }

    /**
     * Resumes an existing player. On the first resume after onCreate there is none, so the item at
     * position is played.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (player != null) {
            player.m(true);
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
            player.m(false);

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onResume follows onRestart and makes the same call, so this only takes effect earlier in
        // the return sequence.
        if (player != null) {
            player.m(true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

}
