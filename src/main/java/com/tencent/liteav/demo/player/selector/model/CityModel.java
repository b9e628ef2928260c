package com.tencent.liteav.demo.player.selector.model;

/**
 * A city of the address wheels; the wheel shows its name.
 */
public class CityModel {

    private String name;

    public CityModel() {
    }

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
