package leica.team.zfam.hxsales.model;

/**
 * EventBus event posted sticky between screens. It only carries a message string.
 */
public class EventInfo {

    /**
     * What happened, e.g. "cart", "follow", "addInfo", "vipRegister", "Logistics", "order",
     * "PAYRESULT", "switch_vip_choose". Subscribers match it with equals or contains.
     */
    private String mMsg;

    public EventInfo(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
