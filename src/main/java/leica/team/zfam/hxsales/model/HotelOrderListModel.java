/*
 * Holds one flat room record with a picture URL, a title, a RoomCode, an int id and two parallel
 * guest slots, each a name, phone number, ExpoId and sex string. Nothing nests or checks the
 * slots, so one slot can be filled while the other stays null.
 */
package leica.team.zfam.hxsales.model;

public class HotelOrderListModel {

    /**
     * PictureUrl :
     * Title :
     * Name1 :
     * PhoneNumber1 :
     * ExpoId1 :
     * Sex1 :
     * Name2 :
     * PhoneNumber2 :
     * ExpoId2 :
     * RoomCode :
     * Sex2 :
     */

    private String PictureUrl;
    private String Title;
    /**
     * Name1, PhoneNumber1, ExpoId1 and Sex1 form slot 1, and the fields ending in 2 form slot 2;
     * keep any addition to one slot mirrored in the other.
     */
    private String Name1;
    private String PhoneNumber1;
    private String ExpoId1;
    /**
     * Sex1 and Sex2 are strings with no fixed set of values here.
     */
    private String Sex1;
    private String Name2;
    private String PhoneNumber2;
    private String ExpoId2;
    private String RoomCode;
    private String Sex2;
    /**
     * The id is absent from the sample comment above and reads 0 until set, so an unset id and id
     * 0 look the same.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String Name1) {
        this.Name1 = Name1;
    }

    public String getPhoneNumber1() {
        return PhoneNumber1;
    }

    public void setPhoneNumber1(String PhoneNumber1) {
        this.PhoneNumber1 = PhoneNumber1;
    }

    public String getExpoId1() {
        return ExpoId1;
    }

    public void setExpoId1(String ExpoId1) {
        this.ExpoId1 = ExpoId1;
    }

    public String getSex1() {
        return Sex1;
    }

    public void setSex1(String Sex1) {
        this.Sex1 = Sex1;
    }

    public String getName2() {
        return Name2;
    }

    public void setName2(String Name2) {
        this.Name2 = Name2;
    }

    public String getPhoneNumber2() {
        return PhoneNumber2;
    }

    public void setPhoneNumber2(String PhoneNumber2) {
        this.PhoneNumber2 = PhoneNumber2;
    }

    public String getExpoId2() {
        return ExpoId2;
    }

    public void setExpoId2(String ExpoId2) {
        this.ExpoId2 = ExpoId2;
    }

    public String getRoomCode() {
        return RoomCode;
    }

    public void setRoomCode(String RoomCode) {
        this.RoomCode = RoomCode;
    }

    public String getSex2() {
        return Sex2;
    }

    public void setSex2(String Sex2) {
        this.Sex2 = Sex2;
    }
}
