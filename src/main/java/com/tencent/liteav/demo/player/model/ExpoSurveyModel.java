package com.tencent.liteav.demo.player.model;

import java.util.List;

/**
 * Survey answers for one account. Every field keeps the spelling of its key, including the
 * lowercase underscored phone field.
 */
public class ExpoSurveyModel {

    private String account_phonenum;
    private List<ClassListBean> ClassList;

    public String getAccount_phonenum() {
        return account_phonenum;
    }

    public void setAccount_phonenum(String account_phonenum) {
        this.account_phonenum = account_phonenum;
    }

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    /**
     * One answer per entry. All fields start null, and nothing here checks that they agree with
     * Type.
     */
    public static class ClassListBean {

        private String LotteryId;
        private String Type;
        private String LevelId;
        private String SelectContent;
        private String TextContent;
        private List<MarkContentListBean> MarkContentList;

        public String getLotteryId() {
            return LotteryId;
        }

        public void setLotteryId(String LotteryId) {
            this.LotteryId = LotteryId;
        }

        public String getLevelId() {
            return LevelId;
        }

        public void setLevelId(String LevelId) {
            this.LevelId = LevelId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getSelectContent() {
            return SelectContent;
        }

        public void setSelectContent(String SelectContent) {
            this.SelectContent = SelectContent;
        }

        public String getTextContent() {
            return TextContent;
        }

        public void setTextContent(String TextContent) {
            this.TextContent = TextContent;
        }

        public List<MarkContentListBean> getMarkContentList() {
            return MarkContentList;
        }

        public void setMarkContentList(List<MarkContentListBean> MarkContentList) {
            this.MarkContentList = MarkContentList;
        }

        /**
         * Pairs a Mark with a LevelId. Both are strings, so no numeric range is enforced.
         */
        public static class MarkContentListBean {

            private String Mark;
            private String LevelId;

            public String getMark() {
                return Mark;
            }

            public void setMark(String Mark) {
                this.Mark = Mark;
            }

            public String getLevelId() {
                return LevelId;
            }

            public void setLevelId(String LevelId) {
                this.LevelId = LevelId;
            }
        }
    }
}
