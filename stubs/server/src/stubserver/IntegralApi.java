/*
 * Integral mall: J23-J24.
 */
package stubserver;

public final class IntegralApi {

    private IntegralApi() {
    }

    static void register(Router router) {
    }
}
