/*
 * Response holder whose DataBean carries a single list of plain strings, IndustryList, beside the
 * usual Status and Msg; the beans only store and return these values.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class IndustryModel {

    private DataBean Data;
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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Kept by reference and null until set; an empty list and a missing one are different
         * states for callers.
         */
        private List<String> IndustryList;

        public List<String> getIndustryList() {
            return IndustryList;
        }

        public void setIndustryList(List<String> IndustryList) {
            this.IndustryList = IndustryList;
        }
    }
}
