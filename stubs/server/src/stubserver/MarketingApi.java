/*
 * Marketing events: J41-J44.
 */
package stubserver;

public final class MarketingApi {

    private MarketingApi() {
    }

    static void register(Router router) {
    }
}
