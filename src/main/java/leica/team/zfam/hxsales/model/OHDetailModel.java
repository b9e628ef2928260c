/*
 * Holds a status code, a message and the detail of one entry identified by OHCode: a title, two
 * page URLs, participation and praise counts, and three integer flags.
 */
package leica.team.zfam.hxsales.model;

@SuppressWarnings("ALL")
public class OHDetailModel {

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

    /**
     * Flat: every value sits directly on this bean, with no nested lists.
     */
    public static class DataBean {

        /**
         * Finished, JoinType and PraiseType are stored exactly as given and default to 0 when
         * never set.
         */
        private int Finished;
        private String Title;
        private String OHCode;
        /**
         * ShareHtmlUrl and HtmlUrl are separate strings. Neither is derived from the other, and
         * neither is checked for format.
         */
        private String ShareHtmlUrl;
        private String HtmlUrl;
        /**
         * The counts here are ints, while ForumListBean in OHForumModel holds the same-named
         * counts as strings.
         */
        private int ParticpationNum;
        private int PraiseNum;
        private int JoinType;
        private int PraiseType;

        public int getFinished() {
            return Finished;
        }

        public void setFinished(int Finished) {
            this.Finished = Finished;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getOHCode() {
            return OHCode;
        }

        public void setOHCode(String OHCode) {
            this.OHCode = OHCode;
        }

        public String getShareHtmlUrl() {
            return ShareHtmlUrl;
        }

        public void setShareHtmlUrl(String ShareHtmlUrl) {
            this.ShareHtmlUrl = ShareHtmlUrl;
        }

        public String getHtmlUrl() {
            return HtmlUrl;
        }

        public void setHtmlUrl(String HtmlUrl) {
            this.HtmlUrl = HtmlUrl;
        }

        public int getParticpationNum() {
            return ParticpationNum;
        }

        public void setParticpationNum(int ParticpationNum) {
            this.ParticpationNum = ParticpationNum;
        }

        public int getPraiseNum() {
            return PraiseNum;
        }

        public void setPraiseNum(int PraiseNum) {
            this.PraiseNum = PraiseNum;
        }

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
