/*
 * The player part's solution, voice group, appraise, gift, prize and luck-draw endpoints: J45-J50.
 */
package stubserver;

public final class PlayerApi {

    private PlayerApi() {
    }

    static void register(Router router) {
    }
}
