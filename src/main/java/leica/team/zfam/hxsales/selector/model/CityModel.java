package leica.team.zfam.hxsales.selector.model;

/**
 * One row of the city table of the bundled city database.
 */
public class CityModel {

    private int id;  //行id
    private String code;  //行政区划代码
    private String name;  //市名
    private String provinceCode;  //所属省的 code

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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
