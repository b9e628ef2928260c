/*
 * Retrofit service interface for the expo, solution, gift, prize and survey HTTP endpoints. Each
 * method returns a Call, which a Retrofit instance executes or enqueues to get the response parsed
 * into the named model. Paths come from the constants in Url, so editing a path there changes the
 * request sent here. GET methods send their arguments as query parameters. Every POST method is
 * form-url-encoded and sends its arguments as form fields.
 */
package com.tencent.liteav.demo.player.util;

import com.tencent.liteav.demo.player.model.AgoraUidInfoModel;
import com.tencent.liteav.demo.player.model.BGImageModel;
import com.tencent.liteav.demo.player.model.ExpoModel;
import com.tencent.liteav.demo.player.model.GiftRecordModel;
import com.tencent.liteav.demo.player.model.GroupInfoModel;
import com.tencent.liteav.demo.player.model.HotelReserveModel;
import com.tencent.liteav.demo.player.model.LiandInfoPollingModel;
import com.tencent.liteav.demo.player.model.MyGroupMuteModel;
import com.tencent.liteav.demo.player.model.PrizeModel;
import com.tencent.liteav.demo.player.model.SolutionExplainModel;
import com.tencent.liteav.demo.player.model.SolutionInfoModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiStore {

    /*************************************************获取背景图/Logo**********************************************************/
    @GET(Url.bgimage)
    Call<BGImageModel> bgimage();

    /*************************************************我的分组静音控制**********************************************************/
    @GET(Url.controlMyGroup)
    Call<MyGroupMuteModel> myGroupMute(@Query("GroupId") String GroupId, @Query("BLMute") String BLMute);

    /*************************************************获取我的分组用户信息**********************************************************/
    @GET(Url.myGroupInfo)
    Call<GroupInfoModel> myGroupInfo(@Query("GroupId") String GroupId);

    /*************************************************获取我的agorauid**********************************************************/
    @GET(Url.myAgoraUidInfo)
    Call<AgoraUidInfoModel> myAgoraUidInfo(@Query("AgoraUid") String AgoraUid);

    /*************************************************获取解决方案基本信息**********************************************************/
    @GET(Url.getSolution)
    Call<SolutionInfoModel> getSolution(@Query("SolutionId") String SolutionId, @Query("account_phonenum") String account_phonenum);

    /*************************************************获取解决方案介绍**********************************************************/
    @GET(Url.getSolutionExplain)
    Call<SolutionExplainModel> getSolutionExplain(@Query("SolutionId") String SolutionId);

    /*************************************************获取解决方案观点轮询**********************************************************/
    @GET(Url.getSolutionPolling)
    Call<LiandInfoPollingModel> getSolutionPolling(@Query("SolutionId") String SolutionId);

    /*************************************************预约申请赠品**********************************************************/
    @FormUrlEncoded
    @POST(Url.getGift)
    Call<HotelReserveModel> getGift(@Field("PhoneNumber") String PhoneNumber,
                                      @Field("SolutionId") String SolutionId,
                                      @Field("Name") String Name,
                                      @Field("Email") String Email,
                                      @Field("CompanyName") String CompanyName,
                                      @Field("ReceiveAddressArea") String ReceiveAddressArea,
                                      @Field("ReceiveAddress") String ReceiveAddress);

    /*************************************************嘉宾&方案评分**********************************************************/
    @FormUrlEncoded
    @POST(Url.getAppraise)
    Call<HotelReserveModel> getAppraise(@Field("account_phonenum") String account_phonenum,
                                        @Field("Name") String Name,
                                        @Field("CompereName") String CompereName,
                                        @Field("CompereComment") String CompereComment,
                                        @Field("ComereMarkLevel") int ComereMarkLevel,
                                        @Field("SolutionId") String SolutionId,
                                        @Field("SolutionComment") String SolutionComment,
                                        @Field("SolutionMarkLevel") int SolutionMarkLevel);

    /*************************************************控制解决方案**********************************************************/
    @FormUrlEncoded
    @POST(Url.controlSolution)
    Call<MyGroupMuteModel> controlSolution(@Field("SolutionId") String SolutionId,
                                      @Field("BLStart") String BLStart,
                                      @Field("BLMute") String BLMute,
                                      @Field("MemberUidList") String MemberUidList);


    /*************************************************赠品记录**********************************************************/
    @FormUrlEncoded
    @POST(Url.giftRecord)
    Call<GiftRecordModel> giftRecord(@Field("account_phonenum") String account_phonenum, @Field("SolutionId") String SolutionId);

    /*************************************************大调查提交问卷**********************************************************/
    @FormUrlEncoded
    @POST(Url.OHLargeSurvey)
    Call<ExpoModel> OHLargeSurvey(@Field("account_phonenum") String account_phonenum,
                                    @Field("LSOHCode") String LSOHCode,
                                    @Field("TrolleyId") String TrolleyId);

    /*************************************************问卷星二维码提交问题**********************************************************/
    @FormUrlEncoded
    @POST(Url.qcodeQuestion)
    Call<ExpoModel> qcodeQuestion(@Field("PhoneNumber") String PhoneNumber, @Field("QRCodeContent") String QRCodeContent);

    /*************************************************兑换奖品**********************************************************/
    @FormUrlEncoded
    @POST(Url.solutionExchange)
    Call<HotelReserveModel> solutionExchange(@Field("account_phonenum") String account_phonenum,
                                             @Field("ContactPhoneNumber") String ContactPhoneNumber,
                                             @Field("Name") String Name,
                                             @Field("Address") String Address,
                                             @Field("PrizeName") String PrizeName,
                                             @Field("HopeContact") int HopeContact,
                                             @Field("SolutionId") String SolutionId);

    /*************************************************获取抽奖个数**********************************************************/
    @FormUrlEncoded
    @POST(Url.solutionCount)
    Call<PrizeModel> solutionCount(@Field("account_phonenum") String account_phonenum);

}
