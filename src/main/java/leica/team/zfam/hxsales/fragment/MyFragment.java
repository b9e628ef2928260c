/*
 * Builds the account page: it inflates the layout, sends every entry row to one click handler, and
 * fills the page from asynchronous server calls for the profile, the latest order, the general
 * notice and, for members, the member notice. The profile reply sets the account type and two list
 * flags. Those values decide which rows are shown, and the notice call and click handler read the
 * same fields later. A member-only switch is stored in shared preferences and echoed through a
 * sticky EventBus event that this fragment also receives, so both toggling the switch and
 * rebuilding the page end in setVIPStatus. Pull-to-refresh and a "vipRegister" event rerun the
 * profile, order and general-notice fetches.
 */
package leica.team.zfam.hxsales.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.AcceptActivity;
import leica.team.zfam.hxsales.activity_base.AddDemoRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddRecommendRegistActivity;
import leica.team.zfam.hxsales.activity_base.AddShowRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddTrainRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddVisitClientRecordActivity;
import leica.team.zfam.hxsales.activity_base.ConsultationActivity;
import leica.team.zfam.hxsales.activity_base.HelpActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.MaintenanceServiceActivity;
import leica.team.zfam.hxsales.activity_base.MemberApplicateActivity;
import leica.team.zfam.hxsales.activity_base.ModifyLinkComOrMemRegisterActivity;
import leica.team.zfam.hxsales.activity_base.NoticeActivity;
import leica.team.zfam.hxsales.activity_base.ServiceInquiryActivity;
import leica.team.zfam.hxsales.activity_base.SettingActivity;
import leica.team.zfam.hxsales.activity_base.ShoppingMallActivity;
import leica.team.zfam.hxsales.activity_base.TrolleyOrderActivity;
import leica.team.zfam.hxsales.activity_list.AddressManagerListActivity;
import leica.team.zfam.hxsales.activity_list.HistoryOrderActivity;
import leica.team.zfam.hxsales.activity_list.LinkedCompanyActivity;
import leica.team.zfam.hxsales.activity_list.PaperManagerListActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.UserCompanyListActivity;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.data_model.NoticeAbstractModel;
import leica.team.zfam.hxsales.data_model.OrderAbstractModel;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.PersonalModel;
import leica.team.zfam.hxsales.qa.QAMainActivity;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as both the click listener and the switch listener for its own views, so every tap goes to
 * onClick by view id and every switch change goes to onCheckedChanged. State from the last profile
 * reply is kept in fields rather than read back from views, so click handling depends on that
 * reply having arrived.
 */
public class MyFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Flags copied from the last profile reply. inBlackList is compared against 1, 2 and 3, and
     * inHexagonList against 1; both stay 0 until a reply arrives. switch_vip_choose_status caches
     * the value setVIPStatus last read from preferences.
     */
    private int inBlackList,inHexagonList,switch_vip_choose_status;
    private String TAG="HMall@MyFragment";
    /**
     * account_type is the profile's account type turned into a string, so it is null until
     * getPersonal succeeds. member_status is the label chosen for the account and is passed to the
     * edit and application screens. feedbackReason is the rejection text shown by the reason
     * dialog.
     */
    private String account_type,accountPhone,member_status,feedbackReason;
    //头像
    private CircleImageView civ_head;
    //    名字，手机号，会员状态，反馈信息原因
    private TextView tv_name,tv_phone,tv_member_status,tv_feedback_reason;
    //各功能入口和信息栏的布局
    private RelativeLayout rl_vip_choose,rl_my_vip_notice,rl_my_normal_notice,rl_my_vip_modify,rl_info,rl_my_order_info,rl_my_sell_info,
            rl_my_order,rl_my_demonstration,rl_my_train,rl_my_recommend,rl_my_integral,rl_my_word_consultation,rl_my_call,rl_my_visit,rl_my_exhibition,
            rl_my_maintenance_inquiry,rl_my_help,rl_my_maintenance_service,rl_my_leica_company,rl_my_user_unit,rl_my_address_manage,rl_my_invoice_manage,rl_my_link_company;
    private FrameLayout fl_my_vip_notice;
    private LinearLayout ll_tool2;
    /**
     * The pull-to-refresh spinner is stopped only by getPersonal's callbacks, never by the notice
     * or order calls, so it stays visible until the profile call ends.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The checked state mirrors the 1 or 0 stored under the preference key of the same name;
     * setVIPStatus writes the stored value into it and onCheckedChanged writes it back.
     */
    private Switch switch_vip_choose;
    private TextView tv_vip_notice,tv_vip_notice_date,tv_normal_notice,tv_normal_notice_date,tv_order,tv_order_code,tv_order_address,tv_order_time,tv_sell_all,tv_vip_message,tv_info;
    //    设置图标，会员标志，订单图标，会员通知图标，会员信息图标
    private ImageView img_setting,img_vip_status,img_order,img_my_vip,img_vip_message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);

//        初始化控件
        initView(rootView);
//        读取账户手机号
        getInfo();
        // EventBus注册: after the views and the phone number, since the sticky event is handled here at once
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is guarded because EventBus throws when the same subscriber registers
            // twice. That case arises when the view is rebuilt while this fragment instance, and
            // its registration, still exists, since unregistering only happens in onDestroy.
            EventBus.getDefault().register(this);
        }
//        刷新控件
        initSwipeViewAndsetting();
//        获取用户信息
        getPersonal();
//        获取常用订单
        getOrderAbstract();
//        获取普通通知
        getNormalAbstract();

        // The three fetches above run at the same time and may finish in any order. Only
        // getPersonal changes row visibility, so the order and notice rows fill in on their own.
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy instead of onDestroyView keeps the subscription across view
        // rebuilds, which is why onCreateView checks before registering.
        super.onDestroy();
        // eventBus取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, including for the last sticky event replayed at registration, so it
     * may touch views directly. Matching uses contains: any message holding "switch_vip_choose"
     * reapplies the stored switch, any holding "vipRegister" refetches profile, order and general
     * notice, and other messages are ignored. The switch text is tested first, so a message
     * holding both only runs setVIPStatus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo eventInfo) {
        String msg = eventInfo.getmMsg();
        if (msg.contains("switch_vip_choose")) {
            setVIPStatus();
        } else if (msg.contains("vipRegister")) {
            getPersonal();
            getOrderAbstract();
            getNormalAbstract();
        }
    }
    //    获取控件
    private void initView(View rootView) {
        // Looks up every view once. All later methods use these fields, so initView must run
        // before any fetch or event handling.
        swipeRefreshLayout=(SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        fl_my_vip_notice=(FrameLayout)rootView.findViewById(R.id.fl_my_vip_notice);
        civ_head=(CircleImageView)rootView.findViewById(R.id.civ_head);
        tv_name=(TextView)rootView.findViewById(R.id.tv_name);
        tv_phone=(TextView)rootView.findViewById(R.id.tv_phone);
        tv_member_status=(TextView)rootView.findViewById(R.id.tv_member_status);
        tv_feedback_reason=(TextView)rootView.findViewById(R.id.tv_feedback_reason);
        rl_vip_choose=(RelativeLayout)rootView.findViewById(R.id.rl_vip_choose);
        switch_vip_choose=(Switch)rootView.findViewById(R.id.switch_vip_choose);
        rl_my_vip_notice=(RelativeLayout)rootView.findViewById(R.id.rl_my_vip_notice);
        rl_my_normal_notice=(RelativeLayout)rootView.findViewById(R.id.rl_my_normal_notice);
        rl_my_order=(RelativeLayout)rootView.findViewById(R.id.rl_my_order);
        rl_my_order_info=(RelativeLayout)rootView.findViewById(R.id.rl_my_order_info);
        rl_my_sell_info=(RelativeLayout)rootView.findViewById(R.id.rl_my_sell_info);
        rl_info=(RelativeLayout)rootView.findViewById(R.id.rl_info);
        tv_vip_notice=(TextView)rootView.findViewById(R.id.tv_vip_notice);
        tv_vip_notice_date=(TextView)rootView.findViewById(R.id.tv_vip_notice_date);
        tv_normal_notice=(TextView)rootView.findViewById(R.id.tv_normal_notice);
        tv_normal_notice_date=(TextView)rootView.findViewById(R.id.tv_normal_notice_date);
        tv_order=(TextView)rootView.findViewById(R.id.tv_order);
        tv_order_code=(TextView)rootView.findViewById(R.id.tv_order_code);
        tv_order_address=(TextView)rootView.findViewById(R.id.tv_order_address);
        tv_order_time=(TextView)rootView.findViewById(R.id.tv_order_time);
        tv_sell_all=(TextView)rootView.findViewById(R.id.tv_sell_all);
        tv_vip_message=(TextView)rootView.findViewById(R.id.tv_vip_message);
        tv_info=(TextView)rootView.findViewById(R.id.tv_info);
        img_order=(ImageView)rootView.findViewById(R.id.img_order);
        img_vip_status=(ImageView)rootView.findViewById(R.id.img_vip_status);
        img_setting=(ImageView)rootView.findViewById(R.id.img_setting);
        img_my_vip=(ImageView)rootView.findViewById(R.id.img_my_vip);
        img_vip_message=(ImageView)rootView.findViewById(R.id.img_vip_message);
        rl_my_visit=(RelativeLayout)rootView.findViewById(R.id.rl_my_visit);
        rl_my_exhibition=(RelativeLayout)rootView.findViewById(R.id.rl_my_exhibition);
        rl_my_demonstration=(RelativeLayout)rootView.findViewById(R.id.rl_my_demonstration);
        rl_my_train=(RelativeLayout)rootView.findViewById(R.id.rl_my_train);
        rl_my_recommend=(RelativeLayout)rootView.findViewById(R.id.rl_my_recommend);
        rl_my_integral=(RelativeLayout)rootView.findViewById(R.id.rl_my_integral);
        rl_my_word_consultation=(RelativeLayout)rootView.findViewById(R.id.rl_my_word_consultation);
        rl_my_call=(RelativeLayout)rootView.findViewById(R.id.rl_my_call);
        rl_my_maintenance_inquiry=(RelativeLayout)rootView.findViewById(R.id.rl_my_maintenance_inquiry);
        rl_my_help=(RelativeLayout)rootView.findViewById(R.id.rl_my_help);
        ll_tool2=(LinearLayout)rootView.findViewById(R.id.ll_tool2);
        rl_my_maintenance_service=(RelativeLayout)rootView.findViewById(R.id.rl_my_maintenance_service);
        rl_my_leica_company=(RelativeLayout)rootView.findViewById(R.id.rl_my_leica_company);

        rl_my_vip_modify=(RelativeLayout)rootView.findViewById(R.id.rl_my_vip_modify);
        rl_my_user_unit=(RelativeLayout)rootView.findViewById(R.id.rl_my_user_unit);
        rl_my_address_manage=(RelativeLayout)rootView.findViewById(R.id.rl_my_address_manage);
        rl_my_invoice_manage=(RelativeLayout)rootView.findViewById(R.id.rl_my_invoice_manage);
        rl_my_link_company=(RelativeLayout)rootView.findViewById(R.id.rl_my_link_company);

        // Because this fragment is the shared listener, each id below needs a case in onClick; an
        // id without one falls into the default branch and the tap does nothing.
        civ_head.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        img_my_vip.setOnClickListener(this);
        tv_feedback_reason.setOnClickListener(this);
        rl_my_vip_notice.setOnClickListener(this);
        rl_my_normal_notice.setOnClickListener(this);
        rl_my_order.setOnClickListener(this);
        tv_sell_all.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        rl_my_visit.setOnClickListener(this);
        rl_my_exhibition.setOnClickListener(this);
        rl_my_demonstration.setOnClickListener(this);
        rl_my_train.setOnClickListener(this);
        rl_my_recommend.setOnClickListener(this);
        rl_my_integral.setOnClickListener(this);
        rl_my_word_consultation.setOnClickListener(this);
        rl_my_call.setOnClickListener(this);
        rl_my_maintenance_inquiry.setOnClickListener(this);
        rl_my_leica_company.setOnClickListener(this);
        rl_my_help.setOnClickListener(this);
        rl_my_maintenance_service.setOnClickListener(this);
        rl_my_vip_modify.setOnClickListener(this);
        rl_my_user_unit.setOnClickListener(this);
        rl_my_address_manage.setOnClickListener(this);
        rl_my_invoice_manage.setOnClickListener(this);
        rl_my_link_company.setOnClickListener(this);

        // Both user taps and setChecked calls that really change the state reach onCheckedChanged,
        // so setVIPStatus can trigger it as well.
        switch_vip_choose.setOnCheckedChangeListener(this);
    }
    //    布局刷新和布局设置
    private void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull reruns the profile, order and general-notice fetches. The spinner is cleared when
        // the profile call finishes, in either its success or its failure callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPersonal();
                getOrderAbstract();
                getNormalAbstract();
            }
        });
    }
    //    读取保存的账户手机号
    private void getInfo() {
        // Reads the phone number saved under "phoneNum". The profile and order fetches and most
        // screens opened from onClick use this value, so it must be read before those fetches
        // start in onCreateView.
        accountPhone = SPUtil.getStringByKey(getContext(), "phoneNum");
    }

    private void setVIPStatus(){
        // Applies the stored switch to the member-only rows. A stored 1 shows them and checks the
        // switch, a stored 0 hides them and unchecks it, and any other stored value leaves the
        // rows and the switch as they were.
        switch_vip_choose_status= SPUtil.getIntegerByKey(getContext(),"switch_vip_choose");
        if (switch_vip_choose_status==1) {
            rl_my_vip_notice.setVisibility(View.VISIBLE);
            rl_my_order_info.setVisibility(View.VISIBLE);
            rl_my_sell_info.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.VISIBLE);
            rl_my_help.setVisibility(View.VISIBLE);
            img_my_vip.setVisibility(View.VISIBLE);
            // setChecked only notifies the listener when the state changes. For example, with 1
            // stored and the switch unchecked, onCheckedChanged fires, stores 1 again and posts
            // another event. The second setVIPStatus pass finds the switch already checked, so the
            // chain stops there.
            switch_vip_choose.setChecked(true);
        }
        else if (switch_vip_choose_status==0) {
            rl_my_vip_notice.setVisibility(View.GONE);
            rl_my_order_info.setVisibility(View.GONE);
            rl_my_sell_info.setVisibility(View.GONE);
            rl_info.setVisibility(View.GONE);
            // Help is set INVISIBLE rather than GONE, so it keeps its place in the layout while
            // the other member rows collapse.
            rl_my_help.setVisibility(View.INVISIBLE);
            img_my_vip.setVisibility(View.GONE);
            switch_vip_choose.setChecked(false);
        }
    }

    //    获取VIP通知
    private void getNoticeAbstract() {
        // Each fetch builds its own Retrofit client with a Gson converter, so no client is shared
        // between calls. enqueue runs the request off the main thread, and on Android Retrofit
        // delivers the callbacks on the main thread, where views may be updated.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Requests the member notice. It is called only from getPersonal branches that have
        // already set account_type, so the checks below see the current account type.
        Call<NoticeAbstractModel> call = apiStore.getNoticeAbstract("vip");
        call.enqueue(new Callback<NoticeAbstractModel>() {
            @Override
            public void onResponse(Call<NoticeAbstractModel> call, Response<NoticeAbstractModel> response) {
                // Only a successful HTTP reply with status 0 changes the row. Other statuses keep
                // the previous text, and onFailure does nothing.
                if (response.isSuccessful()&&response.body().getStatus()==0 ) {
                    // Types 1 and 2 get the notice text and date. Type 0 gets them only when
                    // inBlackList is 1, and every other case gets the not-a-member text with the
                    // date left unchanged.
                    if (String.valueOf(account_type).equals("1")||String.valueOf(account_type).equals("2")){
                        tv_vip_notice.setText(response.body().getAbstract());
                        tv_vip_notice_date.setText(response.body().getDateTime());
                    }
                    else if (String.valueOf(account_type).equals("0")){
                        // getPersonal also calls this method for inBlackList 2 and 3, and those
                        // replies land in the else branch with the not-a-member text.
                        if (inBlackList==1) {
                            tv_vip_notice.setText(response.body().getAbstract());
                            tv_vip_notice_date.setText(response.body().getDateTime());
                        }else {
                            tv_vip_notice.setText("您还不是会员，无法查看最新会员通知");
                        }
                    } else {
                        tv_vip_notice.setText("您还不是会员，无法查看最新会员通知");
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeAbstractModel> call, Throwable t) {
            }
        });
    }
    //    获取普通通知
    private void getNormalAbstract() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Same endpoint queried with "normal". It is fetched for every account type, regardless of
        // membership.
        Call<NoticeAbstractModel> call = apiStore.getNoticeAbstract("normal");
        call.enqueue(new Callback<NoticeAbstractModel>() {
            @Override
            public void onResponse(Call<NoticeAbstractModel> call, Response<NoticeAbstractModel> response) {
                if (response.isSuccessful()&&response.body().getStatus()==0 ) {
                    tv_normal_notice.setText(response.body().getAbstract());
                    // The server's abstract is written first and then compared with the
                    // no-announcement text; on a match the date is blanked. onClick tests the same
                    // text before opening the notice list, so both places must use the same
                    // string.
                    if (tv_normal_notice.getText().toString().equals("暂无公告")){
                        tv_normal_notice_date.setText("");
                    }else {
                        tv_normal_notice_date.setText(response.body().getDateTime());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeAbstractModel> call, Throwable t) {
            }
        });
    }
    //    获取常用订单
    private void getOrderAbstract() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Asks for the latest order of the saved phone number; a null phone from getInfo is passed
        // on unchanged.
        Call<OrderAbstractModel> call = apiStore.getOrderAbstract(accountPhone);
        call.enqueue(new Callback<OrderAbstractModel>() {
            @Override
            public void onResponse(Call<OrderAbstractModel> call, Response<OrderAbstractModel> response) {
                if (response.isSuccessful()&&response!=null) {

                    if (response.body().getStatus()==0){
                        // TextUtils.isEmpty covers both null and "". Status 0 with an empty
                        // address keeps whatever code, address and time were shown before, so a
                        // refresh never clears an earlier order.
                        if (!TextUtils.isEmpty(response.body().getCommodity().getDeliveryInfo_AddressDetail())){
                            tv_order_code.setText(response.body().getCommodity().getOrder_Code());
                            tv_order_address.setText(response.body().getCommodity().getDeliveryInfo_AddressDetail());
                            tv_order_time.setText(response.body().getCommodity().getOrder_PaymentDate());
                        }
                    }else {
                        // Any non-zero status shows the server's message text as a short toast and
                        // leaves the order fields unchanged.
                        Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderAbstractModel> call, Throwable t) {
            }
        });
    }
    //    获取个人信息
    private void getPersonal() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // This is the only call that sets account_type, the two list flags and feedbackReason, and
        // its reply decides which rows the page shows.
        Call<PersonalModel> call = apiStore.getPersonal(accountPhone);
        call.enqueue(new Callback<PersonalModel>() {
            @Override
            public void onResponse(Call<PersonalModel> call, Response<PersonalModel> response) {
                // The spinner is stopped before the context check, so it also stops when the
                // fragment is detached and the rest is skipped.
                if(swipeRefreshLayout!=null){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null context means the fragment is no longer attached to a host. Returning
                // here avoids Glide, preference writes and view changes that need one.
                if (getContext()==null) {
                    return;
                }
                if (response.isSuccessful()&&response!=null) {
                    // Concatenating with "" turns the reply's account type into a string; for
                    // example 2 becomes "2", which is the form every later equals check compares
                    // against.
                    account_type=response.body().getAccount_type()+"";
                    inBlackList=response.body().getInBlackList();
                    // The blacklist flag is also written to preferences under "inBlackList", not
                    // only kept in the field.
                    SPUtil.putIntegerContent(getContext(), "inBlackList",inBlackList);
                    inHexagonList=response.body().getInHexagonList();
                    feedbackReason=response.body().getDetail_check_failure_message() ;
                    // The same default avatar serves as placeholder while loading and as the error
                    // image, so a failed image load still shows an avatar.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.touxiang)
                            .error(R.drawable.touxiang);
                    Glide.with(getContext()).load(response.body().getAccount_head_image_url()).apply(options).into(civ_head);
                    tv_name.setText(response.body().getAccount_name());
                    tv_phone.setText(response.body().getAccount_phonenum());
                    // Type 0 is split further. inHexagonList 1 is tested first and wins over any
                    // inBlackList value. Otherwise inBlackList 1, 2 and 3 each get their own
                    // layout, and any other value, including 0, is treated as a plain user.
                    if (account_type.equals("0")) {
                        if (inHexagonList==1){
                            member_status="海克斯康员工";
                            img_vip_status.setImageResource(R.drawable.my_vip_hexagon);
                            img_vip_status.setVisibility(View.VISIBLE);
                            tv_member_status.setVisibility(View.GONE);
                            tv_feedback_reason.setVisibility(View.GONE);
                            // The switch row is hidden for this kind of account, so the member
                            // rows cannot be turned back on from this page.
                            rl_vip_choose.setVisibility(View.GONE);
                            rl_my_vip_notice.setVisibility(View.GONE);
                            // Non-member branches force the stored switch to 0, so a later switch
                            // event that runs setVIPStatus hides the member rows instead of
                            // showing them again.
                            SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                            rl_my_order_info.setVisibility(View.GONE);
                            rl_my_sell_info.setVisibility(View.GONE);
                            rl_my_help.setVisibility(View.INVISIBLE);
                            img_my_vip.setVisibility(View.GONE);
                            rl_info.setVisibility(View.GONE);
                            rl_my_user_unit.setVisibility(View.GONE);
                            rl_my_address_manage.setVisibility(View.GONE);
                            rl_my_invoice_manage.setVisibility(View.GONE);
                            rl_my_link_company.setVisibility(View.GONE);
                        }else {
                            // inBlackList 1 gets the member notice, the sales row and the member
                            // icon, but not the order rows or the switch. Its notice text is shown
                            // because getNoticeAbstract also accepts type 0 with inBlackList 1.
                            if (inBlackList==1) {
                                member_status="单位会员员工";
                                getNoticeAbstract();
                                img_vip_status.setImageResource(R.drawable.my_vip_hexgon_company);
                                img_vip_status.setVisibility(View.VISIBLE);
                                tv_member_status.setVisibility(View.GONE);
                                tv_feedback_reason.setVisibility(View.GONE);
                                rl_vip_choose.setVisibility(View.GONE);
                                rl_my_vip_notice.setVisibility(View.VISIBLE);
                                SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                                rl_my_order_info.setVisibility(View.GONE);
                                rl_my_sell_info.setVisibility(View.VISIBLE);
                                rl_my_help.setVisibility(View.INVISIBLE);
                                img_my_vip.setVisibility(View.VISIBLE);
                                rl_info.setVisibility(View.GONE);
                                rl_my_user_unit.setVisibility(View.GONE);
                                rl_my_address_manage.setVisibility(View.GONE);
                                rl_my_invoice_manage.setVisibility(View.GONE);
                                rl_my_link_company.setVisibility(View.GONE);
                            }else if (inBlackList==2) {
                                member_status="单位会员员工申请审核中";
                                getNoticeAbstract();
                                img_vip_status.setImageResource(R.drawable.my_vip_normal);
                                img_vip_status.setVisibility(View.VISIBLE);
                                tv_member_status.setText("单位会员员工申请审核中");
                                tv_member_status.setVisibility(View.VISIBLE);
                                tv_feedback_reason.setVisibility(View.GONE);
                                rl_vip_choose.setVisibility(View.GONE);
                                rl_my_vip_notice.setVisibility(View.GONE);
                                SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                                rl_my_order_info.setVisibility(View.GONE);
                                rl_my_sell_info.setVisibility(View.GONE);
                                rl_my_help.setVisibility(View.INVISIBLE);
                                img_my_vip.setVisibility(View.GONE);
                                rl_info.setVisibility(View.GONE);
                                rl_my_user_unit.setVisibility(View.GONE);
                                rl_my_address_manage.setVisibility(View.GONE);
                                rl_my_invoice_manage.setVisibility(View.GONE);
                                rl_my_link_company.setVisibility(View.GONE);
                            }else if (inBlackList==3) {
                                member_status="单位会员员工申请被拒绝";
                                getNoticeAbstract();
                                img_vip_status.setImageResource(R.drawable.my_vip_normal);
                                img_vip_status.setVisibility(View.VISIBLE);
                                tv_member_status.setText("单位会员员工申请被拒绝");
                                tv_member_status.setVisibility(View.VISIBLE);
                                // Only the rejected states make the reason link visible. Tapping
                                // it shows feedbackReason from this same reply.
                                tv_feedback_reason.setVisibility(View.VISIBLE);
                                rl_vip_choose.setVisibility(View.GONE);
                                rl_my_vip_notice.setVisibility(View.GONE);
                                SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                                rl_my_order_info.setVisibility(View.GONE);
                                rl_my_sell_info.setVisibility(View.GONE);
                                rl_my_help.setVisibility(View.INVISIBLE);
                                img_my_vip.setVisibility(View.GONE);
                                // rl_info is shown with application wording, which matches onClick
                                // sending type 0 on rl_my_vip_modify to the application screen.
                                rl_info.setVisibility(View.VISIBLE);
                                img_vip_message.setImageResource(R.drawable.home_apply_vip);
                                tv_vip_message.setText("申请会员");
                                tv_info.setText("会员申请");
                                rl_my_user_unit.setVisibility(View.GONE);
                                rl_my_address_manage.setVisibility(View.GONE);
                                rl_my_invoice_manage.setVisibility(View.GONE);
                                rl_my_link_company.setVisibility(View.GONE);
                            }else {
                                member_status="普通用户";
                                img_vip_status.setImageResource(R.drawable.my_vip_normal);
                                img_vip_status.setVisibility(View.VISIBLE);
                                img_vip_message.setImageResource(R.drawable.home_apply_vip);
                                tv_vip_message.setText("申请会员");
                                tv_info.setText("会员申请");
                                tv_member_status.setVisibility(View.GONE);
                                tv_feedback_reason.setVisibility(View.GONE);
                                rl_my_vip_notice.setVisibility(View.GONE);
                                rl_vip_choose.setVisibility(View.GONE);
                                SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                                rl_my_order_info.setVisibility(View.GONE);
                                rl_my_sell_info.setVisibility(View.GONE);
                                rl_info.setVisibility(View.VISIBLE);
                                rl_my_help.setVisibility(View.INVISIBLE);
                                img_my_vip.setVisibility(View.GONE);
                                rl_my_user_unit.setVisibility(View.GONE);
                                rl_my_address_manage.setVisibility(View.GONE);
                                rl_my_invoice_manage.setVisibility(View.GONE);
                                rl_my_link_company.setVisibility(View.GONE);
                            }
                        }
                    }else if (String.valueOf(account_type).equals("1")) {
                        member_status="个人会员";
                        getNoticeAbstract();
                        img_vip_message.setImageResource(R.drawable.my_vip);
                        tv_vip_message.setText("会员信息");
                        tv_info.setText("信息修改");
                        img_vip_status.setImageResource(R.drawable.my_vip_personal);
                        img_vip_status.setVisibility(View.VISIBLE);
                        tv_member_status.setVisibility(View.GONE);
                        tv_feedback_reason.setVisibility(View.GONE);
                        rl_vip_choose.setVisibility(View.VISIBLE);
                        rl_my_vip_notice.setVisibility(View.VISIBLE);
                        rl_my_order_info.setVisibility(View.VISIBLE);
                        rl_my_sell_info.setVisibility(View.VISIBLE);
                        rl_info.setVisibility(View.VISIBLE);
                        rl_my_help.setVisibility(View.VISIBLE);
                        img_my_vip.setVisibility(View.VISIBLE);
                        // Type 1 alone shows the customer-unit, invoice and linked-company rows.
                        rl_my_user_unit.setVisibility(View.VISIBLE);
                        rl_my_address_manage.setVisibility(View.VISIBLE);
                        rl_my_invoice_manage.setVisibility(View.VISIBLE);
                        rl_my_link_company.setVisibility(View.VISIBLE);
                        setVIPStatus();
                    }else if (String.valueOf(account_type).equals("2")) {
                        member_status="单位会员";
                        getNoticeAbstract();
                        img_vip_message.setImageResource(R.drawable.my_vip);
                        tv_vip_message.setText("会员信息");
                        tv_info.setText("信息修改");
                        img_vip_status.setImageResource(R.drawable.my_vip_company);
                        img_vip_status.setVisibility(View.VISIBLE);
                        tv_member_status.setVisibility(View.GONE);
                        tv_feedback_reason.setVisibility(View.GONE);
                        rl_vip_choose.setVisibility(View.VISIBLE);
                        rl_my_vip_notice.setVisibility(View.VISIBLE);
                        rl_my_order_info.setVisibility(View.VISIBLE);
                        rl_my_sell_info.setVisibility(View.VISIBLE);
                        rl_info.setVisibility(View.VISIBLE);
                        rl_my_help.setVisibility(View.VISIBLE);
                        img_my_vip.setVisibility(View.VISIBLE);
                        // Type 2 hides the customer unit entirely but keeps the invoice and
                        // linked-company slots as INVISIBLE, so the rows keep their space in the
                        // layout.
                        rl_my_user_unit.setVisibility(View.GONE);
                        rl_my_address_manage.setVisibility(View.VISIBLE);
                        rl_my_invoice_manage.setVisibility(View.INVISIBLE);
                        rl_my_link_company.setVisibility(View.INVISIBLE);
                        setVIPStatus();
                    }else if (String.valueOf(account_type).equals("3")) {
                        member_status="个人会员申请正在审核中";
                        tv_member_status.setText("个人会员申请正在审核中");
                        tv_member_status.setVisibility(View.VISIBLE);
                        img_vip_status.setImageResource(R.drawable.my_vip_normal);
                        img_vip_status.setVisibility(View.VISIBLE);
                        tv_feedback_reason.setVisibility(View.GONE);
                        rl_vip_choose.setVisibility(View.GONE);
                        rl_my_vip_notice.setVisibility(View.GONE);
                        SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                        rl_my_order_info.setVisibility(View.GONE);
                        rl_my_sell_info.setVisibility(View.GONE);
                        rl_info.setVisibility(View.GONE);
                        rl_my_help.setVisibility(View.INVISIBLE);
                        img_my_vip.setVisibility(View.GONE);
                    }else if (String.valueOf(account_type).equals("4")) {
                        member_status="单位会员申请正在审核中";
                        tv_member_status.setText("单位会员申请正在审核中");
                        tv_member_status.setVisibility(View.VISIBLE);
                        img_vip_status.setImageResource(R.drawable.my_vip_normal);
                        img_vip_status.setVisibility(View.VISIBLE);
                        tv_feedback_reason.setVisibility(View.GONE);
                        rl_vip_choose.setVisibility(View.GONE);
                        rl_my_vip_notice.setVisibility(View.GONE);
                        SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                        rl_my_order_info.setVisibility(View.GONE);
                        rl_my_sell_info.setVisibility(View.GONE);
                        rl_info.setVisibility(View.GONE);
                        rl_my_help.setVisibility(View.INVISIBLE);
                        img_my_vip.setVisibility(View.GONE);
                    }else if (String.valueOf(account_type).equals("5")) {
                        member_status="个人会员申请被拒绝";
                        img_vip_message.setImageResource(R.drawable.home_apply_vip);
                        tv_vip_message.setText("申请会员");
                        tv_info.setText("会员申请");
                        tv_member_status.setText("个人会员申请被拒绝");
                        tv_member_status.setVisibility(View.VISIBLE);
                        tv_feedback_reason.setVisibility(View.VISIBLE);
                        rl_vip_choose.setVisibility(View.GONE);
                        rl_my_vip_notice.setVisibility(View.GONE);
                        img_vip_status.setImageResource(R.drawable.my_vip_normal);
                        img_vip_status.setVisibility(View.VISIBLE);
                        SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                        rl_my_order_info.setVisibility(View.GONE);
                        rl_my_sell_info.setVisibility(View.GONE);
                        rl_info.setVisibility(View.VISIBLE);
                        rl_my_help.setVisibility(View.INVISIBLE);
                        img_my_vip.setVisibility(View.GONE);
                        rl_my_user_unit.setVisibility(View.GONE);
                        rl_my_address_manage.setVisibility(View.GONE);
                        rl_my_invoice_manage.setVisibility(View.GONE);
                        rl_my_link_company.setVisibility(View.GONE);
                    }else if (String.valueOf(account_type).equals("6")) {
                        member_status="单位会员申请被拒绝";
                        img_vip_message.setImageResource(R.drawable.home_apply_vip);
                        tv_vip_message.setText("申请会员");
                        tv_info.setText("会员申请");
                        tv_member_status.setText("单位会员申请被拒绝");
                        tv_member_status.setVisibility(View.VISIBLE);
                        tv_feedback_reason.setVisibility(View.VISIBLE);
                        rl_vip_choose.setVisibility(View.GONE);
                        rl_my_vip_notice.setVisibility(View.GONE);
                        img_vip_status.setImageResource(R.drawable.my_vip_normal);
                        img_vip_status.setVisibility(View.VISIBLE);
                        SPUtil.putIntegerContent(getContext(), "switch_vip_choose",0);
                        rl_my_order_info.setVisibility(View.GONE);
                        rl_my_sell_info.setVisibility(View.GONE);
                        rl_info.setVisibility(View.VISIBLE);
                        rl_my_help.setVisibility(View.INVISIBLE);
                        img_my_vip.setVisibility(View.GONE);
                        rl_my_user_unit.setVisibility(View.GONE);
                        rl_my_address_manage.setVisibility(View.GONE);
                        rl_my_invoice_manage.setVisibility(View.GONE);
                        rl_my_link_company.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonalModel> call, Throwable t) {
                // Failure mirrors the start of onResponse: stop the spinner, return when detached,
                // and otherwise ask the user to retry. Fields and rows keep their previous values.
                if(swipeRefreshLayout!=null){
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getContext()==null) {
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //控件点击事件
    @Override
    public void onClick(View v) {
        Intent intent;
        // Membership checks below read account_type and inBlackList from the last profile reply.
        // Before that reply account_type is null, String.valueOf turns it into "null", and every
        // membership check falls through to the not-a-member toast instead of throwing.
        switch (v.getId()){
            case R.id.rl_my_normal_notice://普通通知消息
                // Opens the general notice list only when the row shows real content. When it
                // shows the no-announcement text that getNormalAbstract keeps, the same text is
                // toasted instead.
                if (!tv_normal_notice.getText().toString().equals("暂无公告")){
                    intent=new Intent(getContext(), NoticeActivity.class);
                    intent.putExtra("type","normal");
                    getContext().startActivity(intent);
                } else {
                    Toast.makeText(getContext(),"暂无公告",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_my_vip_notice://VIP通知消息
                // Same access rule as getNoticeAbstract: types 1 and 2 always, type 0 only with
                // inBlackList 1.
                if (String.valueOf(account_type).equals("1")||String.valueOf(account_type).equals("2")) {
                    intent=new Intent(getContext(), NoticeActivity.class);
                    intent.putExtra("type","vip");
                    getContext().startActivity(intent);
                }else if (String.valueOf(account_type).equals("0")){
                    if (inBlackList==1) {
                        intent=new Intent(getContext(), NoticeActivity.class);
                        intent.putExtra("type","vip");
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(),"您还不是会员，无法查看",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(),"您还不是会员，无法查看",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.civ_head://个人信息
                intent=new Intent(getContext(), SettingActivity.class);
                // ""+accountPhone passes the text "null" when no phone was saved, rather than a
                // null extra.
                intent.putExtra("用户手机号",""+accountPhone);
                getContext().startActivity(intent);
                break;
            // The settings icon opens the same settings screen as the avatar, with the same phone
            // extra.
            case R.id.img_setting://设置图标
                intent=new Intent(getContext(), SettingActivity.class);
                intent.putExtra("用户手机号",""+accountPhone);
                getContext().startActivity(intent);
                break;
            case R.id.img_my_vip:
                // Same access rule and destination as the member notice row.
                if (String.valueOf(account_type).equals("1")||String.valueOf(account_type).equals("2")) {
                    intent=new Intent(getContext(), NoticeActivity.class);
                    intent.putExtra("type","vip");
                    getContext().startActivity(intent);
                }else if (String.valueOf(account_type).equals("0")) {
                    if (inBlackList==1) {
                        intent=new Intent(getContext(), NoticeActivity.class);
                        intent.putExtra("type","vip");
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(),"您还不是会员，无法查看",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(),"您还不是会员，无法查看",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_feedback_reason://索要审查失败详情
                showFeedbackReason();
                break;
            case R.id.rl_my_order://常用订单
                // Opens the order detail only when the address no longer reads the no-order text,
                // passing the shown order code. This class never writes that text; it only
                // replaces the address when the order reply carries a non-empty one.
                if (!tv_order_address.getText().toString().equals("您还没有订单")){
                    intent=new Intent(getContext(), TrolleyOrderActivity.class);
                    intent.putExtra("TrolleyOrder_Code",tv_order_code.getText().toString());
                    intent.putExtra("accountPhone",accountPhone);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.tv_order://历史订单
                intent=new Intent(getContext(), HistoryOrderActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                intent.putExtra("账户名",""+tv_name.getText().toString());
                // account_type may still be null at this point, in which case it is sent as the
                // text "null".
                intent.putExtra("账户类型",""+account_type);
                getContext().startActivity(intent);
                break;
            case R.id.tv_sell_all://销售概况
                intent=new Intent(getContext(), SellListActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                // The model list is read from the home screen's first fragment through a static
                // instance. It is attached only when every link in the chain exists and the list
                // is non-empty; otherwise the screen opens without it.
                if (HomeActivity.instance!=null&&HomeActivity.instance.fragmentOne!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList.size()>0) {
                    intent.putStringArrayListExtra("仪器型号集合",((HomeFragment)HomeActivity.instance.fragmentOne).mList);
                }
                getContext().startActivity(intent);
                break;
            case R.id.rl_my_visit://拜访
                intent=new Intent(v.getContext(), AddVisitClientRecordActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                if (HomeActivity.instance!=null&&HomeActivity.instance.fragmentOne!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList.size()>0) {
                    intent.putStringArrayListExtra("仪器型号集合",((HomeFragment)HomeActivity.instance.fragmentOne).mList);
                }
                // Started through the fragment with request code 2, so any result is sent to this
                // fragment rather than to the host activity.
                startActivityForResult(intent,2);
                break;
            case R.id.rl_my_exhibition://展会
                intent=new Intent(v.getContext(), AddShowRecordActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                if (HomeActivity.instance!=null&&HomeActivity.instance.fragmentOne!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList.size()>0) {
                    intent.putStringArrayListExtra("仪器型号集合",((HomeFragment)HomeActivity.instance.fragmentOne).mList);
                }
                // Same pattern as the visit entry: phone, the model list when available, and
                // request code 2.
                startActivityForResult(intent,2);

                break;
            case R.id.rl_my_demonstration://演示
                intent=new Intent(v.getContext(), AddDemoRecordActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                if (HomeActivity.instance!=null&&HomeActivity.instance.fragmentOne!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList.size()>0) {
                    intent.putStringArrayListExtra("仪器型号集合",((HomeFragment)HomeActivity.instance.fragmentOne).mList);
                }
                // Same pattern as the visit entry, opening the demonstration record screen.
                startActivityForResult(intent,2);
                break;
            case R.id.rl_my_train://培训
                intent=new Intent(v.getContext(), AddTrainRecordActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                if (HomeActivity.instance!=null&&HomeActivity.instance.fragmentOne!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList.size()>0) {
                    intent.putStringArrayListExtra("仪器型号集合",((HomeFragment)HomeActivity.instance.fragmentOne).mList);
                }
                // Same pattern as the visit entry, opening the training record screen.
                startActivityForResult(intent,2);

                break;
            case R.id.rl_my_recommend://推荐
                intent=new Intent(v.getContext(), AddRecommendRegistActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                // The recommendation screen receives only the phone, without the model list, but
                // uses the same request code.
                startActivityForResult(intent,2);
                break;
            case R.id.rl_my_integral://积分
                // Phone and account type are written to preferences instead of being passed as
                // extras, and the mall screen opens with a bare intent.
                SPUtil.putStringContent(getContext(),"phoneNum",accountPhone);
                SPUtil.putStringContent(getContext(),"account_type",account_type);
                startActivity(new Intent(getContext(), ShoppingMallActivity.class));
                break;
            case R.id.rl_my_word_consultation://在线留言
                startActivity(new Intent(getContext(), ConsultationActivity.class));
                break;
            case R.id.rl_my_call://问答
                intent=new Intent(getContext(), QAMainActivity.class);
                // An empty serial number is passed along with the phone.
                intent.putExtra("SerialNumber","");
                intent.putExtra("account_phone",accountPhone);
                startActivity(intent);
                break;
            case R.id.rl_my_help://帮助
                startActivity(new Intent(getContext(), HelpActivity.class));
                break;
            case R.id.rl_my_maintenance_inquiry://维修询价
                startActivity(new Intent(getContext(), ServiceInquiryActivity.class));
                break;
            case R.id.rl_my_maintenance_service://维护
                startActivity(new Intent(getContext(), MaintenanceServiceActivity.class));
                break;
            case R.id.rl_my_leica_company://在浏览器中打开公司网页
                intent = new Intent();
                // The action string equals Intent.ACTION_VIEW, so the system picks an app that can
                // show the parsed web address.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.vendor.example/zh/smartbase.aspx");
                intent.setData(content_url);
                startActivity(intent);
                break;

            case R.id.rl_my_vip_modify://修改个人信息
                // Type 1 opens the member editor with edit markers and the model list. Type 2
                // opens the linked-company editor. Types 0, 5 and 6 open the application screen
                // labelled with member_status. Types 3 and 4, a null type or any other value do
                // nothing.
                if (String.valueOf(account_type).equals("1")) {
                    intent=new Intent(getContext(), MemberApplicateActivity.class);
                    intent.putExtra("用户手机号",""+accountPhone);
                    intent.putExtra("账户类型",""+member_status);
                    intent.putExtra("个人会员编辑","编辑");
                    intent.putExtra("修改","修改");
                    if (HomeActivity.instance!=null&&HomeActivity.instance.fragmentOne!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList.size()>0) {
                        intent.putStringArrayListExtra("仪器型号集合",((HomeFragment)HomeActivity.instance.fragmentOne).mList);
                    }
                    startActivity(intent);
                } else if (String.valueOf(account_type).equals("2")) {
                    intent=new Intent(getContext(), ModifyLinkComOrMemRegisterActivity.class);
                    intent.putExtra("faming","修改关联公司");
                    intent.putExtra("账户手机号",""+accountPhone);
                    startActivity(intent);
                }else if (String.valueOf(account_type).equals("0")||String.valueOf(account_type).equals("5")||String.valueOf(account_type).equals("6")) {
                    intent=new Intent(getContext(), AcceptActivity.class);
                    intent.putExtra("用户手机号",""+accountPhone);
                    intent.putExtra("账户类型",""+member_status);
                    if (HomeActivity.instance!=null&&HomeActivity.instance.fragmentOne!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList!=null&&((HomeFragment)HomeActivity.instance.fragmentOne).mList.size()>0) {
                        intent.putStringArrayListExtra("仪器型号集合",((HomeFragment)HomeActivity.instance.fragmentOne).mList);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_user_unit://客户机构
                intent=new Intent(getContext(), UserCompanyListActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                startActivity(intent);
                break;
            case R.id.rl_my_address_manage://地址管理
                intent=new Intent(getContext(), AddressManagerListActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                startActivity(intent);
                break;
            case R.id.rl_my_invoice_manage://发票
                intent=new Intent(getContext(), PaperManagerListActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                startActivity(intent);
                break;
            case R.id.rl_my_link_company://关联公司
                intent=new Intent(getContext(), LinkedCompanyActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                intent.putExtra("账户类型",""+account_type);
                // Resets the shared static Util.selectJudge to an empty string before opening the
                // linked-company list, so any value left in it from earlier is cleared.
                Util.selectJudge="";
                startActivity(intent);
                break;

            default:
                break;
        }

    }
    //    审核详情
    private void showFeedbackReason() {
        // Shows feedbackReason from the last profile reply in a dialog whose only button dismisses
        // it. The link that opens it is visible only in the rejected states.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_feedback_reason_title_show);
        builder.setMessage(feedbackReason);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
    //控件监听事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is stored before the event is posted, so setVIPStatus, which this fragment
        // runs on receipt, reads the new value. Because the event is sticky, EventBus keeps it and
        // replays it at this fragment's next registration, which reapplies the stored switch when
        // the page is rebuilt.
        if (isChecked){
            SPUtil.putIntegerContent(getContext(),"switch_vip_choose",1);
        }else {
            SPUtil.putIntegerContent(getContext(),"switch_vip_choose",0);
        }
        // 通知订阅者按新的开关状态刷新会员相关显示
        EventBus.getDefault().postSticky(new EventInfo("switch_vip_choose"));
    }
}
