package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by method and exact path (case-sensitive), then by path prefix (longest first).
 * Registering the same method and path twice is an error, so two groups cannot silently take
 * one endpoint. Handlers run one at a time under Store.LOCK.
 */
public final class Router implements HttpHandler {

    /** Returns a value written as JSON (status 200), or a Reply; may throw Reply.fail(...). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<String[]> prefixes = new ArrayList<>();
    private final Map<String, Handler> prefixHandlers = new LinkedHashMap<>();

    public void get(String path, Handler h) {
        add("GET", path, h);
    }

    public void post(String path, Handler h) {
        add("POST", path, h);
    }

    /** Every path starting with pathPrefix, e.g. prefix("GET", "/Image/upload/", h). */
    public void prefix(String method, String pathPrefix, Handler h) {
        String key = method + " " + pathPrefix;
        if (prefixHandlers.put(key, h) != null) {
            throw new IllegalStateException("route registered twice: " + key + "*");
        }
        prefixes.add(new String[] {method, pathPrefix});
        prefixes.sort((a, b) -> b[1].length() - a[1].length());
    }

    private void add(String method, String path, Handler h) {
        String key = method + " " + path;
        if (exact.put(key, h) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
    }

    public int size() {
        return exact.size() + prefixHandlers.size();
    }

    Handler find(String method, String path) {
        Handler h = exact.get(method + " " + path);
        if (h == null && "HEAD".equals(method)) {
            h = find("GET", path);
        }
        if (h != null) {
            return h;
        }
        for (String[] p : prefixes) {
            if (path.startsWith(p[1]) && p[0].equals(method)) {
                return prefixHandlers.get(p[0] + " " + p[1]);
            }
        }
        return null;
    }

    private boolean pathKnown(String path) {
        for (String key : exact.keySet()) {
            if (key.substring(key.indexOf(' ') + 1).equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req req = new Req(ex);
            Handler h = find(req.method(), req.path());
            if (h == null) {
                reply = pathKnown(req.path())
                        ? Reply.error(405, "method not allowed: " + line)
                        : Reply.error(404, "no route: " + line);
            } else {
                Object result;
                synchronized (Store.LOCK) {
                    result = h.handle(req);
                }
                reply = result instanceof Reply ? (Reply) result : Reply.json(result);
            }
        } catch (Reply.Failure f) {
            reply = f.reply;
        } catch (Exception | Error e) {
            e.printStackTrace();
            reply = Reply.error(500, e.toString());
        }
        System.out.println(line + " -> " + reply.status);
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean noBody = reply.body.length == 0 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }
}
