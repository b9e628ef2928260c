/*
 * Holds the result of a repair-progress lookup as three nested levels of plain data: an outer
 * status code and message, one repair record, and that record's ordered list of phase entries.
 * Nothing here computes or checks values. Each class only stores what its setters receive and
 * hands it back from its getters. Callers fill the outer object, attach a RepairInfoBean, and
 * attach a list of RepairPhasesBean items in the order they should be read. Unset int fields read
 * as 0 and booleans as false; the strings, the nested bean and the list read as null.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/*
 * 维修进度查询
 */
public class MaintenanceInquiryModel {

    /**
     * 维修状态
     */
    private int Status;
    /**
     * 提示语
     */
    private String Msg;
    /**
     * 维修信息
     */
    private RepairInfoBean RepairInfo;

    /**
     * Returns 0 until setStatus is called, so a caller cannot tell an unset status from an
     * explicit 0.
     */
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

    /**
     * May return null when no repair record was attached, so callers should check before reading
     * fields of the nested bean.
     */
    public RepairInfoBean getRepairInfo() {
        return RepairInfo;
    }

    /**
     * Stores the given bean by reference with no copy, so later changes made through the caller's
     * reference show up here too.
     */
    public void setRepairInfo(RepairInfoBean RepairInfo) {
        this.RepairInfo = RepairInfo;
    }

    /**
     * @Description: 维修信息
     */
    public static class RepairInfoBean {

        /**
         * Id
         */
        private int Id;
        /**
         * Notice
         */
        private String Notice;
        /**
         * RepairOrder 维修订单
         */
        private String RepairOrder;
        /**
         * Instrumentmodel 仪器型号
         */
        private String Instrumentmodel;
        /**
         * SerialNo
         */
        private String SerialNo;
        /**
         * Orderingparty 订货方
         */
        private String Orderingparty;
        /**
         * ASRepair
         */
        private String ASRepair;
        /**
         * Repaircenter
         */
        private String Repaircenter;
        /**
         * Description
         */
        private String Description;
        /**
         * Processshorttext
         */
        private String Processshorttext;
        /**
         * EndDate 结束日期
         */
        private String EndDate;
        /**
         * 维修阶段步骤
         */
        private List<RepairPhasesBean> RepairPhases;

        /**
         * Id is a primitive int, so an unset record reads as 0 rather than null.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getNotice() {
            return Notice;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public String getRepairOrder() {
            return RepairOrder;
        }

        public void setRepairOrder(String RepairOrder) {
            this.RepairOrder = RepairOrder;
        }

        public String getInstrumentmodel() {
            return Instrumentmodel;
        }

        public void setInstrumentmodel(String Instrumentmodel) {
            this.Instrumentmodel = Instrumentmodel;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getOrderingparty() {
            return Orderingparty;
        }

        public void setOrderingparty(String Orderingparty) {
            this.Orderingparty = Orderingparty;
        }

        public String getASRepair() {
            return ASRepair;
        }

        public void setASRepair(String ASRepair) {
            this.ASRepair = ASRepair;
        }

        public String getRepaircenter() {
            return Repaircenter;
        }

        public void setRepaircenter(String Repaircenter) {
            this.Repaircenter = Repaircenter;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getProcessshorttext() {
            return Processshorttext;
        }

        public void setProcessshorttext(String Processshorttext) {
            this.Processshorttext = Processshorttext;
        }

        public String getEndDate() {
            return EndDate;
        }

        /**
         * The end date is kept as text with no format enforced, so any parsing into a date must
         * happen in the caller and must handle malformed or null input.
         */
        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        /**
         * Returns the same list object that was set, not a copy. Adding or removing phases through
         * the returned list changes this record, and null comes back if no list was set.
         */
        public List<RepairPhasesBean> getRepairPhases() {
            return RepairPhases;
        }

        /**
         * Accepts null or an empty list alike and keeps the given order, so the caller decides the
         * sequence in which phases appear.
         */
        public void setRepairPhases(List<RepairPhasesBean> RepairPhases) {
            this.RepairPhases = RepairPhases;
        }

        /**
         * @Description: 维修步骤
         */
        public static class RepairPhasesBean {

            /**
             * Phase 阶段
             */
            private int Phase;
            /**
             * PhaseDesc 阶段描述
             */
            private String PhaseDesc;
            /**
             * BRedCircle 圆圈红色
             */
            private boolean bRedCircle;
            /**
             * BRedText 文字红色
             */
            private boolean bRedText;
            /**
             * bHasPercent 有百分比
             */
            private boolean bHasPercent;
            /**
             * 百分比
             */
            private int percent;
            /**
             * 日期
             */
            private String times;

            /**
             * The date text is returned exactly as stored; no format check is applied on the way
             * in or out.
             */
            public String getTimes() {
                return this.times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public int getPhase() {
                return Phase;
            }

            public void setPhase(int Phase) {
                this.Phase = Phase;
            }

            public String getPhaseDesc() {
                return PhaseDesc;
            }

            public void setPhaseDesc(String PhaseDesc) {
                this.PhaseDesc = PhaseDesc;
            }

            /**
             * The accessor names capitalize the leading b of each flag field, so isBRedCircle and
             * setBRedCircle pair with the field bRedCircle. Anything that matches names as text
             * must allow for that difference in case.
             */
            public boolean isBRedCircle() {
                return this.bRedCircle;
            }

            public void setBRedCircle(boolean bRedCircle) {
                this.bRedCircle = bRedCircle;
            }

            public boolean isBRedText() {
                return this.bRedText;
            }

            public void setBRedText(boolean bRedText) {
                this.bRedText = bRedText;
            }

            /**
             * This flag and percent are independent, and setting one never changes the other. A
             * phase can carry a percent while the flag is false, so readers should test the flag
             * before showing the value.
             */
            public boolean isBHasPercent() {
                return this.bHasPercent;
            }

            public void setBHasPercent(boolean bHasPercent) {
                this.bHasPercent = bHasPercent;
            }

            public int getPercent() {
                return this.percent;
            }

            /**
             * No range check is applied, so values below 0 or above 100 are stored unchanged; an
             * unset percent reads as 0.
             */
            public void setPercent(int percent) {
                this.percent = percent;
            }
        }
    }


}
