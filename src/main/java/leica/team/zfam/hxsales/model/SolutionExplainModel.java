/*
 * Carries an int Status, a String Msg and one DataBean of nine Strings. The bean shares six fields
 * with SolutionInfoModel.DataBean (RemarkName, SolutionId, Title, Intro, BLStart, BLMute) and adds
 * three Compere fields instead of the media fields found there. The two types are unrelated, so no
 * value passes between them automatically.
 */
package leica.team.zfam.hxsales.model;

public class SolutionExplainModel {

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
        private String RemarkName;
        private String SolutionId;
        private String Title;
        private String Intro;
        private String CompereId;
        private String CompereName;
        /**
         * CompereHeadImage is a plain String; nothing here loads or checks what it refers to.
         */
        private String CompereHeadImage;
        /**
         * BLStart and BLMute are Strings rather than booleans, so any text, including null, is
         * accepted, and callers decide how to read them.
         */
        private String BLStart;
        private String BLMute;

        public String getRemarkName() {
            return RemarkName;
        }

        /**
         * The parameter name starts in lower case while the field does not, so the bare assignment
         * reaches the field without this.
         */
        public void setRemarkName(String remarkName) {
            RemarkName = remarkName;
        }

        public String getSolutionId() {
            return SolutionId;
        }

        public void setSolutionId(String SolutionId) {
            this.SolutionId = SolutionId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public String getCompereId() {
            return CompereId;
        }

        public void setCompereId(String CompereId) {
            this.CompereId = CompereId;
        }

        public String getCompereName() {
            return CompereName;
        }

        public void setCompereName(String CompereName) {
            this.CompereName = CompereName;
        }

        public String getCompereHeadImage() {
            return CompereHeadImage;
        }

        public void setCompereHeadImage(String CompereHeadImage) {
            this.CompereHeadImage = CompereHeadImage;
        }

        public String getBLStart() {
            return BLStart;
        }

        public void setBLStart(String BLStart) {
            this.BLStart = BLStart;
        }

        public String getBLMute() {
            return BLMute;
        }

        public void setBLMute(String BLMute) {
            this.BLMute = BLMute;
        }
    }
}
