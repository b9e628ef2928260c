package com.tencent.liteav.demo.player.model;

import java.util.List;

/**
 * Survey questions of a large-scale or QR-code survey. Data.ClassList holds one question per
 * entry; the answer fields (star, SelectResult, TextResult, mSelectPositionList) are filled on
 * the device while the user answers.
 */
public class ExpoModel {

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

    public static class DataBean {

        private List<ClassListBean> ClassList;

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public void setClassList(List<ClassListBean> ClassList) {
            this.ClassList = ClassList;
        }

        /**
         * One question. Type is "Mark", "Select", "Text", "Mutliple" or "Mix"; which content field
         * applies depends on it.
         */
        public static class ClassListBean {

            private String LotteryId;
            private String LevelId;
            private String Type;
            private String Description;
            private List<String> SelectList;
            private String TextContent;
            private MutlipleContentBean MutlipleContent;
            private List<MarkContentListBean> MarkContentList;

            /**
             * Answer state kept on the device: the chosen option text(s), the typed text and the
             * checked option positions.
             */
            private String SelectResult;
            private String TextResult;
            private List<Integer> mSelectPositionList;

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

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public List<String> getSelectList() {
                return SelectList;
            }

            public void setSelectList(List<String> SelectList) {
                this.SelectList = SelectList;
            }

            public String getTextContent() {
                return TextContent;
            }

            public void setTextContent(String TextContent) {
                this.TextContent = TextContent;
            }

            public MutlipleContentBean getMutlipleContent() {
                return MutlipleContent;
            }

            public void setMutlipleContent(MutlipleContentBean MutlipleContent) {
                this.MutlipleContent = MutlipleContent;
            }

            public List<MarkContentListBean> getMarkContentList() {
                return MarkContentList;
            }

            public void setMarkContentList(List<MarkContentListBean> MarkContentList) {
                this.MarkContentList = MarkContentList;
            }

            public String getSelectResult() {
                return SelectResult;
            }

            public void setSelectResult(String SelectResult) {
                this.SelectResult = SelectResult;
            }

            public String getTextResult() {
                return TextResult;
            }

            public void setTextResult(String TextResult) {
                this.TextResult = TextResult;
            }

            public List<Integer> getmSelectPositionList() {
                return mSelectPositionList;
            }

            public void setmSelectPositionList(List<Integer> mSelectPositionList) {
                this.mSelectPositionList = mSelectPositionList;
            }

            /**
             * Options and input hint of a "Mix" question.
             */
            public static class MutlipleContentBean {

                private String Hint;
                private List<String> SelectList;

                public String getHint() {
                    return Hint;
                }

                public void setHint(String Hint) {
                    this.Hint = Hint;
                }

                public List<String> getSelectList() {
                    return SelectList;
                }

                public void setSelectList(List<String> SelectList) {
                    this.SelectList = SelectList;
                }
            }

            /**
             * One rated line of a "Mark" question. star is the user's rating, 0 until rated.
             */
            public static class MarkContentListBean {

                private String LevelId;
                private String Description;
                private int star;

                public String getLevelId() {
                    return LevelId;
                }

                public void setLevelId(String LevelId) {
                    this.LevelId = LevelId;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }
            }
        }
    }
}
