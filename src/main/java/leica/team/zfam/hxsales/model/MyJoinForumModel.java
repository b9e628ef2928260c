/*
 * Holds a three-level result: a Status and Msg at the top, then Data, whose ForumJoinedList groups
 * entries under a Date string, each group carrying a ForumList of ForumListBean items. Every level
 * is a plain bean. Getters return the stored object or list itself, and setters keep the reference
 * passed in, so changes made to a returned list show through the bean. Nothing is created up
 * front, so Data and both lists are null until set, and a chain like
 * getData().getForumJoinedList() throws NullPointerException when an outer level was never filled.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * 我参加的论坛model
 */
public class MyJoinForumModel {

    /**
     * Status is an int and reads 0 if it is never set.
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
     * DataBean is a static nested class, so it can be created without an outer MyJoinForumModel
     * instance. It holds only the list of dated groups.
     */
    public static class DataBean {

        private List<ForumJoinedListBean> ForumJoinedList;

        public List<ForumJoinedListBean> getForumJoinedList() {
            return ForumJoinedList;
        }

        public void setForumJoinedList(List<ForumJoinedListBean> ForumJoinedList) {
            this.ForumJoinedList = ForumJoinedList;
        }

        /**
         * Each group pairs one Date string with its own forum list. Nothing here sorts the groups
         * or checks that their dates are distinct.
         */
        public static class ForumJoinedListBean {
            private String Date;

            private List<ForumListBean> ForumList;

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public List<ForumListBean> getForumList() {
                return ForumList;
            }

            public void setForumList(List<ForumListBean> ForumList) {
                this.ForumList = ForumList;
            }

            /**
             * ForumListBean has the same ten fields and types as MyForumModel but is a separate
             * class, so values must be copied field by field to move between the two.
             */
            public static class ForumListBean {
                private String ForumCode;
                private String Title;
                private String SpeakerName;
                private String Location;
                private String StartTime;
                private String EndTime;
                /**
                 * The counts are Strings, so an unset count reads null and any sum or comparison
                 * needs parsing first.
                 */
                private String ParticpationNum;
                private String PraiseNum;
                /**
                 * JoinType and PraiseType read 0 when their setters are never called.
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
}
