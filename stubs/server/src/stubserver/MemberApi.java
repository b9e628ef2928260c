/*
 * Membership and settings: J4-J5.
 */
package stubserver;

public final class MemberApi {

    private MemberApi() {
    }

    static void register(Router router) {
    }
}
