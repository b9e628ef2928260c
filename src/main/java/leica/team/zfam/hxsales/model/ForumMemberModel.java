/*
 * Holds a member list result: an int Status, a String Msg and a DataBean that wraps an AccountList
 * of entries, each with a Name and a HeadImage string.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class ForumMemberModel {

    /**
     * Status : 0
     * Msg :
     * Data : {"AccountList":[{"Name":"","HeadImage":""}]}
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
     * Exists only to nest AccountList one level under Data.
     */
    public static class DataBean {
        /**
         * Null until set; the list is returned as stored, so its order and duplicates are whatever
         * was put in.
         */
        private List<AccountListBean> AccountList;

        public List<AccountListBean> getAccountList() {
            return AccountList;
        }

        public void setAccountList(List<AccountListBean> AccountList) {
            this.AccountList = AccountList;
        }

        /**
         * One account entry; HeadImage is kept as text and nothing here loads or checks it.
         */
        public static class AccountListBean {
            /**
             * Name :
             * HeadImage :
             */

            private String Name;
            private String HeadImage;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getHeadImage() {
                return HeadImage;
            }

            public void setHeadImage(String HeadImage) {
                this.HeadImage = HeadImage;
            }
        }
    }
}
