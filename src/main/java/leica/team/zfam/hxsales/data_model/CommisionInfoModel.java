/*
 * Wraps an int status and a message around one nested record of four String fields, all plain
 * mutable values stored and returned as given. The outer class is spelled CommisionInfoModel while
 * the nested type and its accessors use CommissionInfo, so each spelling must be used exactly. The
 * nested record stays null until setCommissionInfo is called, so callers must check it before
 * reading its fields.
 */
package leica.team.zfam.hxsales.data_model;

public class CommisionInfoModel {

    private int Status;
    private String Msg;
    /**
     * The getter returns the stored instance itself, so edits made through it change this model.
     */
    private CommissionInfoBean CommissionInfo;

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

    public CommissionInfoBean getCommissionInfo() {
        return CommissionInfo;
    }

    public void setCommissionInfo(CommissionInfoBean CommissionInfo) {
        this.CommissionInfo = CommissionInfo;
    }

    /**
     * Four Strings, each null until set; nothing here checks their format or length.
     */
    public static class CommissionInfoBean {

        private String account_phonenum;
        /**
         * The accessors keep the field's mixed case: getDetail_IDnum and setDetail_IDnum.
         */
        private String detail_IDnum;
        private String commission_account_number;
        private String commission_agreement_photo;

        public String getAccount_phonenum() {
            return account_phonenum;
        }

        public void setAccount_phonenum(String account_phonenum) {
            this.account_phonenum = account_phonenum;
        }

        public String getDetail_IDnum() {
            return detail_IDnum;
        }

        public void setDetail_IDnum(String detail_IDnum) {
            this.detail_IDnum = detail_IDnum;
        }

        public String getCommission_account_number() {
            return commission_account_number;
        }

        public void setCommission_account_number(String commission_account_number) {
            this.commission_account_number = commission_account_number;
        }

        public String getCommission_agreement_photo() {
            return commission_agreement_photo;
        }

        public void setCommission_agreement_photo(String commission_agreement_photo) {
            this.commission_agreement_photo = commission_agreement_photo;
        }
    }
}
