/*
 * Carries a status code, a message and a payload whose ClassList holds items. Each item keeps its
 * content fields (Type, LevelId, Description, text, multiple-choice and mark content) beside
 * fields for results and selections. All members are plain fields whose setters store references
 * unchanged, so lists set on an item stay shared with whoever passed them in. No method fills the
 * result or selection fields from the content fields or checks that they agree.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class OHSurveyModel {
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
         * One entry of ClassList. Type is a free-form String, and nothing here ties a given Type
         * to which of MutlipleContent, TextContent, MarkContentList or SelectList is filled, so
         * readers must null-check whichever one they use.
         */
        public static class ClassListBean {

            public String getLotteryId() {
                return LotteryId;
            }

            /**
             * Assigns without this. because the lowercase parameter name does not shadow the
             * field. Renaming the parameter to LotteryId would turn this line into a
             * self-assignment.
             */
            public void setLotteryId(String lotteryId) {
                LotteryId = lotteryId;
            }

            private String LotteryId;//抽奖code

            /**
             * The accessor names keep the field's m prefix (getmSelectPositionList), so anything
             * that derives property names from getters sees that exact spelling.
             */
            public List<Integer> getmSelectPositionList() {
                return mSelectPositionList;
            }

            public void setmSelectPositionList(List<Integer> mSelectPositionList) {
                this.mSelectPositionList = mSelectPositionList;
            }

            /**
             * Holds boxed Integers, so elements may be null and contains compares by equals. On
             * this list, remove(2) removes the element at index 2, while
             * remove(Integer.valueOf(2)) removes the value 2.
             */
            private List<Integer> mSelectPositionList;
            /**
             * Each OHSelectModel carries its own selected flag. Nothing keeps those flags in step
             * with mSelectPositionList, so code that changes one must update the other itself.
             */
            private List<OHSelectModel> mPositionList;

            public List<OHSelectModel> getmPositionList() {
                return mPositionList;
            }

            public void setmPositionList(List<OHSelectModel> mPositionList) {
                this.mPositionList = mPositionList;
            }

            /**
             * Two result strings with no format imposed here; both read null until set.
             */
            private String TextResult;
            private String SelectResult;

            public String getTextResult() {
                return TextResult;
            }

            public void setTextResult(String textResult) {
                this.TextResult = textResult;
            }

            public String getSelectResult() {
                return SelectResult;
            }

            public void setSelectResult(String selectResult) {
                this.SelectResult = selectResult;
            }


            private String Type;
            private String LevelId;
            private String Description;
            private MutlipleContentBean MutlipleContent;
            private String TextContent;
            private List<MarkContentListBean> MarkContentList;
            /**
             * This SelectList belongs to the item itself and is separate from the one inside
             * MutlipleContentBean. Setting one leaves the other unchanged.
             */
            private List<String> SelectList;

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

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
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

            /**
             * Pairs a hint string with its own list of choice strings.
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
             * Entry of MarkContentList. Its LevelId and Description are its own fields and are not
             * shared with the enclosing item's fields of the same names.
             */
            public static class MarkContentListBean {
                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                /**
                 * star is an int that defaults to 0, with no range check, so any value, negative
                 * included, is kept as given.
                 */
                private int star;
                private String LevelId;
                private String Description;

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
            }

            /**
             * Pairs a content string with a selection flag, which stays false until
             * setSelectPosition(true) is called.
             */
            public static class OHSelectModel {

                private boolean selectPosition;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public boolean isSelectPosition() {
                    return selectPosition;
                }

                public void setSelectPosition(boolean selectPosition) {
                    this.selectPosition = selectPosition;
                }

                private String content;
            }
        }
    }
}
