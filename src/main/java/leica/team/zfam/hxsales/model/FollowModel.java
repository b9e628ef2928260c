/*
 * Holds a two-field result: an int Status that reads 0 until set and a String Msg that reads null
 * until set.
 */
package leica.team.zfam.hxsales.model;

public class FollowModel {

    /**
     * Status : 0
     * Msg : 
     */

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
