/*
 * Holds a reply with a boolean permission flag, an int status, a message, contact information and
 * two question lists. Contact information wraps a list of entries, each with a title, content,
 * type text and icon URL. Quick questions carry a code, content and remark, and the lite list
 * carries just a code and content. Unlike the other reply models here, this one keeps its data at
 * the top level rather than under a Data field. All types are mutable beans with no logic.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class QAMainModel {

    /**
     * Primitive boolean, so it reads as false until setAnswerPermission(true) is called.
     */
    private boolean AnswerPermission;
    private int Status;
    private String Msg;
    /**
     * A wrapper object holding only a list, so reaching a contact needs two null checks: this
     * field, then its ContactList.
     */
    private ContactInfoBean ContactInfo;
    /**
     * Null until set; null and an empty list are distinct here.
     */
    private List<QuickQuestionListBean> QuickQuestionList;
    /**
     * Holds only code and content per entry, a subset of what QuickQuestionListBean carries.
     */
    private List<LiteListBean> LiteList;


    public boolean isAnswerPermission() {
        return AnswerPermission;
    }

    public void setAnswerPermission(boolean AnswerPermission) {
        this.AnswerPermission = AnswerPermission;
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

    public ContactInfoBean getContactInfo() {
        return ContactInfo;
    }

    public void setContactInfo(ContactInfoBean ContactInfo) {
        this.ContactInfo = ContactInfo;
    }

    public List<QuickQuestionListBean> getQuickQuestionList() {
        return QuickQuestionList;
    }

    public void setQuickQuestionList(List<QuickQuestionListBean> QuickQuestionList) {
        this.QuickQuestionList = QuickQuestionList;
    }

    public List<LiteListBean> getLiteList() {
        return LiteList;
    }

    public void setLiteList(List<LiteListBean> LiteList) {
        this.LiteList = LiteList;
    }

    /**
     * Has a single field, the list of contact entries, and no other data.
     */
    public static class ContactInfoBean {
        private List<ContactListBean> ContactList;

        public List<ContactListBean> getContactList() {
            return ContactList;
        }

        public void setContactList(List<ContactListBean> ContactList) {
            this.ContactList = ContactList;
        }

        public static class ContactListBean {

            private String Title;
            private String Content;
            /**
             * The type is free text with no enum or check, so any value the setter receives is
             * kept.
             */
            private String Type;
            private String IconUrl;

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

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getIconUrl() {
                return IconUrl;
            }

            public void setIconUrl(String IconUrl) {
                this.IconUrl = IconUrl;
            }
        }
    }

    /**
     * Same code and content as LiteListBean, plus a Remark; the two types are separate, so one
     * cannot be assigned to the other.
     */
    public static class QuickQuestionListBean {

        private String QuestionCode;
        private String QuestionContent;
        private String Remark;

        public String getQuestionCode() {
            return QuestionCode;
        }

        public void setQuestionCode(String QuestionCode) {
            this.QuestionCode = QuestionCode;
        }

        public String getQuestionContent() {
            return QuestionContent;
        }

        public void setQuestionContent(String QuestionContent) {
            this.QuestionContent = QuestionContent;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }

    /**
     * Separate from QuickQuestionListBean despite the shared fields, so converting between them
     * means copying field by field.
     */
    public static class LiteListBean {

        private String QuestionCode;
        private String QuestionContent;

        public String getQuestionCode() {
            return QuestionCode;
        }

        public void setQuestionCode(String QuestionCode) {
            this.QuestionCode = QuestionCode;
        }

        public String getQuestionContent() {
            return QuestionContent;
        }

        public void setQuestionContent(String QuestionContent) {
            this.QuestionContent = QuestionContent;
        }
    }
}
