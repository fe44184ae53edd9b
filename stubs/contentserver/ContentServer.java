/*
 * Stand-in for the app's content server: answers the addresses native-lib hands Alldid, building
 * every answer from the files of a data folder (layout: see data/ beside this file).
 * Run: java -cp target/classes contentserver.ContentServer [dataDir] [port]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentServer {
    static final String[] VIDEOS = {".mp4"};
    static final String[] IMAGES = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/contentserver/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(dataDir, port);
        System.out.println("Content server on http://localhost:" + port + " serving " + dataDir.getAbsolutePath());
    }

    /** Starts a server on the loopback address; the caller stops it. */
    public static HttpServer start(File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                handle(dataDir, ex);
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static void handle(File data, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
        if (path.startsWith("/media/")) {
            media(data, ex, path.split("/"));
        } else if (path.equals("/api/priority")) {
            File f = new File(data, "priority.txt");
            if (f.isFile()) send(ex, 200, "text/plain; charset=utf-8", read(f).trim().getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain", new byte[0]);
        } else if (path.equals("/api/service1") || path.equals("/api/service2")) {
            json(ex, videos(base, data, path.substring(5)));
        } else if (path.equals("/api/feelings")) {
            json(ex, "{\"fellingjason\":" + images(base, data, "feelings") + "}");
        } else if (path.equals("/api/trending") || path.equals("/api/trending1")) {
            json(ex, "{\"TrendingJason\":" + images(base, data, path.substring(5)) + "}");
        } else if (path.matches("/api/category/[A-Za-z0-9_-]+")) {
            json(ex, "{\"Motivational\":" + images(base, data, path.substring(5)) + "}");
        } else if (path.equals("/api/discover")) {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            json(ex, body.matches("(?s).*\"fb_id\"\\s*:.*") ? discover(base, data)
                    : "{\"code\":\"201\",\"msg\":\"fb_id is missing\"}");
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** One object per video of the folder, with the keys MainVideoActivity.parseVideos reads. */
    static String videos(String base, File data, String folder) throws IOException {
        List<String> items = new ArrayList<>();
        for (File f : files(new File(data, folder), VIDEOS)) {
            String[] meta = meta(f);
            items.add("{\"id\":" + q(stem(f)) + ",\"title\":" + q(meta[0]) + ",\"user\":" + q(meta[1])
                    + ",\"original\":" + q(address(base, folder, f, false))
                    + ",\"thumbnail\":" + q(thumb(base, folder, f)) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    /** {"code":"200","msg":[sections]}, one section per sub-folder of discover/. */
    static String discover(String base, File data) throws IOException {
        List<String> sections = new ArrayList<>();
        File[] dirs = new File(data, "discover").listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                String folder = "discover/" + dir.getName();
                List<String> items = new ArrayList<>();
                for (File f : files(dir, VIDEOS)) {
                    String[] meta = meta(f);
                    items.add("{\"id\":" + q(stem(f)) + ",\"title\":" + q(meta[0])
                            + ",\"video\":" + q(address(base, folder, f, false))
                            + ",\"thumb\":" + q(thumb(base, folder, f)) + ",\"user_name\":" + q(meta[1]) + "}");
                }
                sections.add("{\"section_name\":" + q(dir.getName()) + ",\"sections_videos\":["
                        + String.join(",", items) + "]}");
            }
        }
        return "{\"code\":\"200\",\"msg\":[" + String.join(",", sections) + "]}";
    }

    static String images(String base, File data, String folder) throws IOException {
        List<String> items = new ArrayList<>();
        for (File f : files(new File(data, folder), IMAGES)) items.add(q(address(base, folder, f, true)));
        return "[" + String.join(",", items) + "]";
    }

    /**
     * /media/&lt;folder&gt;/&lt;file&gt; for a video (its file name is the fifth '/'-token, which the report
     * takes); /media/&lt;folder&gt;/&lt;name&gt;/&lt;file&gt; for an image (a saved image is named after the
     * second-to-last segment, so each image gets a name of its own). The folder is one encoded segment.
     */
    static String address(String base, String folder, File f, boolean image) throws IOException {
        String name = image ? "/" + enc(folder.replace('/', '_') + "_" + stem(f)) : "";
        return base + "/media/" + enc(folder) + name + "/" + enc(f.getName());
    }

    /** The video's sidecar image (same name, image extension), or "". */
    static String thumb(String base, String folder, File video) throws IOException {
        for (String ext : IMAGES) {
            File f = new File(video.getParentFile(), stem(video) + ext);
            if (f.isFile()) return address(base, folder, f, true);
        }
        return "";
    }

    /** Title and user from the sidecar &lt;name&gt;.txt (line 1, line 2); else the file name and "". */
    static String[] meta(File video) throws IOException {
        File txt = new File(video.getParentFile(), stem(video) + ".txt");
        String[] lines = txt.isFile() ? read(txt).split("\r?\n") : new String[0];
        return new String[]{lines.length > 0 ? lines[0].trim() : stem(video), lines.length > 1 ? lines[1].trim() : ""};
    }

    static void media(File data, HttpExchange ex, String[] seg) throws IOException {
        File f = seg.length < 4 ? null : new File(new File(data, dec(seg[2])), dec(seg[seg.length - 1]));
        if (f == null || !f.isFile() || !f.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".webp") ? "image/webp" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    static List<File> files(File dir, String[] exts) {
        List<File> out = new ArrayList<>();
        File[] all = dir.listFiles(File::isFile);
        if (all == null) return out;
        Arrays.sort(all);
        for (File f : all) {
            for (String ext : exts) {
                if (f.getName().toLowerCase().endsWith(ext)) {
                    out.add(f);
                    break;
                }
            }
        }
        return out;
    }

    static String stem(File f) {
        String n = f.getName();
        return n.lastIndexOf('.') > 0 ? n.substring(0, n.lastIndexOf('.')) : n;
    }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }

    static String dec(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
    }
}
