package video.vidstatus.vidma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the content server on the port native-lib hands out, and waiting on the main looper. */
public final class Harness {
    private Harness() {
    }

    public static HttpServer startServer(File dataDir) throws Exception {
        String base = System.getenv("VIDMA_SERVER");
        int port = base == null ? 8080 : URI.create(base).getPort();
        return ContentServer.start(dataDir, port);
    }

    /** Work a test does on a request before the content server stand-in answers it. */
    public interface Interceptor {
        void before(HttpExchange exchange) throws Exception;
    }

    /** Runs before on each request under path, then lets the content server stand-in answer as usual. */
    public static void intercept(HttpServer server, File dataDir, String path, Interceptor before) throws Exception {
        Method handle = ContentServer.class.getDeclaredMethod("handle", File.class, HttpExchange.class);
        handle.setAccessible(true);
        server.createContext(path, ex -> {
            try {
                before.before(ex);
                handle.invoke(null, dataDir, ex);
            } catch (Exception e) {
                throw new IOException(e);
            } finally {
                ex.close();
            }
        });
    }

    /** FileProvider keeps its roots in a static cache, but each test gets its own external storage folder. */
    public static void resetFileProvider() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Writes a text file under the test's data folder. */
    public static File text(File dataDir, String path, String text) throws Exception {
        File file = new File(dataDir, path);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** Copies a media file of the shipped data (stubs/contentserver/data) into the test's data folder. */
    public static File media(File dataDir, String path, String shipped) throws Exception {
        File file = new File(dataDir, path);
        file.getParentFile().mkdirs();
        java.nio.file.Files.copy(new File("stubs/contentserver/data", shipped).toPath(), file.toPath());
        return file;
    }

    /** Runs the main looper until the condition holds, letting background threads (Volley, downloads) finish. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Keeps running the main looper a little longer, so replies already on their way arrive. */
    public static void settle() throws Exception {
        long later = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > later);
    }

    /** Starts the activity that the last startActivity call named, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> expected) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
