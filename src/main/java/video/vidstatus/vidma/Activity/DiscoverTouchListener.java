/*
 * Passes every touch on a view to a GestureDetector backed by DiscoverGestureListener. That
 * listener reads play state from this object's player and changes it through owner.player.
 */
package video.vidstatus.vidma.Activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class DiscoverTouchListener implements View.OnTouchListener {

    public GestureDetector gestureDetector;
    public final SimpleExoPlayer player;
    public final DiscoverVideoPlayActivity owner;

    public DiscoverTouchListener(DiscoverVideoPlayActivity owner, SimpleExoPlayer player){
        this.owner = owner;
        this.player = player;
        // The gesture listener gets this object so it can reach both the player and the owner.
        gestureDetector = new GestureDetector(owner.context,new DiscoverGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole touch stream, so the detector also receives the later
        // move and up events it needs to recognise taps and flings.
        return true;
    }
}
