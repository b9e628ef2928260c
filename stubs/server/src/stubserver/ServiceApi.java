/*
 * After-sales service: J31-J33.
 */
package stubserver;

public final class ServiceApi {

    private ServiceApi() {
    }

    static void register(Router router) {
    }
}
