/*
 * Home, search, notices, help pages, my page: J6-J10.
 */
package stubserver;

public final class HomeApi {

    private HomeApi() {
    }

    static void register(Router router) {
    }
}
