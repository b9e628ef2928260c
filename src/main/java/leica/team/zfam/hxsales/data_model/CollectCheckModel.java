/*
 * Holds an int status, an int BlCollected value and a message. Each is stored by its setter and
 * returned unchanged by its getter, with no checks.
 */
package leica.team.zfam.hxsales.data_model;

public class CollectCheckModel {

    private int Status;
    /**
     * Reads 0 until set; the setter accepts any int.
     */
    private int BlCollected;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getBlCollected() {
        return BlCollected;
    }

    public void setBlCollected(int BlCollected) {
        this.BlCollected = BlCollected;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
