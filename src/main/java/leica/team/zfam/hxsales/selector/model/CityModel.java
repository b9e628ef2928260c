package leica.team.zfam.hxsales.selector.model;

/**
 * A city of the address wheels; the wheel shows its name.
 */
public class CityModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
