/*
 * Wraps a status code, a message and a list of item entries, each holding a name, codes, a count,
 * several price strings, image and config-list addresses, and descriptive text. Unlike the
 * single-payload models, Data here is a List: callers see null until setData runs, and an empty
 * list when one is set with no items, so both cases need handling. All accessors store and return
 * values unchanged.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class PreferentialDetailModel {
    private int Status;
    private String Msg;
    /**
     * getData returns the stored list reference, not a copy, so changes made through it alter this
     * model's contents.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String Name;
        /**
         * ShortCode is an int while MaterialNumber and SerialNo are Strings. An int drops leading
         * zeros and reads 0 when unset, so a 0 here can also mean the value was absent.
         */
        private int ShortCode;
        /**
         * Count defaults to 0 and accepts negatives; nothing bounds it.
         */
        private int Count;
        /**
         * All four prices are Strings, so no arithmetic or comparison happens here. To total or
         * compare them, callers must parse each one and handle text that does not parse. Nothing
         * ties PriceIntro to the numeric prices.
         */
        private String PriceCompany;
        private String PriceIndividual;
        private String PriceNormal;
        private String PriceIntro;
        /**
         * Image and config-list addresses are stored as given, with no URL check.
         */
        private String ImageUrl;
        private String ConfigListUrl;
        /**
         * Intro and PaymentInfo are free text and read null until set.
         */
        private String Intro;
        private String PaymentInfo;
        private String MaterialNumber;
        /**
         * MaterialNumber and SerialNo stay Strings, so any leading zeros or letters in them are
         * kept.
         */
        private String SerialNo;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getShortCode() {
            return ShortCode;
        }

        public void setShortCode(int ShortCode) {
            this.ShortCode = ShortCode;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getPriceCompany() {
            return PriceCompany;
        }

        public void setPriceCompany(String PriceCompany) {
            this.PriceCompany = PriceCompany;
        }

        public String getPriceIndividual() {
            return PriceIndividual;
        }

        public void setPriceIndividual(String PriceIndividual) {
            this.PriceIndividual = PriceIndividual;
        }

        public String getPriceNormal() {
            return PriceNormal;
        }

        public void setPriceNormal(String PriceNormal) {
            this.PriceNormal = PriceNormal;
        }

        public String getPriceIntro() {
            return PriceIntro;
        }

        public void setPriceIntro(String PriceIntro) {
            this.PriceIntro = PriceIntro;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getConfigListUrl() {
            return ConfigListUrl;
        }

        public void setConfigListUrl(String ConfigListUrl) {
            this.ConfigListUrl = ConfigListUrl;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public String getPaymentInfo() {
            return PaymentInfo;
        }

        public void setPaymentInfo(String PaymentInfo) {
            this.PaymentInfo = PaymentInfo;
        }

        public String getMaterialNumber() {
            return MaterialNumber;
        }

        public void setMaterialNumber(String MaterialNumber) {
            this.MaterialNumber = MaterialNumber;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }
    }
}
