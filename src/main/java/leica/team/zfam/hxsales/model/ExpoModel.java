package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Expo survey: {"Status":0,"Msg":"","Data":{"ClassList":[{"Type":"Mark","LevelId":"","Description":"",
 * "MarkContentList":[{"LevelId":"","Description":""}]}]}}. Status 1 means the survey was already
 * answered. Same shape as OHSurveyModel.
 */
public class ExpoModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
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
        private List<ClassListBean> ClassList;  //问题列表

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public void setClassList(List<ClassListBean> ClassList) {
            this.ClassList = ClassList;
        }

        /**
         * One survey question with the answer given on the phone.
         */
        public static class ClassListBean {
            private String Type;  //"Mark", "Select", "Text", "Mutliple" or "Mix"
            private String LevelId;  //问题id
            private String Description;  //问题描述
            private MutlipleContentBean MutlipleContent;  //Mix 类型的选项和提示
            private String TextContent;  //Text 类型的提示
            private List<MarkContentListBean> MarkContentList;  //Mark 类型的打分项
            private List<String> SelectList;  //Select、Mutliple 类型的选项
            /**
             * The answer typed on the phone; not sent by the server.
             */
            private String TextResult;
            /**
             * The chosen option(s) on the phone, joined by ","; not sent by the server.
             */
            private String SelectResult;
            /**
             * Positions ticked in a Mutliple or Mix question, kept so ticks survive rebinding. The
             * accessors keep the m prefix (getmSelectPositionList).
             */
            private List<Integer> mSelectPositionList;

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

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

            public MutlipleContentBean getMutlipleContent() {
                return MutlipleContent;
            }

            public void setMutlipleContent(MutlipleContentBean MutlipleContent) {
                this.MutlipleContent = MutlipleContent;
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

            public List<String> getSelectList() {
                return SelectList;
            }

            public void setSelectList(List<String> SelectList) {
                this.SelectList = SelectList;
            }

            public String getTextResult() {
                return TextResult;
            }

            public void setTextResult(String TextResult) {
                this.TextResult = TextResult;
            }

            public String getSelectResult() {
                return SelectResult;
            }

            public void setSelectResult(String SelectResult) {
                this.SelectResult = SelectResult;
            }

            public List<Integer> getmSelectPositionList() {
                return mSelectPositionList;
            }

            public void setmSelectPositionList(List<Integer> mSelectPositionList) {
                this.mSelectPositionList = mSelectPositionList;
            }

            /**
             * Options and hint of a Mix question.
             */
            public static class MutlipleContentBean {
                private String Hint;  //输入框提示
                private List<String> SelectList;  //选项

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
             * One line of a Mark question.
             */
            public static class MarkContentListBean {
                private String LevelId;  //打分项id
                private String Description;  //打分项描述
                /**
                 * Stars given on the phone, 0 when untouched (sent as 5).
                 */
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
