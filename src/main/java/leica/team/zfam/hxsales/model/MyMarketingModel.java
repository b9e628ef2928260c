/*
 * Holds a status code, a message and a nested payload of marketing items: one large-scale forum
 * with its list of forum sessions, and a list of open-house entries grouped under a date. Every
 * member is a field with a plain getter and setter, so whatever fills the objects decides their
 * content; nothing here computes, sorts or validates. The nested classes are static, so each can
 * be created on its own with no outer instance, which reflective no-argument construction needs.
 * The payload is reached by walking getData() down through each level, and any level may be null.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

@SuppressWarnings("ALL")
public class MyMarketingModel {

    /**
     * The upper-case field names differ from the property names the accessors imply under
     * JavaBeans rules: getStatus gives property "status". A tool that reads fields therefore sees
     * "Status", while one that reads properties sees "status". The value stays 0 when it is never
     * set.
     */
    private int Status;
    private String Msg;
    /**
     * Null until setData is called, so callers must check it before reaching into LargeScaleForum
     * or OpenHouseJoinedList.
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

    public static class DataBean {

        /**
         * A single forum object rather than a list; null when the payload carries none.
         */
        private LargeScaleForumBean LargeScaleForum;
        /**
         * The setter keeps the caller's list reference itself, so later changes to that list show
         * through the getter. Null when never set, which is a different case from an empty list.
         */
        private List<OpenHouseJoinedListBean> OpenHouseJoinedList;

        public LargeScaleForumBean getLargeScaleForum() {
            return LargeScaleForum;
        }

        public void setLargeScaleForum(LargeScaleForumBean LargeScaleForum) {
            this.LargeScaleForum = LargeScaleForum;
        }

        public List<OpenHouseJoinedListBean> getOpenHouseJoinedList() {
            return OpenHouseJoinedList;
        }

        public void setOpenHouseJoinedList(List<OpenHouseJoinedListBean> OpenHouseJoinedList) {
            this.OpenHouseJoinedList = OpenHouseJoinedList;
        }

        /**
         * One forum block: an identifying code, two display texts and the sessions listed under
         * it.
         */
        public static class LargeScaleForumBean {

            /**
             * JavaBeans decapitalisation leaves a name unchanged when its first two characters are
             * upper case, so getLSOHCode maps to the property "LSOHCode", not "lSOHCode".
             */
            private String LSOHCode;
            /**
             * Kept as free text; nothing here parses it into a date or time.
             */
            private String TimeContent;
            private String Title;
            /**
             * May be null or empty; loops over it need a null check first.
             */
            private List<ForumJoinedListBean> ForumJoinedList;

            public String getLSOHCode() {
                return LSOHCode;
            }

            public void setLSOHCode(String LSOHCode) {
                this.LSOHCode = LSOHCode;
            }

            public String getTimeContent() {
                return TimeContent;
            }

            public void setTimeContent(String TimeContent) {
                this.TimeContent = TimeContent;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public List<ForumJoinedListBean> getForumJoinedList() {
                return ForumJoinedList;
            }

            public void setForumJoinedList(List<ForumJoinedListBean> ForumJoinedList) {
                this.ForumJoinedList = ForumJoinedList;
            }

            /**
             * One session row with speaker details, timing, counters and integer flags.
             */
            public static class ForumJoinedListBean {

                private String Title;
                private String ForumCode;
                private String SpeakerName;
                private String SpeakerIntro;
                private String ContentUrl;
                /**
                 * DateShow, StartTime and EndTime are all plain strings, and nothing checks that
                 * StartTime comes before EndTime. Comparing them as times needs parsing first.
                 */
                private String DateShow;
                private String StartTime;
                private String EndTime;
                /**
                 * Primitive counters start at 0, so a count that was never set looks the same as a
                 * real zero.
                 */
                private int ParticpationNum;
                private int PraiseNum;
                /**
                 * JoinType, PraiseType and Finished are stored exactly as given, with no range
                 * check, so any int value is accepted.
                 */
                private int JoinType;
                private int PraiseType;
                private int Finished;

                public String getForumCode() {
                    return ForumCode;
                }

                public void setForumCode(String ForumCode) {
                    this.ForumCode = ForumCode;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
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

                public String getContentUrl() {
                    return ContentUrl;
                }

                public void setContentUrl(String ContentUrl) {
                    this.ContentUrl = ContentUrl;
                }

                public String getDateShow() {
                    return DateShow;
                }

                public void setDateShow(String DateShow) {
                    this.DateShow = DateShow;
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

                public int getFinished() {
                    return Finished;
                }

                public void setFinished(int Finished) {
                    this.Finished = Finished;
                }
            }
        }

        /**
         * Groups open-house entries under one Date string, in the order the list holds them.
         */
        public static class OpenHouseJoinedListBean {

            /**
             * This group date is separate from each entry's own Date field, and nothing here keeps
             * the two equal.
             */
            private String Date;
            /**
             * Stored by reference and may be null, as with the other list fields.
             */
            private List<OpenHouseListBean> OpenHouseList;

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public List<OpenHouseListBean> getOpenHouseList() {
                return OpenHouseList;
            }

            public void setOpenHouseList(List<OpenHouseListBean> OpenHouseList) {
                this.OpenHouseList = OpenHouseList;
            }

            /**
             * One open-house entry: code, texts, place, organiser, counters and integer flags.
             */
            public static class OpenHouseListBean {

                /**
                 * By the same two-capitals rule, the property name stays "OHCode". OHDetailModel
                 * and NameListModel use a field of the same name.
                 */
                private String OHCode;
                private String Title;
                private String SubTitle;
                private String Date;
                private String City;
                private String Organizer;
                /**
                 * Primitive ints that default to 0 when never set.
                 */
                private int ParticpationNum;
                private int PraiseNum;
                private int PraiseType;
                /**
                 * A String, whereas the forum rows keep a JoinType as an int.
                 */
                private String JoinCode;
                private int Finished;
                /**
                 * An int stored as given, with no range check.
                 */
                private int SignInType;

                public String getOHCode() {
                    return OHCode;
                }

                public void setOHCode(String OHCode) {
                    this.OHCode = OHCode;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getSubTitle() {
                    return SubTitle;
                }

                public void setSubTitle(String SubTitle) {
                    this.SubTitle = SubTitle;
                }

                public String getDate() {
                    return Date;
                }

                public void setDate(String Date) {
                    this.Date = Date;
                }

                public String getCity() {
                    return City;
                }

                public void setCity(String City) {
                    this.City = City;
                }

                public String getOrganizer() {
                    return Organizer;
                }

                public void setOrganizer(String Organizer) {
                    this.Organizer = Organizer;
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

                public int getPraiseType() {
                    return PraiseType;
                }

                public void setPraiseType(int PraiseType) {
                    this.PraiseType = PraiseType;
                }

                public String getJoinCode() {
                    return JoinCode;
                }

                public void setJoinCode(String JoinCode) {
                    this.JoinCode = JoinCode;
                }

                public int getFinished() {
                    return Finished;
                }

                public void setFinished(int Finished) {
                    this.Finished = Finished;
                }

                public int getSignInType() {
                    return SignInType;
                }

                public void setSignInType(int SignInType) {
                    this.SignInType = SignInType;
                }
            }
        }
    }
}
