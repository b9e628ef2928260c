/*
 * Holds the forum listing result: an int Status, a String Msg and a DataBean that groups three
 * parts. The parts are search rules, a calendar of dates and a list of forum summaries. Data flows
 * one way, from the stored fields to callers through getters, and nothing links the parts, so a
 * calendar entry's Date is not matched against any forum's times here. The nested classes are
 * static, and all lists are stored and returned by reference and are null until set.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class ForumIntroductionModel {


    /**
     * Status : 0
     * Msg :
     * Data : {"SearchRuleList":[{"SearchTitle":"","ChoiceLise":[]}],"ForumCalendar":{"CalendarList":[{"ShowInfo":"","Date":"","Visible":0,"Checked":0}]},"ForumList":[{"ForumCode":"","Title":"","SpeakerName":"","Location":"","StartTime":"","EndTime":"","ParticpationNum":"","PraiseNum":"","JoinType":1,"PraiseType":1}]}
     */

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
     * Top-level payload; each of its three members can be null on its own, so each needs its own
     * null check.
     */
    public static class DataBean {
        /**
         * SearchRuleList : [{"SearchTitle":"","ChoiceLise":[]}]
         * ForumCalendar : {"CalendarList":[{"ShowInfo":"","Date":"","Visible":0,"Checked":0}]}
         * ForumList : [{"ForumCode":"","Title":"","SpeakerName":"","Location":"","StartTime":"","EndTime":"","ParticpationNum":"","PraiseNum":"","JoinType":1,"PraiseType":1}]
         */

        private ForumCalendarBean ForumCalendar;
        /**
         * Search rules in list order; each rule pairs a title with its string choices.
         */
        private List<SearchRuleListBean> SearchRuleList;
        private List<ForumListBean> ForumList;

        public ForumCalendarBean getForumCalendar() {
            return ForumCalendar;
        }

        public void setForumCalendar(ForumCalendarBean ForumCalendar) {
            this.ForumCalendar = ForumCalendar;
        }

        public List<SearchRuleListBean> getSearchRuleList() {
            return SearchRuleList;
        }

        public void setSearchRuleList(List<SearchRuleListBean> SearchRuleList) {
            this.SearchRuleList = SearchRuleList;
        }

        public List<ForumListBean> getForumList() {
            return ForumList;
        }

        public void setForumList(List<ForumListBean> ForumList) {
            this.ForumList = ForumList;
        }

        /**
         * One search filter: SearchTitle labels it and ChoiceLise holds the option texts in order,
         * null until set.
         */
        public static class SearchRuleListBean {
            /**
             * SearchTitle :
             * ChoiceLise : []
             */

            private String SearchTitle;
            /**
             * A plain list of strings, returned as stored; an empty list and a null list are
             * distinct states.
             */
            private List<String> ChoiceLise;

            public String getSearchTitle() {
                return SearchTitle;
            }

            public void setSearchTitle(String SearchTitle) {
                this.SearchTitle = SearchTitle;
            }

            public List<String> getChoiceLise() {
                return ChoiceLise;
            }

            public void setChoiceLise(List<String> ChoiceLise) {
                this.ChoiceLise = ChoiceLise;
            }
        }

        /**
         * Wraps a single CalendarList, so the calendar sits one level deeper than the forum list
         * and reading a day means getForumCalendar().getCalendarList() with a null check at each
         * step.
         */
        public static class ForumCalendarBean {
            private List<CalendarListBean> CalendarList;

            public List<CalendarListBean> getCalendarList() {
                return CalendarList;
            }

            public void setCalendarList(List<CalendarListBean> CalendarList) {
                this.CalendarList = CalendarList;
            }

            /**
             * One calendar cell: ShowInfo and Date are unparsed strings, and Visible and Checked
             * are ints.
             */
            public static class CalendarListBean {
                /**
                 * ShowInfo :
                 * Date :
                 * Visible : 0
                 * Checked : 0
                 */

                private String ShowInfo;
                private String Date;
                /**
                 * Visible and Checked are ints rather than booleans and read 0 until set; any
                 * value other than 0 passes through unchanged, so code treating them as flags
                 * decides the rule itself.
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
         * Summary row for one forum. It shares ForumCode, speaker name, location, times, counts
         * and the two type ints with the detail record in ForumCodeModel. It names its title Title
         * rather than ForumTitle and has no intro, image or date.
         */
        public static class ForumListBean {
            /**
             * ForumCode :
             * Title :
             * SpeakerName :
             * Location :
             * StartTime :
             * EndTime :
             * ParticpationNum :
             * PraiseNum :
             * JoinType : 1
             * PraiseType : 1
             */

            private String ForumCode;
            private String Title;
            private String SpeakerName;
            private String Location;
            private String StartTime;
            private String EndTime;
            /**
             * ParticpationNum and PraiseNum are Strings, so totals across ForumList need each
             * value parsed first.
             */
            private String ParticpationNum;
            private String PraiseNum;
            /**
             * JoinType and PraiseType read 0 until set, against 1 in the sample above.
             */
            private int JoinType;
            private int PraiseType;

            /**
             * Returns the code as stored; no lookup or format check happens here.
             */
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
