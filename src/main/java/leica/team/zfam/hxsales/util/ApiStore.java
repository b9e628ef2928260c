package leica.team.zfam.hxsales.util;

import java.util.List;

import leica.team.zfam.hxsales.data_model.AccountRecipientModel;
import leica.team.zfam.hxsales.data_model.BinDingModel;
import leica.team.zfam.hxsales.data_model.CartNewModel;
import leica.team.zfam.hxsales.data_model.CollectCheckModel;
import leica.team.zfam.hxsales.data_model.CommisionInfoModel;
import leica.team.zfam.hxsales.data_model.ConsultationListModel;
import leica.team.zfam.hxsales.data_model.ConsultationModel;
import leica.team.zfam.hxsales.data_model.CreateOrderModel;
import leica.team.zfam.hxsales.data_model.FollowListModel;
import leica.team.zfam.hxsales.data_model.FuzzySearchModel;
import leica.team.zfam.hxsales.data_model.LogisticsModel;
import leica.team.zfam.hxsales.data_model.LogisticsStatusModel;
import leica.team.zfam.hxsales.data_model.NoticeAbstractModel;
import leica.team.zfam.hxsales.data_model.NoticeModel;
import leica.team.zfam.hxsales.data_model.OrderAbstractModel;
import leica.team.zfam.hxsales.data_model.OrderformIntegralModel;
import leica.team.zfam.hxsales.data_model.ProductIndustryModel;
import leica.team.zfam.hxsales.data_model.TrolleyOrderModel;
import leica.team.zfam.hxsales.data_model.UpdateTrolleyModel;
import leica.team.zfam.hxsales.model.AddInfoModel;
import leica.team.zfam.hxsales.model.ApplyInfoModel;
import leica.team.zfam.hxsales.model.BGImageModel;
import leica.team.zfam.hxsales.model.CancellationAccountModel;
import leica.team.zfam.hxsales.model.CheckCompereModel;
import leica.team.zfam.hxsales.model.CodeModel;
import leica.team.zfam.hxsales.model.CommodityLevelDetailModel;
import leica.team.zfam.hxsales.model.CommodityLiteModel;
import leica.team.zfam.hxsales.model.CommodityTypeModel;
import leica.team.zfam.hxsales.model.ContactModel;
import leica.team.zfam.hxsales.model.ExpoLevelModel;
import leica.team.zfam.hxsales.model.ExpoMainModel;
import leica.team.zfam.hxsales.model.ExpoModel;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.model.FormDataModel;
import leica.team.zfam.hxsales.model.ForumCodeModel;
import leica.team.zfam.hxsales.model.ForumCountModel;
import leica.team.zfam.hxsales.model.ForumIntroductionModel;
import leica.team.zfam.hxsales.model.ForumMemberModel;
import leica.team.zfam.hxsales.model.GroupInfoModel;
import leica.team.zfam.hxsales.model.HotelDateTypeModel;
import leica.team.zfam.hxsales.model.HotelInfoModel;
import leica.team.zfam.hxsales.model.HotelOrderModel;
import leica.team.zfam.hxsales.model.HotelReserveModel;
import leica.team.zfam.hxsales.model.IndustryModel;
import leica.team.zfam.hxsales.model.IntegralLevel2Model;
import leica.team.zfam.hxsales.model.IntegralLevelModel;
import leica.team.zfam.hxsales.model.JoinInfoModel;
import leica.team.zfam.hxsales.model.LinkComInfoModel;
import leica.team.zfam.hxsales.model.LuckDrawModel;
import leica.team.zfam.hxsales.model.MainInfoModel;
import leica.team.zfam.hxsales.model.MaintenanceInquiryModel;
import leica.team.zfam.hxsales.model.MapInfoModel;
import leica.team.zfam.hxsales.model.MapUrlModel;
import leica.team.zfam.hxsales.model.MeetingModel;
import leica.team.zfam.hxsales.model.MemberCompanyModel;
import leica.team.zfam.hxsales.model.MyGroupMuteModel;
import leica.team.zfam.hxsales.model.MyJoinForumModel;
import leica.team.zfam.hxsales.model.MyMarketingModel;
import leica.team.zfam.hxsales.model.MyScheduleModel;
import leica.team.zfam.hxsales.model.NameListModel;
import leica.team.zfam.hxsales.model.NoticeVersionModel;
import leica.team.zfam.hxsales.model.OHCodeModel;
import leica.team.zfam.hxsales.model.OHDetailModel;
import leica.team.zfam.hxsales.model.OHForumModel;
import leica.team.zfam.hxsales.model.OHListModel;
import leica.team.zfam.hxsales.model.OHParticpationModel;
import leica.team.zfam.hxsales.model.OHPasswordModel;
import leica.team.zfam.hxsales.model.OHPraiseModel;
import leica.team.zfam.hxsales.model.OHSurveyModel;
import leica.team.zfam.hxsales.model.OrderQueryModel;
import leica.team.zfam.hxsales.model.PersonalModel;
import leica.team.zfam.hxsales.model.PreferentialDetailModel;
import leica.team.zfam.hxsales.model.PreferentialModel;
import leica.team.zfam.hxsales.model.QAAgreeModel;
import leica.team.zfam.hxsales.model.QAAllModel;
import leica.team.zfam.hxsales.model.QAAnswerAskModel;
import leica.team.zfam.hxsales.model.QADetailModel;
import leica.team.zfam.hxsales.model.QAMainModel;
import leica.team.zfam.hxsales.model.QRCodeScanModel;
import leica.team.zfam.hxsales.model.RoomInfo2Model;
import leica.team.zfam.hxsales.model.RoomInfoModel;
import leica.team.zfam.hxsales.model.RoomMemberModel;
import leica.team.zfam.hxsales.model.ScanPrizeModel;
import leica.team.zfam.hxsales.model.SearchModel;
import leica.team.zfam.hxsales.model.SearchrRecordModel;
import leica.team.zfam.hxsales.model.ServiceLoginModel;
import leica.team.zfam.hxsales.model.SolutionInfoModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface for the app's backend. Every caller builds its own Retrofit with a host-only
 * base URL, so the paths come from {@link Url} and start with "/" (SERVICE_ORDER has none and
 * resolves against the host root all the same).
 * <p>
 * Reads are GET with query parameters, changes are form-encoded POSTs. Parameter names: the
 * account phone goes as "account_phonenum" (as the OkHttp calls to /api/account send it), except
 * on the open-house (/api/oh, not largescale), order-hmall and trolley paths, which take
 * "PhoneNumber" like their JSON bodies and models do. Other names follow the model fields of the
 * same endpoint.
 */
public interface ApiStore {

    /*************************************************账户**********************************************************/

    /** Personal info of one account, the same endpoint as the OkHttp "/api/account?account_phonenum=" calls. */
    @GET(Url.PERSONAL_INFO_URL)
    Call<PersonalModel> getPersonal(@Query("account_phonenum") String account_phonenum);

    /** Binding info (phone bound to the account) for the record screens and settings. */
    @GET(Url.GET_BINDING)
    Call<BinDingModel> getBinDingNumber(@Query("account_phonenum") String account_phonenum);

    /** Commission info of the account. */
    @GET(Url.GET_COMMISSION)
    Call<CommisionInfoModel> getCommission(@Query("account_phonenum") String account_phonenum);

    /** Membership application: checks the company against the blacklist and applies. */
    @FormUrlEncoded
    @POST(Url.GET_BLACKLIST)
    Call<FollowModel> getBlackList(@Field("account_phonenum") String account_phonenum,
                                   @Field("CompanyName") String CompanyName);

    /** Membership application with a company chosen from the group companies. */
    @FormUrlEncoded
    @POST(Url.GET_HEXAGON)
    Call<FollowModel> getHexagon(@Field("account_phonenum") String account_phonenum,
                                 @Field("CompanyName") String CompanyName);

    /** Company names matching a key, the same endpoint and parameter as the OkHttp call. */
    @GET(Url.FUZZY_SEARCH)
    Call<FuzzySearchModel> getFuzzySearch(@Query("strCompanyName") String strCompanyName);

    /** Cancels the account; Reason is the text typed on the cancellation screen. */
    @FormUrlEncoded
    @POST(Url.cancellationAccount)
    Call<CancellationAccountModel> cancellationAccount(@Field("account_phonenum") String account_phonenum,
                                                       @Field("Reason") String Reason);

    /** Notice alert shown on the home page; NoticeVersion is the version already seen, or "". */
    @GET(Url.NoticeAlert)
    Call<NoticeVersionModel> NoticeAlert(@Query("account_phonenum") String account_phonenum,
                                         @Query("NoticeVersion") String NoticeVersion);

    /** Notice list of one type ("vip" or "normal"); the reply is a bare JSON array. */
    @GET(Url.NOTICE)
    Call<List<NoticeModel>> getNoticeList(@Query("type") String type);

    /** Latest notice of one type ("vip" or "normal"). */
    @GET(Url.NOTICE_ABSTRACT)
    Call<NoticeAbstractModel> getNoticeAbstract(@Query("type") String type);

    /** Bank account that offline transfers go to. */
    @GET(Url.ACCOUNT_RECIPIENT)
    Call<AccountRecipientModel> getAccountRecipient();

    /*************************************************首页**********************************************************/

    /** Home page main info. */
    @GET(Url.mainInfo)
    Call<MainInfoModel> mainInfo(@Query("VersionName") String VersionName,
                                 @Query("account_phonenum") String account_phonenum);

    /** Home search. */
    @GET(Url.SEARCH)
    Call<SearchModel> getSearch(@Query("account_phonenum") String account_phonenum,
                                @Query("condition") String condition);

    /** Search records of the account. */
    @GET(Url.searchRecord)
    Call<SearchrRecordModel> searchRecord(@Query("account_phonenum") String account_phonenum);

    /** Contact list (phone, message, e-mail, html). */
    @GET(Url.contact)
    Call<ContactModel> contact();

    /** Logistics states of the account's waybills, for the home popup. */
    @GET(Url.GET_LOGISTICS_STATE)
    Call<LogisticsStatusModel> getLogistics(@Query("account_phonenum") String account_phonenum);

    /** Tracking of one waybill: company code, waybill number and order code. */
    @GET(Url.GET_LOGISTICS)
    Call<LogisticsModel> getLogistics(@Query("com") String com,
                                      @Query("num") String num,
                                      @Query("Order_Code") String Order_Code);

    /*************************************************商城**********************************************************/

    /** Product industries below one industry code. */
    @GET(Url.GET_PRODUCT_INDUSTRY)
    Call<ProductIndustryModel> getProductIndustry(@Query("industry_code") String industry_code);

    /** Home commodity list of one class type; ShortCode is 0 for the plain list. */
    @GET(Url.commodityLite)
    Call<CommodityLiteModel> commodityLite(@Query("PhoneNumber") String PhoneNumber,
                                           @Query("commodity_classtype") String commodity_classtype,
                                           @Query("VersionName") String VersionName,
                                           @Query("ShortCode") int ShortCode);

    /** The same list for an on-sale entry: the non-zero ShortCode selects the on-sale reply. */
    @GET(Url.commodityLite)
    Call<PreferentialModel> commodityPreferentialModel(@Query("PhoneNumber") String PhoneNumber,
                                                       @Query("commodity_classtype") String commodity_classtype,
                                                       @Query("VersionName") String VersionName,
                                                       @Query("ShortCode") int ShortCode);

    /** On-sale details of one short code. */
    @GET(Url.onsalelDetail)
    Call<PreferentialDetailModel> onsalelDetail(@Query("VersionName") String VersionName,
                                                @Query("PhoneNumber") String PhoneNumber,
                                                @Query("ShortCode") int ShortCode);

    /** Level-2 details of a commodity by material number and instrument model. */
    @GET(Url.commodityLevelDetailInstrumentmodel)
    Call<CommodityLevelDetailModel> commodityLevelDetailInstrumentmodel(@Query("account_phonenum") String account_phonenum,
                                                                        @Query("material_number") String material_number,
                                                                        @Query("instrumentmodel") String instrumentmodel);

    /** Types (hardware, software, add-ons...) under one base material number. */
    @GET(Url.commodityType)
    Call<CommodityTypeModel> commodityType(@Query("account_phonenum") String account_phonenum,
                                           @Query("material_number") String material_number);

    /** Extra info to fill for a commodity; Content is the chosen extra-info type, or "". */
    @GET(Url.commodityLevelDetailAddInfo)
    Call<AddInfoModel> commodityLevelDetailAddInfo(@Query("material_number") String material_number,
                                                   @Query("Content") String Content);

    /*************************************************收藏**********************************************************/

    /** Follows (status 1) or unfollows (status 0) a commodity. */
    @FormUrlEncoded
    @POST(Url.SET_COLLECT)
    Call<FollowModel> setCollect(@Field("material_number") String material_number,
                                 @Field("account_phonenum") String account_phonenum,
                                 @Field("status") int status);

    /** Whether the account follows a commodity. */
    @GET(Url.COLLECT_CHECK)
    Call<CollectCheckModel> collectCheck(@Query("material_number") String material_number,
                                         @Query("account_phonenum") String account_phonenum);

    /** Commodities the account follows. */
    @GET(Url.COLLECT_LIST)
    Call<FollowListModel> getCollectList(@Query("account_phonenum") String account_phonenum);

    /*************************************************购物车**********************************************************/

    /** Adds a commodity with its extra info to the cart. */
    @FormUrlEncoded
    @POST(Url.trolleyOrder)
    Call<FollowModel> trolleyOrder(@Field("PhoneNumber") String PhoneNumber,
                                   @Field("Order_Type") String Order_Type,
                                   @Field("Commodity_Name") String Commodity_Name,
                                   @Field("Commodity_Instrumentmodel") String Commodity_Instrumentmodel,
                                   @Field("Commodity_MaterialNumber") String Commodity_MaterialNumber,
                                   @Field("Commodity_PictureUrl") String Commodity_PictureUrl,
                                   @Field("Commodity_UnitPrice") String Commodity_UnitPrice,
                                   @Field("Commodity_SerialNumber") String Commodity_SerialNumber,
                                   @Field("Commodity_Count") String Commodity_Count,
                                   @Field("AddInfoDetail") String AddInfoDetail);

    /** Cart entries of the account, with their extra info. */
    @GET(Url.trolleyList)
    Call<CartNewModel> trolleyList(@Query("PhoneNumber") String PhoneNumber);

    /** Changes the count of one cart entry. */
    @FormUrlEncoded
    @POST(Url.UPDATE_TROLLEY)
    Call<UpdateTrolleyModel> updateTrolley(@Field("Commodity_Count") String Commodity_Count,
                                           @Field("Id") String Id);

    /** Replaces the extra info of one cart entry. */
    @FormUrlEncoded
    @POST(Url.updateAddInfo)
    Call<FollowModel> updateAddInfo(@Field("Id") String Id,
                                    @Field("AddInfoDetail") String AddInfoDetail);

    /** Deletes one cart entry. */
    @FormUrlEncoded
    @POST(Url.DELETE_TROLLEY_LIST)
    Call<FollowModel> deleteTrolleyList(@Field("Id") int Id);

    /** Extra info to fill for a cart entry; Content is the chosen extra-info type. */
    @GET(Url.cartAddInfo)
    Call<AddInfoModel> cartAddInfo(@Query("Id") String Id,
                                   @Query("Content") String Content);

    /*************************************************订单**********************************************************/

    /** Related companies of the account, the same endpoint as the OkHttp list calls. */
    @GET(Url.GET_LINK_COM_INFO_URL)
    Call<LinkComInfoModel> getLinkComInfo(@Query("account_phonenum") String account_phonenum);

    /**
     * Creates an order. OrderDetail is "material,count,...;" per product, TrolleyIDList the cart ids
     * joined by ",", AddInfoDetail the extra info, OnSale 1 with its OnSaleShortCode for an on-sale
     * order, VirtualStatus the virtual-card switch.
     */
    @FormUrlEncoded
    @POST(Url.CREATE_ORDER_PRE)
    Call<CreateOrderModel> createOrder(@Field("PhoneNumber") String PhoneNumber,
                                       @Field("Order_Type") String Order_Type,
                                       @Field("Order_TotalPrice") String Order_TotalPrice,
                                       @Field("Order_PaymentMethod") String Order_PaymentMethod,
                                       @Field("UserInfo_Code") String UserInfo_Code,
                                       @Field("DeliveryInfo_Code") String DeliveryInfo_Code,
                                       @Field("InvoiceInfo_Code") String InvoiceInfo_Code,
                                       @Field("OrderDetail") String OrderDetail,
                                       @Field("TrolleyIDList") String TrolleyIDList,
                                       @Field("Order_Message") String Order_Message,
                                       @Field("AddInfoDetail") String AddInfoDetail,
                                       @Field("OnSale") int OnSale,
                                       @Field("OnSaleShortCode") int OnSaleShortCode,
                                       @Field("ChangeInvoiceType") String ChangeInvoiceType,
                                       @Field("VirtualStatus") int VirtualStatus);

    /** Latest order of the account for the "my" page. */
    @GET(Url.GET_ORDER_ABSTRACT)
    Call<OrderAbstractModel> getOrderAbstract(@Query("PhoneNumber") String PhoneNumber);

    /** Order details with waybills. */
    @GET(Url.orderInfoAddInfoWaybills)
    Call<TrolleyOrderModel> getOrderInfoAddInfoWaybills(@Query("Order_Code") String Order_Code);

    /*************************************************积分商城**********************************************************/

    /** Integral items of the first level. */
    @GET(Url.IntegralLevel1)
    Call<IntegralLevelModel> IntegralLevel1(@Query("IntegralType") int IntegralType);

    /** Integral item details by material number. */
    @GET(Url.IntegralLevel2)
    Call<IntegralLevel2Model> IntegralLevel2(@Query("material_number") String material_number);

    /** Integral orders of the account; the reply is a bare JSON array. */
    @GET(Url.GET_ORDERFORM_INTEGRAL)
    Call<List<OrderformIntegralModel>> getOrderformIntegral(@Query("account_phonenum") String account_phonenum);

    /*************************************************售后服务**********************************************************/

    /** Service platform login. */
    @FormUrlEncoded
    @POST(Url.SERVICE_LOGIN)
    Call<ServiceLoginModel> serviceLogin(@Field("UserName") String UserName,
                                         @Field("Password") String Password);

    /** Service order with its logistics. */
    @GET(Url.SERVICE_ORDER)
    Call<OrderQueryModel> serviceOrder(@Query("CompanyNum") String CompanyNum,
                                       @Query("OrderNumber") String OrderNumber,
                                       @Query("ContractNumber") String ContractNumber,
                                       @Query("InvoiceNumber") String InvoiceNumber,
                                       @Query("account_phonenum") String account_phonenum);

    /** Repair progress by notification number and fuselage number. */
    @GET(Url.serviceRepairPercent)
    Call<MaintenanceInquiryModel> serviceRepairPercent(@Query("NotificationNumber") String NotificationNumber,
                                                       @Query("FuselageNumber") String FuselageNumber,
                                                       @Query("account_phonenum") String account_phonenum);

    /** Consultations of the account. */
    @GET(Url.GET_SERVICE_MESSAGE)
    Call<ConsultationListModel> getServiceMessage(@Query("account_phonenum") String account_phonenum);

    /** Sends a consultation. */
    @FormUrlEncoded
    @POST(Url.SERVICE_MESSAGE)
    Call<ConsultationModel> serviceMessage(@Field("account_phonenum") String account_phonenum,
                                           @Field("Message") String Message);

    /** Marks the reply to one consultation as read. */
    @FormUrlEncoded
    @POST(Url.GET_REVIEW)
    Call<FollowModel> getReview(@Field("Id") int Id);

    /*************************************************展会**********************************************************/

    /** Exhibition entry on the home page. */
    @GET(Url.expoMain)
    Call<ExpoMainModel> expoMain(@Query("account_phonenum") String account_phonenum);

    /** Exhibition identity of the account and the items of the exhibition tab. */
    @GET(Url.expoLevel)
    Call<ExpoLevelModel> expoLevel(@Query("account_phonenum") String account_phonenum,
                                   @Query("Language") String Language);

    /** Signs up to the conference with an invitation code. */
    @FormUrlEncoded
    @POST(Url.expoCode)
    Call<FollowModel> expoCode(@Field("account_phonenum") String account_phonenum,
                               @Field("InviteCode") String InviteCode);

    /** Verifies the account with an invitation code from the exhibition tab. */
    @FormUrlEncoded
    @POST(Url.icodeRegister)
    Call<MyGroupMuteModel> icodeRegister(@Field("account_phonenum") String account_phonenum,
                                         @Field("InviteCode") String InviteCode);

    /** Expo survey questions. */
    @GET(Url.getExpo)
    Call<ExpoModel> getExpo(@Query("account_phonenum") String account_phonenum,
                            @Query("Language") String Language);

    /** Background image and logo of the exhibition tab. */
    @GET(Url.bgimage)
    Call<BGImageModel> bgimage();

    /** Whether the account is a compere. */
    @GET(Url.checkCompere)
    Call<CheckCompereModel> checkCompere(@Query("account_phonenum") String account_phonenum);

    /** Opens a solution as compere with its password. */
    @FormUrlEncoded
    @POST(Url.compereSolution)
    Call<MyGroupMuteModel> compereSolution(@Field("account_phonenum") String account_phonenum,
                                           @Field("PassWord") String PassWord);

    /** Solution info, as the player's ApiStore asks it. */
    @GET(Url.getSolution)
    Call<SolutionInfoModel> getSolution(@Query("SolutionId") String SolutionId,
                                        @Query("account_phonenum") String account_phonenum);

    /** Group info of the account (compere name, head image, agora uid). */
    @GET(Url.myGroupInfo)
    Call<GroupInfoModel> myGroupInfo(@Query("account_phonenum") String account_phonenum);

    /** Prize for a scanned QR code. */
    @FormUrlEncoded
    @POST(Url.scanPrize)
    Call<ScanPrizeModel> scanPrize(@Field("account_phonenum") String account_phonenum,
                                   @Field("QRCodeContent") String QRCodeContent);

    /** Meeting schedule. */
    @GET(Url.meetingSchedule)
    Call<MeetingModel> meetingSchedule(@Query("account_phonenum") String account_phonenum);

    /** Schedule of the account. */
    @GET(Url.mySchedule)
    Call<MyScheduleModel> mySchedule(@Query("account_phonenum") String account_phonenum);

    /** Site map image. */
    @GET(Url.mapUrl)
    Call<MapUrlModel> mapUrl();

    /** Site map entry at a position, in percent of the image width and height. */
    @GET(Url.mapInfo)
    Call<MapInfoModel> mapInfo(@Query("X") String X,
                               @Query("Y") String Y);

    /*************************************************论坛**********************************************************/

    /** Forums, filtered by date, key word, location and industry (each may be null). */
    @GET(Url.forumIntroduction)
    Call<ForumIntroductionModel> forumIntroduction(@Query("account_phonenum") String account_phonenum,
                                                   @Query("Date") String Date,
                                                   @Query("KeyWord") String KeyWord,
                                                   @Query("Location") String Location,
                                                   @Query("Industry") String Industry);

    /** One forum. */
    @GET(Url.forumCode)
    Call<ForumCodeModel> forumCode(@Query("account_phonenum") String account_phonenum,
                                   @Query("ForumCode") String ForumCode);

    /** Praises (1) or takes back the praise (0). */
    @FormUrlEncoded
    @POST(Url.praiseForum)
    Call<ForumCountModel> praiseForum(@Field("account_phonenum") String account_phonenum,
                                      @Field("ForumCode") String ForumCode,
                                      @Field("PraiseType") String PraiseType);

    /** Joins (1) or leaves (0); CheckCrash "1" joins despite a time clash. */
    @FormUrlEncoded
    @POST(Url.joinForum)
    Call<ForumCountModel> joinForum(@Field("account_phonenum") String account_phonenum,
                                    @Field("ForumCode") String ForumCode,
                                    @Field("JoinType") String JoinType,
                                    @Field("CheckCrash") String CheckCrash);

    /** Members of one forum. */
    @GET(Url.accountlist)
    Call<ForumMemberModel> accountlist(@Query("ForumCode") String ForumCode);

    /** Forums the account joined. */
    @GET(Url.myJoinForum)
    Call<MyJoinForumModel> myJoinForum(@Query("account_phonenum") String account_phonenum);

    /*************************************************酒店**********************************************************/

    /** Hotels and the account's booking stage. */
    @GET(Url.hotelInfo)
    Call<HotelInfoModel> getHotelInfo(@Query("account_phonenum") String account_phonenum,
                                      @Query("Language") String Language);

    /** Hotel orders of the account. */
    @GET(Url.hotelOrder)
    Call<HotelOrderModel> getHotelOrder(@Query("account_phonenum") String account_phonenum);

    /** Date types that can be booked. */
    @GET(Url.hotelDatetype)
    Call<HotelDateTypeModel> hotelDatetype();

    /** Rooms of a hotel for one date type (stage 1, booking). */
    @GET(Url.roomInfo)
    Call<RoomInfoModel> getRoomInfo(@Query("HotelId") String HotelId,
                                    @Query("account_phonenum") String account_phonenum,
                                    @Query("Language") String Language,
                                    @Query("DateType") String DateType);

    /**
     * Rooms of a hotel for one date type at stage 2 (applying for a change). Same endpoint as
     * getRoomInfo: the server knows the account's stage.
     */
    @GET(Url.roomInfo)
    Call<RoomInfoModel> getRoomInfo2(@Query("HotelId") String HotelId,
                                     @Query("account_phonenum") String account_phonenum,
                                     @Query("Language") String Language,
                                     @Query("DateType") String DateType);

    /** Booked rooms of a hotel, grouped by room style (stage 2 landing page). */
    @GET(Url.getRoomInfoLevel)
    Call<RoomInfo2Model> getRoomInfo2(@Query("HotelId") String HotelId,
                                      @Query("account_phonenum") String account_phonenum,
                                      @Query("Language") String Language);

    /** Current application of the account for a hotel. */
    @GET(Url.applyInfo)
    Call<ApplyInfoModel> applyInfo(@Query("account_phonenum") String account_phonenum,
                                   @Query("HotelId") String HotelId);

    /** Books rooms; ReserveData is "RoomStyleId,count;" per room style. */
    @FormUrlEncoded
    @POST(Url.roomReserve)
    Call<HotelReserveModel> roomReserve(@Field("account_phonenum") String account_phonenum,
                                        @Field("HotelId") String HotelId,
                                        @Field("ReserveData") String ReserveData,
                                        @Field("DateType") String DateType);

    /** Applies for a booking change at stage 2, with the same fields as roomReserve. */
    @FormUrlEncoded
    @POST(Url.reserveApply2)
    Call<HotelReserveModel> reserveApply2(@Field("account_phonenum") String account_phonenum,
                                          @Field("HotelId") String HotelId,
                                          @Field("ReserveData") String ReserveData,
                                          @Field("DateType") String DateType);

    /** Guests of one room. */
    @GET(Url.getRoomMemberV2)
    Call<RoomMemberModel> getRoomMemberV2(@Query("RoomId") int RoomId);

    /** Saves both guests (A and B) of one room. */
    @FormUrlEncoded
    @POST(Url.roomMemberV2)
    Call<HotelReserveModel> roomMemberV2(@Field("RoomId") int RoomId,
                                         @Field("NameA") String NameA,
                                         @Field("PhoneNumberA") String PhoneNumberA,
                                         @Field("ExpoIdA") String ExpoIdA,
                                         @Field("CompanyNameA") String CompanyNameA,
                                         @Field("NameB") String NameB,
                                         @Field("PhoneNumberB") String PhoneNumberB,
                                         @Field("ExpoIdB") String ExpoIdB,
                                         @Field("CompanyNameB") String CompanyNameB,
                                         @Field("SexA") String SexA,
                                         @Field("SexB") String SexB,
                                         @Field("PositionA") String PositionA,
                                         @Field("PositionB") String PositionB,
                                         @Field("OneDayTourA") int OneDayTourA,
                                         @Field("OneDayTourB") int OneDayTourB,
                                         @Field("ForumA") String ForumA,
                                         @Field("ForumB") String ForumB);

    /** Checks a guest's value (Type says which) for guest Number 1 (A) or 2 (B). */
    @GET(Url.checkMember)
    Call<HotelReserveModel> checkMember(@Query("Type") String Type,
                                        @Query("Value") String Value,
                                        @Query("MemberInfoId") String MemberInfoId,
                                        @Query("Number") int Number);

    /** Company names matching a key word. */
    @GET(Url.memberCompany)
    Call<MemberCompanyModel> memberCompany(@Query("account_phonenum") String account_phonenum,
                                           @Query("KeyWord") String KeyWord);

    /** ID codes of the account's guests. */
    @GET(Url.codeList)
    Call<CodeModel> codeList(@Query("account_phonenum") String account_phonenum,
                             @Query("KeyWord") String KeyWord);

    /** Forum choices for the guest form. */
    @GET(Url.formData)
    Call<FormDataModel> formData();

    /*************************************************营销 OH**********************************************************/

    /** Open-house events, by key word and province. */
    @GET(Url.OHList)
    Call<OHListModel> OHList(@Query("PhoneNumber") String PhoneNumber,
                             @Query("KeyWord") String KeyWord,
                             @Query("Province") String Province);

    /** One open-house event. */
    @GET(Url.ohDetail)
    Call<OHDetailModel> ohDetail(@Query("OHCode") String OHCode,
                                 @Query("PhoneNumber") String PhoneNumber);

    /** Praises (1) or takes back the praise (0). */
    @FormUrlEncoded
    @POST(Url.praiseOH)
    Call<OHPraiseModel> praiseOH(@Field("OHCode") String OHCode,
                                 @Field("PhoneNumber") String PhoneNumber,
                                 @Field("PraiseType") String PraiseType);

    /** Joins (1, with the applicant's data) or leaves (0, with empty data). */
    @FormUrlEncoded
    @POST(Url.joinOH)
    Call<OHParticpationModel> joinOH(@Field("OHCode") String OHCode,
                                     @Field("PhoneNumber") String PhoneNumber,
                                     @Field("JoinType") String JoinType,
                                     @Field("Name") String Name,
                                     @Field("CompanyName") String CompanyName,
                                     @Field("Position") String Position,
                                     @Field("Industry") String Industry);

    /** Applicant data known for the account. */
    @GET(Url.joinInfo)
    Call<JoinInfoModel> joinInfo(@Query("PhoneNumber") String PhoneNumber);

    /** Industry choices for the application. */
    @GET(Url.joinIndustry)
    Call<IndustryModel> joinIndustry();

    /** Survey of one open-house event. */
    @GET(Url.OHSurvey)
    Call<OHSurveyModel> OHSurvey(@Query("OHCode") String OHCode,
                                 @Query("PhoneNumber") String PhoneNumber);

    /** Signs in to an event with its scanned QR code. */
    @FormUrlEncoded
    @POST(Url.ohQcode)
    Call<OHCodeModel> ohQcode(@Field("PhoneNumber") String PhoneNumber,
                              @Field("QRCodeContent") String QRCodeContent);

    /** Signs in to a joined event with the scanned QR code. */
    @FormUrlEncoded
    @POST(Url.ohSign)
    Call<OHCodeModel> ohSign(@Field("PhoneNumber") String PhoneNumber,
                             @Field("QRCodeContent") String QRCodeContent,
                             @Field("OHCode") String OHCode);

    /** Events the account joined, with the joined large-scale forums. */
    @GET(Url.joinedOH)
    Call<MyMarketingModel> myJoinedOH(@Query("PhoneNumber") String PhoneNumber);

    /** Opens a large-scale event by its password. */
    @FormUrlEncoded
    @POST(Url.OHPassword)
    Call<OHPasswordModel> OHPassword(@Field("Password") String Password);

    /** One page of the name list of an event. */
    @GET(Url.joinedList)
    Call<NameListModel> joinedList(@Query("Page") String Page,
                                   @Query("OHCode") String OHCode);

    /** Checks in a participant from their scanned QR code. */
    @FormUrlEncoded
    @POST(Url.qrcodeScan)
    Call<QRCodeScanModel> qrcodeScan(@Field("OHCode") String OHCode,
                                     @Field("QRCodeContent") String QRCodeContent);

    /** Forums of a large-scale event on one date. */
    @GET(Url.OHForumListLarge)
    Call<OHForumModel> OHForumListLarge(@Query("account_phonenum") String account_phonenum,
                                        @Query("Date") String Date,
                                        @Query("LSOHCode") String LSOHCode);

    /** One forum of a large-scale event. */
    @GET(Url.OHForumLargeDetail)
    Call<ForumCodeModel> OHForumLargeDetail(@Query("account_phonenum") String account_phonenum,
                                            @Query("ForumCode") String ForumCode,
                                            @Query("LSOHCode") String LSOHCode);

    /** Praises (1) or takes back the praise (0) of a large-scale forum. */
    @FormUrlEncoded
    @POST(Url.praiseOHLarge)
    Call<OHPraiseModel> praiseOHLarge(@Field("account_phonenum") String account_phonenum,
                                      @Field("ForumCode") String ForumCode,
                                      @Field("LSOHCode") String LSOHCode,
                                      @Field("PraiseType") String PraiseType);

    /** Joins (1) or leaves (0) a large-scale forum. */
    @FormUrlEncoded
    @POST(Url.joinOHLarge)
    Call<OHParticpationModel> joinOHLarge(@Field("account_phonenum") String account_phonenum,
                                          @Field("ForumCode") String ForumCode,
                                          @Field("LSOHCode") String LSOHCode,
                                          @Field("JoinType") String JoinType);

    /** Luck draws the account joined at a large-scale event. */
    @GET(Url.lotteryOHLarge)
    Call<LuckDrawModel> lotteryOHLarge(@Query("account_phonenum") String account_phonenum,
                                       @Query("LSOHCode") String LSOHCode);

    /*************************************************问答**********************************************************/

    /** Q&A main page of one solution. */
    @GET(Url.qaMain)
    Call<QAMainModel> qaMain(@Query("SerialNumber") String SerialNumber,
                             @Query("account_phonenum") String account_phonenum);

    /** All questions of one solution. */
    @GET(Url.qaAll)
    Call<QAAllModel> qaAll(@Query("SerialNumber") String SerialNumber);

    /** Asks a question. */
    @FormUrlEncoded
    @POST(Url.qaAsk)
    Call<QAAnswerAskModel> qaAsk(@Field("SerialNumber") String SerialNumber,
                                 @Field("account_phonenum") String account_phonenum,
                                 @Field("Content") String Content);

    /** One question with its answers. */
    @GET(Url.qaDetail)
    Call<QADetailModel> qaDetail(@Query("QuestionCode") String QuestionCode,
                                 @Query("account_phonenum") String account_phonenum);

    /** Answers a question. */
    @FormUrlEncoded
    @POST(Url.qaAnswer)
    Call<QAAnswerAskModel> qaAnswer(@Field("QuestionCode") String QuestionCode,
                                    @Field("account_phonenum") String account_phonenum,
                                    @Field("Content") String Content);

    /** Agrees with an answer, or takes the agreement back. */
    @FormUrlEncoded
    @POST(Url.qaAgree)
    Call<QAAgreeModel> qaAgree(@Field("AnswerCode") String AnswerCode,
                               @Field("account_phonenum") String account_phonenum);
}
