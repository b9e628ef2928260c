/*
 * Holds a reply for one question: its code, content, source, asker name, head image and date, plus
 * a list of answers. Each answer has its own code, content, source, user name, date, head image,
 * an int count and a boolean flag. The reply wraps one payload object, and that payload owns the
 * answer list. All types are mutable beans with no logic. Fields start at 0, false or null until
 * their setters run.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class QADetailModel {

    private int Status;
    private String Msg;
    /**
     * A single payload object, not a list; null until setData is called.
     */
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
     * The question fields mirror the row type in QAAllModel, but here the answers sit in a nested
     * list instead of flattened fields.
     */
    public static class DataBean {

        private String QuestionCode;
        private String QuestionContent;
        private String QuestionSource;
        private String QuestionUserName;
        private String QuestionHeadImage;
        private String QuestionDate;
        /**
         * Null until set. Callers iterating answers must handle both null and empty, since nothing
         * here turns null into an empty list.
         */
        private List<AnswerListBean> AnswerList;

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

        public String getQuestionSource() {
            return QuestionSource;
        }

        public void setQuestionSource(String QuestionSource) {
            this.QuestionSource = QuestionSource;
        }

        public String getQuestionUserName() {
            return QuestionUserName;
        }

        public void setQuestionUserName(String QuestionUserName) {
            this.QuestionUserName = QuestionUserName;
        }

        public String getQuestionHeadImage() {
            return QuestionHeadImage;
        }

        public void setQuestionHeadImage(String QuestionHeadImage) {
            this.QuestionHeadImage = QuestionHeadImage;
        }

        public String getQuestionDate() {
            return QuestionDate;
        }

        public void setQuestionDate(String QuestionDate) {
            this.QuestionDate = QuestionDate;
        }

        public List<AnswerListBean> getAnswerList() {
            return AnswerList;
        }

        /**
         * Keeps the caller's list reference itself; adding or removing answers through that list
         * changes what getAnswerList returns.
         */
        public void setAnswerList(List<AnswerListBean> AnswerList) {
            this.AnswerList = AnswerList;
        }

        /**
         * One answer entry; a question can hold any number of these, including none.
         */
        public static class AnswerListBean {

            /**
             * A String code, so leading zeros and letters are kept as set.
             */
            private String AnswerCode;
            private String AnswerContent;
            private String AnswerSource;
            private String UserName;
            /**
             * Plain text; no parsing or format check, so answers are not ordered by date here.
             */
            private String AnswerDate;
            private String HeadImage;
            /**
             * Primitive int, default 0. Nothing here updates it when Agree changes; both values
             * are only what the setters last stored.
             */
            private int AgreeCount;
            /**
             * Primitive boolean, so an unset flag reads as false.
             */
            private boolean Agree;

            public String getAnswerCode() {
                return AnswerCode;
            }

            public void setAnswerCode(String AnswerCode) {
                this.AnswerCode = AnswerCode;
            }

            public String getAnswerContent() {
                return AnswerContent;
            }

            public void setAnswerContent(String AnswerContent) {
                this.AnswerContent = AnswerContent;
            }

            public String getAnswerSource() {
                return AnswerSource;
            }

            public void setAnswerSource(String AnswerSource) {
                this.AnswerSource = AnswerSource;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getAnswerDate() {
                return AnswerDate;
            }

            public void setAnswerDate(String AnswerDate) {
                this.AnswerDate = AnswerDate;
            }

            public String getHeadImage() {
                return HeadImage;
            }

            public void setHeadImage(String HeadImage) {
                this.HeadImage = HeadImage;
            }

            public int getAgreeCount() {
                return AgreeCount;
            }

            public void setAgreeCount(int AgreeCount) {
                this.AgreeCount = AgreeCount;
            }

            /**
             * Named isAgree rather than getAgree, following the bean convention for boolean
             * getters.
             */
            public boolean isAgree() {
                return Agree;
            }

            public void setAgree(boolean Agree) {
                this.Agree = Agree;
            }
        }
    }
}
