package leica.team.zfam.hxsales.selector.model;

/**
 * A district of the address wheels; the wheel shows its name.
 */
public class DistrictModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
