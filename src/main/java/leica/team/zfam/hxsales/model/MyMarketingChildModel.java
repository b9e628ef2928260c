/*
 * Holds one entry of twelve fields, seven Strings and five ints, behind plain getters and setters
 * that store and return values unchanged. String fields start as null and int fields start as 0.
 */
package leica.team.zfam.hxsales.model;

/**
 * 市场课堂/子model
 */
public class MyMarketingChildModel {

    private String OHCode;
    private String Title;
    private String SubTitle;
    /**
     * Date is text, so no parsing or format check happens.
     */
    private String Date;
    private String City;
    private String Organizer;
    /**
     * Finished, PraiseType and SignInType are ints that read 0 when never set, so an unset value
     * looks the same as an explicit 0.
     */
    private int Finished;
    /**
     * Unlike MyForumModel, participation and praise counts are ints here. They can be used in
     * arithmetic directly and start at 0, and adding past 2147483647 wraps to a negative number.
     */
    private int ParticpationNum;
    private int PraiseNum;
    private int PraiseType;
    /**
     * JoinCode is a String and reads null when unset, unlike the int fields around it.
     */
    private String JoinCode;
    private int SignInType;

    public int getFinished() {
        return Finished;
    }

    public void setFinished(int Finished) {
        this.Finished = Finished;
    }

    public String getOHCode() {
        return OHCode;
    }

    public void setOHCode(String OHCode) {
        this.OHCode = OHCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getOrganizer() {
        return Organizer;
    }

    public void setOrganizer(String Organizer) {
        this.Organizer = Organizer;
    }

    public int getParticpationNum() {
        return ParticpationNum;
    }

    public void setParticpationNum(int ParticpationNum) {
        this.ParticpationNum = ParticpationNum;
    }

    public int getPraiseNum() {
        return PraiseNum;
    }

    public void setPraiseNum(int PraiseNum) {
        this.PraiseNum = PraiseNum;
    }

    public int getPraiseType() {
        return PraiseType;
    }

    public void setPraiseType(int PraiseType) {
        this.PraiseType = PraiseType;
    }

    public String getJoinCode() {
        return JoinCode;
    }

    public void setJoinCode(String JoinCode) {
        this.JoinCode = JoinCode;
    }

    public int getSignInType() {
        return SignInType;
    }

    public void setSignInType(int SignInType) {
        this.SignInType = SignInType;
    }
}
