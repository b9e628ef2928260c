/*
 * Holds a two-level tree of answers. The outer object carries OHCode, PhoneNumber and a list of
 * ClassListBean, and each ClassListBean may carry its own list of MarkContentListBean. Unlike
 * RoomInfoModel or SearchModel, it has no Status or Msg field. All values are Strings or lists of
 * nested beans, stored by reference without checks.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class SurveySubmitModel {

    private String OHCode;
    private String PhoneNumber;
    private List<ClassListBean> ClassList;

    public String getOHCode() {
        return OHCode;
    }

    public void setOHCode(String OHCode) {
        this.OHCode = OHCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    public static class ClassListBean {

        private String LevelId;
        private String Type;
        private String SelectContent;
        private String TextContent;
        /**
         * Nothing here ties Type to which of SelectContent, TextContent or MarkContentList is
         * filled; all three can be set, or all left null, at once.
         */
        private List<MarkContentListBean> MarkContentList;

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

        public static class MarkContentListBean {

            /**
             * This LevelId is separate from the one in ClassListBean; the class does not check
             * that a mark's level matches its parent's.
             */
            private String LevelId;
            private String Mark;

            public String getLevelId() {
                return LevelId;
            }

            public void setLevelId(String LevelId) {
                this.LevelId = LevelId;
            }

            public String getMark() {
                return Mark;
            }

            public void setMark(String Mark) {
                this.Mark = Mark;
            }
        }
    }
}
