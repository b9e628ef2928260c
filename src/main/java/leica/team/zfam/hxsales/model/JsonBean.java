package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * One province of assets/province.json, parsed with Gson one array element at a time:
 * [{"name":"北京市","citylist":[{"name":"北京市","arealist":[{"name":"东城区"}]}]}].
 * The option picker shows getPickerViewText() (and toString()) for the first column.
 */
public class JsonBean {

    private String name;  //省名
    private List<CityBean> citylist;  //该省的城市

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityBean> citylist) {
        this.citylist = citylist;
    }

    /**
     * Text shown by the option picker for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * One city of a province.
     */
    public static class CityBean {
        private String name;  //市名
        private List<AreaBean> arealist;  //该市的区县

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaBean> getArealist() {
            return arealist;
        }

        public void setArealist(List<AreaBean> arealist) {
            this.arealist = arealist;
        }

        /**
         * One district.
         */
        public static class AreaBean {
            private String name;  //区县名

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
