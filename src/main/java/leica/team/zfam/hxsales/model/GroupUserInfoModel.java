/*
 * Holds four strings (OwnerAccountId, AgoraUid, UrlOwnerHeadImage and CompereName) with no Status,
 * Msg or Data wrapper, unlike the result models around it.
 */
package leica.team.zfam.hxsales.model;

public class GroupUserInfoModel {


    /**
     * OwnerAccountId :
     * AgoraUid :
     * UrlOwnerHeadImage :
     * CompereName :
     */

    private String OwnerAccountId;
    private String AgoraUid;
    private String UrlOwnerHeadImage;
    private String CompereName;

    public String getAgoraUid() {
        return AgoraUid;
    }

    /**
     * The parameter differs from the field only in case, so the assignment reaches the field
     * without this; renaming the parameter to AgoraUid would make it assign to itself.
     */
    public void setAgoraUid(String agoraUid) {
        AgoraUid = agoraUid;
    }

    public String getOwnerAccountId() {
        return OwnerAccountId;
    }

    public void setOwnerAccountId(String OwnerAccountId) {
        this.OwnerAccountId = OwnerAccountId;
    }

    public String getUrlOwnerHeadImage() {
        return UrlOwnerHeadImage;
    }

    public void setUrlOwnerHeadImage(String UrlOwnerHeadImage) {
        this.UrlOwnerHeadImage = UrlOwnerHeadImage;
    }

    public String getCompereName() {
        return CompereName;
    }

    public void setCompereName(String CompereName) {
        this.CompereName = CompereName;
    }
}
