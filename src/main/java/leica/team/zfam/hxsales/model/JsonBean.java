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

    public List<CityBean> getCitylist() {
        return citylist;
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

        public List<AreaBean> getArealist() {
            return arealist;
        }

        /**
         * One district.
         */
        public static class AreaBean {
            private String name;  //区县名

            public String getName() {
                return name;
            }
        }
    }
}
