/*
 * Holds an int Status, a String Msg and a UserInfoBean in place of the Data field that the sibling
 * models use, so readers call getUserInfo rather than getData. UserInfoBean stores one int Id and
 * seven Strings through plain accessors, with no checks or conversion.
 */
package leica.team.zfam.hxsales.model;

public class ServiceLoginModel {

    private int Status;
    private String Msg;
    /**
     * Null until setUserInfo runs, so reading its fields needs a null check first.
     */
    private UserInfoBean UserInfo;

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

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    public static class UserInfoBean {

        /**
         * Id is the only int in the bean and reads as 0 when never set, which cannot be told apart
         * from a real Id of 0.
         */
        private int Id;
        private String Userphone;
        private String Userpwd;
        /**
         * Createtime is kept as text, with no date parsing here.
         */
        private String Createtime;
        private String Name;
        private String Email;
        private String Company;
        private String CompanyNum;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUserphone() {
            return Userphone;
        }

        public void setUserphone(String Userphone) {
            this.Userphone = Userphone;
        }

        public String getUserpwd() {
            return Userpwd;
        }

        public void setUserpwd(String Userpwd) {
            this.Userpwd = Userpwd;
        }

        public String getCreatetime() {
            return Createtime;
        }

        public void setCreatetime(String Createtime) {
            this.Createtime = Createtime;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getCompanyNum() {
            return CompanyNum;
        }

        public void setCompanyNum(String CompanyNum) {
            this.CompanyNum = CompanyNum;
        }
    }
}
