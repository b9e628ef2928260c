/*
 * Holds a status code, a message and two schedules, personal and expo, each a list of days whose
 * entries are timed steps. The two branches use separate classes for day and step that match field
 * for field, plus one extra boolean on expo days. Because of this, a list built for one branch
 * cannot be assigned to the other without copying each element. All members are stored fields with
 * getters and setters; no ordering, grouping or validation happens here.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

@SuppressWarnings("ALL")
public class MyScheduleModel {

    /**
     * Stays 0 when never set; the model gives no meaning to any particular value.
     */
    private int Status;
    private String Msg;
    /**
     * Null until set; walking to steps takes getData().getPersonSchedule().getDayList(), and any
     * link in that chain may be null.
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
         * PersonSchedule and ExpoSchedule are independent, so either one can be null while the
         * other is filled.
         */
        private PersonScheduleBean PersonSchedule;
        private ExpoScheduleBean ExpoSchedule;

        public PersonScheduleBean getPersonSchedule() {
            return PersonSchedule;
        }

        public void setPersonSchedule(PersonScheduleBean PersonSchedule) {
            this.PersonSchedule = PersonSchedule;
        }

        public ExpoScheduleBean getExpoSchedule() {
            return ExpoSchedule;
        }

        public void setExpoSchedule(ExpoScheduleBean ExpoSchedule) {
            this.ExpoSchedule = ExpoSchedule;
        }

        /**
         * Wraps nothing but the day list.
         */
        public static class PersonScheduleBean {
            private List<DayListBean> DayList;

            public List<DayListBean> getDayList() {
                return DayList;
            }

            public void setDayList(List<DayListBean> DayList) {
                this.DayList = DayList;
            }

            public static class DayListBean {

                /**
                 * The date is text, and days stay in list order; nothing sorts them by date.
                 */
                private String Date;
                /**
                 * The setter stores the given list reference, so changes to that list show through
                 * getStepList.
                 */
                private List<StepListBean> StepList;

                public String getDate() {
                    return Date;
                }

                public void setDate(String Date) {
                    this.Date = Date;
                }

                public List<StepListBean> getStepList() {
                    return StepList;
                }

                public void setStepList(List<StepListBean> StepList) {
                    this.StepList = StepList;
                }

                /**
                 * One timed step of a personal day.
                 */
                public static class StepListBean {

                    /**
                     * Time is text, and steps are not sorted by it here.
                     */
                    private String Time;
                    private String Title;
                    private String Content;
                    /**
                     * An int stored as given; it defaults to 0 when never set.
                     */
                    private int Important;
                    private String StepTypeName;
                    private String StepCode;
                    /**
                     * May be null when no tip was set.
                     */
                    private String MoreInfoTip;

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

        /**
         * Same shape as PersonScheduleBean, but typed with the X classes so that the two lists
         * stay distinct types.
         */
        public static class ExpoScheduleBean {
            private List<DayListBeanX> DayList;

            public List<DayListBeanX> getDayList() {
                return DayList;
            }

            public void setDayList(List<DayListBeanX> DayList) {
                this.DayList = DayList;
            }

            /**
             * An expo day: the same fields as DayListBean plus the check flag.
             */
            public static class DayListBeanX {

                private String Date;
                /**
                 * The only lower-case field and the only boolean. A primitive boolean starts
                 * false, and its accessor isCheck gives the property "check", which here matches
                 * the field name.
                 */
                private boolean check;
                /**
                 * Holds StepListBeanX, not StepListBean, so steps from the personal schedule
                 * cannot be added without converting them.
                 */
                private List<StepListBeanX> StepList;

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

                public List<StepListBeanX> getStepList() {
                    return StepList;
                }

                public void setStepList(List<StepListBeanX> StepList) {
                    this.StepList = StepList;
                }

                /**
                 * Matches StepListBean field for field. A field added to one class is not present
                 * in the other unless it is added there too.
                 */
                public static class StepListBeanX {

                    private String Time;
                    private String Title;
                    private String Content;
                    private int Important;
                    private String StepTypeName;
                    private String StepCode;
                    private String MoreInfoTip;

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
