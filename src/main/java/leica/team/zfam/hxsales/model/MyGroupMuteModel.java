/*
 * Holds an int Status, which is 0 until set, and a String Msg, which is null until set, with plain
 * accessors.
 */
package leica.team.zfam.hxsales.model;

/**群组禁言model**/
public class MyGroupMuteModel {
    private int Status;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
