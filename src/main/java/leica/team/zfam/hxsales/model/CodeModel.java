/*
 * Pairs Status and Msg with a DataBean that wraps one list of strings, CodeList, which is returned
 * as the same reference that was stored.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * @functiong: 状态码
 */
public class CodeModel {

    private DataBean Data;
    private int Status;
    private String Msg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    public static class DataBean {
        /**
         * Null until set; getCodeList returns the stored list itself, so adding to it changes this
         * object's contents.
         */
        private List<String> CodeList;

        public List<String> getCodeList() {
            return CodeList;
        }

        public void setCodeList(List<String> CodeList) {
            this.CodeList = CodeList;
        }
    }
}
