/*
 * Holds an int status, a message and a list of message entries. Each entry carries an id, a phone
 * number, message text, date-time text, reply text and three int indicators. All members are plain
 * stored values: setters overwrite and getters return the stored object. Nothing checks that the
 * reply text agrees with IsReply, or that the indicators hold any particular values.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

public class ConsultationListModel {

    private int Status;
    private String Msg;
    /**
     * Null until set, so callers must check before iterating. The getter returns the same list
     * object, not a copy.
     */
    private List<MessageListBean> MessageList;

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

    public List<MessageListBean> getMessageList() {
        return MessageList;
    }

    public void setMessageList(List<MessageListBean> MessageList) {
        this.MessageList = MessageList;
    }

    public static class MessageListBean {

        private int Id;
        private String PhoneNumber;
        private String LeaveMessage;
        /**
         * The date-time is a String. Sorting entries by time needs parsing; sorting the raw text
         * orders correctly only if every entry uses the same fixed-width format.
         */
        private String LeaveDatetime;
        /**
         * IsRead, IsReply and IsReview are ints defaulting to 0, and their setters accept any int
         * without validation.
         */
        private int IsRead;
        /**
         * Null until set, independent of IsReply.
         */
        private String ReplyMessage;
        private int IsReply;
        private int IsReview;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getLeaveMessage() {
            return LeaveMessage;
        }

        public void setLeaveMessage(String LeaveMessage) {
            this.LeaveMessage = LeaveMessage;
        }

        public String getLeaveDatetime() {
            return LeaveDatetime;
        }

        public void setLeaveDatetime(String LeaveDatetime) {
            this.LeaveDatetime = LeaveDatetime;
        }

        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }

        public String getReplyMessage() {
            return ReplyMessage;
        }

        public void setReplyMessage(String ReplyMessage) {
            this.ReplyMessage = ReplyMessage;
        }

        public int getIsReply() {
            return IsReply;
        }

        public void setIsReply(int IsReply) {
            this.IsReply = IsReply;
        }

        public int getIsReview() {
            return IsReview;
        }

        public void setIsReview(int IsReview) {
            this.IsReview = IsReview;
        }
    }
}
