/*
 * Holds meeting data as a tree of plain beans. The outer object keeps a status, a message and one
 * DataBean, and that DataBean holds two URLs and a ScheduleBean. The schedule holds a list of
 * days, and each day holds a date, a check flag and a list of steps. Callers build it from the top
 * down and read it by walking DataBean, then Schedule, then DayList, then each StepList in order.
 * Any level is null if its setter was never called, so each step of that walk needs a null check.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * @Description: 会议模型
 */
public class MeetingModel {

    /**状态
     *
     */
    private int Status;
    /**信息
     *
     */
    private String Msg;
    /**会议数据
     *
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
     * @Description: 会议数据Bean
     */
    public static class DataBean {

        /**主图片url
         *
         */
        private String MainImageUrl;
        /**文档url
         *
         */
        private String DocumentUrl;
        /**日程
         *
         */
        private ScheduleBean Schedule;

        /**
         * Returns null until setSchedule runs, and the schedule is the only path to the day and
         * step lists.
         */
        public ScheduleBean getSchedule() {
            return Schedule;
        }

        public void setSchedule(ScheduleBean Schedule) {
            this.Schedule = Schedule;
        }

        public String getMainImageUrl() {
            return MainImageUrl;
        }

        public void setMainImageUrl(String MainImageUrl) {
            this.MainImageUrl = MainImageUrl;
        }

        public String getDocumentUrl() {
            return DocumentUrl;
        }

        public void setDocumentUrl(String DocumentUrl) {
            this.DocumentUrl = DocumentUrl;
        }

        /**
         * @Description: 日程模型，包含DayList
         */
        public static class ScheduleBean {
            /**
             * Keeps days in the order the list was given; no sorting by date is done here.
             */
            private List<DayListBean> DayList;

            /**
             * Returns the stored list itself, not a copy, so changes made through the result alter
             * this schedule.
             */
            public List<DayListBean> getDayList() {
                return DayList;
            }

            public void setDayList(List<DayListBean> DayList) {
                this.DayList = DayList;
            }

            /**
             * @Description: 单日模型，包含StepList
             */
            public static class DayListBean {

                /**日期
                 *
                 */
                private String Date;

                /**
                 * Defaults to false and only setCheck changes it; no other member of these classes
                 * reads or sets it.
                 */
                private boolean check;
                /**步骤项
                 *
                 */
                private List<StepListBean> StepList;

                public String getDate() {
                    return Date;
                }

                public void setDate(String Date) {
                    this.Date = Date;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                /**
                 * Returns the stored step list by reference, or null if none was set.
                 */
                public List<StepListBean> getStepList() {
                    return StepList;
                }

                public void setStepList(List<StepListBean> StepList) {
                    this.StepList = StepList;
                }

                /**
                 * @Description: StepListBean模型
                 */
                public static class StepListBean {

                    /**时间
                     *
                     */
                    private String Time;
                    /**标题
                     *
                     */
                    private String Title;
                    /**内容
                     *
                     */
                    private String Content;
                    /**重点
                     *
                     */
                    private int Important;
                    /**步骤类型名称
                     *
                     */
                    private String StepTypeName;
                    /**步骤编码
                     *
                     */
                    private String StepCode;
                    /**更多信息提示
                     *
                     */
                    private String MoreInfoTip;

                    /**
                     * Time is free text kept apart from the day's Date; no format and no ordering
                     * across steps is enforced.
                     */
                    public String getTime() {
                        return Time;
                    }

                    public void setTime(String Time) {
                        this.Time = Time;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

                    public String getContent() {
                        return Content;
                    }

                    public void setContent(String Content) {
                        this.Content = Content;
                    }

                    /**
                     * Important is an int, not a boolean, so it can hold any value. An unset step
                     * reads as 0, and this class fixes no meaning for other values.
                     */
                    public int getImportant() {
                        return Important;
                    }

                    public void setImportant(int Important) {
                        this.Important = Important;
                    }

                    public String getStepTypeName() {
                        return StepTypeName;
                    }

                    public void setStepTypeName(String StepTypeName) {
                        this.StepTypeName = StepTypeName;
                    }

                    /**
                     * The step code is stored as set and is not checked for uniqueness across
                     * steps or days.
                     */
                    public String getStepCode() {
                        return StepCode;
                    }

                    public void setStepCode(String StepCode) {
                        this.StepCode = StepCode;
                    }

                    public String getMoreInfoTip() {
                        return MoreInfoTip;
                    }

                    public void setMoreInfoTip(String MoreInfoTip) {
                        this.MoreInfoTip = MoreInfoTip;
                    }
                }
            }

        }
    }
}
