package com.tencent.liteav.demo.player.selector.model;

/**
 * A province of the address wheels; the wheel shows its name.
 */
public class ProvinceModel {

    private String name;

    public ProvinceModel() {
    }

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
