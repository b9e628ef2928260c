/*
 * Holds a status code, a message and a payload whose three lists carry province entries and two
 * kinds of event entries. Every member is a plain mutable field with a getter and a setter. Each
 * setter stores the given reference and each getter returns it unchanged, so an unset int reads 0
 * and an unset String or List reads null. The three lists in DataBean are set independently, so
 * any of them can be null while the others hold data, and callers must check each one before
 * iterating.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class OHListModel {
    /**
     * Status is a raw int with no constants or checks in this class. A fresh instance reports 0
     * until setStatus runs, so a real 0 cannot be told apart from a value that was never set.
     */
    private int Status;
    private String Msg;
    /**
     * Data stays null until setData runs, so getData().getProvinceList() throws
     * NullPointerException on an instance whose payload was never filled.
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
     * Groups the three payload lists. None of them is created by default, so each reads null until
     * its setter is called.
     */
    public static class DataBean {
        private List<ProvinceListBean> ProvinceList;

        public List<ProvinceListBean> getProvinceList() {
            return ProvinceList;
        }

        /**
         * Stores the caller's list reference itself, not a copy, so later adds or removes on that
         * list show through getProvinceList. The other list setters in this class behave the same
         * way.
         */
        public void setProvinceList(List<ProvinceListBean> provinceList) {
            ProvinceList = provinceList;
        }

        private List<OHListBean> OHList;
        private List<LSOpenHouseListBean> LSOpenHouseList;

        public List<LSOpenHouseListBean> getLSOpenHouseList() {
            return LSOpenHouseList;
        }

        public void setLSOpenHouseList(List<LSOpenHouseListBean> LSOpenHouseList) {
            this.LSOpenHouseList = LSOpenHouseList;
        }

        public List<OHListBean> getOHList() {
            return OHList;
        }

        public void setOHList(List<OHListBean> OHList) {
            this.OHList = OHList;
        }

        /**
         * One event entry. Its fields match LSOpenHouseListBean except that it keys on OHCode
         * instead of LSOHCode, has Organizer, and lacks ContentType and ContentUrl. The two
         * classes share no supertype, so code handling both must treat them separately.
         */
        public static  class OHListBean {
            private String OHCode;
            private String Title;
            private String SubTitle;
            /**
             * Date is a String, not a date type. Nothing here parses or checks its format, so
             * sorting or comparing entries by date needs parsing elsewhere.
             */
            private String Date;
            private String City;
            private String Address;
            private String Organizer;
            /**
             * ParticpationNum and PraiseNum are plain ints that default to 0, and their setters
             * accept any value, negative included.
             */
            private int ParticpationNum;
            private int PraiseNum;
            /**
             * Because an unset int is 0, an entry whose JoinType was never set falls under the 0
             * case noted on this line.
             */
            private int JoinType;//[0:未参与,1:已参与]
            /**
             * PraiseType has no values defined in this class and is stored and returned exactly as
             * given.
             */
            private int PraiseType;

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

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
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

        /**
         * Pairs a province name with an image address string; neither value is checked.
         */
        public static class ProvinceListBean {
            private String ProvinceName;
            private String ImageUrl;

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }

        /**
         * Keyed by LSOHCode, and there is no getOHCode here, so a lookup written against
         * OHListBean cannot be reused on this type unchanged.
         */
        public static class LSOpenHouseListBean {
            private String LSOHCode;
            private String Title;
            private String SubTitle;
            private String Date;
            private String City;
            private String Address;
            private int ParticpationNum;
            private int PraiseNum;
            /**
             * Declared again because the two entry classes share no code, so changing how one
             * class uses JoinType leaves the other untouched.
             */
            private int JoinType; //[0:未参与,1:已参与]
            private int PraiseType;

            public String getLSOHCode() {
                return LSOHCode;
            }

            public void setLSOHCode(String LSOHCode) {
                this.LSOHCode = LSOHCode;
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

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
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

            /**
             * ContentType and ContentUrl are free-form Strings with no link enforced between them.
             * Nothing here requires a URL for any particular type.
             */
            private String ContentType;
            private String ContentUrl;

            public String getContentType() {
                return ContentType;
            }
            public void setContentType(String ContentType) {
                this.ContentType = ContentType;
            }

            public String getContentUrl() {
                return ContentUrl;
            }

            public void setContentUrl(String ContentUrl) {
                this.ContentUrl = ContentUrl;
            }
        }
    }
}
