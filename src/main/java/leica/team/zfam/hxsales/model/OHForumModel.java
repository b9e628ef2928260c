/*
 * Holds a status code, a message and a forum listing for one LSOHCode: a calendar of dates with
 * display flags, and a flat list of forums. The calendar list and the forum list sit side by side
 * with no link between them in this code. Nothing here filters forums by a calendar date or marks
 * a date from the forums. All members are stored fields with getters and setters, and each list
 * may be null.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

@SuppressWarnings("ALL")
public class OHForumModel {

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

        /**
         * Has the same field name as LargeScaleForumBean in MyMarketingModel, and maps to the
         * property "LSOHCode" by the two-capitals rule.
         */
        private String LSOHCode;
        /**
         * A wrapper holding one list of calendar dates.
         */
        private ForumCalendarBean ForumCalendar;
        private List<ForumListBean> ForumList;

        public String getLSOHCode() {
            return LSOHCode;
        }

        public void setLSOHCode(String LSOHCode) {
            this.LSOHCode = LSOHCode;
        }

        public ForumCalendarBean getForumCalendar() {
            return ForumCalendar;
        }

        public void setForumCalendar(ForumCalendarBean ForumCalendar) {
            this.ForumCalendar = ForumCalendar;
        }

        public List<ForumListBean> getForumList() {
            return ForumList;
        }

        public void setForumList(List<ForumListBean> ForumList) {
            this.ForumList = ForumList;
        }

        public static class ForumCalendarBean {

            /**
             * The setter keeps the caller's list reference, so later changes to it show through
             * the getter.
             */
            private List<CalendarListBean> CalendarList;

            public List<CalendarListBean> getCalendarList() {
                return CalendarList;
            }

            public void setCalendarList(List<CalendarListBean> CalendarList) {
                this.CalendarList = CalendarList;
            }

            /**
             * One calendar date, with its display text and two integer flags.
             */
            public static class CalendarListBean {

                /**
                 * ShowInfo and Date are separate strings, and neither is derived from the other
                 * here.
                 */
                private String ShowInfo;
                private String Date;
                /**
                 * Visible and Checked are ints, not booleans, and any value is stored. Nothing
                 * keeps the number of checked entries at one or at none.
                 */
                private int Visible;
                private int Checked;

                public String getShowInfo() {
                    return ShowInfo;
                }

                public void setShowInfo(String ShowInfo) {
                    this.ShowInfo = ShowInfo;
                }

                public String getDate() {
                    return Date;
                }

                public void setDate(String Date) {
                    this.Date = Date;
                }

                public int getVisible() {
                    return Visible;
                }

                public void setVisible(int Visible) {
                    this.Visible = Visible;
                }

                public int getChecked() {
                    return Checked;
                }

                public void setChecked(int Checked) {
                    this.Checked = Checked;
                }
            }
        }

        /**
         * One forum row: title, code, speaker, location, times, counts and two flags.
         */
        public static class ForumListBean {

            private String Title;
            private String ForumCode;
            private String SpeakerName;
            /**
             * Location appears only here, while SpeakerIntro and ContentUrl appear only on the
             * forum rows of MyMarketingModel.
             */
            private String Location;
            /**
             * StartTime and EndTime are text, and their order is not checked.
             */
            private String StartTime;
            private String EndTime;
            /**
             * Both counts are Strings here. Numeric use needs parsing, for example
             * Integer.parseInt("42") gives 42, and it throws NumberFormatException for null or
             * non-digit text.
             */
            private String ParticpationNum;
            private String PraiseNum;
            /**
             * JoinType and PraiseType are ints stored as given, defaulting to 0.
             */
            private int JoinType;
            private int PraiseType;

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

            public String getLocation() {
                return Location;
            }

            public void setLocation(String Location) {
                this.Location = Location;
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
}
