/*
 * Builds and drives the app's home screen. On view creation it reads the phone number, locale and
 * app version, then enqueues Retrofit requests for the meeting menu entry, the home data (banner,
 * sale tabs and product tabs), the logistics status and the expo entry. Each response fills its
 * views asynchronously on the main thread. The personal-info request, started by the meeting-item
 * response and by some EventBus events, sets the member status, the tip banner and the category
 * grid. Tab choices live in mPosition and mPreferentialPosition, and changing a tab loads either a
 * grouped product list or a special-price list. Pull-to-refresh, click handlers and a QR-scan path
 * re-run parts of this chain or route scanned codes by prefix to other screens and requests.
 */
package leica.team.zfam.hxsales.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.ApplyGiftActivity;
import com.tencent.liteav.demo.player.exihibition.GroupVoiceInfoActivity;
import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;
import com.tencent.liteav.demo.player.util.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import leica.team.zfam.hxsales.Preferential.PreferentialActivity;
import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.HotelInfoActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserExihibition.PrizeResultActivity;
import leica.team.zfam.hxsales.UserMarketing.OHDetailActivity;
import leica.team.zfam.hxsales.activity_base.AcceptActivity;
import leica.team.zfam.hxsales.activity_base.BannerDetailsActivity;
import leica.team.zfam.hxsales.activity_base.CallActivity;
import leica.team.zfam.hxsales.activity_base.HelpActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.LogisticsActivity;
import leica.team.zfam.hxsales.activity_base.MaintenanceServiceActivity;
import leica.team.zfam.hxsales.activity_base.MeetingActivity;
import leica.team.zfam.hxsales.activity_base.NoticeActivity;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;
import leica.team.zfam.hxsales.activity_base.SearchActivity;
import leica.team.zfam.hxsales.activity_base.ServiceInquiryActivity;
import leica.team.zfam.hxsales.activity_base.ShoppingMallActivity;
import leica.team.zfam.hxsales.activity_list.HistoryOrderActivity;
import leica.team.zfam.hxsales.adapter.CategoryAdapter;
import leica.team.zfam.hxsales.adapter.LogisticsStatusAdapter;
import leica.team.zfam.hxsales.adapter.PreferentialAdapter;
import leica.team.zfam.hxsales.adapter.PreferentialTitleAdapter;
import leica.team.zfam.hxsales.adapter.ProductTitleAdapter;
import leica.team.zfam.hxsales.adapter.SoftwareAndAddonsCommodityAdapter;
import leica.team.zfam.hxsales.data_model.CategoryModel;
import leica.team.zfam.hxsales.data_model.LogisticsStatusModel;
import leica.team.zfam.hxsales.model.CommodityLevelModel;
import leica.team.zfam.hxsales.model.CommodityLiteModel;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.ExpoLevelModel;
import leica.team.zfam.hxsales.model.ExpoMainModel;
import leica.team.zfam.hxsales.model.GroupInfoModel;
import leica.team.zfam.hxsales.model.MainInfoModel;
import leica.team.zfam.hxsales.model.NoticeVersionModel;
import leica.team.zfam.hxsales.model.OHCodeModel;
import leica.team.zfam.hxsales.model.PersonalModel;
import leica.team.zfam.hxsales.model.PreferentialModel;
import leica.team.zfam.hxsales.model.SoftwareAndAddonsCommodityModel;
import leica.team.zfam.hxsales.model.SolutionInfoModel;
import leica.team.zfam.hxsales.qa.QAMainActivity;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.DeleteCartDialog;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.MyImageLoader;
import leica.team.zfam.hxsales.util.MyScrollView;
import leica.team.zfam.hxsales.util.NestedExpandableListView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.ScrollViewListener;
import leica.team.zfam.hxsales.util.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * App version name, read from package info in getInfo. It is sent with the home, product and
     * special-price requests and passed to the search and special-price screens, so getInfo must
     * run before any of those calls.
     */
    private String versionName;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Banner banner;
    private MyGridView gv_category;
    private ProductTitleAdapter titleAdapter;
    private PreferentialAdapter preferentialAdapter;
    private PreferentialTitleAdapter preferentialTitleAdapter;
    private LinearLayout rl_title;
    private LinearLayout rl_title2;
    private RelativeLayout rl_preferential;
    private RelativeLayout rl_tips;
    /**
     * Flag read from preferences in getInfo. When it is 1, onCreateView opens AcceptActivity and
     * writes 0 back, so the redirect happens only once.
     */
    private int IdentityActivity;
    /**
     * Phone number from the "phoneNum" preference. Every request in this fragment sends it to
     * identify the user, and several screens receive it as an extra.
     */
    private String accountPhone;
    private TextView tv_tips;
    private TextView tv_h_mall_version;
    private HorizontalListView lv_title;
    private HorizontalListView lv_title_top;
    private HorizontalListView lv_preferential_title;
    private MyListView lv_preferential;
    private ImageView img_prefer;
    private ImageView img_top_vip;
    private ImageView img_search;
    private ImageView img_meeting;
    /**
     * Measured height of rl_title2, in pixels. The scroll listener compares the scroll offset
     * against it to decide when the sticky title row rl_title appears.
     */
    private int height;
    private MyScrollView myScrollView;
    private NestedExpandableListView expand_product;
    /**
     * Account type from the personal-info response, stored as a string. The values "0" through "6"
     * choose the member label, the tip and VIP icon visibility, and the set of category grid
     * entries.
     */
    private String account_type;
    /**
     * Member label chosen in getPersonal from account_type and the list flags. It is passed to
     * AcceptActivity from the category grid.
     */
    private String member_status;
    private String personal_name;
    /**
     * Server flag that is only checked for account type "0" (and in initCategory also for "5" and
     * "6"). Values 1, 2 and 3 pick the employee, in-review and rejected variants. Any other value
     * falls through to the next checks.
     */
    private int inBlackList;
    /**
     * Notification-prompt preference. The dialog is shown only when it is 0 and notifications are
     * off. Choosing cancel stores 2, so the prompt stops appearing.
     */
    private int is_opened;
    private DeleteCartDialog isOpenedDialog;
    private int inHexagonList;
    /**
     * Member/public view switch from preferences. For account types "1" and "2", a value of 1
     * builds the member grid and 0 builds the public grid. Any other value adds no type-specific
     * entries.
     */
    private int switch_vip_choose_status;
    private RelativeLayout rl_scan;
    private MyImageLoader myImageLoader;
    private ArrayList<String> adUrl;
    private List<MainInfoModel.DataBean.BannerListBean> bannerListBeans;
    private List<CategoryModel> categoryModels;
    /**
     * Instrument model names passed to AcceptActivity. onCreate seeds it with a fixed set, and
     * each successful getProduct response replaces it with the models of the tab just loaded.
     */
    public ArrayList<String> mList = new ArrayList<>();
    private List<CommodityLevelModel.DataBean.HardwareCommodityListBean> hardwareCommodityListBeanList;
    /**
     * Group titles for expand_product. They are index-aligned with child_list, so entry i of each
     * belongs to the same commodity class.
     */
    private List<String> group_list;
    /**
     * Child rows per group, built by addInfo at the same index as the matching group_list title.
     */
    private List<List<SoftwareAndAddonsCommodityModel>> child_list;
    private List<String> commodityNameList;
    private List<MainInfoModel.DataBean.OnSaleListBean> saleList;
    private List<PreferentialModel.DataBean.Level2ListBean> preferentialBeanList;
    private List<LogisticsStatusModel.KudiDiListBean> logisticsStatusModels;
    /**
     * Selected index in the commodity-name tabs. Both title lists share it. It is reset to 0 on
     * refresh and on a vipRegister event.
     */
    private int mPosition = 0;
    /**
     * Selected index into saleList. Its short code picks which special-price list
     * getProductPreferential loads.
     */
    private int mPreferentialPosition = 0;
    /**
     * Request code that onRequestPermissionsResult uses to recognise the camera permission answer.
     */
    private final static int CAMERA_PERMISSION_REQUEST_ID = 33;
    /**
     * Either "zh_CN" or "en_US", derived from the device locale in getInfo and sent with the expo
     * level request.
     */
    private String language;
    private String MeetingItemText;
    private String MeetingItemUrl;
    /**
     * Meeting-entry switch from the NoticeAlert response. Only 1 adds a server-defined entry, with
     * the text and image URL below, to the category grid.
     */
    private int MeetingItemShow;
    /**
     * Video list of the last room-type solution fetched by getSolution. Only a list of exactly one
     * entry opens the player.
     */
    private List<SolutionInfoModel.DataBean.VideoListBean> videoListBeans;


    private String TAG = "HMall@HomeFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lists are allocated here, once per fragment instance. Callbacks that clear or append to
        // them therefore always find them non-null, even before the first response.
        super.onCreate(savedInstanceState);
        bannerListBeans = new ArrayList<>();
        adUrl = new ArrayList<>();
        hardwareCommodityListBeanList = new ArrayList<>();
        group_list = new ArrayList<>();
        child_list = new ArrayList<>();
        commodityNameList = new ArrayList<>();
        saleList = new ArrayList<>();
        preferentialBeanList = new ArrayList<>();
        videoListBeans = new ArrayList<>();
        // Ten fixed model names form the initial content of mList until a product tab has loaded.
        String[] strings = new String[]{"MT20i", "BLK3D", "S910", "D810", "D1", "DISTO one", "BLK360 G1", "MG20i", "iCB70", "MT26i"};
        List<String> list = Arrays.asList(strings);
        // Arrays.asList returns a fixed-size view. Copying it into the ArrayList keeps mList
        // growable, which matters because getProduct clears and refills it.
        mList.addAll(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        //获取版本和手机号 (first: onEvent's requests send the phone)
        getInfo();
        // Registration uses sticky events, so an EventInfo posted earlier can be delivered right
        // away on the main thread. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        //初始化
        initView(view);

        // One-time redirect: the value 1 stored in preferences sends the user to AcceptActivity
        // with the phone number, and writing 0 prevents a repeat on the next view creation.
        if (IdentityActivity == 1) {
            Intent intent = new Intent(getContext(), AcceptActivity.class);
            intent.putExtra("用户手机号", "" + accountPhone);
            getContext().startActivity(intent);
            SPUtil.putIntegerContent(getContext(), "IdentityActivity", 0);

        }
        initSwipeViewAndsetting();

        // The meeting item is requested first because its response starts getPersonal, which
        // builds the category grid. The grid needs MeetingItemShow and its text and URL to be set
        // already.
        getMeetingItem();
        //获取首页数据
        getMainInfo();
        //物流状态
        getLogistics();
        //获取展会主页
        expoMain();
        // Installs the layout listener that measures rl_title2 and drives the sticky title on
        // scroll.
        getHeight();

        // The prompt appears only when notifications are disabled for the app and the stored value
        // is 0. After a cancel stores 2, it is no longer shown.
        is_opened = SPUtil.getIntegerByKey(getContext(), "is_opened");
        Boolean isOpened = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (!isOpened && is_opened == 0) {
            showIsOpenedTip();
        }


        return view;
    }

    private void getMeetingItem() {
        // Each request method builds its own Retrofit instance with a Gson converter and then
        // creates the ApiStore proxy from it.
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // NoticeAlert is called with an empty second argument. Only the three meeting fields of
        // its response are used here.
        Call<NoticeVersionModel> call = apiStore.NoticeAlert(accountPhone, "");
        call.enqueue(new Callback<NoticeVersionModel>() {
            @Override
            public void onResponse(Call<NoticeVersionModel> call, Response<NoticeVersionModel> response) {
                // A null body or a non-zero status ends the chain here, so getPersonal is not
                // called from this path. The category grid then waits for a refresh or an event.
                if (response == null || response.body() == null || response.body().getStatus() != 0) {
                    return;
                }
                MeetingItemShow = response.body().getData().getMeetingItemShow();
                MeetingItemText = response.body().getData().getMeetingItemText();
                MeetingItemUrl = response.body().getData().getMeetingItemUrl();
                // getPersonal runs only after the meeting fields are stored, so initCategory sees
                // the current MeetingItemShow, text and URL.
                getPersonal();
            }

            @Override
            public void onFailure(Call<NoticeVersionModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventInfo info) {
        // Event types are matched with contains, and the checks run in order. A message containing
        // several keys takes only the first matching branch.
        String eventType = info.getmMsg();
        Log.d(TAG, "   lv_title    eventType == " + eventType);

        if (eventType.contains("switch_vip_choose")) {
            // The switch value is re-read before getPersonal, so initCategory builds the grid for
            // the newly chosen member or public view.
            switch_vip_choose_status = SPUtil.getIntegerByKey(getContext(), "switch_vip_choose");
            getPersonal();
        } else if (eventType.contains("vipRegister")) {
            // After registration the home data is reloaded, so both tab selections go back to the
            // first entry to match the new lists.
            mPosition = 0;
            mPreferentialPosition = 0;
            getPersonal();
            getMainInfo();
        } else if (eventType.contains("Logistics")) {
            //物流状态
            getLogistics();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取信息
     */
    private void getInfo() {
        // Any default language code containing "zh" maps to "zh_CN", and every other code maps to
        // "en_US". For example, "fr" gives "en_US".
        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        if (language.contains("zh")) {
            language = "zh_CN";
        } else {
            language = "en_US";
        }
        // Read before any request is enqueued, because every call in this fragment sends the phone
        // number.
        accountPhone = SPUtil.getStringByKey(getContext(), "phoneNum");
        //获取判断值
        IdentityActivity = SPUtil.getIntegerByKey(getContext(), "IdentityActivity");

        // Initial member/public switch. onEvent re-reads it when the switch event arrives.
        switch_vip_choose_status = SPUtil.getIntegerByKey(getContext(), "switch_vip_choose");
        //获取版本
        PackageManager pm = getContext().getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try {
            // Version info comes from the app's own package. On NameNotFoundException only the
            // stack trace is printed and pi stays null.
            pi = pm.getPackageInfo(getContext().getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = pi.versionName;
        Log.d(TAG, "   getPhone    versionName == " + versionName);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // Binds every view field used by the callbacks and listeners, which all assume these
        // lookups succeeded.
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        img_top_vip = view.findViewById(R.id.img_top_vip);
        img_meeting = view.findViewById(R.id.img_meeting);
        img_search = view.findViewById(R.id.img_search);
        tv_tips = view.findViewById(R.id.tv_tips);
        tv_h_mall_version = view.findViewById(R.id.tv_h_mall_version);
        rl_tips = view.findViewById(R.id.rl_tips);
        banner = view.findViewById(R.id.banner);
        myScrollView = view.findViewById(R.id.myScrollView);
        rl_title = view.findViewById(R.id.rl_title);
        rl_title2 = view.findViewById(R.id.rl_title2);


        gv_category = view.findViewById(R.id.gv_category);
        lv_title_top = view.findViewById(R.id.lv_title_top);
        lv_title = view.findViewById(R.id.lv_title);
        rl_preferential = view.findViewById(R.id.rl_preferential);
        lv_preferential_title = view.findViewById(R.id.lv_preferential_title);
        lv_preferential = view.findViewById(R.id.lv_preferential);
        img_prefer = view.findViewById(R.id.img_prefer);
        expand_product = view.findViewById(R.id.expand_product);
        rl_scan = view.findViewById(R.id.rl_scan);

        // The five click targets all go through onClick, which checks CheckCodeUtil first and then
        // switches on the view id.
        rl_tips.setOnClickListener(this);
        img_top_vip.setOnClickListener(this);
        img_search.setOnClickListener(this);
        img_meeting.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
    }

    private void expoMain() {
        //展会主页
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // Only the phone number is sent. The response controls whether the expo image button is
        // shown.
        Call<ExpoMainModel> call = apiStore.expoMain(accountPhone);
        call.enqueue(new Callback<ExpoMainModel>() {
            @Override
            public void onResponse(Call<ExpoMainModel> call, Response<ExpoMainModel> response) {
                // The getContext check stops view and Glide updates once the fragment is no longer
                // attached.
                if (response == null || response.body() == null || response.body().getStatus() != 0 || getContext() == null) {
                    return;
                }
                //0:隐藏,1:显示
                if (response.body().getData().getMainPageVisible().equals("1")) {
                    // Visibility is compared as the string "1", so any other value, including "0",
                    // takes the hide branch.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.app_icon2)
                            .error(R.drawable.app_icon2);
                    // RoundedCorners(10) rounds the loaded bitmap's corners with a 10-pixel radius
                    // before it is shown in img_meeting.
                    RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(10));
                    Glide.with(getContext()).load(response.body().getData().getMainPageImageUrl()).apply(options1).into(img_meeting);
                    img_meeting.setVisibility(View.VISIBLE);

                } else {
                    // Hiding the button also removes the entry point to expoLevel through onClick.
                    img_meeting.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ExpoMainModel> call, Throwable t) {

            }
        });
    }

    private void getHeight() {
        // The global layout listener runs after each layout pass and is never removed. Each pass
        // re-measures rl_title2 and installs a fresh scroll listener that replaces the previous
        // one.
        rl_title2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取高度
                height = rl_title2.getMeasuredHeight();
                myScrollView.setScrollViewListener(new ScrollViewListener() {
                    @Override
                    public void onScrollChanged(MyScrollView view, int x, int y, int oldx, int oldy) {
                        // With height 120, a scroll offset of 80 hides the sticky title and 150
                        // shows it. At exactly 120 it stays hidden.
                        if (y <= height) {
                            rl_title.setVisibility(View.GONE);
                        } else {
                            rl_title.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });
    }

    private void showIsOpenedTip() {
        // DeleteCartDialog is reused here as a generic two-button prompt with a custom message and
        // button texts.
        isOpenedDialog = new DeleteCartDialog(getContext(), R.style.MyDialog);
        isOpenedDialog.setMessage("通知功能关闭，是否去打开设置？");
        isOpenedDialog.setYesOnclickListener("设置", new DeleteCartDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // Going to settings stores nothing. If the user leaves notifications off, the
                // prompt appears again the next time the view is created.
                gotoNotificationSetting();
                isOpenedDialog.dismiss();
            }
        });
        isOpenedDialog.setNoOnclickListener("取消", new DeleteCartDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Storing 2 makes the is_opened check in onCreateView fail on later views, so
                // cancelling silences the prompt.
                SPUtil.putIntegerContent(getContext(), "is_opened", 2);
                isOpenedDialog.dismiss();
            }
        });
        // The dialog is not cancelable, so the user must pick one of the two buttons to leave it.
        isOpenedDialog.setCancelable(false);
        isOpenedDialog.show();
    }


    private void gotoNotificationSetting() {
        // The package name and uid are sent as extras. Each settings branch below reads the pair
        // under the keys it expects.
        ApplicationInfo applicationInfo = getContext().getApplicationInfo();
        String pkg = getContext().getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;

        Intent intent = new Intent();
        // From API 26 on, this opens the notification settings page for this package; from 21 to
        // 25 the older notification page opens. Below 21, the general settings screen opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // On API 26 and later the settings page reads the package from the
            // "android.provider.extra.APP_PACKAGE" extra.
            intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
            intent.putExtra("app_uid", uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // On API 21 to 25 the notification page reads the "app_package" and "app_uid" extras
            // instead.
            intent.putExtra("app_package", pkg);
            intent.putExtra("app_uid", uid);
            startActivity(intent);
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    //物流状态
    private void getLogistics() {
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // Asks for the shipments of this phone number. A popup lists them when at least one
        // exists.
        Call<LogisticsStatusModel> call = apiStore.getLogistics(accountPhone);
        call.enqueue(new Callback<LogisticsStatusModel>() {
            @Override
            public void onResponse(Call<LogisticsStatusModel> call, Response<LogisticsStatusModel> response) {
                // The popup opens only when the call succeeded, the status is 0 and the count is
                // above zero. A count of 0 leaves the screen unchanged.
                if (!response.isSuccessful() || response.body().getStatus() != 0 || response.body().getCount() <= 0 || getContext() == null) {
                    return;
                }
                // The list is kept in a field because the popup's item clicks index into it by
                // position.
                logisticsStatusModels = response.body().getKudiDiList();
                showLogisticsStatus();

            }

            @Override
            public void onFailure(Call<LogisticsStatusModel> call, Throwable t) {

            }
        });
    }

    //物流状态
    private void showLogisticsStatus() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_pup_logistics_status, null);
        // The fourth argument makes the popup focusable, so it takes input focus and the back key
        // dismisses it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        GridView gridLogistics = view.findViewById(R.id.gv_logistics);
        TextView sureView = view.findViewById(R.id.tv_sure);

        LogisticsStatusAdapter adapter = new LogisticsStatusAdapter(getContext(), logisticsStatusModels);
        gridLogistics.setAdapter(adapter);
        gridLogistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A true result from checkCode cancels the navigation. The same guard comes before
                // most navigation in this fragment.
                if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
                    return;
                }
                Intent intent = new Intent(getContext(), LogisticsActivity.class);
                intent.putExtra("账户手机号", "" + accountPhone);
                // Waybill number, carrier and order code all come from the row at the clicked
                // position and are prefixed with "" so they are passed as strings.
                intent.putExtra("wayBillNumber", "" + logisticsStatusModels.get(position).getNu());
                intent.putExtra("logisticsCompany", "" + logisticsStatusModels.get(position).getCom());
                intent.putExtra("Order_Code", "" + logisticsStatusModels.get(position).getOrderCode());
                startActivity(intent);
                // The popup is dismissed after LogisticsActivity starts, so returning shows the
                // home screen without it.
                popupWindow.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup, which older
        // platform versions need.
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.beijing));
        // img_top_vip serves only to supply the window token. The popup sits at the bottom centre
        // of the window whatever that view's position.
        popupWindow.showAtLocation(img_top_vip, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 获取个人信息
     */
    private void getPersonal() {

        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // Fetches account type, list flags and name for this phone number. The callback turns them
        // into the member label, the tip and VIP icon visibility, and the category grid.
        Call<PersonalModel> call = apiStore.getPersonal(accountPhone);
        call.enqueue(new Callback<PersonalModel>() {
            @Override
            public void onResponse(Call<PersonalModel> call, Response<PersonalModel> response) {
                // Stops when the call did not succeed or the fragment is detached. On these early
                // returns member_status and the grid keep their previous state.
                if (!response.isSuccessful() || response == null || getContext() == null) {
                    return;
                }
                // String.valueOf turns the account type into text such as "2", which the equals
                // checks below compare against.
                account_type = String.valueOf(response.body().getAccount_type());
                inBlackList = response.body().getInBlackList();
                inHexagonList = response.body().getInHexagonList();
                personal_name = response.body().getAccount_name();
                if (account_type == null) {
                    return;
                }
                // The same value is stored under two preference keys, "accountType" and
                // "account_type".
                SPUtil.putStringContent(getContext(), "accountType", account_type);
                SPUtil.putStringContent(getContext(), "account_type", account_type);

                // For type "0" the checks run in order: inBlackList 1, 2 and 3 come before
                // inHexagonList. A user with inBlackList 2 and inHexagonList 1 therefore gets the
                // in-review label with the tip shown.
                if (account_type.equals("0")) {
                    if (inBlackList == 1) {
                        member_status = "单位会员员工";

                        rl_tips.setVisibility(View.GONE);
                        img_top_vip.setVisibility(View.VISIBLE);
                    } else if (inBlackList == 2) {
                        member_status = "单位会员员工审核中";

                        rl_tips.setVisibility(View.VISIBLE);
                        img_top_vip.setVisibility(View.GONE);
                    } else if (inBlackList == 3) {
                        member_status = "单位会员员工拒绝";

                        rl_tips.setVisibility(View.VISIBLE);
                        img_top_vip.setVisibility(View.GONE);
                    } else if (inHexagonList == 1) {
                        member_status = "海克斯康员工";
                        rl_tips.setVisibility(View.GONE);
                        img_top_vip.setVisibility(View.GONE);
                    } else {
                        member_status = "普通用户";

                        rl_tips.setVisibility(View.VISIBLE);
                        img_top_vip.setVisibility(View.GONE);
                    }
                } else if (account_type.equals("1")) {
                    member_status = "个人会员";

                    rl_tips.setVisibility(View.GONE);
                    img_top_vip.setVisibility(View.VISIBLE);
                } else if (account_type.equals("2")) {
                    member_status = "单位会员";


                    rl_tips.setVisibility(View.GONE);
                    img_top_vip.setVisibility(View.VISIBLE);
                } else if (account_type.equals("3")) {
                    // Type "3" shows the tip but leaves img_top_vip's visibility as it was.
                    member_status = "个人会员资格正在审核中";

                    rl_tips.setVisibility(View.VISIBLE);
                } else if (account_type.equals("4")) {
                    member_status = "单位会员资格正在审核中";

                    rl_tips.setVisibility(View.VISIBLE);
                    img_top_vip.setVisibility(View.GONE);
                } else if (account_type.equals("5")) {
                    member_status = "个人会员被驳回";

                    rl_tips.setVisibility(View.VISIBLE);
                    img_top_vip.setVisibility(View.GONE);
                } else if (account_type.equals("6")) {
                    member_status = "单位会员被驳回";

                    rl_tips.setVisibility(View.VISIBLE);
                    // A type outside "0" to "6" leaves member_status and both views unchanged, and
                    // initCategory still runs.
                    img_top_vip.setVisibility(View.GONE);
                }
                // The grid is rebuilt after every successful response, so a type or switch change
                // becomes visible right away.
                initCategory();
            }

            @Override
            public void onFailure(Call<PersonalModel> call, Throwable t) {

                // Only failures show a toast. Unsuccessful responses return silently above.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 首页数据请求
     */
    private void getMainInfo() {
        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = builder.create(ApiStore.class);

        // Sends the version name and phone number. The response carries the banner list, the
        // special-price tabs and the commodity tab names.
        Call<MainInfoModel> call = apiStore.mainInfo(versionName, accountPhone);
        call.enqueue(new Callback<MainInfoModel>() {
            @Override
            public void onResponse(Call<MainInfoModel> call, Response<MainInfoModel> response) {
                if (!response.isSuccessful() || response == null || getContext() == null) {
                    return;
                }
                // The pull-to-refresh spinner stops as soon as a successful response arrives,
                // before the body status is checked.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (response.body().getStatus() == 0) {
                    bannerListBeans = response.body().getData().getBannerList();
                    // adUrl is cleared before refilling, so repeated refreshes do not stack
                    // images. Its indices match bannerListBeans, so a banner click position maps
                    // to the bean at that position.
                    adUrl.clear();
                    for (int i = 0; i < bannerListBeans.size(); i++) {
                        String banner_pictureUrl = bannerListBeans.get(i).getBanner_PictureUrl();
                        adUrl.add(banner_pictureUrl);
                    }
                    //设置图片加载器
                    myImageLoader = new MyImageLoader();
                    // The banner rotates every 3000 ms using MyImageLoader. start() is called
                    // after all setters, on each successful load.
                    banner.setDelayTime(3000)//设置轮播时间
                            .setImageLoader(myImageLoader)
                            .setImages(adUrl)//设置图片资源
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The click opens the banner's detail URL from bannerListBeans
                                    // at the clicked position.
                                    if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
                                        return;
                                    }
                                    Intent intent = new Intent(getContext(), BannerDetailsActivity.class);
                                    intent.putExtra("BannerUrl", bannerListBeans.get(position).getBanner_Url());
                                    startActivity(intent);
                                }
                            })
                            .start();

                    saleList = response.body().getData().getOnSaleList();
                    if (saleList != null) {

                        // A fresh adapter is built on each load, and the stored
                        // mPreferentialPosition is re-applied as the highlighted tab.
                        preferentialTitleAdapter = new PreferentialTitleAdapter(getContext(), saleList);
                        lv_preferential_title.setAdapter(preferentialTitleAdapter);
                        preferentialTitleAdapter.setSelection(mPreferentialPosition);
                        preferentialTitleAdapter.notifyDataSetChanged();

                        lv_preferential_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The index is stored before titleOnClick(1) runs, so the sale
                                // list for that tab is what gets requested.
                                mPreferentialPosition = position;
                                titleOnClick(1);
                            }
                        });


                    }
                    commodityNameList = response.body().getData().getCommodityNameList();
                    if (commodityNameList != null) {
                        Log.d(TAG, "  commodityNameList == " + commodityNameList.size());
                        // One adapter serves both lv_title and the sticky lv_title_top, so a
                        // single setSelection keeps both highlights in sync.
                        titleAdapter = new ProductTitleAdapter(getContext(), commodityNameList);
                        lv_title.setAdapter(titleAdapter);
                        lv_title_top.setAdapter(titleAdapter);
                        titleAdapter.setSelection(mPosition);
                        titleAdapter.notifyDataSetChanged();
                        // Only the first tab name decides the initial content. A name without "特价"
                        // loads the product list for that name. Otherwise, when saleList exists,
                        // the special-price list loads using the first sale entry's short code.
                        if (!commodityNameList.get(0).contains("特价")) {
                            rl_preferential.setVisibility(View.GONE);
                            expand_product.setVisibility(View.VISIBLE);
                            getProduct(commodityNameList.get(0));
                        } else if (saleList != null) {
                            rl_preferential.setVisibility(View.VISIBLE);
                            expand_product.setVisibility(View.GONE);
                            getProductPreferential(commodityNameList.get(0), saleList.get(0).getShortCode());
                        }
                        // The sticky and inline title lists both store the tapped index in
                        // mPosition and reload through titleOnClick(0).
                        lv_title_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mPosition = position;
                                titleOnClick(0);
                            }
                        });

                        lv_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                mPosition = position;
                                titleOnClick(0);

                            }
                        });
                    }


                } else {
                    // A non-zero body status shows the server's message and leaves the previous
                    // banner and tabs in place.
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<MainInfoModel> call, Throwable t) {
                // On failure only the spinner is stopped, and no message is shown.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    private void titleOnClick(int type) {
        // The guard runs after the click listener has already stored the new index. A blocked
        // click therefore leaves mPosition or mPreferentialPosition changed while the content and
        // highlight stay the same.
        if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
            return;
        }
        // Type 0 means a commodity tab was chosen and type 1 means a sale tab was chosen. Both
        // reuse the other index unchanged.
        if (type == 0) {
            if (!commodityNameList.get(mPosition).contains("特价")) {
                rl_preferential.setVisibility(View.GONE);
                expand_product.setVisibility(View.VISIBLE);
                getProduct(commodityNameList.get(mPosition));
            } else {
                rl_preferential.setVisibility(View.VISIBLE);
                expand_product.setVisibility(View.GONE);
                if (saleList != null) {
                    // On a special-price commodity tab, the stored sale index selects the short
                    // code. Switching back to that tab restores the sale sub-tab chosen earlier.
                    getProductPreferential(commodityNameList.get(mPosition), saleList.get(mPreferentialPosition).getShortCode());
                }

            }

            titleAdapter.setSelection(mPosition);
            titleAdapter.notifyDataSetChanged();
        } else {
            if (saleList != null) {
                // For a sale-tab click the request pairs the current commodity tab name with the
                // newly chosen sale entry's short code.
                getProductPreferential(commodityNameList.get(mPosition), saleList.get(mPreferentialPosition).getShortCode());
            }
            preferentialTitleAdapter.setSelection(mPreferentialPosition);
            preferentialTitleAdapter.notifyDataSetChanged();
        }

    }

    private void initCategory() {
        // Each call starts an empty list, so the grid never keeps entries from an earlier account
        // type or switch state.
        categoryModels = new ArrayList<>();
        // This branch is taken for account type "1" or "2". Inside it, the switch value picks the
        // member grid (1) or the public grid (0).
        if (account_type != null && !TextUtils.isEmpty(account_type) && account_type.equals("1") || account_type.equals("2")) {
            if (switch_vip_choose_status == 1) {
                img_top_vip.setVisibility(View.VISIBLE);
                tv_h_mall_version.setText("会员版");
                // Indices without a case add nothing. Of the eight iterations here, indices 0 to 6
                // add seven entries and index 7 adds none.
                for (int i = 0; i < 8; i++) {
                    CategoryModel categoryModel = new CategoryModel();
                    switch (i) {
                        case 0:
                            categoryModel.setImg(R.drawable.home_integral);
                            categoryModel.setName("积分兑换");
                            categoryModels.add(categoryModel);
                            break;
                        case 1:
                            categoryModel.setImg(R.drawable.home_query);
                            categoryModel.setName("维修查询");
                            categoryModels.add(categoryModel);
                            break;
                        case 2:
                            categoryModel.setImg(R.drawable.home_maintenance_service);
                            categoryModel.setName("维修服务");
                            categoryModels.add(categoryModel);
                            break;
                        case 3:
                            categoryModel.setImg(R.drawable.my_call);
                            categoryModel.setName("联系我们");
                            categoryModels.add(categoryModel);
                            break;
                        case 4:
                            categoryModel.setImg(R.drawable.home_help);
                            categoryModel.setName("会员须知");
                            categoryModels.add(categoryModel);
                            break;
                        case 5:
                            categoryModel.setImg(R.drawable.home_order);
                            categoryModel.setName("订单");
                            categoryModels.add(categoryModel);
                            break;

                        case 6:
                            categoryModel.setImg(R.drawable.my_leica_company);
                            categoryModel.setName("徕卡智库");
                            categoryModels.add(categoryModel);
                            break;


                    }
                }

            } else if (switch_vip_choose_status == 0) {
                img_top_vip.setVisibility(View.GONE);
                tv_h_mall_version.setText("公众版");
                // Six iterations, but only cases 0 to 4 exist, so the public grid gets five
                // entries and has no order or member-notice entry.
                for (int i = 0; i < 6; i++) {
                    CategoryModel categoryModel = new CategoryModel();
                    switch (i) {
                        case 0:
                            categoryModel.setImg(R.drawable.home_integral);
                            categoryModel.setName("积分兑换");
                            categoryModels.add(categoryModel);
                            break;
                        case 1:
                            categoryModel.setImg(R.drawable.home_query);
                            categoryModel.setName("维修查询");
                            categoryModels.add(categoryModel);
                            break;
                        case 2:
                            categoryModel.setImg(R.drawable.home_maintenance_service);
                            categoryModel.setName("维修服务");
                            categoryModels.add(categoryModel);
                            break;
                        case 3:
                            categoryModel.setImg(R.drawable.my_call);
                            categoryModel.setName("联系我们");
                            categoryModels.add(categoryModel);
                            break;
                        case 4:
                            categoryModel.setImg(R.drawable.my_leica_company);
                            categoryModel.setName("徕卡智库");
                            categoryModels.add(categoryModel);
                            break;

                    }
                }

            }
        } else if (account_type != null && !TextUtils.isEmpty(account_type) && account_type.equals("3") || account_type.equals("4")) {
            for (int i = 0; i < 7; i++) {
                CategoryModel categoryModel = new CategoryModel();
                switch (i) {
                    case 0:
                        categoryModel.setImg(R.drawable.home_integral);
                        categoryModel.setName("积分兑换");
                        categoryModels.add(categoryModel);
                        break;
                    case 1:
                        categoryModel.setImg(R.drawable.home_query);
                        categoryModel.setName("维修查询");
                        categoryModels.add(categoryModel);
                        break;
                    case 2:
                        categoryModel.setImg(R.drawable.home_maintenance_service);
                        categoryModel.setName("维修服务");
                        categoryModels.add(categoryModel);
                        break;
                    case 3:
                        categoryModel.setImg(R.drawable.my_call);
                        categoryModel.setName("联系我们");
                        categoryModels.add(categoryModel);
                        break;
                    case 4:
                        categoryModel.setImg(R.drawable.my_leica_company);
                        categoryModel.setName("徕卡智库");
                        categoryModels.add(categoryModel);
                        break;

                }
            }

        } else if (account_type != null && !TextUtils.isEmpty(account_type) && account_type.equals("0") || account_type.equals("5") || account_type.equals("6")) {

            if (inBlackList == 1) {
                for (int i = 0; i < 7; i++) {
                    CategoryModel categoryModel = new CategoryModel();
                    switch (i) {
                        case 0:
                            categoryModel.setImg(R.drawable.home_integral);
                            categoryModel.setName("积分兑换");
                            categoryModels.add(categoryModel);
                            break;
                        case 1:
                            categoryModel.setImg(R.drawable.home_query);
                            categoryModel.setName("维修查询");
                            categoryModels.add(categoryModel);
                            break;
                        case 2:
                            categoryModel.setImg(R.drawable.home_maintenance_service);
                            categoryModel.setName("维修服务");
                            categoryModels.add(categoryModel);
                            break;
                        case 3:
                            categoryModel.setImg(R.drawable.my_call);
                            categoryModel.setName("联系我们");
                            categoryModels.add(categoryModel);
                            break;
                        case 4:
                            categoryModel.setImg(R.drawable.my_leica_company);
                            categoryModel.setName("徕卡智库");
                            categoryModels.add(categoryModel);
                            break;

                    }
                }
            } else if (inHexagonList == 1 || inBlackList == 2) {
                for (int i = 0; i < 7; i++) {
                    CategoryModel categoryModel = new CategoryModel();
                    switch (i) {
                        case 0:
                            categoryModel.setImg(R.drawable.home_integral);
                            categoryModel.setName("积分兑换");
                            categoryModels.add(categoryModel);
                            break;
                        case 1:
                            categoryModel.setImg(R.drawable.home_query);
                            categoryModel.setName("维修查询");
                            categoryModels.add(categoryModel);
                            break;
                        case 2:
                            categoryModel.setImg(R.drawable.home_maintenance_service);
                            categoryModel.setName("维修服务");
                            categoryModels.add(categoryModel);
                            break;
                        case 3:
                            categoryModel.setImg(R.drawable.my_call);
                            categoryModel.setName("联系我们");
                            categoryModels.add(categoryModel);
                            break;
                        case 4:
                            categoryModel.setImg(R.drawable.my_leica_company);
                            categoryModel.setName("徕卡智库");
                            categoryModels.add(categoryModel);
                            break;

                    }
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    CategoryModel categoryModel = new CategoryModel();
                    switch (i) {
                        case 0:
                            categoryModel.setImg(R.drawable.home_apply_vip);
                            categoryModel.setName("申请会员");
                            categoryModels.add(categoryModel);
                            break;
                        case 1:
                            categoryModel.setImg(R.drawable.home_integral);
                            categoryModel.setName("积分兑换");
                            categoryModels.add(categoryModel);
                            break;

                        case 2:
                            categoryModel.setImg(R.drawable.home_query);
                            categoryModel.setName("维修查询");
                            categoryModels.add(categoryModel);
                            break;

                        case 3:
                            categoryModel.setImg(R.drawable.my_call);
                            categoryModel.setName("联系我们");
                            categoryModels.add(categoryModel);
                            break;
                        case 4:
                            categoryModel.setImg(R.drawable.my_leica_company);
                            categoryModel.setName("徕卡智库");
                            categoryModels.add(categoryModel);
                            break;

                    }
                }


            }
        }
        // 根据服务器返回的数据判断是否添加会议入口
        if (MeetingItemShow == 1) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setImgURL(MeetingItemUrl);
            categoryModel.setName(MeetingItemText);
            categoryModels.add(categoryModel);
        }
        // The hotel entry is always appended last. With the member grid and the meeting entry
        // shown, the grid holds 7 + 1 + 1 = 9 entries.
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setImg(R.drawable.my_hotel_reserve);
        categoryModel.setName("酒店预订");
        categoryModels.add(categoryModel);

        getCategory();
    }

    private void getCategory() {
        if (categoryModels != null) {
            // A new adapter is set on every rebuild, and the click listener reads categoryModels,
            // which has just been replaced, so positions match what is shown.
            CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), categoryModels);
            gv_category.setAdapter(categoryAdapter);
            gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
                        return;
                    }
                    // Routing goes by display name, not position, so reordering entries is
                    // harmless, but renaming a label also requires changing its case below. A name
                    // with no case, such as a server meeting text other than "授权人会议", does
                    // nothing.
                    String name = categoryModels.get(position).getName();
                    switch (name) {
                        case "积分兑换":
                            startActivity(new Intent(getContext(), ShoppingMallActivity.class));
                            break;
                        case "维修查询":
                            Intent serviceInquiryIntent = new Intent(getContext(), ServiceInquiryActivity.class);
                            getContext().startActivity(serviceInquiryIntent);
                            break;
                        case "申请会员":
                            Intent intent = new Intent(getContext(), AcceptActivity.class);
                            intent.putExtra("用户手机号", "" + accountPhone);
                            intent.putExtra("账户类型", "" + member_status);
                            // mList holds whichever models were loaded last: the fixed seed list
                            // or the models of the last product tab.
                            intent.putStringArrayListExtra("仪器型号集合", mList);
                            getContext().startActivity(intent);
                            break;

                        case "订单":
                            // The "flag2" preference records that the order history was opened
                            // from this screen.
                            SPUtil.putStringContent(getContext(), "flag2", "homeFragment");
                            Intent historyOrderIntent = new Intent(getContext(), HistoryOrderActivity.class);
                            historyOrderIntent.putExtra("账户手机号", "" + accountPhone);
                            historyOrderIntent.putExtra("账户名", "" + personal_name);
                            historyOrderIntent.putExtra("账户类型", "" + account_type);
                            getContext().startActivity(historyOrderIntent);
                            break;
                        case "维修服务":
                            Intent maintenanceIntent = new Intent(getContext(), MaintenanceServiceActivity.class);
                            getContext().startActivity(maintenanceIntent);
                            break;
                        case "联系我们":
                            Intent qaIntent = new Intent(getContext(), QAMainActivity.class);
                            // An empty serial number is passed because this entry is not tied to a
                            // device.
                            qaIntent.putExtra("SerialNumber", "");
                            qaIntent.putExtra("account_phone", accountPhone);

                            startActivity(qaIntent);
                            break;
                        case "会员须知":
                            Intent helpIntent = new Intent(getContext(), HelpActivity.class);
                            getContext().startActivity(helpIntent);
                            break;
                        case "授权人会议":
                            Intent meetingIntent = new Intent(getContext(), MeetingActivity.class);
                            meetingIntent.putExtra("accountPhone", accountPhone);
                            startActivity(meetingIntent);
                            break;
                        case "徕卡智库":
                            // Opens a fixed web page through an ACTION_VIEW intent, leaving the
                            // choice of app to the system.
                            Intent browserIntent = new Intent();
                            browserIntent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("http://www.knowledge.example/zh/smartbase.aspx");
                            browserIntent.setData(content_url);
                            startActivity(browserIntent);
                            break;
                        case "酒店预订":
                            Intent hotelIntent = new Intent(getContext(), HotelInfoActivity.class);
                            hotelIntent.putExtra("accountPhone", accountPhone);
                            startActivity(hotelIntent);
                            break;
                    }

                }
            });
        }
    }

    /**
     * 产品信息
     */
    private void getProduct(String product_classtype) {
        // The wait dialog stays up until a callback cancels it. Each tab click shows it again.
        WaitDialog.show(getContext());
        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // Sends the phone number, the commodity class (tab name), the version name and a fixed 0
        // as the last argument.
        Call<CommodityLiteModel> call = apiStore.commodityLite(accountPhone, product_classtype, versionName, 0);
        call.enqueue(new Callback<CommodityLiteModel>() {
            @Override
            public void onResponse(Call<CommodityLiteModel> call, Response<CommodityLiteModel> response) {
                if (response == null) {
                    return;
                }
                WaitDialog.cancel();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getContext() == null) {
                    return;
                }
                // Only a body with status 0 replaces the lists. Any other body leaves the previous
                // product groups on screen.
                if (response.body() != null && response.body().getStatus() == 0) {
                    group_list.clear();
                    child_list.clear();
                    // mList is rebuilt from the same response, so it ends up listing every
                    // instrument model in the loaded tab.
                    mList.clear();
                    // Each class adds one group through addInfo, and each of its commodities adds
                    // one model name. Two classes with 3 and 2 commodities give group_list size 2,
                    // child_list sizes 3 and 2, and mList size 5.
                    for (int i = 0; i < response.body().getData().getCommodityList().size(); i++) {
                        addInfo(response.body().getData().getCommodityList().get(i).getClassTitle(), response.body().getData().getCommodityList().get(i).getCommodityList());
                        for (int j = 0; j < response.body().getData().getCommodityList().get(i).getCommodityList().size(); j++) {
                            String commodity_instrumentmodel = response.body().getData().getCommodityList().get(i).getCommodityList().get(j).getCommodity_instrumentmodel();
                            mList.add(commodity_instrumentmodel);
                        }
                    }

                    if (group_list != null) {
                        // A new adapter is built over the shared lists, which were refilled just
                        // before.
                        SoftwareAndAddonsCommodityAdapter softwareAndAddonsCommodityAdapter = new SoftwareAndAddonsCommodityAdapter(getContext(), group_list, child_list);
                        expand_product.setAdapter(softwareAndAddonsCommodityAdapter);
                        // Every group is expanded right after the adapter is set, so all products
                        // show without a tap.
                        for (int i = 0; i < group_list.size(); i++) {
                            expand_product.expandGroup(i);
                        }
                        expand_product.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                                        int groupPosition, long id) {
                                // Returning true consumes the group click, so the user cannot
                                // collapse a group.
                                return true;
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<CommodityLiteModel> call, Throwable t) {
                WaitDialog.cancel();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 产品信息
     */
    private void getProductPreferential(String class_title, int short_code) {
        // Like getProduct, this keeps the wait dialog up until the response or failure callback
        // cancels it.
        WaitDialog.show(getContext());
        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // class_title is the commodity tab name and short_code comes from the selected sale entry.
        Call<PreferentialModel> call = apiStore.commodityPreferentialModel(accountPhone, class_title, versionName, short_code);
        call.enqueue(new Callback<PreferentialModel>() {
            @Override
            public void onResponse(Call<PreferentialModel> call, Response<PreferentialModel> response) {
                if (response == null) {
                    return;
                }
                WaitDialog.cancel();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getContext() == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 0) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.app_icon)
                            .error(R.drawable.app_icon);
                    RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(5));
                    // The tab's background image is loaded into img_prefer with 5-pixel rounded
                    // corners.
                    Glide.with(getContext()).load(response.body().getData().getBackGroundImageUrl()).apply(options1).into(img_prefer);
                    preferentialBeanList = response.body().getData().getLevel2List();
                    if (preferentialBeanList != null) {
                        preferentialAdapter = new PreferentialAdapter(getContext(), preferentialBeanList);
                        lv_preferential.setAdapter(preferentialAdapter);
                        // The "go" button and a row click start the same PreferentialActivity with
                        // the same extras. Both read ShortCode from the row at the given position.
                        preferentialAdapter.setOnGoClickLister(new PreferentialAdapter.OnGoClickLister() {
                            @Override
                            public void OnGoClickLister(View v, int position) {
                                if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), PreferentialActivity.class);
                                intent.putExtra("versionName", versionName);
                                intent.putExtra("accountPhone", accountPhone);
                                intent.putExtra("accountType", account_type);
                                intent.putExtra("ShortCode", preferentialBeanList.get(position).getShortCode());
                                startActivity(intent);

                            }
                        });
                        lv_preferential.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), PreferentialActivity.class);
                                intent.putExtra("versionName", versionName);
                                intent.putExtra("accountPhone", accountPhone);
                                intent.putExtra("accountType", account_type);
                                intent.putExtra("ShortCode", preferentialBeanList.get(position).getShortCode());
                                startActivity(intent);
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(Call<PreferentialModel> call, Throwable t) {
                // Failure cancels the wait dialog and stops the spinner before the attach check,
                // so neither is left running even when detached.
                WaitDialog.cancel();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void addInfo(String context, List<CommodityLiteModel.DataBean.CommodityListBeanX.CommodityListBean> info) {
        // Appends the group title and its child list together, which keeps group_list and
        // child_list index-aligned. The caller must have cleared both lists first.
        group_list.add(context);
        List<SoftwareAndAddonsCommodityModel> childInfo = new ArrayList<>();

        for (int i = 0; i < info.size(); i++) {
            // Each commodity's class, serial number, model, name, picture, material number, three
            // prices and remark are copied into the adapter's row model.
            SoftwareAndAddonsCommodityModel softwareAndAddonsCommodityModel = new SoftwareAndAddonsCommodityModel();
            softwareAndAddonsCommodityModel.setCommodity_classtype(info.get(i).getCommodity_classtype());
            softwareAndAddonsCommodityModel.setCommodity_serial_number(info.get(i).getCommodity_serial_number());
            softwareAndAddonsCommodityModel.setCommodity_instrumentmodel(info.get(i).getCommodity_instrumentmodel());
            softwareAndAddonsCommodityModel.setCommodity_name(info.get(i).getCommodity_name());

            softwareAndAddonsCommodityModel.setCommodity_picture_url(info.get(i).getCommodity_picture_url());
            softwareAndAddonsCommodityModel.setCommodity_material_number(info.get(i).getCommodity_material_number());
            softwareAndAddonsCommodityModel.setCommodity_price_company(info.get(i).getCommodity_price_company());
            softwareAndAddonsCommodityModel.setCommodity_price_individual(info.get(i).getCommodity_price_individual());
            softwareAndAddonsCommodityModel.setCommodity_price_normal(info.get(i).getCommodity_price_normal());
            softwareAndAddonsCommodityModel.setRemark(info.get(i).getRemark());
            childInfo.add(softwareAndAddonsCommodityModel);
        }
        child_list.add(childInfo);
    }


    /**
     * 刷新控件和设置控件
     */
    private void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置刷新时的背景颜色
        // The fragment itself handles pull-to-refresh through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);//设置下拉刷新监听器
    }

    @Override
    public void onRefresh() {
        // Both tab selections return to the first entry because the home data and tabs are fetched
        // again.
        mPosition = 0;
        mPreferentialPosition = 0;
        // Refresh re-runs the meeting item (which re-runs getPersonal and the grid), the home data
        // and the expo entry. The logistics popup is not re-requested here.
        getMeetingItem();
        getMainInfo();
        //展会主页
        expoMain();

    }

    @Override
    public void onClick(View v) {
        // Every click target is subject to the same checkCode guard before its case runs.
        if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_top_vip:

                // The VIP notice opens for types "1" and "2", and for type "0" only with
                // inBlackList 1. Every other case shows a toast.
                if (account_type.equals("1") || account_type.equals("2")) {
                    Intent intent = new Intent(getContext(), NoticeActivity.class);
                    intent.putExtra("type", "vip");
                    getContext().startActivity(intent);
                } else if (account_type.equals("0")) {
                    if (inBlackList == 1) {
                        Intent intent = new Intent(getContext(), NoticeActivity.class);
                        intent.putExtra("type", "vip");
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "您还不是会员，无法查看", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "您还不是会员，无法查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_search:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("versionName", versionName);
                getContext().startActivity(intent);
                break;
            case R.id.img_meeting:
                // The button stays disabled until an expoLevel callback re-enables it, which
                // blocks repeated taps while the request is pending.
                img_meeting.setEnabled(false);
                WaitDialog.show(getContext());
                //展会
                expoLevel();
                break;
            case R.id.rl_scan:
                // 未授予相机权限时先说明再申请
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The rationale dialog's only button triggers the system permission request,
                    // and onRequestPermissionsResult then continues the flow.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("权限说明");
                    builder.setMessage("海猫商城需要获取相机权限以便扫描二维码");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_ID);
                        }
                    });
                    builder.create().show();
                } else {
                    goScan();
                }

                break;
            case R.id.rl_tips:
                Intent callIntent = new Intent(getContext(), CallActivity.class);
                getContext().startActivity(callIntent);
                break;


        }
    }

    /**
     * 启动二维码扫描
     */
    private void goScan() {
        // The scanner starts from the hosting activity, and its result comes back through the
        // callback, not through this fragment's onActivityResult.
        MNScanManager.startScan(getActivity(), new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                handlerResult(resultCode, data);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to any other request code are left to the superclass call above.
        if (requestCode != CAMERA_PERMISSION_REQUEST_ID) {
            return;
        }
        // An empty grant array, as when the request is interrupted, is treated like a denial and
        // shows the settings dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goScan();
        } else {
            //被拒绝
            refuseCameraPermissionsDialog();
        }
    }


    private void refuseCameraPermissionsDialog() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.open_camera_permission).
                setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI opens this app's details page in system settings,
                        // where the camera permission can be granted.
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only shows a toast naming the camera permission, and scanning does
                // not start.
                Toast.makeText(getContext(), "No permission for " + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
            }
        }).create().show();
    }

    /**
     * 结果处理
     *
     * @param responseCode
     * @param data
     */
    private void handlerResult(int responseCode, Intent data) {

        // A null result intent ends handling, so a scanner closed without a result does nothing.
        if (data == null) {
            return;
        }
        switch (responseCode) {
            //扫描成功
            case MNScanManager.RESULT_SUCCESS:
                String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                if (result != null) {
                    Log.d(TAG, "handlerResult  content == " + result);
                    // Prefixes are tested with contains, in this order, and the first match wins.
                    // A code containing both "OHCode_" and a later key is treated as an OHCode.
                    // For "OHCode_A1" the text after the first underscore, "A1", is passed on.
                    if (!TextUtils.isEmpty(result) && result.contains("OHCode_")) {
                        Intent intent = new Intent(getContext(), OHDetailActivity.class);
                        intent.putExtra("ohCode", result.substring(result.indexOf("_") + 1, result.length()));
                        intent.putExtra("accountPhone", accountPhone);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(result) && result.contains("LSHTMLID_")) {
                        getSolution(result.substring(result.indexOf("_") + 1, result.length()), 1);
                    } else if (!TextUtils.isEmpty(result) && result.contains("LSRoomID_")) {
                        // For "LSRoomID_42" the id "42" is stored under the "LSRoomID" preference
                        // and then looked up as a type-2 solution.
                        SPUtil.putStringContent(getContext(), "LSRoomID", result.substring(result.indexOf("_") + 1, result.length()));
                        getSolution(result.substring(result.indexOf("_") + 1, result.length()), 2);
                    } else if (!TextUtils.isEmpty(result) && result.contains("LSGift_")) {
                        getSolution(result.substring(result.indexOf("_") + 1, result.length()), 3);
                    }else if (!TextUtils.isEmpty(result) && result.contains("OHPrize_")) {
                        Intent intent = new Intent(getContext(), PrizeResultActivity.class);
                        intent.putExtra("accountPhone", accountPhone);
                        intent.putExtra("content", result);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(result) && result.contains("LSOHSurvey")) {
                        // The survey code must split into exactly three parts with "LSOHSurvey"
                        // first. "LSOHSurvey_abc_7" gives code "abc" and trolley "7", while
                        // "LSOHSurvey_abc" shows the toast.
                        String[] split = result.split("_");
                        if (!TextUtils.isEmpty(split[0]) && split[0].equals("LSOHSurvey") && split.length == 3) {
                            Intent intent = new Intent(getContext(), LuckDrawQuestionActivity.class);
                            intent.putExtra("LSOHCode", split[1]);
                            intent.putExtra("accountPhone", accountPhone);
                            intent.putExtra("TrolleyId", split[2]);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "请扫答题抽奖码", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!TextUtils.isEmpty(result) && result.contains("LSOHSIGNIN")) {
                        // Sign-in codes are uploaded whole, prefix included, through ohQcode.
                        ohQcode(result);
                    } else if (!TextUtils.isEmpty(result) && result.contains("LSOHQSCODE")) {

                        Intent intent = new Intent(getContext(), LuckDrawQuestionActivity.class);
                        // Question codes are not parsed here. The whole scanned text goes to
                        // LuckDrawQuestionActivity.
                        intent.putExtra("QRCodeContent", result);
                        intent.putExtra("accountPhone", accountPhone);
                        startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(getContext(), "请扫描正确的二维码", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                break;
            //扫描出错
            case MNScanManager.RESULT_FAIL:
                String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                // On a scan failure the scanner's error text is shown as the toast message.
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 上传编码
     *
     * @param result
     */
    private void ohQcode(String result) {
        WaitDialog.show(getContext());
        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // Uploads the full scanned text with the phone number. Whatever the status, the server's
        // message is what the user sees.
        Call<OHCodeModel> call = apiStore.ohQcode(accountPhone, result);
        call.enqueue(new Callback<OHCodeModel>() {
            @Override
            public void onResponse(Call<OHCodeModel> call, Response<OHCodeModel> response) {
                if (response == null) {
                    return;
                }
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                // A null body only cancels the wait dialog, with no message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() == 0) {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OHCodeModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();

            }
        });
    }


    private void getSolution(String solutionID, int type) {
        WaitDialog.show(getContext());
        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // Looks up a solution by the id cut from the scanned code. type chooses the screen: 1 an
        // HTML notice, 2 the video player, 3 the gift application.
        Call<SolutionInfoModel> call = apiStore.getSolution(solutionID, accountPhone);
        call.enqueue(new Callback<SolutionInfoModel>() {
            @Override
            public void onResponse(Call<SolutionInfoModel> call, Response<SolutionInfoModel> response) {
                if (response == null) {
                    return;
                }
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 0) {
                    if (type == 1) {
                        Intent intent = new Intent(getContext(), NoticeDetailsActivity.class);
                        intent.putExtra("title", response.body().getData().getTitle());
                        intent.putExtra("noticeUrl", response.body().getData().getHtmlUrl());
                        startActivity(intent);
                    } else if (type == 2) {
                        videoListBeans = response.body().getData().getVideoList();
                        // A missing or empty video list shows a toast. Exactly one video opens the
                        // player with the solution's details. With two or more videos nothing
                        // happens after the dialog closes.
                        if (videoListBeans == null || videoListBeans.size() == 0) {
                            Toast.makeText(getContext(), "抱歉，该方案暂无视频", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (videoListBeans != null && videoListBeans.size() == 1) {
                            Intent intent = new Intent(getContext(), SuperPlayerActivity.class);
                            intent.putExtra("Appid", response.body().getData().getVideoAppid());
                            intent.putExtra("Fileid", videoListBeans.get(0).getVideoFileid());
                            intent.putExtra("Body", response.body().getData().getTitle());
                            intent.putExtra("SolutionId", response.body().getData().getSolutionId());
                            intent.putExtra("accountId", accountPhone);
                            intent.putExtra("PdfUrl", response.body().getData().getPdfUrl());
                            intent.putExtra("Intro", response.body().getData().getIntro());
                            intent.putExtra("FloatWindow", response.body().getData().getFloatWindow());
                            intent.putExtra("ScanCount", response.body().getData().getScanCount());
                            intent.putExtra("Rule", response.body().getData().getRule());
                            startActivity(intent);
                        }
                    } else if (type == 3) {
                        // The gift screen receives the solution id under the key "categoryId".
                        Intent intent = new Intent(getContext(), ApplyGiftActivity.class);
                        intent.putExtra("title", response.body().getData().getTitle());
                        intent.putExtra("categoryId", response.body().getData().getSolutionId());
                        intent.putExtra("accountId", accountPhone);
                        startActivity(intent);
                    }

                }

            }

            @Override
            public void onFailure(Call<SolutionInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 加入会话
     */
    private void joinMyGroup(String GroupId) {
        // Fetches the host name, head image and uid for this phone number, then opens the group
        // voice screen for the given GroupId.
        WaitDialog.show(getContext());
        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        Call<GroupInfoModel> call = apiStore.myGroupInfo(accountPhone);
        call.enqueue(new Callback<GroupInfoModel>() {
            @Override
            public void onResponse(Call<GroupInfoModel> call, Response<GroupInfoModel> response) {
                if (response == null) {
                    return;
                }
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                // The group screen opens only when the status is 0. Other statuses just close the
                // wait dialog.
                if (response.body() != null && response.body().getStatus() == 0) {
                    Intent intent = new Intent(getContext(), GroupVoiceInfoActivity.class);
                    intent.putExtra("accountId", accountPhone);
                    intent.putExtra("name", response.body().getData().getCompereName());
                    intent.putExtra("headImag", response.body().getData().getHeadImage());
                    intent.putExtra("uid", response.body().getData().getAgoraUid());
                    intent.putExtra("GroupId", GroupId);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(Call<GroupInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * 展会身份检测
     */
    private void expoLevel() {
        //创建Retrofit对象
        Retrofit builder = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = builder.create(ApiStore.class);
        // Sends the phone number and the "zh_CN"/"en_US" language. The returned account level
        // picks which conference screen opens.
        Call<ExpoLevelModel> call = apiStore.expoLevel(accountPhone, language);
        call.enqueue(new Callback<ExpoLevelModel>() {
            @Override
            public void onResponse(Call<ExpoLevelModel> call, Response<ExpoLevelModel> response) {
                if (response == null) {
                    return;
                }
                // The expo button is re-enabled in both callbacks, even when the fragment is
                // detached, which pairs with the disable in onClick.
                img_meeting.setEnabled(true);
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 0) {
                    // The guard is checked again here, because the response can arrive after
                    // conditions changed since the click.
                    if (CheckCodeUtil.checkCode(getContext(), HomeActivity.instance.build_num, HomeActivity.instance.code)) {
                        return;
                    }
                    // Level 0 opens the registration screen with the BGI value from the response.
                    // Any other level opens the conference content screen directly.
                    if (response.body().getData().getAccountLevel() == 0) {
                        //开启参加会议页面
                        Intent intent = new Intent(getContext(), UserConferenceActivity.class);
                        intent.putExtra("accountPhone", accountPhone);
                        intent.putExtra("BGI", response.body().getData().getBGI());
                        getContext().startActivity(intent);

                    } else {
                        Intent intent = new Intent(getContext(), UserConferenceContentActivity.class);
                        getContext().startActivity(intent);
                    }
                }

            }

            @Override
            public void onFailure(Call<ExpoLevelModel> call, Throwable t) {
                img_meeting.setEnabled(true);
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                // Failures show a generic retry toast once the button and wait dialog have been
                // reset.
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
