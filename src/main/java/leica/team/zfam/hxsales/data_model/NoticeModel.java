/*
 * Holds one notice entry, with a URL, title, publish date, code, int id and type, as a mutable
 * bean whose getters return exactly what the setters stored.
 */
package leica.team.zfam.hxsales.data_model;

public class NoticeModel {

    /**
     * Every value except id is a String, so the URL and the date are kept as given with no parsing
     * or format check.
     */
    private String notice_url;//跳转URL地址
    private String notice_title;//公告标题
    private String notice_create_date;//公告发布时间
    private String notice_code;//公告N号
    /**
     * Reads 0 until setId is called.
     */
    private int id;//公告ID
    private String notice_type;//公告类型

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotice_code() {
        return notice_code;
    }

    public void setNotice_code(String notice_code) {
        this.notice_code = notice_code;
    }

    public String getNotice_create_date() {
        return notice_create_date;
    }

    public void setNotice_create_date(String notice_create_date) {
        this.notice_create_date = notice_create_date;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_url() {
        return notice_url;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    public String getNotice_type() {
        return notice_type;
    }

    /**
     * No check on the type value; any String, null included, is stored.
     */
    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }
}
