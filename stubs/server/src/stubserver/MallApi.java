/*
 * Categories, products, favourites, cart, check order: J11-J15.
 */
package stubserver;

public final class MallApi {

    private MallApi() {
    }

    static void register(Router router) {
    }
}
