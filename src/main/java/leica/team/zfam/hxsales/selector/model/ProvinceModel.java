package leica.team.zfam.hxsales.selector.model;

/**
 * One row of the province table of the bundled city database.
 */
public class ProvinceModel {

    private int id;  //行id
    private String code;  //行政区划代码，如 "110000"
    private String name;  //省名

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
