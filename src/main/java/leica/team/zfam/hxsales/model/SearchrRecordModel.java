/*
 * Carries an int Status, a String Msg and a Data list of plain Strings. setData keeps the given
 * list reference, and Data is null until it is set.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class SearchrRecordModel {

    private int Status;
    private String Msg;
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
