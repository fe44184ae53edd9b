/*
 * Runs the app's feed screen (MainVideoActivity) and Discover player (DiscoverVideoPlayActivity)
 * under Robolectric against a local HTTP server, which serves media and text files laid out in a
 * temporary folder, and checks what the like, download, share and report buttons on their rows do.
 * Each test builds its activity and waits until a row is laid out. It then taps a button and
 * asserts on the toast, the notification, the dialog, the started intent or the bytes written
 * under external storage. The private helpers hold these checks, so both screens go through the
 * same assertions. setUp sets static flags of the app's classes to known values before each test.
 * The volatile gate latch lets shareDialog hold the server's media answers until the new dialog is
 * showing.
 */
package video.vidstatus.vidma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.robinhood.ticker.TickerView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.nio.file.Files;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import video.vidstatus.vidma.Activity.DiscoverActivity;
import video.vidstatus.vidma.Activity.DiscoverVideoPlayActivity;
import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Activity.SplashActivity;
import video.vidstatus.vidma.Adapter.DownloadProgressListener;
import video.vidstatus.vidma.Adapter.DownloadStatusListener;
import video.vidstatus.vidma.Adapter.VideoAdapter;
import video.vidstatus.vidma.Adapter.VideoListAdapter;
import video.vidstatus.vidma.Fregment.DiscoverFragment;
import video.vidstatus.vidma.Model.StatusItem;

/** Jobs 7-10 and 19: the like, download, share and report actions of the feed's and discover player's rows. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The root of this folder is what setUp lays the media and text files into and what the server
     * serves; JUnit makes a new folder for each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private File data;
    private HttpServer server;
    /**
     * Starts with a count of zero, so the intercept's await returns at once. shareDialog swaps in
     * a latch with a count of one and counts it down once the dialog shows. The field is volatile
     * because the server's threads read it while the test thread replaces it.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);

    @Before
    public void setUp() throws Exception {
        // Picks the set whose files sit under service1, which is the folder the feed assertions
        // expect (service1/clip.mp4).
        SplashActivity.serviceChoice = 1;
        MainVideoActivity.downloadMode = 0;
        // The failure tests end with videoReady and allowShare false, so both flags are set back
        // to true here; otherwise a failure test would leave share turned off for the tests that
        // run after it.
        VideoAdapter.videoReady = true;
        VideoListAdapter.allowShare = true;
        Harness.resetFileProvider();
        data = tmp.getRoot();
        Harness.media(data, "service1/clip.mp4", "service2/ocean.mp4");
        Harness.text(data, "service1/clip.txt", "Clip\nalice");
        // The second line of each .txt becomes the user name shown on the row; for example,
        // hills.txt holds "hills\nuser-hills".
        for (String name : new String[]{"hills", "lake"}) {
            Harness.media(data, "discover/Nature/" + name + ".mp4", "discover/Nature/" + name + ".mp4");
            Harness.text(data, "discover/Nature/" + name + ".txt", name + "\nuser-" + name);
        }
        server = Harness.startServer(data);
        // Holds media answers while a share dialog is being built, as a real download is slower than that.
        Harness.intercept(server, data, "/media/", ex -> gate.await(10, TimeUnit.SECONDS));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void likeRaisesCounterInFeedAndDiscoverPlayer() throws Exception {
        for (View row : new View[]{feedRow(), playerRow(player(1), 1)}) {
            TickerView likes = row.findViewById(R.id.liketxt);
            // parseInt throws unless the ticker shows a plain integer, so the counter has to start
            // as digits.
            int before = Integer.parseInt(likes.getText());
            row.findViewById(R.id.like).performClick();
            assertEquals(String.valueOf(before + 1), likes.getText());
        }
    }

    @Test
    public void feedDownloadAsksPermissionThenSavesIntoAppFolder() throws Exception {
        // Denying first makes the tap ask for the permission instead of downloading.
        shadowOf(app).denyPermissions(WRITE);
        MainVideoActivity feed = feed();
        View row = feed.layoutManager.findViewByPosition(0);
        row.findViewById(R.id.downlaod).performClick();
        assertEquals(WRITE, shadowOf(feed).getLastRequestedPermission().requestedPermissions[0]);
        // Granting does not resume the first tap; downloadSaves taps the download button again.
        shadowOf(app).grantPermissions(WRITE);
        downloadSaves(row, () -> VideoAdapter.notificationId, "service1/clip.mp4");
    }

    @Test
    public void feedShareOffersShareNowWhichSendsTheFile() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        shareSends(feedRow(), "service1/clip.mp4");
    }

    @Test
    public void feedReportMailsTheVideo() throws Exception {
        reportMails(feedRow(), "contact@mail.example", "clip.mp4");
    }

    @Test
    public void discoverThumbnailPlaysSectionFromTappedVideoWithRowActions() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        for (int i = 0; i < 5; i++) {
            // The five extra videos are added before the player is opened, so thumbnail 5 (river3)
            // exists when it is tapped.
            Harness.media(data, "discover/Nature/river" + i + ".mp4", "discover/Nature/lake.mp4");
            Harness.text(data, "discover/Nature/river" + i + ".txt", "river" + i + "\nuser-river" + i);
        }
        // Nature: hills, lake, river0-4; the sixth (river3) shows in row 6, after the ad row 5
        DiscoverVideoPlayActivity player = player(5);
        // videoList holds all seven videos of the section, not only those from the tapped one on;
        // row 6 maps to index 6 - 6/5 = 5, which is river3.
        assertEquals(7, player.videoList.size());
        View row = playerRow(player, 6);
        assertEquals("user-river3", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertNotNull(player.player);
        // The single player is attached to the PlayerView of the row that is shown.
        assertEquals(player.player, ((PlayerView) row.findViewById(R.id.playerview)).getPlayer());
        assertTrue(player.player.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/river3.mp4"));
        reportMails(row, "support@mail.example", "river3.mp4");
        downloadSaves(row, () -> VideoListAdapter.notificationId, "discover/Nature/river3.mp4");
        shareSends(row, "discover/Nature/river3.mp4");

        // from the top, row by row through the ad row to the last: each row shows and plays videos[p - p/5]
        player.recyclerView.scrollToPosition(0);
        Harness.await(() -> player.selectedIndex == 0);
        for (int p = 1; p < 8; p++) {
            // Scrolling by one full RecyclerView height is taken as one row, so this expects each
            // row to fill the list.
            player.recyclerView.scrollBy(0, player.recyclerView.getHeight());
            assertEquals(p, player.selectedIndex);
            if (p == 5) {
                continue;
            }
            View shown = player.layoutManager.findViewByPosition(p);
            // Worked example: p = 4 gives videos[4] (river2), p = 6 gives videos[5] (river3) and p
            // = 7 gives videos[6] (river4); p = 5 is the ad row and is skipped above.
            String video = player.videoList.get(p - p / 5).videoUrl;
            String name = video.substring(video.lastIndexOf('/') + 1);
            assertEquals("row " + p, "user-" + name.replace(".mp4", ""), ((TextView) shown.findViewById(R.id.user_name)).getText().toString());
            assertEquals(player.player, ((PlayerView) shown.findViewById(R.id.playerview)).getPlayer());
            assertEquals(video, player.player.getCurrentMediaItem().playbackProperties.uri.toString());
            if (p > 5) {
                reportMails(shown, "support@mail.example", name);
            }
        }
    }

    @Test
    public void discoverPlayerReleasesThePlayerItCouldNotAttach() throws Exception {
        Harness.settle();
        // The count is taken as a baseline, because playback threads of players built earlier can
        // still be alive.
        int before = playbackThreads();
        DiscoverVideoPlayActivity player = player(1);
        Harness.await(() -> player.player != null);
        // the first onResume builds a player before its row is laid out: only the attached one stays
        Harness.await(() -> playbackThreads() == before + 1);
    }

    private static int playbackThreads() {
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    /** VideoListAdapter: rows p > 0 with p % 5 == 0 are ad rows, the others show videos[p - p/5]. */
    @Test
    public void discoverPlayerHasAdRowEveryFifthRow() throws Exception {
        ArrayList<StatusItem> videos = new ArrayList<>();
        // Only titles are set; the adapter is bound by hand below, so no media or server is
        // needed.
        for (int i = 0; i < 22; i++) {
            StatusItem item = new StatusItem();
            item.title = "v" + i;
            videos.add(item);
        }
        Intent intent = new Intent(app, DiscoverVideoPlayActivity.class).putExtra("videoList", videos).putExtra("position", 0);
        DiscoverVideoPlayActivity player = Robolectric.buildActivity(DiscoverVideoPlayActivity.class, intent).setup().get();
        VideoListAdapter adapter = player.adapter;
        // 22 videos and 5 ad rows: the last row shows the last video
        assertEquals(27, adapter.getItemCount());
        for (int p = 0; p < 27; p++) {
            // Each row is created and bound directly, not laid out, so all 27 positions are
            // checked without scrolling.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(player.recyclerView, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            TextView sound = holder.itemView.findViewById(R.id.sound_text);
            // Ad rows have no sound_text view, so they expect null. For example, p = 10 is an ad
            // row, p = 11 shows v9 (11 - 2) and p = 26 shows v21 (26 - 5), the last video.
            assertEquals("row " + p, p > 0 && p % 5 == 0 ? null : "v" + (p - p / 5), sound == null ? null : sound.getText().toString());
        }
    }

    /** DownloadStatusListener and the feed's share dialog when the server 404s the video. */
    @Test
    public void feedListenersReportFailureProgressAndCancel() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        MainVideoActivity feed = feed();
        failureProgressAndCancel(feed.layoutManager.findViewByPosition(0), new DownloadStatusListener(feed.adapter),
                () -> VideoAdapter.notificationId, "service1/clip.mp4");
        // A failed download clears the feed adapter's videoReady flag.
        assertFalse(VideoAdapter.videoReady);
    }

    /** DownloadProgressListener and the discover player's share dialog when the server 404s the video. */
    @Test
    public void discoverListenersReportFailureProgressAndCancel() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        DiscoverVideoPlayActivity player = player(1);
        failureProgressAndCancel(playerRow(player, 1), new DownloadProgressListener(player.adapter),
                () -> VideoListAdapter.notificationId, "discover/Nature/lake.mp4");
        // A failed download clears the player adapter's allowShare flag.
        assertFalse(VideoListAdapter.allowShare);
    }

    private void failureProgressAndCancel(View row, com.thin.downloadmanager.DownloadStatusListenerV1 listener, IntSupplier id, String served) throws Exception {
        // With the served file gone, the server answers 404, so the download tap and the share tap
        // both fail.
        new File(data, served).delete();
        // notification path: failure, then progress
        row.findViewById(R.id.downlaod).performClick();
        Harness.await(() -> "Download Failed , Retry again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download Failed", text(notification(id)));
        // The listener is called directly with a null request, 1000 total bytes, 250 downloaded
        // and progress 25; the notification has to read "Downloading (25%)" with progress 25.
        listener.onProgress(null, 1000L, 250L, 25);
        assertEquals("Downloading (25%)", text(notification(id)));
        assertEquals(25, notification(id).extras.getInt(Notification.EXTRA_PROGRESS));
        // dialog path: failure turns the button into "Close", which only closes; progress moves the bar
        Dialog dialog = shareDialog(row, null, "Video Failed");
        TextView button = dialog.findViewById(R.id.read_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Close", button.getText().toString());
        listener.onProgress(null, 1000L, 400L, 40);
        assertEquals(40, ((NumberProgressBar) dialog.findViewById(R.id.number_progress_bar)).getProgress());
        button.performClick();
        assertFalse(dialog.isShowing());
        // "Close" only dismisses the dialog, so no share intent may have been started.
        assertNull(shadowOf(app).getNextStartedActivity());
        // cancelled: a later completion leaves the dialog as it was
        Dialog again = shareDialog(row, dialog, "Video Failed");
        again.findViewById(R.id.cancle_but).performClick();
        assertFalse(again.isShowing());
        // This completion arrives after cancel, so the title and button must keep their failure
        // text.
        listener.onDownloadComplete(null);
        assertEquals("Video Failed", ((TextView) again.findViewById(R.id.title)).getText().toString());
        assertEquals("Close", ((TextView) again.findViewById(R.id.read_btn)).getText().toString());
    }

    private void downloadSaves(View row, IntSupplier id, String served) throws Exception {
        row.findViewById(R.id.downlaod).performClick();
        Harness.await(() -> "Video Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The notification is looked up by the id the adapter holds after this download.
        assertEquals("Download complete", text(notification(id)));
        assertEquals(100, notification(id).extras.getInt(Notification.EXTRA_PROGRESS));
        File[] saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // The saved file must match the served source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(data, served).toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    private void shareSends(View row, String served) throws Exception {
        Dialog dialog = shareDialog(row, null, "Video Ready To Share");
        TextView button = dialog.findViewById(R.id.read_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Share Now", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file is shared through the app's FileProvider as a content Uri, not as a file path.
        assertEquals("video.vidstatus.vidma.fileprovider", stream.getAuthority());
        File[] shared = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.shareDirectory)).listFiles();
        assertEquals(1, shared.length);
        // The Uri names the copy written into the share directory.
        assertEquals(shared[0].getName(), stream.getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(new File(data, served).toPath()), Files.readAllBytes(shared[0].toPath()));
    }

    private void reportMails(View row, String address, String file) {
        row.findViewById(R.id.report).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + address, mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.app_name)));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(file));
    }

    /** Taps the row's share button and waits for a new share dialog showing the given title. */
    private Dialog shareDialog(View row, Dialog previous, String title) throws Exception {
        // A fresh latch with a count of one makes the server hold the media answer, so the dialog
        // is shown before the download can finish.
        gate = new CountDownLatch(1);
        row.findViewById(R.id.sharedlayout).performClick();
        // For the first dialog previous is null. For the second, this waits until a dialog other
        // than the closed one is showing.
        Harness.await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        gate.countDown();
        // The title is set only once the held download finishes or fails, after the gate is
        // released.
        Harness.await(() -> title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    private Notification notification(IntSupplier id) {
        // The IntSupplier is read only here, so the lookup uses the adapter's notificationId after
        // the download has set it, not its value when the helper was called.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id.getAsInt());
    }

    private static String text(Notification n) {
        // This throws a NullPointerException if the notification has no EXTRA_TEXT.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private MainVideoActivity feed() throws Exception {
        MainVideoActivity feed = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        // The adapter is set and row 0 laid out only after the feed has loaded, so the test waits
        // for both.
        Harness.await(() -> feed.adapter != null && feed.layoutManager.findViewByPosition(0) != null);
        return feed;
    }

    private View feedRow() throws Exception {
        return feed().layoutManager.findViewByPosition(0);
    }

    /** Opens Discover and taps the given thumbnail of its first section (Nature: hills, lake). */
    private DiscoverVideoPlayActivity player(int thumbnail) throws Exception {
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        // The first fragment of DiscoverActivity is taken to be the DiscoverFragment.
        DiscoverFragment fragment = (DiscoverFragment) discover.getSupportFragmentManager().getFragments().get(0);
        Harness.await(() -> fragment.recyclerView.getChildCount() > 0);
        // Each section row holds a horizontal list of thumbnails; child 0 is the first section,
        // Nature.
        RecyclerView thumbnails = fragment.recyclerView.getChildAt(0).findViewById(R.id.horizontal_recylerview);
        Harness.await(() -> thumbnails.getAdapter().getItemCount() > thumbnail);
        // The list is scrolled first because a thumbnail that is off screen has no view holder to
        // click.
        thumbnails.scrollToPosition(thumbnail);
        Harness.await(() -> thumbnails.findViewHolderForAdapterPosition(thumbnail) != null);
        thumbnails.findViewHolderForAdapterPosition(thumbnail).itemView.performClick();
        return Harness.startNext(DiscoverVideoPlayActivity.class);
    }

    private static View playerRow(DiscoverVideoPlayActivity player, int position) throws Exception {
        Harness.await(() -> player.layoutManager.findViewByPosition(position) != null);
        return player.layoutManager.findViewByPosition(position);
    }
}
