/*
 * Holds only an int status, which reads 0 until set, and a String message that stays null until
 * set.
 */
package leica.team.zfam.hxsales.data_model;

public class ConsultationModel {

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
