/*
 * Tests the my-creations screen, the creation preview and the back buttons, using files copied
 * straight into the app folder on external storage that setUp creates. Helpers open screens
 * through Robolectric, wait for a tab fragment of a given type, read grid items as MediaFile
 * names, and tap the first item to read the downloadPath extra the preview is started with. The
 * preview tests then press share, WhatsApp and delete and check the intents, toasts and whether
 * the file and the screen remain.
 */
package video.vidstatus.vidma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import video.vidstatus.vidma.Activity.CatListActivity;
import video.vidstatus.vidma.Activity.CategoryActivity;
import video.vidstatus.vidma.Activity.CreationActivity;
import video.vidstatus.vidma.Activity.CreationPreviewActivity;
import video.vidstatus.vidma.Activity.DiscoverActivity;
import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Activity.SplashActivity;
import video.vidstatus.vidma.Fregment.ImageHistoryFragment;
import video.vidstatus.vidma.Fregment.VideoHistoryFragment;
import video.vidstatus.vidma.Model.MediaFile;

/** Jobs 20-22: my creations, the creation preview and the back buttons; the delete rule. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File appDir;

    @Before
    public void setUp() throws Exception {
        Harness.resetFileProvider();
        SplashActivity.serviceChoice = 1;
        // The same app folder PopupHolder writes into, the app's name under external storage;
        // mkdirs makes sure it exists before files are copied in.
        appDir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        appDir.mkdirs();
    }

    /**
     * Copies a shipped file into the app folder under the given name and returns the new file.
     */
    private File media(String name, String shipped) throws Exception {
        return Harness.media(appDir, name, shipped);
    }

    private static <T extends Fragment> T tab(CreationActivity activity, Class<T> type) throws Exception {
        // Tab fragments are attached after setup, so this polls until one of the wanted type
        // exists and then returns the first such fragment.
        Harness.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // Counts the adapter's items rather than the visible children, so items off screen are
        // included.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((MediaFile) grid.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** Taps the grid's first item and returns the "downloadPath" the preview is started with. */
    private static String tapFirst(GridView grid) {
        // Idles the main looper so the grid has laid out child 0 before it is tapped.
        // peekNextStartedActivity leaves the intent queued, so Harness.startNext can still take
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next.getStringExtra("downloadPath");
    }

    @Test
    public void downloadBoxAsksPermissionThenListsVideosAndImages() throws Exception {
        // The content server gets one video so the feed has something to load while the download
        // box is tested.
        File[] data = {tmp.newFolder("data")};
        Harness.media(data[0], "service1/ocean.mp4", "service2/ocean.mp4");
        HttpServer server = Harness.startServer(data[0]);
        try {
            // Six files: two videos, three images ending in jpg, png and jpeg, and a text file
            // that must appear in neither tab.
            media("a.mp4", "service2/ocean.mp4");
            media("b.mp4", "discover/City/night.mp4");
            media("c.jpg", "service2/ocean.jpg");
            media("d.png", "discover/City/night.jpg");
            media("e.jpeg", "discover/Nature/hills.jpg");
            media("f.txt", "discover/City/night.txt");
            MainVideoActivity feed = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
            feed.findViewById(R.id.downloadzone).performClick();
            // Without the permission, the first tap must only ask for READ_EXTERNAL_STORAGE, which
            // shows up as the permission-request activity.
            ShadowActivity.PermissionsRequest asked = shadowOf(feed).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // With the permission granted, the same tap must start CreationActivity.
            feed.findViewById(R.id.downloadzone).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CreationActivity.class.getName(), next.getComponent().getClassName());
            ActivityController<CreationActivity> controller = Robolectric.buildActivity(CreationActivity.class, next).setup();
            CreationActivity creations = controller.get();
            assertEquals("Video", creations.tabLayout.getTabAt(0).getText());
            assertEquals("Image", creations.tabLayout.getTabAt(1).getText());
            VideoHistoryFragment videos = tab(creations, VideoHistoryFragment.class);
            List<String> listed = new ArrayList<>();
            // The video tab is expected to list the .mp4 files in the reverse of the order
            // listFiles returns them.
            for (File f : appDir.listFiles()) {
                if (f.getName().endsWith(".mp4")) {
                    listed.add(f.getName());
                }
            }
            Collections.reverse(listed);
            assertEquals(listed, names(videos.gridView));
            assertEquals(View.VISIBLE, videos.gridView.getVisibility());
            assertEquals(View.GONE, videos.noDataLayout.getVisibility());
            List<String> images = names(tab(creations, ImageHistoryFragment.class).gridView);
            // Image names are sorted before the comparison, so only which files appear is checked
            // for images, while the video check above also checks order.
            Collections.sort(images);
            assertEquals(Arrays.asList("c.jpg", "d.png", "e.jpeg"), images);

            // With both videos gone, a pause and resume must switch the video tab to its empty
            // layout, so the list is expected to be reloaded on resume.
            new File(appDir, "a.mp4").delete();
            new File(appDir, "b.mp4").delete();
            controller.pause().resume();
            assertEquals(View.VISIBLE, videos.noDataLayout.getVisibility());
            assertEquals(View.GONE, videos.gridView.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tappedCreationOpensPreviewWithItsPathAndPlaysOrShowsIt() throws Exception {
        // One video and one picture, so the first item of each tab is known.
        File clip = media("clip.mp4", "service2/ocean.mp4");
        File pic = media("pic.jpg", "service2/ocean.jpg");
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();

        String path = tapFirst(tab(creations, VideoHistoryFragment.class).gridView);
        assertEquals(clip.getAbsolutePath(), path);
        CreationPreviewActivity video = Harness.startNext(CreationPreviewActivity.class);
        assertEquals(View.VISIBLE, video.videoView.getVisibility());
        assertEquals(View.GONE, video.imageView.getVisibility());
        assertEquals(path, shadowOf(video.videoView).getVideoPath());
        // START means the preview has begun playing the path it was given.
        assertEquals(ShadowVideoView.START, shadowOf(video.videoView).getCurrentVideoState());

        path = tapFirst(tab(creations, ImageHistoryFragment.class).gridView);
        assertEquals(pic.getAbsolutePath(), path);
        CreationPreviewActivity image = Harness.startNext(CreationPreviewActivity.class);
        assertEquals(View.GONE, image.videoView.getVisibility());
        assertEquals(View.VISIBLE, image.imageView.getVisibility());
        // A non-null drawable shows the picture was loaded into the image view.
        assertNotNull(image.imageView.getDrawable());
    }

    /**
     * Opens the preview directly with a downloadPath extra, without going through the creations
     * grid.
     */
    private CreationPreviewActivity preview(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationPreviewActivity.class)
                .putExtra("downloadPath", file.getAbsolutePath());
        return Robolectric.buildActivity(CreationPreviewActivity.class, intent).setup().get();
    }

    /** Taps delete and returns the dialog it asks with. */
    private static AlertDialog askDelete(CreationPreviewActivity preview) {
        preview.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void previewSharesSendsToWhatsAppAndDeletesAfterAsking() throws Exception {
        File pic = media("pic.jpg", "service2/ocean.jpg");
        CreationPreviewActivity preview = preview(pic);

        preview.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is queried through the content resolver and must report pic.jpg as its
        // display name and the file's byte length as its size.
        try (Cursor c = preview.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("pic.jpg", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(pic.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }

        preview.findViewById(R.id.whatsapp).performClick();
        Intent whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        // The WhatsApp button must send the file straight to the com.whatsapp package with the
        // file as its stream, not through a chooser.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertNotNull(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        AlertDialog dialog = askDelete(preview);
        // Opening the dialog must not delete anything; the file stays until the positive button is
        // pressed.
        assertTrue(pic.exists());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so work posted by the click has run before the toast and the file are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delete sucessfully", ShadowToast.getTextOfLatestToast());
        assertFalse(pic.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void deleteOfAFileAlreadyGoneSaysSoAndStays() throws Exception {
        File pic = media("pic.jpg", "service2/ocean.jpg");
        CreationPreviewActivity preview = preview(pic);
        // The file is removed before delete is pressed, so the preview must toast Can't delete and
        // stay open.
        pic.delete();
        askDelete(preview).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Can't delete", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void backButtonsCloseTheirScreens() throws Exception {
        // A server on an empty folder answers any content requests these screens make when they
        // open.
        HttpServer server = Harness.startServer(tmp.newFolder("data"));
        try {
            List<Activity> screens = Arrays.asList(
                    Robolectric.buildActivity(CategoryActivity.class).setup().get(),
                    Robolectric.buildActivity(CatListActivity.class).setup().get(),
                    Robolectric.buildActivity(CreationActivity.class).setup().get(),
                    Robolectric.buildActivity(DiscoverActivity.class).setup().get(),
                    preview(media("pic.jpg", "service2/ocean.jpg")));
            for (Activity screen : screens) {
                // The screen's simple name is the assert message, so a failure shows which screen
                // stayed open.
                screen.findViewById(R.id.back).performClick();
                assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
            }
        } finally {
            server.stop(0);
        }
    }
}
