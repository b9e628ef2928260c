/*
 * Holds the contact endpoint's reply in three levels: the reply with its status and message, a
 * Data wrapper, and the contact entries inside it. Each field is spelled as its JSON key, capitals
 * included, and has a plain getter and setter.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Contact list: {"Status":0,"Msg":"","Data":{"ContactList":[{"Type":"Phone","Title":"","Content":"",
 * "IconUrl":""}]}}.
 */
public class ContactModel {

    /**
     * An int, so a reply without the Status key leaves 0, the same value the documented shape
     * sends.
     */
    private int Status;  //返回状态码
    private String Msg;  //返回信息
    /**
     * Stays null when the reply has no Data key, so check it before reading the contact list.
     */
    private DataBean Data;  //返回数据实体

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
         * Null when the ContactList key is absent, unlike the empty list that [] gives.
         */
        private List<ContactListBean> ContactList;  //联系方式列表

        public List<ContactListBean> getContactList() {
            return ContactList;
        }

        public void setContactList(List<ContactListBean> ContactList) {
            this.ContactList = ContactList;
        }

        /**
         * One way to contact; Type decides what a tap does with Content.
         */
        public static class ContactListBean {
            /**
             * Matched as a string, so case and spelling must agree with the values the server
             * sends.
             */
            private String Type;  //"Phone", "Message", "EMail" or "Html"
            private String Title;  //标题
            private String Content;  //号码、邮箱或网页地址
            private String IconUrl;  //图标地址

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getIconUrl() {
                return IconUrl;
            }

            public void setIconUrl(String IconUrl) {
                this.IconUrl = IconUrl;
            }
        }
    }
}
