/*
 * Holds a result with an int Status, a String Msg and a Data list of plain strings.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class FormDataModel {


    /**
     * Status : 0
     * Msg :
     * Data : []
     */

    private int Status;
    private String Msg;
    /**
     * Returned as the stored list itself; null until set.
     */
    private List<String> Data;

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

    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> Data) {
        this.Data = Data;
    }
}
