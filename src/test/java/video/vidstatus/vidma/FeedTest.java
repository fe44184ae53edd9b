/*
 * Tests the app's start, feed, offline, exit dialog and rate-us screens under Robolectric against
 * a local content server that serves a fresh data folder per test. setUp resets the static service
 * flags of SplashActivity to 1 and starts the server; tearDown stops it so the next test can reuse
 * the port. Helpers write videos with their title and user into the folder, build the feed and
 * wait for its adapter, and bind single rows as the list would. answer, and the /api/ wrapper in
 * one test, replace or wrap the server's reply for a path and count requests in the shared
 * answered counter.
 */
package video.vidstatus.vidma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import video.vidstatus.vidma.Activity.CatListActivity;
import video.vidstatus.vidma.Activity.DiscoverActivity;
import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Activity.NoInternetActivity;
import video.vidstatus.vidma.Activity.SplashActivity;
import video.vidstatus.vidma.Model.StatusItem;

/** Jobs 1-6 (start, feed, no network, feed retry, exit dialog, rate us) and the feed's rules. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File data;
    private HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The flags are static and survive from one test to the next, so each test starts again
        // from service 1.
        SplashActivity.serviceChoice = SplashActivity.secondaryFlag = SplashActivity.tertiaryFlag = 1;
        data = tmp.newFolder("data");
        server = Harness.startServer(data);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A video of the data folder: folder/name.mp4 with its title and user. */
    private void video(String folder, String name, String title, String user) throws Exception {
        // The clip is a copy of a shipped video. The .txt beside it holds the title on its first
        // line and the user on the second, which the feed shows as the row's title and user name.
        Harness.media(data, folder + "/" + name + ".mp4", "service1/city.mp4");
        Harness.text(data, folder + "/" + name + ".txt", title + "\n" + user);
    }

    private MainVideoActivity feed() throws Exception {
        MainVideoActivity feed = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        // adapter stays null until a list reply has been parsed, so this waits for the load.
        Harness.await(() -> feed.adapter != null);
        return feed;
    }

    /** Creates and binds the row at position p the way the list does. */
    private View row(MainVideoActivity feed, int p) {
        RecyclerView.ViewHolder holder = feed.adapter.createViewHolder(feed.recyclerView, feed.adapter.getItemViewType(p));
        feed.adapter.bindViewHolder(holder, p);
        return holder.itemView;
    }

    private String title(View row) {
        return ((TextView) row.findViewById(R.id.sound_text)).getText().toString();
    }

    private void tap(View view, long time) {
        // A down and an up at the same point 50 ms apart make one tap; the caller picks the time
        // so taps can be spaced apart.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void job1_splashLoadsConfigPreparesFoldersAndOpensFeed() throws Exception {
        // The config reply of "2" should move all three service flags from 1 to 2.
        Harness.text(data, "priority.txt", "2");
        File share = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.shareDirectory));
        // A leftover file in the share folder, which the splash is expected to delete.
        File old = new File(share, "x.mp4");
        share.mkdirs();
        assertTrue(old.createNewFile());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The config comes over the network, so the flags are awaited rather than read at once.
        Harness.await(() -> SplashActivity.serviceChoice == 2);
        assertEquals(2, SplashActivity.secondaryFlag);
        assertEquals(2, SplashActivity.tertiaryFlag);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).isDirectory());
        assertFalse(old.exists());

        // Back during the splash only shows a toast and keeps the activity.
        splash.onBackPressed();
        assertEquals("You Cant Go Back at the Momment", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());

        // Advancing looper time by 4 seconds runs the splash's delayed hand-over, which starts the
        // feed and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(Harness.startNext(MainVideoActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void job2_feedShowsService1RowsAndPlaysTheVisibleOne() throws Exception {
        // Twelve videos named a to l; the service2 video must not show, since service1's list is
        // not empty.
        for (char n = 'a'; n <= 'l'; n++) {
            video("service1", "" + n, "Title " + n, "user " + n);
        }
        video("service2", "z", "Other", "someone");
        MainVideoActivity feed = feed();
        // 12 videos: 14 entries (empty slots 5 and 10) in 18 rows, ad rows at p % 4 == 3
        assertEquals(18, feed.adapter.getItemCount());
        assertEquals("Title a", title(row(feed, 0)));
        assertEquals("user a", ((TextView) row(feed, 0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("Title c", title(row(feed, 2)));
        // Row 3 is an ad row, so it has no player view.
        assertNull(row(feed, 3).findViewById(R.id.playerview));
        // Row 4 shows entry 4 - 4/4 = 3, the fourth video d.
        assertEquals("Title d", title(row(feed, 4)));

        // The player is created after the rows are laid out, so it is awaited.
        Harness.await(() -> feed.player != null);
        Player first = feed.player;
        assertEquals(Player.REPEAT_MODE_ALL, first.getRepeatMode());
        assertTrue(first.getPlayWhenReady());
        PlayerView view0 = feed.layoutManager.findViewByPosition(0).findViewById(R.id.playerview);
        assertSame(first, view0.getPlayer());

        // The listener is called directly: READY hides the loading gif and BUFFERING shows it
        // again.
        feed.onPlayerStateChanged(true, Player.STATE_READY);
        assertEquals(View.GONE, feed.progressGif.getVisibility());
        feed.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, feed.progressGif.getVisibility());

        // The first tap pauses; a second tap 2000 ms later resumes.
        long now = SystemClock.uptimeMillis();
        tap(view0, now);
        assertFalse(first.getPlayWhenReady());
        tap(view0, now + 2000);
        assertTrue(first.getPlayWhenReady());

        // Scrolling one list height moves to the next row, which gets a new player instance.
        feed.recyclerView.scrollBy(0, feed.recyclerView.getHeight());
        Harness.await(() -> feed.player != first);
        assertEquals(1, feed.selectedIndex);
        PlayerView view1 = feed.layoutManager.findViewByPosition(1).findViewById(R.id.playerview);
        assertSame(feed.player, view1.getPlayer());
        assertTrue(feed.player.getPlayWhenReady());

        // row by row to the last: each video row shows and plays the entry p - p/4, and reports it
        for (int p = 2; p < 18; p++) {
            feed.recyclerView.scrollBy(0, feed.recyclerView.getHeight());
            assertEquals(p, feed.selectedIndex);
            View row = feed.layoutManager.findViewByPosition(p);
            // Entry p - p/4 skips the ad rows before p; for p = 6 that is entry 5, an empty slot,
            // so the row is skipped.
            StatusItem entry = feed.videoList.get(p - p / 4);
            if (p % 4 == 3 || entry.videoUrl == null) {
                continue;
            }
            // The name is the last path segment of the URL, such as c.mp4, whose first letter
            // gives the expected title.
            String name = entry.videoUrl.substring(entry.videoUrl.lastIndexOf('/') + 1);
            assertEquals("row " + p, "Title " + name.charAt(0), title(row));
            assertSame(feed.player, ((PlayerView) row.findViewById(R.id.playerview)).getPlayer());
            assertEquals(entry.videoUrl, feed.player.getCurrentMediaItem().playbackProperties.uri.toString());
            // Report starts an intent whose text ends with the video's file name.
            row.findViewById(R.id.report).performClick();
            assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("File: " + name));
        }
    }

    @Test
    public void job3_withoutNetworkScreensOpenNoInternetWhoseRetryOpensTheFeed() throws Exception {
        // Every network record is cleared so the screens' connectivity check finds none.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.clearAllNetworks();

        // Each of the three screens must hand over to NoInternetActivity; startNext fails the test
        // otherwise.
        Robolectric.buildActivity(MainVideoActivity.class).setup();
        Harness.startNext(NoInternetActivity.class);
        Robolectric.buildActivity(CatListActivity.class, new Intent(app, CatListActivity.class).putExtra("pos", 0)).setup();
        Harness.startNext(NoInternetActivity.class);
        Robolectric.buildActivity(DiscoverActivity.class).setup();
        NoInternetActivity offline = Harness.startNext(NoInternetActivity.class);

        // Retry opens the feed and finishes the offline screen.
        offline.findViewById(R.id.retry).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainVideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void job4_feedRetryReloadsAndSwapsOfflineViewsForTheGif() throws Exception {
        video("service1", "a", "First", "u");
        // the list's body breaks off: Volley reports a NetworkError, which shows the offline views
        server.createContext("/api/service1", ex -> {
            // A length of 0 means a chunked body, so the client waits for more after the single
            // byte until the exception cuts the connection.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write('[');
            ex.getResponseBody().flush();
            throw new java.io.IOException("cut off");
        });
        MainVideoActivity feed = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        View offline = feed.findViewById(R.id.rlNoInternet);
        // The offline views replace the gif: the gif is INVISIBLE and the message VISIBLE.
        Harness.await(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, feed.progressGif.getVisibility());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.textshow).getVisibility());

        // Dropping the broken path lets the server answer the retry normally.
        server.removeContext("/api/service1");
        // Retry switches back to the gif and hides the offline views before the reload completes.
        feed.findViewById(R.id.retry_button).performClick();
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, feed.progressGif.getVisibility());
        assertEquals(View.INVISIBLE, feed.findViewById(R.id.textshow).getVisibility());
        assertEquals(View.INVISIBLE, feed.findViewById(R.id.icon).getVisibility());
        Harness.await(() -> feed.adapter != null);
        assertEquals("First", title(row(feed, 0)));
    }

    @Test
    public void job5_exitDialogClosesLeavesOrResumes() throws Exception {
        video("service1", "a", "First", "u");
        MainVideoActivity feed = feed();
        // Waiting for the player matters: the dialog pauses it and its No button resumes it.
        Harness.await(() -> feed.player != null);

        // Back shows the exit dialog and pauses playback; the close icon only dismisses it.
        feed.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(feed.player.getPlayWhenReady());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(feed.isFinishing());

        // Each back press builds a new dialog; No dismisses it and resumes playback.
        feed.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, second);
        second.findViewById(R.id.btn_no).performClick();
        assertFalse(second.isShowing());
        assertTrue(feed.player.getPlayWhenReady());

        // Yes finishes the feed.
        feed.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(feed.isFinishing());
    }

    @Test
    public void job6_rateUsOpensTheStorePage() throws Exception {
        video("service1", "a", "First", "u");
        MainVideoActivity feed = feed();
        // Rate us opens the store page for this app's package.
        feed.findViewById(R.id.rateus).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=video.vidstatus.vidma", store.getDataString());
    }

    @Test
    public void service1ErrorOrEmptyListLoadsService2() throws Exception {
        // Only service2 has a video, so the empty service1 list makes the feed switch
        // serviceChoice to 2 and show the fallback.
        video("service2", "z", "Fallback", "u");
        MainVideoActivity empty = feed();
        assertEquals(2, SplashActivity.serviceChoice);
        assertEquals(1, empty.adapter.getItemCount());
        assertEquals("Fallback", title(row(empty, 0)));

        // The fallback leaves serviceChoice at 2, so it is reset before each case.
        SplashActivity.serviceChoice = 1;
        video("service1", "a", "First", "u");
        // A 500 from service1 leads to the same fallback.
        answer("/api/service1", 500, "error");
        MainVideoActivity failed = feed();
        assertEquals(2, SplashActivity.serviceChoice);
        assertEquals("Fallback", title(row(failed, 0)));

        // a reply that is no video list, such as an error page, is a parse error
        SplashActivity.serviceChoice = 1;
        // HttpServer rejects a second context on the same path, so the 500 one is removed first.
        server.removeContext("/api/service1");
        answer("/api/service1", 200, "<html>busy</html>");
        MainVideoActivity unreadable = feed();
        assertEquals(2, SplashActivity.serviceChoice);
        assertEquals("Fallback", title(row(unreadable, 0)));
    }

    @Test
    public void service2EmptyOrFailingTooEndsTheLoad() throws Exception {
        // both lists empty: an empty feed without the loading gif
        Harness.intercept(server, data, "/api/", ex -> answered.incrementAndGet());
        MainVideoActivity empty = feed();
        assertEquals(0, empty.adapter.getItemCount());
        assertEquals(View.GONE, empty.progressGif.getVisibility());
        // settle lets late replies land so the count of 2, one per service, is final; getAndSet
        // resets the counter for the next case.
        Harness.settle();
        assertEquals(2, answered.getAndSet(0));

        // both services fail: the offline views and their retry
        SplashActivity.serviceChoice = 1;
        // These exact paths win over the broader /api/ wrapper, since HttpServer picks the longest
        // matching context, so each failing request is counted once.
        answer("/api/service1", 500, "error");
        answer("/api/service2", 500, "error");
        MainVideoActivity failed = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        Harness.await(() -> failed.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, failed.progressGif.getVisibility());
        Harness.settle();
        // Still two after settling: no further request arrives after both failures.
        assertEquals(2, answered.get());
    }

    @Test
    public void unreadableConfigKeepsTheServiceFlags() throws Exception {
        // A config body that is no number must leave serviceChoice at 1, and the splash must still
        // open the feed after its delay.
        Harness.text(data, "priority.txt", "<html>busy</html>");
        AtomicBoolean asked = new AtomicBoolean();
        // asked shows the config request arrived, so the later check of the flag is not made too
        // early.
        Harness.intercept(server, data, "/api/priority", ex -> asked.set(true));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Harness.await(asked::get);
        Harness.settle();
        assertEquals(1, SplashActivity.serviceChoice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Harness.startNext(MainVideoActivity.class);
    }

    /**
     * Shared by answer and the /api/ wrapper; JUnit builds a new test object for each test, so it
     * starts at 0 every time.
     */
    private final AtomicInteger answered = new AtomicInteger();

    /** Answers requests under path with this code and body, counting them. */
    private void answer(String path, int code, String body) {
        server.createContext(path, ex -> {
            answered.incrementAndGet();
            // The declared length is the string length, which equals the byte count for these
            // ASCII bodies.
            ex.sendResponseHeaders(code, body.length());
            ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
    }

    @Test
    public void feedListHasEmptySlotsAndAdapterHasAdRows() throws Exception {
        // Seven files v0 to v6 with no .txt beside them, so each row's title falls back to its id.
        for (int i = 0; i < 7; i++) {
            Harness.text(data, "service1/v" + i + ".mp4", "x");
        }
        MainVideoActivity feed = feed();
        // parseVideos: 7 entries plus one empty slot at 5
        assertEquals(8, feed.videoList.size());
        String[] ids = {"v0", "v1", "v2", "v3", "v4", null, "v5", "v6"};
        for (int i = 0; i < ids.length; i++) {
            StatusItem item = feed.videoList.get(i);
            assertEquals("slot " + i, ids[i], item.id);
            // Only the empty slot has neither id nor video URL.
            assertEquals("slot " + i, ids[i] == null, item.videoUrl == null);
        }
        // VideoAdapter: 8 entries give 10 rows; p % 4 == 3 are ad rows, others show entry p - p/4
        assertEquals(10, feed.adapter.getItemCount());
        for (int p = 0; p < 10; p++) {
            // View type 1 marks ad rows, 0 video rows.
            assertEquals("row " + p, p % 4 == 3 ? 1 : 0, feed.adapter.getItemViewType(p));
        }
        // Row 4 shows entry 3, v3. Row 8 shows entry 6, v5, because the empty slot at 5 shifts
        // later videos by one. Row 9 shows entry 7, v6.
        assertEquals("v3", title(row(feed, 4)));
        assertEquals("v5", title(row(feed, 8)));
        assertEquals("v6", title(row(feed, 9)));
        // Ad row 7 carries the ads layout.
        assertNotNull(row(feed, 7).findViewById(R.id.llAds));
    }
}
