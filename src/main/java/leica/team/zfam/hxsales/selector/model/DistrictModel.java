package leica.team.zfam.hxsales.selector.model;

/**
 * One row of the district table of the bundled city database.
 */
public class DistrictModel {

    private int id;  //行id
    private String code;  //行政区划代码
    private String name;  //区县名
    private String cityCode;  //所属市的 code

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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
