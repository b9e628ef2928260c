/*
 * Sales records: J25-J30.
 */
package stubserver;

public final class SalesApi {

    private SalesApi() {
    }

    static void register(Router router) {
    }
}
