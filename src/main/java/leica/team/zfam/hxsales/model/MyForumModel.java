/*
 * Holds one forum entry with eight String fields and two int fields, each behind a plain getter
 * and setter. Its fields match ForumListBean in MyJoinForumModel by name and type, but nothing in
 * these classes converts one into the other.
 */
package leica.team.zfam.hxsales.model;

/**论坛model**/
public class MyForumModel {

    private String ForumCode;
    private String Title;
    private String SpeakerName;
    private String Location;
    /**
     * Start and end times are text, and nothing checks that EndTime comes after StartTime.
     */
    private String StartTime;
    private String EndTime;
    /**
     * The participation and praise counts are Strings here, so arithmetic needs parsing by the
     * caller, and an unset count reads back null rather than 0.
     */
    private String ParticpationNum;
    private String PraiseNum;
    /**
     * JoinType and PraiseType are ints, so an object whose setters were never called reports 0,
     * which cannot be told apart from an explicit 0.
     */
    private int JoinType;
    private int PraiseType;
    public String getForumCode() {
        return ForumCode;
    }

    public void setForumCode(String ForumCode) {
        this.ForumCode = ForumCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSpeakerName() {
        return SpeakerName;
    }

    public void setSpeakerName(String SpeakerName) {
        this.SpeakerName = SpeakerName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getParticpationNum() {
        return ParticpationNum;
    }

    public void setParticpationNum(String ParticpationNum) {
        this.ParticpationNum = ParticpationNum;
    }

    public String getPraiseNum() {
        return PraiseNum;
    }

    public void setPraiseNum(String PraiseNum) {
        this.PraiseNum = PraiseNum;
    }

    public int getJoinType() {
        return JoinType;
    }

    public void setJoinType(int JoinType) {
        this.JoinType = JoinType;
    }

    public int getPraiseType() {
        return PraiseType;
    }

    public void setPraiseType(int PraiseType) {
        this.PraiseType = PraiseType;
    }

}
