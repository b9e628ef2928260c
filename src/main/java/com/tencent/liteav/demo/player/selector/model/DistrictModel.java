package com.tencent.liteav.demo.player.selector.model;

/**
 * A district of the address wheels; the wheel shows its name.
 */
public class DistrictModel {

    private String name;

    public DistrictModel() {
    }

    public DistrictModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
