package video.vidstatus.vidma.Activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures for the discover player; every choice depends on getPlayWhenReady() of the touch
 * listener's player.
 */
public class DiscoverGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final DiscoverTouchListener touchListener;

    public DiscoverGestureListener(DiscoverTouchListener touchListener){
        this.touchListener = touchListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // setPlayWhenReady(true) is called only when getPlayWhenReady() is false; otherwise a
        // double tap changes nothing here.
        if(!touchListener.player.getPlayWhenReady()) {
            touchListener.owner.player.setPlayWhenReady(true);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent capturedEvent,
                           float velocityX, float velocityY) {
        super.onFling(downEvent, capturedEvent, velocityX, velocityY);
        float distanceInX = Math.abs(downEvent.getX() - capturedEvent.getX());
        if(distanceInX <= 100) {

        }
        // A fling is always reported as consumed, whatever its distance.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);
        // A single tap switches between the two states: setPlayWhenReady(true) when
        // getPlayWhenReady() is false, setPlayWhenReady(false) when it is true.
        // Returning true consumes the tap.
        if(!touchListener.player.getPlayWhenReady()) {
            touchListener.owner.player.setPlayWhenReady(true);
        } else {
            touchListener.owner.player.setPlayWhenReady(false);
        }
        return true;
    }
}
