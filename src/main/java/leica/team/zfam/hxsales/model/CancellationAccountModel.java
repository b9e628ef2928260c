/*
 * Holds only an int Status and a Msg string, with no payload; Status reads 0 and Msg null until
 * they are set.
 */
package leica.team.zfam.hxsales.model;

/**
 * @functiong: 注销账号
 */
public class CancellationAccountModel {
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
