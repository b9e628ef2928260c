package com.tencent.liteav.demo.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * Prize state of an account. With ExchangeType 1 the account has exchanged a prize, described by
 * ExchangeInfo; otherwise PrizeList holds the prizes that unlock by ScanCount.
 */
public class PrizeModel {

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

        private int ExchangeType;
        private ExchangeInfoBean ExchangeInfo;
        private int ScanCount;
        /**
         * Rule lines separated by '|'.
         */
        private String Rule;
        private List<PrizeListBean> PrizeList;
        private List<SolutionListBean> SolutionList;

        public int getExchangeType() {
            return ExchangeType;
        }

        public void setExchangeType(int ExchangeType) {
            this.ExchangeType = ExchangeType;
        }

        public ExchangeInfoBean getExchangeInfo() {
            return ExchangeInfo;
        }

        public void setExchangeInfo(ExchangeInfoBean ExchangeInfo) {
            this.ExchangeInfo = ExchangeInfo;
        }

        public int getScanCount() {
            return ScanCount;
        }

        public void setScanCount(int ScanCount) {
            this.ScanCount = ScanCount;
        }

        public String getRule() {
            return Rule;
        }

        public void setRule(String Rule) {
            this.Rule = Rule;
        }

        public List<PrizeListBean> getPrizeList() {
            return PrizeList;
        }

        public void setPrizeList(List<PrizeListBean> PrizeList) {
            this.PrizeList = PrizeList;
        }

        public List<SolutionListBean> getSolutionList() {
            return SolutionList;
        }

        public void setSolutionList(List<SolutionListBean> SolutionList) {
            this.SolutionList = SolutionList;
        }

        /**
         * The prize already exchanged and the contact details given for it.
         */
        public static class ExchangeInfoBean {

            private String PrizeName;
            private String PrizeImageUrl;
            private String Name;
            private String ContactPhoneNumber;
            private String Address;
            private String ExchangeDate;
            private String Remark;

            public String getPrizeName() {
                return PrizeName;
            }

            public void setPrizeName(String PrizeName) {
                this.PrizeName = PrizeName;
            }

            public String getPrizeImageUrl() {
                return PrizeImageUrl;
            }

            public void setPrizeImageUrl(String PrizeImageUrl) {
                this.PrizeImageUrl = PrizeImageUrl;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getContactPhoneNumber() {
                return ContactPhoneNumber;
            }

            public void setContactPhoneNumber(String ContactPhoneNumber) {
                this.ContactPhoneNumber = ContactPhoneNumber;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getExchangeDate() {
                return ExchangeDate;
            }

            public void setExchangeDate(String ExchangeDate) {
                this.ExchangeDate = ExchangeDate;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }

        /**
         * One prize. Locked 1 means it still needs UnlockCount scans; StockNum 0 means none left.
         */
        public static class PrizeListBean {

            private String Name;
            private String ImageUrl;
            private int Locked;
            private int UnlockCount;
            private int StockNum;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public int getLocked() {
                return Locked;
            }

            public void setLocked(int Locked) {
                this.Locked = Locked;
            }

            public int getUnlockCount() {
                return UnlockCount;
            }

            public void setUnlockCount(int UnlockCount) {
                this.UnlockCount = UnlockCount;
            }

            public int getStockNum() {
                return StockNum;
            }

            public void setStockNum(int StockNum) {
                this.StockNum = StockNum;
            }
        }

        /**
         * A solution the user may name as the case of interest. Serializable because the list is
         * passed to PrizeInfoActivity as an intent extra.
         */
        public static class SolutionListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String SolutionId;
            private String Name;

            public String getSolutionId() {
                return SolutionId;
            }

            public void setSolutionId(String SolutionId) {
                this.SolutionId = SolutionId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }
}
