/*
 * Holds one record of twelve independent fields: the id and counts as ints, and names, codes, date
 * and receiving contact details as Strings. Each setter overwrites one field and each getter
 * returns it. Nothing computes totals or validates the contact or date text.
 */
package leica.team.zfam.hxsales.data_model;

public class IntegralOrderModel {

    private int id;
    /**
     * This field and receiving_contact_phonenum are two separate phone-number Strings; setting one
     * leaves the other unchanged.
     */
    private String account_phonenum;
    private String commodity_name;
    private String commodity_code;
    private String change_code;
    /**
     * No total is stored. A caller that needs one multiplies change_unit_integral by change_count;
     * for example, 200 times 3 gives 600. Very large operands can exceed the int range.
     */
    private int change_unit_integral;
    /**
     * Int with no lower bound, so zero or negative counts are accepted by the setter.
     */
    private int change_count;
    /**
     * The date is kept as text; nothing parses or validates it.
     */
    private String change_date;
    private String receiving_contact;
    private String receiving_contact_phonenum;
    /**
     * Free text, null until set; no field here splits it into parts.
     */
    private String receiving_address;
    private String commodity_picture_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount_phonenum() {
        return account_phonenum;
    }

    public void setAccount_phonenum(String account_phonenum) {
        this.account_phonenum = account_phonenum;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getCommodity_code() {
        return commodity_code;
    }

    public void setCommodity_code(String commodity_code) {
        this.commodity_code = commodity_code;
    }

    public String getChange_code() {
        return change_code;
    }

    public void setChange_code(String change_code) {
        this.change_code = change_code;
    }

    public int getChange_unit_integral() {
        return change_unit_integral;
    }

    public void setChange_unit_integral(int change_unit_integral) {
        this.change_unit_integral = change_unit_integral;
    }

    public int getChange_count() {
        return change_count;
    }

    public void setChange_count(int change_count) {
        this.change_count = change_count;
    }

    public String getChange_date() {
        return change_date;
    }

    public void setChange_date(String change_date) {
        this.change_date = change_date;
    }

    public String getReceiving_contact() {
        return receiving_contact;
    }

    public void setReceiving_contact(String receiving_contact) {
        this.receiving_contact = receiving_contact;
    }

    public String getReceiving_contact_phonenum() {
        return receiving_contact_phonenum;
    }

    public void setReceiving_contact_phonenum(String receiving_contact_phonenum) {
        this.receiving_contact_phonenum = receiving_contact_phonenum;
    }

    public String getReceiving_address() {
        return receiving_address;
    }

    public void setReceiving_address(String receiving_address) {
        this.receiving_address = receiving_address;
    }

    public String getCommodity_picture_url() {
        return commodity_picture_url;
    }

    public void setCommodity_picture_url(String commodity_picture_url) {
        this.commodity_picture_url = commodity_picture_url;
    }
}
