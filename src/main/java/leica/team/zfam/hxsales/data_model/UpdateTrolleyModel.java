/*
 * Carries only an integer status and a message string through plain accessors with no validation;
 * an unset status reads 0 and an unset message null.
 */
package leica.team.zfam.hxsales.data_model;

public class UpdateTrolleyModel {

    private String Msg;
    private int Status;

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
