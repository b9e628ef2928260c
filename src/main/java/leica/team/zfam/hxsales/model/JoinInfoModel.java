/*
 * Response holder whose DataBean is one flat record of Strings plus two Object-typed fields,
 * JoinCode and OHCode, with Status and Msg beside it at the top level. The accessors only read and
 * write fields.
 */
package leica.team.zfam.hxsales.model;

public class JoinInfoModel {

    /**
     * Null until setData, so getData().getName() throws NullPointerException on an instance whose
     * Data was never set.
     */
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

        private String CompanyName;
        private String Industry;
        /**
         * Declared as Object, so it accepts a value of any type, including null; callers must
         * check the runtime type before casting, or a ClassCastException follows.
         */
        private Object JoinCode;
        private String Name;
        private String JobPosition;
        /**
         * Typed as Object like JoinCode; its getter returns whatever was set, with no conversion
         * to String.
         */
        private Object OHCode;
        private String PhoneNumber;

        public Object getOHCode() {
            return OHCode;
        }

        public void setOHCode(Object OHCode) {
            this.OHCode = OHCode;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getJobPosition() {
            return JobPosition;
        }

        public void setJobPosition(String JobPosition) {
            this.JobPosition = JobPosition;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getIndustry() {
            return Industry;
        }

        public void setIndustry(String Industry) {
            this.Industry = Industry;
        }

        public Object getJoinCode() {
            return JoinCode;
        }

        public void setJoinCode(Object JoinCode) {
            this.JoinCode = JoinCode;
        }
    }
}
