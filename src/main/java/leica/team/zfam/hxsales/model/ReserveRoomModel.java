/*
 * Holds one room style's name, picture URL and two int room counts as a mutable bean with no
 * logic.
 */
package leica.team.zfam.hxsales.model;

public class ReserveRoomModel {

    private String RoomStyleName;
    private String PictureUrl;
    /**
     * Both counts are primitive ints defaulting to 0. Nothing here relates them to each other or
     * keeps either one non-negative.
     */
    private int ReserveRooms;
    private int ReserveRoomsCurrent;

    public String getRoomStyleName() {
        return RoomStyleName;
    }

    /**
     * Assigns without this because the parameter roomStyleName differs from the field
     * RoomStyleName only in case; the other setters in this class rely on the same difference.
     */
    public void setRoomStyleName(String roomStyleName) {
        RoomStyleName = roomStyleName;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public int getReserveRooms() {
        return ReserveRooms;
    }

    public void setReserveRooms(int reserveRooms) {
        ReserveRooms = reserveRooms;
    }

    public int getReserveRoomsCurrent() {
        return ReserveRoomsCurrent;
    }

    public void setReserveRoomsCurrent(int reserveRoomsCurrent) {
        ReserveRoomsCurrent = reserveRoomsCurrent;
    }
}
