/*
 * Holds a reply whose payload is a list of question rows rather than a single object. Each row
 * carries a question's code, content, source, user name, head image and date, plus one answer's
 * content and head image. All values are plain Strings in mutable beans with no logic. The list
 * and every field stay null until their setters are called.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class QAAllModel {

    private int Status;
    private String Msg;
    /**
     * A List, unlike the single DataBean in the other reply models of this package. Null and empty
     * are distinct states here.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Stores the given list reference itself, so the bean and the caller share one list.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One row of the list: question fields plus a single answer's content and head image,
     * flattened into the same object.
     */
    public static class DataBean {

        /**
         * The code is a String, so any leading zeros or letters are kept exactly as set.
         */
        private String QuestionCode;
        private String QuestionContent;
        private String QuestionSource;
        private String QuestionUserName;
        private String QuestionHeadImage;
        /**
         * A date held as plain text; nothing here parses or checks its format, so ordering by it
         * is text ordering unless the caller parses it.
         */
        private String QuestionDate;
        /**
         * Only one answer per row fits here; a question with several answers cannot be represented
         * by this type.
         */
        private String AnswerContent;
        private String AnswerHeadImage;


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

        public String getAnswerContent() {
            return AnswerContent;
        }

        public void setAnswerContent(String AnswerContent) {
            this.AnswerContent = AnswerContent;
        }

        public String getAnswerHeadImage() {
            return AnswerHeadImage;
        }

        public void setAnswerHeadImage(String AnswerHeadImage) {
            this.AnswerHeadImage = AnswerHeadImage;
        }
    }
}
