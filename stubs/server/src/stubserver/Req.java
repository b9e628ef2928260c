package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request. param(...) reads a merged map of string values: the query string, then an
 * urlencoded form, multipart text fields, or the top-level fields of a JSON object body (later
 * sources win). Nested JSON values appear there as their JSON text; json() gives the parsed body.
 */
public final class Req {
    private final String method;
    private final String path;
    private final String query;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private Object json;

    /** One uploaded multipart file. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = ex.getRequestURI().getRawPath();
        query = ex.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        parseForm(query);
        parseBody();
    }

    private void parseBody() {
        if (body.length == 0) {
            return;
        }
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(bodyText());
        } else if (type.startsWith("multipart/")) {
            parseMultipart(header("Content-Type"));
        } else {
            String text = bodyText().trim();
            if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = Json.parse(text);
                } catch (IllegalArgumentException e) {
                    throw Reply.fail(400, "body is not JSON: " + e.getMessage());
                }
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                        Object v = e.getValue();
                        if (v == null) {
                            continue;
                        }
                        params.put(String.valueOf(e.getKey()),
                                v instanceof Map || v instanceof List ? Json.write(v) : String.valueOf(v));
                    }
                }
            }
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw Reply.fail(400, "multipart body without boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2); // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    uploads.add(new Upload(name, fileName, type, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                return part.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public String method() {
        return method;
    }

    /** The path without the query string, e.g. "/api/account". */
    public String path() {
        return path;
    }

    /** A parameter as a string, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or def when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A whole-number parameter, or def when absent or not a number. */
    public long longParam(String name, long def) {
        String v = params.get(name);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    /** All parameters (read-only). */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The parsed JSON body (Map, List, ...) or null when the body is not JSON. */
    public Object json() {
        return json;
    }

    /** The JSON body when it is an object, else an empty map. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> jsonMap() {
        return json instanceof Map ? (Map<String, Object>) json : new LinkedHashMap<>();
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The bytes of the first uploaded file in this multipart field, or null. */
    public byte[] file(String field) {
        for (Upload u : uploads) {
            if (u.field.equals(field)) {
                return u.bytes;
            }
        }
        return null;
    }

    /** Uploaded files by field name (the first one for a repeated field). */
    public Map<String, byte[]> files() {
        Map<String, byte[]> m = new LinkedHashMap<>();
        for (Upload u : uploads) {
            m.putIfAbsent(u.field, u.bytes);
        }
        return m;
    }

    /** The first value of a header (name in any case), or null. */
    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** "https://" plus the Host the client used, e.g. "https://api.shop.example:1203". */
    public String baseUrl() {
        String host = header("Host");
        return "https://" + (host == null ? "127.0.0.1:" + Main.PORT : host);
    }

    @Override
    public String toString() {
        return method + " " + path + (query == null ? "" : "?" + query);
    }
}
