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

    public DataBean getData() {
        return Data;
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

        public ExchangeInfoBean getExchangeInfo() {
            return ExchangeInfo;
        }

        public int getScanCount() {
            return ScanCount;
        }

        public String getRule() {
            return Rule;
        }

        public List<PrizeListBean> getPrizeList() {
            return PrizeList;
        }

        public List<SolutionListBean> getSolutionList() {
            return SolutionList;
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

            public String getPrizeImageUrl() {
                return PrizeImageUrl;
            }

            public String getName() {
                return Name;
            }

            public String getContactPhoneNumber() {
                return ContactPhoneNumber;
            }

            public String getAddress() {
                return Address;
            }

            public String getExchangeDate() {
                return ExchangeDate;
            }

            public String getRemark() {
                return Remark;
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

            public String getImageUrl() {
                return ImageUrl;
            }

            public int getLocked() {
                return Locked;
            }

            public int getUnlockCount() {
                return UnlockCount;
            }

            public int getStockNum() {
                return StockNum;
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

            public String getName() {
                return Name;
            }
        }
    }
}
