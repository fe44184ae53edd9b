/*
 * Tests the category screen, its three image lists and the image actions against a local content
 * server that serves a per-test temporary folder and records each /api/ request. Each test first
 * fills the folder with files and calls serve(). It then opens a screen through Robolectric, waits
 * with Harness.await for rows, and compares the image file names held by the list's MediaAdapter
 * and the requests made. setUp resets the SplashActivity static flags before each test, and
 * tearDown stops the server, so no server or flag value carries into the next test.
 */
package video.vidstatus.vidma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;


import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import video.vidstatus.vidma.Activity.CatListActivity;
import video.vidstatus.vidma.Activity.CategoryActivity;
import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Activity.SplashActivity;
import video.vidstatus.vidma.Adapter.MediaAdapter;
import video.vidstatus.vidma.Fregment.FeelingFragment;
import video.vidstatus.vidma.Fregment.TrendingFragment;
import video.vidstatus.vidma.Util.Categories;

/** Jobs 11-16: the category screen, its three image lists and the image actions and popup. */
@RunWith(RobolectricTestRunner.class)
public class CategoryImagesTest {
    /**
     * TemporaryFolder gives each test a fresh, empty data root and deletes it afterwards, so files
     * from one test never reach another's server.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The server's handler threads add to this list while the test thread reads it, hence the
     * synchronized wrapper.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private File data;

    @Before
    public void setUp() {
        // Static fields keep their values across tests in the same JVM, and the fallback tests
        // below expect the list to switch its source during a run. Resetting all three to 1 makes
        // every test start by asking the same first source.
        SplashActivity.serviceChoice = 1;
        SplashActivity.secondaryFlag = 1;
        SplashActivity.tertiaryFlag = 1;
        data = tmp.getRoot();
    }

    @After
    public void tearDown() {
        // The server is null when a test fails before calling serve(), so this check keeps
        // tearDown itself from throwing.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void categoryBoxOpensCategoryScreenWithThreeTabs() throws Exception {
        // Gives the feed one video so it has content when the category box is tapped.
        Harness.media(data, "service1/city.mp4", "service1/city.mp4");
        serve();
        // The test runs with the land qualifier, so the category grid later shows fewer cells than
        // it holds.
        MainVideoActivity feed = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        feed.findViewById(R.id.cat).performClick();
        CategoryActivity screen = Harness.startNext(CategoryActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Category", "Fellings", "Trending"), titles);
        GridView grid = screen.findViewById(R.id.gridview);
        // The grid fills after its data arrives, so the wait is needed before the first cell's
        // title can be read.
        Harness.await(() -> grid.getChildCount() > 0);
        assertEquals("motivational status", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_text)).getText().toString());
        // landscape shows only part of the grid: scrolled, each cell's title is the category it opens
        assertTrue(grid.getChildCount() < grid.getCount());
        // Scrolls one row height at a time and idles the looper so the grid lays out the new
        // cells, stopping once the last item is visible; the loop below then checks the final
        // screenful.
        while (grid.getLastVisiblePosition() < grid.getCount() - 1) {
            grid.scrollListBy(grid.getChildAt(0).getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // A child's adapter position is the first visible position plus its child index,
            // because children are counted from the top of the visible part.
            grid.performItemClick(cell, grid.getFirstVisiblePosition() + i, 0);
            // The pos extra of the started intent indexes Categories.categoryTitles and must give
            // the tapped cell's title; the default of -1 would make that array lookup throw.
            int pos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("pos", -1);
            assertEquals(Categories.categoryTitles[pos], ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
        }
    }

    @Test
    public void categoryTileListsItsImagesWithoutTheLast() throws Exception {
        // Three images named p00.jpg to p02.jpg; the list must hold all but p02.jpg, the last in
        // sorted order, so two rows are expected.
        Set<String> names = images("category/motivational", 3);
        serve();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridview);
        Harness.await(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        CatListActivity list = Harness.startNext(CatListActivity.class);
        assertEquals("motivational status", list.titleView.getText().toString());
        List<String> shown = shown(list.recyclerView);
        // Exactly one POST to the motivational source: a category that has images is asked once,
        // with no fallback request.
        assertEquals(Arrays.asList("POST /api/category/motivational"), requests("/api/category/"));
        names.remove("p02.jpg");
        assertEquals(names, fileNames(shown));
    }

    @Test
    public void emptyCategoryFallsBackToSecondaryKeyWhichLaterOpensUse() throws Exception {
        // sad holds one image, which is left empty once the last image is dropped, so the test
        // expects position 1 to go on to sad1 and show sad1's p00 and p01.
        images("category/sad", 1);
        Set<String> names = images("category/sad1", 3);
        names.remove("p02.jpg");
        serve();
        assertEquals(names, fileNames(shown(openCatList(1).recyclerView)));
        assertEquals(Arrays.asList("POST /api/category/sad", "POST /api/category/sad1"), requests("/api/category/"));
        // The log is cleared and the list opened again, and now only sad1 is asked, showing that
        // the switch made on the first open still holds.
        requests.clear();
        assertEquals(names, fileNames(shown(openCatList(1).recyclerView)));
        assertEquals(Arrays.asList("POST /api/category/sad1"), requests("/api/category/"));
    }

    @Test
    public void feelingsTabListsImagesWithPlaceholders() throws Exception {
        // pageSize + 1 images. The feelings list must show each of them plus exactly one
        // empty-string entry, its placeholder, so with n images the paths list has n + 1 entries.
        Set<String> names = images("feelings", MainVideoActivity.pageSize + 1);
        serve();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        List<String> shown = shown(page(screen, 1).getView().findViewById(R.id.rv));
        assertEquals(names.size() + 1, shown.size());
        assertEquals(1, Collections.frequency(shown, ""));
        // Adding "" to the expected names lets the placeholder take part in the set comparison.
        names.add("");
        assertEquals(names, fileNames(shown));
    }

    @Test
    public void trendingTabListsTrendingImagesWithoutTheLast() throws Exception {
        // As for categories, three trending images must list as p00 and p01 only.
        Set<String> names = images("trending", 3);
        names.remove("p02.jpg");
        serve();
        assertEquals(names, fileNames(openTrending()));
        // A single GET to /api/trending, so a non-empty trending answer triggers no second
        // request.
        assertEquals(Arrays.asList("GET /api/trending"), requests("/api/trending"));
    }

    @Test
    public void emptyTrendingFallsBackToTrending1WhichTheFlagThenPicks() throws Exception {
        // Only trending1 has images. The empty trending answer must lead to a second GET to
        // trending1, and a later open must go to trending1 directly.
        Set<String> names = images("trending1", 3);
        names.remove("p02.jpg");
        serve();
        assertEquals(names, fileNames(openTrending()));
        assertEquals(Arrays.asList("GET /api/trending", "GET /api/trending1"), requests("/api/trending"));
        requests.clear();
        assertEquals(names, fileNames(openTrending()));
        assertEquals(Arrays.asList("GET /api/trending1"), requests("/api/trending"));
    }

    @Test
    public void emptySecondSourcesAndLoadErrorsCloseTheLoadingDialogs() throws Exception {
        // The data folder is left empty, so every list the server answers is empty.
        serve();
        // every list is empty: the category list and trending ask their second source once
        CatListActivity list = openCatList(1);
        // Each screen must hide its loading dialog even when both of its sources are empty, or
        // this wait never succeeds.
        Harness.await(() -> !list.progressDialog.isShowing());
        TrendingFragment trending = (TrendingFragment) trendingPage();
        Harness.await(() -> !trending.pd.isShowing());
        // The log is checked after Harness.settle and must still hold only two requests per list,
        // so no list keeps asking once both of its sources came back empty.
        Harness.settle();
        assertEquals(Arrays.asList("POST /api/category/sad", "POST /api/category/sad1"), requests("/api/category/"));
        assertEquals(Arrays.asList("GET /api/trending", "GET /api/trending1"), requests("/api/trending"));

        // every request fails
        server.removeContext("/api/");
        server.createContext("/api/", ex -> {
            ex.sendResponseHeaders(500, 5);
            ex.getResponseBody().write("error".getBytes());
            ex.close();
        });
        // A list opened on a failing request must also close its dialog, as must the feelings and
        // trending pages below.
        CatListActivity failed = openCatList(0);
        Harness.await(() -> !failed.progressDialog.isShowing());
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        FeelingFragment feelings = (FeelingFragment) page(screen, 1);
        // pd is checked for null first because the feelings fragment may not have created its
        // dialog when polling starts.
        Harness.await(() -> feelings.pd != null && !feelings.pd.isShowing());
        TrendingFragment failedTrending = (TrendingFragment) trendingPage();
        Harness.await(() -> !failedTrending.pd.isShowing());
    }

    @Test
    public void undecodableImageSharesNothingAndKeepsNoFile() throws Exception {
        // as on a device, data that is no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // names no other test loads, as Glide's caches outlive a test
        Harness.text(data, "category/motivational/undecodable0.jpg", "x");
        // Two files, since the list drops the last one, which leaves exactly one row to tap.
        Harness.text(data, "category/motivational/undecodable1.jpg", "x");
        serve();
        CatListActivity list = openCatList(0);
        shown(list.recyclerView);
        // Share on an image that decodes to null must show Try again, start no activity and leave
        // the app folder with no files.
        list.recyclerView.getChildAt(0).findViewById(R.id.share).performClick();
        awaitToast("Try again");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, appFolder().list().length);
    }

    @Test
    public void rowSavesSharesAndSetsWallpaper() throws Exception {
        // Two images, so one row shows; its first image is p00.jpg.
        images("category/motivational", 2);
        serve();
        CatListActivity list = openCatList(0);
        shown(list.recyclerView);
        View row = list.recyclerView.getChildAt(0);
        // The expected saved name is the image's path under the data root with slashes turned into
        // underscores, for example category/motivational/p00.jpg becomes
        // category_motivational_p00.jpg.
        File saved = new File(appFolder(), "category_motivational_p00.jpg");
        row.findViewById(R.id.save).performClick();
        awaitToast("Item Saved in Gallery");
        assertTrue(saved.isFile());
        // A second save of the same row must find the existing file and say so instead of writing
        // it again.
        row.findViewById(R.id.save).performClick();
        awaitToast("File Already downloaded");
        row.findViewById(R.id.share).performClick();
        // Share after a save must send the file that was saved, not a new copy.
        Intent send = awaitChooser();
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        row.findViewById(R.id.wallpaper).performClick();
        awaitToast("Wallpaper Changed Successfully");
        assertNotNull(shadowOf(WallpaperManager.getInstance(list)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void wallpaperLoadFailureToastsAndClosesTheDialog() throws Exception {
        // names no other test loads, as Glide's caches outlive a test
        Harness.text(data, "category/motivational/unloadable0.jpg", "x");
        // Two files again, so one row remains after the last is dropped.
        Harness.text(data, "category/motivational/unloadable1.jpg", "x");
        serve();
        // every image answer breaks off, so no image loads
        Harness.intercept(server, data, "/media/", ex -> {
            throw new java.io.IOException("cut off");
        });
        CatListActivity list = openCatList(0);
        shown(list.recyclerView);
        list.recyclerView.getChildAt(0).findViewById(R.id.wallpaper).performClick();
        // Right after the tap, the latest dialog is the wait dialog; it must be showing now and
        // closed once the failure toast appears.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        awaitToast("Something went wrong");
        Harness.await(() -> !wait.isShowing());
    }

    @Test
    public void imageTapOpensPopupWithShareDownloadAndWallpaper() throws Exception {
        // A single feelings image, so the first row of the feelings tab is that image.
        images("feelings", 1);
        serve();
        // The popup steps below run with READ_EXTERNAL_STORAGE already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView rows = page(screen, 1).getView().findViewById(R.id.rv);
        shown(rows);
        rows.getChildAt(0).findViewById(R.id.img).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // before the picture has loaded, set-wallpaper asks to wait
        popup.findViewById(R.id.setwallpaper).performClick();
        assertEquals("Generating Image Please Wait", ShadowToast.getTextOfLatestToast());
        ImageView picture = popup.findViewById(R.id.imageshow);
        // Picasso's dispatcher thread hands results to the main thread in batches 200 ms apart: let
        // that time pass on the looper clock.
        Harness.await(() -> {
            // Each poll advances the looper clock by 200 ms so that a batched result gets
            // delivered; without moving the clock the drawable could stay null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.getDrawable() != null;
        });
        popup.findViewById(R.id.share).performClick();
        // The shared stream must name a file that exists on disk.
        assertTrue(new File(awaitChooser().getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getPath()).isFile());
        popup.findViewById(R.id.download).performClick();
        awaitToast("Item Saved in Gallery");
        // The saved name follows the same rule as for rows: feelings/p00.jpg becomes
        // feelings_p00.jpg.
        assertTrue(new File(appFolder(), "feelings_p00.jpg").isFile());
        popup.findViewById(R.id.setwallpaper).performClick();
        awaitToast("Wallpaper Changed Successfully");
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** The content server on the test's data, recording each /api/ request as "METHOD path". */
    private void serve() throws Exception {
        // Kept in the field so tearDown can stop it.
        server = Harness.startServer(data);
        // Each recorded entry is the method and path joined by one space, e.g. "POST
        // /api/category/sad", which is the form the requests helper filters on.
        Harness.intercept(server, data, "/api/", ex -> requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath()));
    }

    /** Copies n shipped images into the data folder as p00.jpg, p01.jpg ...; returns their names. */
    private Set<String> images(String folder, int n) throws Exception {
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < n; i++) {
            // %02d pads to two digits: i = 0 gives p00.jpg and i = 12 gives p12.jpg, so names up
            // to p99.jpg sort in number order in the TreeSet.
            String name = String.format("p%02d.jpg", i);
            // Every copy is the same shipped picture; only the names differ.
            Harness.media(data, folder + "/" + name, "feelings/cyan.jpg");
            names.add(name);
        }
        return names;
    }

    private List<String> requests(String prefix) {
        synchronized (requests) {
            // Iterating a synchronized list needs its lock held. Matching " " plus the prefix
            // keeps entries whose path starts with the prefix, e.g. "GET /api/trending1" matches
            // "/api/trending".
            return requests.stream().filter(r -> r.contains(" " + prefix)).collect(Collectors.toList());
        }
    }

    private static CatListActivity openCatList(int pos) {
        // The pos extra chooses the category the list opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatListActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(CatListActivity.class, intent).setup().get();
    }

    private static androidx.fragment.app.Fragment page(CategoryActivity screen, int index) {
        return ((FragmentPagerAdapter) screen.viewPager.getAdapter()).getItem(index);
    }

    private static List<String> openTrending() throws Exception {
        return shown(trendingPage().getView().findViewById(R.id.rv));
    }

    /** Opens the category screen on its trending tab. */
    private static androidx.fragment.app.Fragment trendingPage() throws Exception {
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The pager starts on page 0, so page 2 may not be created until the pager moves to it;
        // the wait below polls until its view exists.
        screen.viewPager.setCurrentItem(2);
        Harness.await(() -> page(screen, 2).getView() != null);
        return page(screen, 2);
    }

    /** Waits until the list shows rows, and returns the image addresses behind them. */
    private static List<String> shown(RecyclerView rows) throws Exception {
        // The wait needs both an adapter and at least one laid-out child, so an empty list never
        // passes it. The paths returned include rows not on screen.
        Harness.await(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return ((MediaAdapter) rows.getAdapter()).paths;
    }

    private static Set<String> fileNames(List<String> urls) {
        // Keeps the text after the last slash, e.g. ".../category/motivational/p00.jpg" gives
        // "p00.jpg"; the TreeSet sorts and drops repeats, so callers compare names without regard
        // to order.
        return urls.stream().map(u -> u.substring(u.lastIndexOf('/') + 1)).collect(Collectors.toCollection(TreeSet::new));
    }

    private static File appFolder() {
        // The same folder PopupHolder.shareImage writes into: the app's name under external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so the expected text must be the last one shown when
        // the poll sees it.
        Harness.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the share chooser and returns the ACTION_SEND intent inside it. */
    private static Intent awaitChooser() throws Exception {
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        Harness.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        // The chooser wraps the real share intent in its EXTRA_INTENT, which must be an
        // ACTION_SEND.
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
