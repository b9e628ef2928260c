/*
 * Holds the detail result for one forum: an int Status, a String Msg and a DataBean. The DataBean
 * carries the forum's code, title and intro, speaker data, times, counts, location, date and two
 * int type fields. All members are plain accessors, and the field names follow the keys in the
 * sample response in the comment below, so renaming a field breaks that match. No value is parsed
 * or checked, so times, dates and counts stay text.
 */
package leica.team.zfam.hxsales.model;

public class ForumCodeModel {


    /**
     * Status : 0
     * Msg :
     * Data : {"ForumCode":"","ForumTitle":"","ForumIntro":"","SpeakerName":"","SpeakerIntro":"","SpeakerImage":"","StartTime":"","EndTime":"","ParticpationNum":"","PraiseNum":"","Location":"","Date":"","JoinType":1,"PraiseType":1}
     */

    private int Status;
    private String Msg;
    /**
     * Null until set; reading forum fields through it while it is null throws a
     * NullPointerException.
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
     * Detail record for a single forum; every String field is null and both int fields are 0 until
     * set.
     */
    public static class DataBean {


        /**
         * ForumCode :
         * ForumTitle :
         * ForumIntro :
         * SpeakerName :
         * SpeakerIntro :
         * SpeakerImage :
         * StartTime :
         * EndTime :
         * ParticpationNum :
         * PraiseNum :
         * Location :
         * Date :
         * JoinType : 1
         * PraiseType : 1
         */

        private String ForumCode;
        private String ForumTitle;
        private String ForumIntro;
        private String SpeakerName;
        private String SpeakerIntro;
        /**
         * Holds the image as text only; nothing here loads or checks it.
         */
        private String SpeakerImage;
        private String StartTime;
        private String EndTime;
        /**
         * Kept as a String, as is PraiseNum, so any arithmetic on either count needs a parse step
         * first.
         */
        private String ParticpationNum;
        private String PraiseNum;
        private String Location;
        /**
         * Date, StartTime and EndTime are independent strings; nothing here checks that EndTime
         * follows StartTime or that both fall on Date.
         */
        private String Date;
        /**
         * JoinType and PraiseType read 0 until set while the sample shows 1, so 0 also covers a
         * value that was never set.
         */
        private int JoinType;
        private int PraiseType;

        public String getForumCode() {
            return ForumCode;
        }

        public void setForumCode(String ForumCode) {
            this.ForumCode = ForumCode;
        }

        public String getForumTitle() {
            return ForumTitle;
        }

        public void setForumTitle(String ForumTitle) {
            this.ForumTitle = ForumTitle;
        }

        public String getForumIntro() {
            return ForumIntro;
        }

        public void setForumIntro(String ForumIntro) {
            this.ForumIntro = ForumIntro;
        }

        public String getSpeakerName() {
            return SpeakerName;
        }

        public void setSpeakerName(String SpeakerName) {
            this.SpeakerName = SpeakerName;
        }

        public String getSpeakerIntro() {
            return SpeakerIntro;
        }

        public void setSpeakerIntro(String SpeakerIntro) {
            this.SpeakerIntro = SpeakerIntro;
        }

        public String getSpeakerImage() {
            return SpeakerImage;
        }

        public void setSpeakerImage(String SpeakerImage) {
            this.SpeakerImage = SpeakerImage;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getParticpationNum() {
            return ParticpationNum;
        }

        public void setParticpationNum(String ParticpationNum) {
            this.ParticpationNum = ParticpationNum;
        }

        public String getPraiseNum() {
            return PraiseNum;
        }

        public void setPraiseNum(String PraiseNum) {
            this.PraiseNum = PraiseNum;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        /**
         * Returns the raw int; no meaning is attached to its values here.
         */
        public int getJoinType() {
            return JoinType;
        }

        public void setJoinType(int JoinType) {
            this.JoinType = JoinType;
        }

        public int getPraiseType() {
            return PraiseType;
        }

        public void setPraiseType(int PraiseType) {
            this.PraiseType = PraiseType;
        }
    }
}
