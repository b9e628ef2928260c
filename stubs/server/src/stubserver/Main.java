/*
 * The server stand-in for the app's backend, which can't be had. JDK only. It listens on
 * https://127.0.0.1:1203 under every host name in stubs/server/hosts and keeps its state in
 * memory (Store); catalogue data comes from stubs/server/seed.json (Seed). Run it with
 * `bash stubs/server/run.sh` from the repo root.
 *
 * Endpoints come in groups, one class per group: XxxApi.java in this package with
 *
 *     static void register(Router router) {
 *         router.get("/api/thing", req -> ...);         // exact path, case-sensitive
 *         router.post("/api/thing/new", XxxApi::create);
 *         router.prefix("GET", "/Image/things/", ...);  // every path under a prefix
 *     }
 *
 * and one line in registerGroups below. A handler gets a Req (req.param("account_phonenum"),
 * req.json(), req.file("x"), Store.accountOf(req), ...) and returns a value written as JSON
 * (Map, List, String, Number, Boolean, null) or a Reply (Reply.json(status, value),
 * Reply.html(...), Reply.raw(...)); throw Reply.fail(status, message) to stop with an error.
 * Answers are computed from the request and the Store, in the shapes the app's code reads.
 */
package stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Main {
    public static final int PORT = 1203;

    /** Each group's register method, one line per group. */
    private static void registerGroups(Router router) {
        AccountApi.register(router);
        MemberApi.register(router);
        HomeApi.register(router);
        MallApi.register(router);
        OrderApi.register(router);
        IntegralApi.register(router);
        SalesApi.register(router);
        ServiceApi.register(router);
        ExpoApi.register(router);
        MarketingApi.register(router);
        PlayerApi.register(router);
    }

    public static void main(String[] args) throws Exception {
        Path seed = Path.of(System.getProperty("stub.seed", "stubs/server/seed.json"));
        Path keystore = Path.of(System.getProperty("stub.keystore", "target/stub-server/server.p12"));
        char[] storepass = System.getProperty("stub.storepass", "changeit").toCharArray();

        Seed.load(seed);
        Router router = new Router();
        // Files the groups keep with Store.putFile(...), served back at the path it returns.
        router.prefix("GET", "/Image/upload/", req -> {
            byte[] data = Store.file(req.path());
            if (data == null) {
                return Reply.error(404, "no file " + req.path());
            }
            return Reply.raw(200, contentType(req.path()), data);
        });
        registerGroups(router);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, storepass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storepass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), PORT), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", router);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stub server ready on https://" + System.getProperty("stub.address", "127.0.0.1") + ":" + PORT + " (" + router.size() + " routes)");
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".pdf")) {
            return "application/pdf";
        } else if (p.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
