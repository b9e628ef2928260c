/*
 * Carries an int Status, a String Msg and one DataBean of four Strings, all stored and returned as
 * given. Data stays null until setData runs, so reading its fields needs a null check first.
 */
package leica.team.zfam.hxsales.model;

public class ScanPrizeModel {

    private int Status;
    private String Msg;
    private DataBean Data;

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
         * ChangeDate is kept as text with no date parsing or format check, and Result is likewise
         * an unchecked String.
         */
        private String ChangeDate;
        private String PrizeName;
        private String Name;
        private String Result;

        public String getChangeDate() {
            return ChangeDate;
        }

        public void setChangeDate(String ChangeDate) {
            this.ChangeDate = ChangeDate;
        }

        public String getPrizeName() {
            return PrizeName;
        }

        public void setPrizeName(String PrizeName) {
            this.PrizeName = PrizeName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }
    }
}
