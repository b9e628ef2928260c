/*
 * Exhibition and conference: J34-J40.
 */
package stubserver;

public final class ExpoApi {

    private ExpoApi() {
    }

    static void register(Router router) {
    }
}
