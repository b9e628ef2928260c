/*
 * Carries a status code, a message and a list of recipient account entries. Each entry holds an
 * int id plus account name, bank and account number as strings. The classes only store and return
 * values through getters and setters that check nothing.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

public class AccountRecipientModel {

    private int Status;
    private String Msg;
    /**
     * Starts null; getRecipientList returns the stored list itself rather than a copy, so changes
     * made through it show in this model.
     */
    private List<RecipientListBean> RecipientList;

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

    public List<RecipientListBean> getRecipientList() {
        return RecipientList;
    }

    public void setRecipientList(List<RecipientListBean> RecipientList) {
        this.RecipientList = RecipientList;
    }

    public static class RecipientListBean {

        private int Id;
        private String Recipient_Account;
        private String Recipient_Bank;
        /**
         * Held as a String, so leading zeros or separators stay as given and no numeric range
         * applies.
         */
        private String Recipient_AccountNumber;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getRecipient_Account() {
            return Recipient_Account;
        }

        public void setRecipient_Account(String Recipient_Account) {
            this.Recipient_Account = Recipient_Account;
        }

        public String getRecipient_Bank() {
            return Recipient_Bank;
        }

        public void setRecipient_Bank(String Recipient_Bank) {
            this.Recipient_Bank = Recipient_Bank;
        }

        public String getRecipient_AccountNumber() {
            return Recipient_AccountNumber;
        }

        public void setRecipient_AccountNumber(String Recipient_AccountNumber) {
            this.Recipient_AccountNumber = Recipient_AccountNumber;
        }
    }
}
