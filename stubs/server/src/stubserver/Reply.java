package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A finished HTTP answer: status, content type and bytes. Handlers usually just return a plain
 * value (written as JSON with status 200); they return a Reply to set the status or to send
 * something that is not JSON, and throw {@link #fail} to stop with an error.
 */
public final class Reply {
    public static final String JSON_TYPE = "application/json; charset=utf-8";

    public final int status;
    public final String contentType;
    public final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any value Json.write takes, with status 200. */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, JSON_TYPE, Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body == null ? new byte[0] : body);
    }

    /** {"error": message} with the given status. */
    public static Reply error(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", message);
        return json(status, m);
    }

    /** For a handler (or a helper it calls) to stop at once: throw Reply.fail(404, "..."). */
    public static Failure fail(int status, String message) {
        return new Failure(error(status, message));
    }

    /** Carries a Reply out of a handler; the router sends it. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final Reply reply;

        public Failure(Reply reply) {
            super("HTTP " + reply.status, null, false, false);
            this.reply = reply;
        }
    }
}
