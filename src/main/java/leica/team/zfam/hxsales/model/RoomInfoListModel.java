/*
 * Holds one room entry's int id, picture URL, member info id, room name and check-in text as a
 * mutable bean with no logic.
 */
package leica.team.zfam.hxsales.model;

public class RoomInfoListModel {

    /**
     * Lower-case id is a primitive int defaulting to 0, while the String fields default to null.
     */
    private int id;
    private String PictureUrl;
    private String MemberInfoId;
    private String RoomInfoName;
    private String CheckIn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    /**
     * Assigns without this because the parameter pictureUrl differs from the field PictureUrl only
     * in case; the other String setters here rely on the same difference.
     */
    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public String getMemberInfoId() {
        return MemberInfoId;
    }

    public void setMemberInfoId(String memberInfoId) {
        MemberInfoId = memberInfoId;
    }

    public String getRoomInfoName() {
        return RoomInfoName;
    }

    public void setRoomInfoName(String roomInfoName) {
        RoomInfoName = roomInfoName;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }
}
