/*
 * Describes one entry in an address list: the account phone number that owns it, the region and
 * street, a default marker, an address code, the recipient's name and phone, and an id. Every
 * field is a String with a plain getter and setter, so nothing is parsed or validated here.
 */
package leica.team.zfam.hxsales.model;

/**
 * @Description：地址管理列表数据模型
 */
public class ModelAddressManagerList {

    private String account_phonenum; //账号手机号
    private String addressform_address_region; //所在地区
    private String addressform_address_street; //街道地址
    /**
     * The default marker is a String, not a boolean, so callers compare its text; null and any
     * unexpected text are stored without complaint.
     */
    private String addressform_bldefault;//是否默认地址
    private String addressform_code;//该地址码

    private String addressform_contact;//收货人
    private String addressform_contact_phonenum;//收货人电话
    /**
     * The id is a String here, while ModelFragmentOne uses an int id, so any conversion between
     * them is the caller's job.
     */
    private String id;//地址的ID号



    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getAccount_phonenum() {
        return account_phonenum;
    }
    public void setAccount_phonenum(String account_phonenum) {
        this.account_phonenum = account_phonenum;
    }
    public String getAddressform_code() {
        return addressform_code;
    }
    public void setAddressform_code(String addressform_code) {
        this.addressform_code = addressform_code;
    }
    public String getAddressform_contact() {
        return addressform_contact;
    }
    public void setAddressform_contact(String addressform_contact) {
        this.addressform_contact = addressform_contact;
    }
    public String getAddressform_contact_phonenum() {
        return addressform_contact_phonenum;
    }
    public void setAddressform_contact_phonenum(String addressform_contact_phonenum) {
        this.addressform_contact_phonenum = addressform_contact_phonenum;
    }
    public String getAddressform_address_region() {
        return addressform_address_region;
    }
    public void setAddressform_address_region(String addressform_address_region) {
        this.addressform_address_region = addressform_address_region;
    }
    public String getAddressform_address_street() {
        return addressform_address_street;
    }
    public void setAddressform_address_street(String addressform_address_street) {
        this.addressform_address_street = addressform_address_street;
    }
    public String getAddressform_bldefault() {
        return addressform_bldefault;
    }
    public void setAddressform_bldefault(String addressform_bldefault) {
        this.addressform_bldefault = addressform_bldefault;
    }
}
