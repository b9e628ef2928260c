/*
 * Holds a gift record result: an int Status, a String Msg and a DataBean. The DataBean has an int
 * intExist plus a GiftDataBean of seven contact and delivery strings. Callers read intExist and
 * GiftData separately, and nothing here makes GiftData depend on intExist, so a non-null GiftData
 * can sit beside any intExist value. All members are plain accessors with no checks.
 */
package leica.team.zfam.hxsales.model;

public class GiftRecordModel {

    /**
     * Status : 0
     * Msg :
     * Data : {"GiftData":{"Name":"","PhoneNumber":"","Email":"","CompanyName":"","ReceiveAddressArea":"","ReceiveAddress":"","SolutionId":""}}
     */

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

    /**
     * The accessors for intExist come before the field; in Java member order does not matter, so
     * moving them changes nothing.
     */
    public static class DataBean {
        /**
         * Returns 0 until set, the same as an explicit 0, while the sample shows 1.
         */
        public int getIntExist() {
            return intExist;
        }

        public void setIntExist(int intExist) {
            this.intExist = intExist;
        }

        /**
         * intExist : 1
         * GiftData : {"Name":"","PhoneNumber":"","Email":"","CompanyName":"","ReceiveAddressArea":"","ReceiveAddress":"","SolutionId":""}
         */

        private int intExist;
        /**
         * Null until set, independent of intExist.
         */
        private GiftDataBean GiftData;

        public GiftDataBean getGiftData() {
            return GiftData;
        }

        public void setGiftData(GiftDataBean GiftData) {
            this.GiftData = GiftData;
        }

        /**
         * Seven contact and delivery strings, all null until set. PhoneNumber and Email are not
         * checked for format. ReceiveAddressArea and ReceiveAddress are stored apart, and nothing
         * here joins them.
         */
        public static class GiftDataBean {
            /**
             * Name :
             * PhoneNumber :
             * Email :
             * CompanyName :
             * ReceiveAddressArea :
             * ReceiveAddress :
             * SolutionId :
             */

            private String Name;
            private String PhoneNumber;
            private String Email;
            private String CompanyName;
            private String ReceiveAddressArea;
            private String ReceiveAddress;
            /**
             * SolutionId is text even if it holds digits, so comparing ids is a string comparison.
             */
            private String SolutionId;

            /**
             * Accessor order differs from field order; each pair matches its field by name, not by
             * position.
             */
            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public void setPhoneNumber(String PhoneNumber) {
                this.PhoneNumber = PhoneNumber;
            }

            public String getSolutionId() {
                return SolutionId;
            }

            public void setSolutionId(String SolutionId) {
                this.SolutionId = SolutionId;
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

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getReceiveAddressArea() {
                return ReceiveAddressArea;
            }

            public void setReceiveAddressArea(String ReceiveAddressArea) {
                this.ReceiveAddressArea = ReceiveAddressArea;
            }

            public String getReceiveAddress() {
                return ReceiveAddress;
            }

            public void setReceiveAddress(String ReceiveAddress) {
                this.ReceiveAddress = ReceiveAddress;
            }
        }
    }
}
