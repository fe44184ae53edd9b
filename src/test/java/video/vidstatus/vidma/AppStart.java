/*
 * Runs a whole app start under Robolectric against a local content server serving the shipped
 * data, then prints one line per feed row with its title and user, or marks it as an ad row. The
 * server is started before anything else and stopped in the finally block, so it is shut down even
 * when a step throws.
 */
package video.vidstatus.vidma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.vidstatus.vidma.Activity.MainVideoActivity;

/**
 * The start command (mvn -q test -Dtest=AppStart): the content server on its shipped data, the
 * manifest's launcher activity, the splash timer, then what the feed shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = Harness.startServer(new File("stubs/contentserver/data"));
        try {
            // The launcher is taken from the manifest's launch intent rather than named in the
            // test, so the test follows whichever activity the manifest marks as the entry point.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(launcher, launch).setup();
            // Moves the main looper clock forward four seconds so that work the launcher posted
            // with a delay, such as the splash timer, runs before the feed is taken as the next
            // started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            MainVideoActivity feed = Harness.startNext(MainVideoActivity.class);
            // The feed's adapter stays null until the feed has built it, so reading it before this
            // wait could fail on null.
            Harness.await(() -> feed.adapter != null);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = feed.adapter;
            RecyclerView list = feed.recyclerView;
            System.out.println("Feed (" + adapter.getItemCount() + " rows):");
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Rows are created and bound by hand instead of through layout, so every item is
                // printed, including rows that would be off screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                TextView user = holder.itemView.findViewById(R.id.user_name);
                TextView title = holder.itemView.findViewById(R.id.sound_text);
                // A row with no user_name view is printed as an ad row, and the title is read only
                // when that view exists.
                System.out.println(user == null ? "  " + i + ": [ad row]"
                        : "  " + i + ": title \"" + title.getText() + "\", user \"" + user.getText() + "\"");
            }
        } finally {
            server.stop(0);
        }
    }
}
