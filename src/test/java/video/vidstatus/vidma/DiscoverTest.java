/*
 * Drives the discover screen under Robolectric against a local content server that serves a
 * per-test temporary folder, where each subfolder of discover becomes one section row. startServer
 * copies the media, starts the server and wraps the discover path so every POST body is recorded
 * before the server answers it. Each test opens DiscoverActivity and waits through fragment until
 * the fragment exists and its adapter has rows. It then compares rows, which binds every row
 * itself and joins "title:count" strings. SplashActivity.serviceChoice is static and outlives a
 * test, so it is set before any activity is built.
 */
package video.vidstatus.vidma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import video.vidstatus.vidma.Activity.DiscoverActivity;
import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Activity.SplashActivity;
import video.vidstatus.vidma.Adapter.TitleFilter;
import video.vidstatus.vidma.Fregment.DiscoverFragment;
import video.vidstatus.vidma.Fregment.DiscoverResponseHandler;

/** Jobs 17 and 18: the discover screen, its pull to refresh and its search; the non-200 answer. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private final List<String> received = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        SplashActivity.serviceChoice = 1;
        File dir = tmp.getRoot();
        // Gives both feed service folders a video, so the feed opened by the first test has a list
        // to load.
        Harness.media(dir, "service1/ocean.mp4", "service2/ocean.mp4");
        // Only the .mp4 files count as thumbnails: City gets one and Nature two, which is why the
        // lists read "City:1,Nature:2". The .jpg files sit beside them without adding to a count.
        for (String f : new String[]{"City/night.mp4", "City/night.jpg", "Nature/hills.mp4", "Nature/hills.jpg", "Nature/lake.mp4"}) {
            Harness.media(dir, "discover/" + f, "discover/" + f);
        }
        server = Harness.startServer(dir);
        // Records the bodies POSTed to DISCOVER, then lets the stand-in answer as usual.
        Harness.intercept(server, dir, "/api/discover", ex -> {
            // Reading the body drains the request stream, so it is handed back below as a fresh
            // stream over the same bytes; otherwise the server's handler would read an empty body.
            byte[] body = ex.getRequestBody().readAllBytes();
            // The server thread appends here while the test thread reads the list, so both sides
            // lock on it.
            synchronized (received) {
                received.add(new String(body, StandardCharsets.UTF_8));
            }
            // A null output stream leaves the exchange's response stream as it was.
            ex.setStreams(new ByteArrayInputStream(body), null);
        });
    }

    @After
    public void stopServer() {
        // Stops at once so the next test can bind the same port again.
        server.stop(0);
    }

    private static DiscoverFragment fragment(DiscoverActivity activity) throws Exception {
        // Harness.await idles the main looper until the fragment is attached, then until the
        // discover reply has filled the adapter, each wait giving up after about 20 seconds.
        Harness.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        DiscoverFragment fragment = (DiscoverFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Harness.await(() -> fragment.adapter.getItemCount() > 0);
        return fragment;
    }

    /** Each section row as the list shows it: "title:number of thumbnails". */
    private static String rows(DiscoverFragment fragment) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = fragment.adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound here instead of read from laid-out children, so sections
            // scrolled off screen are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(fragment.recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            RecyclerView thumbs = holder.itemView.findViewById(R.id.horizontal_recylerview);
            // The count comes from each row's nested horizontal list, one item per video of that
            // section.
            rows.add(((TextView) holder.itemView.findViewById(R.id.title)).getText() + ":" + thumbs.getAdapter().getItemCount());
        }
        return String.join(",", rows);
    }

    @Test
    public void searchBoxOpensDiscoverWhichListsSectionsAndRefreshes() throws Exception {
        MainVideoActivity feed = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        // The click only records an intent; startNext checks that it names DiscoverActivity and
        // builds that activity from it.
        feed.findViewById(R.id.serchbox).performClick();
        DiscoverFragment fragment = fragment(Harness.startNext(DiscoverActivity.class));
        assertEquals("City:1,Nature:2", rows(fragment));
        synchronized (received) {
            // Opening the screen sends exactly one request, with this body.
            assertEquals(List.of("{\"fb_id\":\"0\"}"), received);
        }

        // Adds a third section on disk; only a refresh can show it, since the list was already
        // loaded.
        Harness.media(tmp.getRoot(), "discover/Sky/lake.mp4", "discover/Nature/lake.mp4");
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        Harness.await(() -> fragment.adapter.getItemCount() == 3);
        assertEquals("City:1,Nature:2,Sky:1", rows(fragment));
    }

    @Test
    public void searchFiltersSectionsByTitleIgnoringCase() throws Exception {
        DiscoverFragment fragment = fragment(Robolectric.buildActivity(DiscoverActivity.class).setup().get());
        // filtering's worker-thread half leaves the shown sections to the main thread
        ((TitleFilter) fragment.adapter.getFilter()).performFiltering("nAT");
        // Two rows remain, so the filter's result is not applied by performFiltering itself.
        assertEquals(2, fragment.adapter.getItemCount());
        // Typing runs the filter asynchronously, so the test waits; "nAT" matches "Nature"
        // ignoring case but not "City".
        fragment.searchEdit.setText("nAT");
        Harness.await(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("Nature:2", rows(fragment));
        // An empty query brings back every section.
        fragment.searchEdit.setText("");
        Harness.await(() -> fragment.adapter.getItemCount() == 2);
        assertEquals("City:1,Nature:2", rows(fragment));
    }

    @Test
    public void nonOkAnswerToastsItsMessageAndListsNothing() throws Exception {
        DiscoverFragment fragment = fragment(Robolectric.buildActivity(DiscoverActivity.class).setup().get());
        // Waiting for laid-out children first makes the later zero-child check show that rows were
        // removed, not that they were never drawn.
        Harness.await(() -> fragment.recyclerView.getChildCount() > 0);
        // The handler is fed a reply with code "201" directly, outside any request, to reach its
        // non-200 branch.
        new DiscoverResponseHandler(fragment).parseResponse("{\"code\":\"201\",\"msg\":\"fb_id is missing\"}");
        assertEquals("fb_id is missing", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.adapter.getItemCount());
        // the list is told, and shows no stale rows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms of looper time the layout pass has dropped the old children.
        assertEquals(0, fragment.recyclerView.getChildCount());
    }
}
