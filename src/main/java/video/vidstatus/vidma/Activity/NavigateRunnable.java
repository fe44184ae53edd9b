/*
 * Wraps SplashActivity.goToMainActivity in a Runnable so the move to the main screen can be
 * scheduled or posted.
 */
package video.vidstatus.vidma.Activity;

public class NavigateRunnable implements Runnable {
    public final SplashActivity owner;

    public NavigateRunnable(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.goToMainActivity();
    }
}
