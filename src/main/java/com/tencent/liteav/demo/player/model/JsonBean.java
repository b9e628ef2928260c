package com.tencent.liteav.demo.player.model;

import java.util.Collections;
import java.util.List;

/**
 * One province of the assets file province.json, parsed with Gson:
 * {"name": "...", "citylist": [{"name": "...", "arealist": [{"name": "..."}]}]}.
 */
public class JsonBean {

    private String name;
    private List<CityBean> citylist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null: a province without "citylist" gives an empty list.
     */
    public List<CityBean> getCitylist() {
        return citylist == null ? Collections.<CityBean>emptyList() : citylist;
    }

    public void setCitylist(List<CityBean> citylist) {
        this.citylist = citylist;
    }

    /**
     * The text the options picker shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * Same as getPickerViewText, for pickers that show an item's toString().
     */
    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<AreaBean> arealist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Never null: a city without "arealist" gives an empty list.
         */
        public List<AreaBean> getArealist() {
            return arealist == null ? Collections.<AreaBean>emptyList() : arealist;
        }

        public void setArealist(List<AreaBean> arealist) {
            this.arealist = arealist;
        }
    }

    public static class AreaBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
