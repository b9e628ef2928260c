/*
 * Shows one product's detail page. It reads the account and product keys from the launching
 * intent, loads the product from the shop API with Retrofit, and fills the banner, prices, stock
 * state, quantity and the case, video, manual and link lists from the response. The add-to-cart
 * and check-order buttons share one flow: fetch the product's extra-info fields, optionally show a
 * hint dialog, then either act at once or open a purchase-mode dialog that sets productPrice and
 * Order_Type before addCart or checkOrder runs. Those fields, with material_number,
 * addInfoListBeans and payment, are mutable state that each step reads in turn, so the dialogs
 * must set them before the order is sent. Choosing another variant in the type popup replaces
 * material_number and reloads the page, and follow status is checked after each load and toggled
 * against the server.
 */
package leica.team.zfam.hxsales.activity_base;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.util.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.CommodityTypeAdapter;
import leica.team.zfam.hxsales.adapter.ProductDetailedAdapter;
import leica.team.zfam.hxsales.adapter.ProductIndustryAdapter;
import leica.team.zfam.hxsales.adapter.ProductIntroductionPicturesAdapter;
import leica.team.zfam.hxsales.adapter.ProductLinkAdapter;
import leica.team.zfam.hxsales.adapter.ProductPdfAdapter;
import leica.team.zfam.hxsales.adapter.ProductVideoAdapter;
import leica.team.zfam.hxsales.data_model.CollectCheckModel;
import leica.team.zfam.hxsales.data_model.OrderProductListModel;
import leica.team.zfam.hxsales.data_model.ProductDetailsModel;
import leica.team.zfam.hxsales.model.AddInfoModel;
import leica.team.zfam.hxsales.model.CommodityLevelDetailModel;
import leica.team.zfam.hxsales.model.CommodityTypeChildModel;
import leica.team.zfam.hxsales.model.CommodityTypeModel;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CancleFollowDialog;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.MyImageLoader;
import leica.team.zfam.hxsales.util.NestedExpandableListView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.SoftKeyBoardListener;
import leica.team.zfam.hxsales.util.Util;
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
 * 商品分级 --- 商品层级详情页
 */
public class CommodityLevelDetailsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * View references filled once by initView; every handler below assumes initView has already
     * run, so none of these may be used before onCreate reaches it.
     */
    private RelativeLayout rl_return, rl_cart, rl_product_follow, rl_product_type, rl_product_num, rl_bottom, rl_product_detailed;
    private ImageView img_product_add, img_product_reduce, img_product_follow, img_cart, img_share;
    private EditText tv_product_number;
    private RelativeLayout rl_product_case, rl_product_video, rl_product_manual, rl_product_virtual;
    private ImageView img_product;
    /**
     * These two views are static, so they hold whatever the most recently created instance
     * assigned in initView, and they outlive a single activity.
     */
    public static TextView tv_product_type, tv_product_name;
    private TextView tv_top, tv_product_price, tv_product_price_normal, tv_product_price_company, tv_product_price_personal;
    private TextView tv_product_deliver_goods, tv_product_deliver_goods_info;
    private TextView tv_product_manual, tv_product_case, tv_product_video, tv_product_introduction;
    private TextView tv_product_add_cart, tv_product_check_order_info;
    private Banner banner;
    /**
     * Banner image URLs, cleared and refilled by getADBanner on every product load; the same list
     * is handed to the photo viewer when a banner slide is tapped.
     */
    private ArrayList<String> adUrl = new ArrayList<>();

    /**
     * Holds the single order line built by getProductList just before checkOrder serialises it
     * into the checkout intent.
     */
    private List<OrderProductListModel> productListModels = new ArrayList<>();
    /**
     * Sent to checkout as a string extra; account type "2" and the normal-price choice set 0, the
     * personal-price choice sets 1.
     */
    private int bl_related_company;//0 关联公司 1 未关联公司
    /**
     * Values assigned in this class are "2-1" (account type 2), "1-1" (default or normal price)
     * and "1-2" (personal price); the value is sent to both the cart request and checkout.
     */
    private String Order_Type;//订单类型

    /**
     * Message of the sticky EventInfo posted after a successful cart add.
     */
    private String isAddCart = "cart";
    /**
     * Message of the sticky EventInfo posted after a successful follow change.
     */
    private String isFollow = "follow";


    private String accountName;
    private String account_phone;
    private String accountType;
    /**
     * productName is the short description shown under the title, productName2 is the long name
     * put on the order line, and shareName is the page name from the response.
     */
    private String productName, productName2, shareName;
    /**
     * Unit price used for every total and sent with the order. It starts at the normal price,
     * becomes the company price for account type "2", and the purchase-mode dialog can switch it
     * to the personal or normal price. While empty, the quantity buttons and checkOrder do
     * nothing.
     */
    private String productPrice;

    /**
     * 1 means followed and 2 means not followed; it starts at 2 until collectCheck answers, and
     * the same number is sent as the status in setCollect.
     */
    private int currentFollowStatus = 2;

    /**
     * Serial number shown in brackets after the page name and sent with the cart request.
     */
    private String productSerialNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: EventBus registration comes first so sticky events reach onEvent,
        // initView must run before getIntentValue because that method writes to price views, and
        // getProductInfo needs the keys read from the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info_details);
        EventBus.getDefault().register(this);
        initView();

        getIntentValue();

        getProductInfo(account_phone, material_number, product_instrumentmodel);
    }

    /**
     * Binds every view of the detail layout and wires the shared click, switch and keyboard
     * listeners to this activity.
     */
    private void initView() {
        banner = findViewById(R.id.banner);
        rl_return = findViewById(R.id.rl_return);
        rl_cart = findViewById(R.id.rl_cart);
        rl_product_follow = findViewById(R.id.rl_product_follow);
        rl_product_type = findViewById(R.id.rl_product_type);
        rl_product_num = findViewById(R.id.rl_product_num);
        rl_bottom = findViewById(R.id.rl_bottom);
        rl_product_detailed = findViewById(R.id.rl_product_detailed);
        img_product_add = findViewById(R.id.img_product_add);
        img_product_reduce = findViewById(R.id.img_product_reduce);
        img_product_follow = findViewById(R.id.img_product_follow);
        img_cart = findViewById(R.id.img_cart);
        img_share = findViewById(R.id.img_share);
        tv_top = findViewById(R.id.tv_top);
        tv_product_type_title = findViewById(R.id.tv_product_type_title);
        tv_product_detailed_title = findViewById(R.id.tv_product_detailed_title);
        tv_product_manual = findViewById(R.id.tv_product_manual);
        tv_product_case = findViewById(R.id.tv_product_case);
        tv_product_video = findViewById(R.id.tv_product_video);
        tv_product_introduction = findViewById(R.id.tv_product_introduction);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_product_price = findViewById(R.id.tv_product_price);
        tv_product_price_normal = findViewById(R.id.tv_product_price_normal);
        tv_product_price_company = findViewById(R.id.tv_product_price_company);
        tv_product_price_personal = findViewById(R.id.tv_product_price_personal);
        tv_product_number = findViewById(R.id.tv_product_number);
        tv_product_type = findViewById(R.id.tv_product_type);
        tv_product_add_cart = findViewById(R.id.tv_product_add_cart);
        tv_product_check_order_info = findViewById(R.id.tv_product_check_order_info);
        rl_product_case = findViewById(R.id.rl_product_case);
        rl_product_video = findViewById(R.id.rl_product_video);
        rl_product_manual = findViewById(R.id.rl_product_manual);
        gv_product_case = findViewById(R.id.gv_product_case);
        gv_product_video = findViewById(R.id.gv_product_video);
        gv_product_manual = findViewById(R.id.gv_product_manual);
        gv_product_introduction = findViewById(R.id.gv_product_introduction);
        gv_product_html = findViewById(R.id.gv_product_html);
        tv_product_deliver_goods = findViewById(R.id.tv_product_deliver_goods);
        tv_product_deliver_goods_info = findViewById(R.id.tv_product_deliver_goods_info);
        rl_product_virtual = findViewById(R.id.rl_product_virtual);
        switch_virtual = findViewById(R.id.switch_virtual);

        // Shows the not-followed icon until collectCheck reports the real state after the product
        // loads.
        img_product_follow.setImageResource(R.drawable.follow);
        img_cart.setColorFilter(Color.GRAY);

        rl_return.setOnClickListener(this);
        rl_cart.setOnClickListener(this);
        rl_product_follow.setOnClickListener(this);
        rl_product_type.setOnClickListener(this);
        rl_product_detailed.setOnClickListener(this);
        img_product_add.setOnClickListener(this);
        img_product_reduce.setOnClickListener(this);
        tv_product_add_cart.setOnClickListener(this);
        tv_product_check_order_info.setOnClickListener(this);
        img_share.setOnClickListener(this);
        // Routed to onCheckedChanged, which tracks switch_virtual_status and locks the add-to-cart
        // button while the switch is on.
        switch_virtual.setOnCheckedChangeListener(this);
        // The keyboard-hide callback clamps whatever quantity was typed to at least MinPurchase.
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        // The share button stays hidden, so showShare is reached only through
        // onRequestPermissionsResult.
        img_share.setVisibility(View.GONE);
    }

    /**
     * Reads the product keys and the caller's account from the intent and presets the order type
     * before any product data exists.
     */
    private void getIntentValue() {
        product_instrumentmodel = getIntent().getStringExtra("product_instrumentmodel");
        material_number = getIntent().getStringExtra("material_number");
        account_phone = getIntent().getStringExtra("accountPhone");
        accountType = getIntent().getStringExtra("account_type");

        // Account type "2" gets the company price and order type "2-1". product_company_price is
        // not loaded yet here, so this total text is provisional and the response handler writes
        // it again.
        if (!TextUtils.isEmpty(accountType) && accountType.equals("2")) {
            bl_related_company = 0;
            Order_Type = "2-1";
            tv_product_price.setText("总价：￥" + product_company_price);
            productPrice = product_company_price;
        } else {
            Order_Type = "1-1";
        }
        // Applies the stored VIP-price switch to the price rows, the quantity row and the bottom
        // bar.
        setVIPStatus();
    }

    /**
     * Reads the "switch_vip_choose" preference: 1 shows the price rows, and 0 hides the member
     * prices, the quantity row and the bottom bar so nothing can be ordered. Any other stored
     * value leaves the current visibility untouched.
     */
    private void setVIPStatus() {
        switch_vip_choose_status = SPUtil.getIntegerByKey(CommodityLevelDetailsActivity.this, "switch_vip_choose");
        if (switch_vip_choose_status == 1) {
//      用户端--开关vip价格：1-开启；0-关闭
            if (!TextUtils.isEmpty(accountType) && accountType.equals("2")) {
                // Company accounts see both member prices; the else branch shows only the personal
                // member price.
                tv_product_price_personal.setVisibility(View.VISIBLE);
                tv_product_price_company.setVisibility(View.VISIBLE);
                rl_product_num.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
            } else {
                tv_product_price_personal.setVisibility(View.VISIBLE);
                tv_product_price_company.setVisibility(View.GONE);
                rl_product_num.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
            }
        } else if (switch_vip_choose_status == 0) {
            if (!TextUtils.isEmpty(accountType) && accountType.equals("2")) {
                // For account type "2" the headline total falls back to the normal retail price
                // when member prices are off.
                tv_product_price.setText("总价：￥" + product_normal_price);
            }
            tv_product_price_personal.setVisibility(View.GONE);
            tv_product_price_company.setVisibility(View.GONE);
            rl_product_num.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Section titles whose text comes from the product response.
     */
    private TextView tv_product_type_title;
    private TextView tv_product_detailed_title;

    /**
     * base_material_number keys the follow and type-list requests, while material_number keys the
     * detail, add-info and order requests and can be replaced by a variant choice.
     */
    private String base_material_number, product_picture_url;
    /**
     * Price strings as the server sends them; "0.00" or an empty value hides the matching row.
     */
    private String product_price, product_normal_price, product_company_price, product_personal_price;
    private String material_number, product_introduction_url, product_instrumentmodel;
    private String product_introduction_pictures;
    /**
     * Image URL for the detailed-list popup; the popup only loads it when it is non-null.
     */
    private String productDetailedUrl;

    /**
     * The most recent product response, replaced on every successful getProductInfo.
     */
    private CommodityLevelDetailModel.DataBean commodityDetail;
    /**
     * Related links rendered in gv_product_html; item clicks branch on each entry's link type.
     */
    private List<CommodityLevelDetailModel.DataBean.LinkListBean> linkListBeans = new ArrayList<>();

    private MyListView gv_product_introduction, gv_product_html;

    /**
     * Introduction image URLs split from the semicolon-joined response field.
     */
    private List<String> productIntroductionPictures = new ArrayList<>();

    /**
     * Server text shown in a confirm dialog before cart or checkout continues; an empty hint skips
     * the dialog.
     */
    private String hint;
    /**
     * Minimum order quantity. It is the starting quantity, the floor for the minus button and the
     * value restored when the typed quantity is empty, "0" or too small.
     */
    private int MinPurchase;

    //获取商品详情数据
    private void getProductInfo(String accountPhone, String materialNumber, String instrumentModel) {
        // The wait dialog is cancelled in both callbacks, so every path that ends the request
        // removes it.
        WaitDialog.show(this);
        // A new Retrofit client is built for each call; the same pattern repeats in the other
        // request methods.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiService = retrofit.create(ApiStore.class);
        Call<CommodityLevelDetailModel> call = apiService.commodityLevelDetailInstrumentmodel(accountPhone, materialNumber, instrumentModel);
        // Retrofit delivers these callbacks on the Android main thread, so the handler updates
        // views directly.
        call.enqueue(new Callback<CommodityLevelDetailModel>() {
            @Override
            public void onResponse(Call<CommodityLevelDetailModel> call, Response<CommodityLevelDetailModel> response) {
                WaitDialog.cancel();
                if (response.isSuccessful() && response != null) {
                    // Status 0 is the only success case; any other status shows the server message
                    // and keeps the previous page content.
                    if (response.body().getStatus() == 0) {
                        // Re-enables the order buttons that onFailure disables, so a retry by
                        // reloading can recover them.
                        tv_product_add_cart.setEnabled(true);
                        tv_product_check_order_info.setEnabled(true);
                        commodityDetail = response.body().getData();
                        tv_top.setText(commodityDetail.getPageTitleName());
                        tv_product_type_title.setText(commodityDetail.getSelectTitleName());
                        tv_product_detailed_title.setText(commodityDetail.getDetailTitleName());
                        tv_product_introduction.setText(commodityDetail.getIntroTitleName());

                        // The introduction URL is stored, but only the picture field below feeds a
                        // view.
                        product_introduction_url = commodityDetail.getCommodity_introduction_url();
                        //商品介绍图
                        product_introduction_pictures = commodityDetail.getCommodity_introduction_pictures();
                        //商品介绍图
                        getProductIntroductionPictures(product_introduction_pictures);

                        // Semicolon-joined main images; the first one also becomes shareThumb.
                        product_picture_url = commodityDetail.getCommodity_picture_url();

                        //商品主图
                        getADBanner(product_picture_url);


                        // Any positive stock shows the in-stock label in green; zero or negative
                        // stock shows the out-of-stock label in the feedback colour.
                        if (commodityDetail.getStock_number() > 0) {
                            tv_product_deliver_goods.setText("现货");
                            tv_product_deliver_goods.setTextColor(getColor(R.color.test_green));
                        } else {
                            tv_product_deliver_goods.setText("暂时缺货");
                            tv_product_deliver_goods.setTextColor(getColor(R.color.feedback_reason));
                        }
                        // Passed to checkout unchanged as the "PaymentInfo" extra.
                        PaymentInfo = commodityDetail.getPaymentInfo();
                        // The server's model replaces the one from the intent, so variant reloads
                        // query with the returned model.
                        product_instrumentmodel = commodityDetail.getCommodity_instrumentmodel();
                        hint = commodityDetail.getHint();
                        // Read here before the quantity field is reset to it further down.
                        MinPurchase = commodityDetail.getMinPurchase();
                        //主要内容
                        productName = commodityDetail.getCommodity_name();
                        //长名称（在线下单页面展示）
                        productName2 = commodityDetail.getCommodity_name_lite();
                        // Page name used both for the title line and as shareName.
                        shareName = commodityDetail.getCommodity_page_name();
                        //商品编号
                        productSerialNumber = commodityDetail.getCommodity_serial_number();
                        //名称【商品编号】
                        String name = commodityDetail.getCommodity_page_name() + "【" + productSerialNumber + "】";
                        // For example, page name "X" and serial "S1" show as "X【S1】".
                        tv_product_name.setText(name);
                        //简单描述
                        tv_product_type.setText(productName);
                        // Shown with the company-member suffix only when present and not "0.00";
                        // otherwise the row is hidden.
                        product_company_price = commodityDetail.getCommodity_price_company();
                        if (!TextUtils.isEmpty(product_company_price) && !product_company_price.equals("0.00")) {
                            tv_product_price_company.setText("￥" + product_company_price + "(单位会员价)");
                        } else {
                            tv_product_price_company.setVisibility(View.GONE);
                        }

                        //商城零售价
                        product_normal_price = commodityDetail.getCommodity_price_normal();
                        // A usable normal price becomes the headline total and the default
                        // productPrice; if it is missing, productPrice keeps its earlier value.
                        if (!TextUtils.isEmpty(product_normal_price) && !product_normal_price.equals("0.00")) {
                            tv_product_price_normal.setText("￥" + product_normal_price + "(商城零售价)");
                            tv_product_price.setText("总价：￥" + product_normal_price);
                            productPrice = product_normal_price;
                        } else {
                            tv_product_price_normal.setVisibility(View.GONE);
                        }
                        //商城个人价
                        product_personal_price = commodityDetail.getCommodity_price_individual();
                        // The personal member price is shown only when present and not "0.00"; it
                        // becomes productPrice only after the personal choice in the purchase
                        // dialog.
                        if (!TextUtils.isEmpty(product_personal_price) && !product_personal_price.equals("0.00")) {
                            tv_product_price_personal.setText("￥" + product_personal_price + "(个人会员价)");
                        } else {
                            tv_product_price_personal.setVisibility(View.GONE);
                        }

                        // Read later by showProductDetailed when the detailed row is tapped.
                        productDetailedUrl = commodityDetail.getCommodity_detailed_list_url();

                        //材料编号
                        material_number = commodityDetail.getCommodity_material_number();
                        //主材料编号
                        base_material_number = commodityDetail.getCommodity_basic_material_number();
                        //数量
                        tv_product_number.setText(String.valueOf(MinPurchase));


                        // Runs after the normal-price block so account type "2" ends on the
                        // company price. For example, normal "100.00" and company "90.00" leave
                        // the total at ¥90.00 and productPrice at "90.00".
                        if (!TextUtils.isEmpty(accountType) && accountType.equals("2")) {
                            bl_related_company = 0;
                            Order_Type = "2-1";
                            tv_product_price_company.setVisibility(View.VISIBLE);
                            tv_product_price.setText("总价：￥" + product_company_price);
                            productPrice = product_company_price;
                        } else {
                            Order_Type = "1-1";
                            tv_product_price_company.setVisibility(View.GONE);
                        }

                        //虚标卡开关
                        if (commodityDetail.getShowVirtualButton() == 1 && switch_vip_choose_status == 1) {
                            // The virtual switch row appears only when the server flag is 1 and
                            // the stored VIP switch is 1.
                            rl_product_virtual.setVisibility(View.VISIBLE);
                        } else {
                            rl_product_virtual.setVisibility(View.GONE);
                        }

                        //行业案例
                        industryListBeans = commodityDetail.getIndustry_list();
                        //系统操作视频
                        videoListBeans = commodityDetail.getVideo_list();
                        //系统操作说明
                        pdfListBeans = commodityDetail.getPdf_list();
                        //相关链接
                        linkListBeans = commodityDetail.getLink_list();
                        //行业实例
                        getProductIndustry();
                        //视频
                        getProductVideo();
                        //手册
                        getProductPdf();

                        // A null link list leaves the previous adapter in place; an empty list
                        // sets an adapter with no rows.
                        if (linkListBeans != null) {
                            ProductLinkAdapter linkAdapter = new ProductLinkAdapter(CommodityLevelDetailsActivity.this, linkListBeans);
                            gv_product_html.setAdapter(linkAdapter);
                            gv_product_html.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Drops rapid repeated taps so one tap cannot open two chooser
                                    // screens or dialogs.
                                    if (CheckCodeUtil.checkDoubleClick())
                                        return;
                                    // Stored in the url field, which showTip and the intents below
                                    // read.
                                    url = linkListBeans.get(position).getAppLinkAndroid();

                                    // Link type 0 only copies the link to the clipboard.
                                    if (linkListBeans.get(position).getLinkType() == 0) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setPrimaryClip(ClipData.newPlainText("simple text", url));
                                        Toast.makeText(CommodityLevelDetailsActivity.this, "已复制链接", Toast.LENGTH_LONG).show();
                                    } else if (linkListBeans.get(position).getLinkType() == 1) {
                                        // Link type 1 copies the link and then offers a browser
                                        // chooser for it.
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setPrimaryClip(ClipData.newPlainText("simple text", url));
                                        Toast.makeText(CommodityLevelDetailsActivity.this, "已复制链接" + "，可当前页选择应用下载或自己选择应用下载!", Toast.LENGTH_LONG).show();

                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(url);
                                        intent.setData(content_url);
                                        // Checking resolveActivity first avoids starting an intent
                                        // that no installed app can handle; in that case only a
                                        // toast is shown.
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            intent.resolveActivity(getPackageManager());
                                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                        } else {
                                            Toast.makeText(getApplicationContext(), "没有匹配应用下载", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (linkListBeans.get(position).getLinkType() == 2) {
                                        // Link type 2 treats the link as a phone number and opens
                                        // the dial confirmation, unless one is already on screen.
                                        if (exitTipDialog == null
                                                || !exitTipDialog.isShowing()) {
                                            showTip(url);
                                        }
                                    } else if (linkListBeans.get(position).getLinkType() == 3) {
                                        // Link type 3 opens the link in the in-app notice page
                                        // with the entry's title.
                                        Intent intent = new Intent(CommodityLevelDetailsActivity.this, NoticeDetailsActivity.class);
                                        intent.putExtra("noticeUrl", url);
                                        intent.putExtra("title", linkListBeans.get(position).getTitle());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        // Runs again after the prices are loaded because the blocks above may have
                        // shown rows that the stored VIP switch must hide.
                        setVIPStatus();
                        // Must follow the assignment of base_material_number above, because the
                        // follow check is keyed by it.
                        collectCheck();
                    } else {
                        // A non-zero status shows the server message.
                        Toast.makeText(CommodityLevelDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommodityLevelDetailModel> call, Throwable t) {
                WaitDialog.cancel();
                // Order buttons stay disabled after a network failure until a later successful
                // load enables them.
                tv_product_add_cart.setEnabled(false);
                tv_product_check_order_info.setEnabled(false);
                Toast.makeText(CommodityLevelDetailsActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String url;
    /**
     * Kept in a field so the link handler can tell whether a dial dialog is already showing.
     */
    private ExitTipDialog exitTipDialog;

    /**
     * Builds a non-cancelable confirm dialog for the given number; confirming opens the dialer.
     */
    private void showTip(String url) {
        exitTipDialog = new ExitTipDialog(CommodityLevelDetailsActivity.this, R.style.MyDialog);
        exitTipDialog.setMessage("确认拨打电话" + url + "吗？");
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                // ACTION_DIAL only fills the dialer with "tel:" plus the number and leaves placing
                // the call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
                startActivity(intent);
            }
        });
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });
        exitTipDialog.setCancelable(false);
        exitTipDialog.show();
    }

    /**
     * Splits the semicolon-joined URLs into the introduction list; a null value leaves the list
     * and its adapter unchanged.
     */
    private void getProductIntroductionPictures(String picture_url) {
        if (picture_url != null) {
            // String.split drops trailing empty parts, so "a.jpg;b.jpg;" yields two entries.
            String[] pictures = picture_url.split(";");
            // Cleared first so reloading after a variant change does not append to the old images.
            productIntroductionPictures.clear();
            for (int i = 0; i < pictures.length; i++) {
                productIntroductionPictures.add(pictures[i]);
            }
            ProductIntroductionPicturesAdapter pictureAdapter = new ProductIntroductionPicturesAdapter(CommodityLevelDetailsActivity.this, productIntroductionPictures);
            gv_product_introduction.setAdapter(pictureAdapter);
            gv_product_introduction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Flag 0 tells PhotoActivity to show the single "url" extra.
                    Intent intent = new Intent(CommodityLevelDetailsActivity.this, PhotoActivity.class);
                    intent.putExtra("url", productIntroductionPictures.get(position));
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Sent with material_number as the second argument of the add-info request.
     */
    private String content;


    /**
     * Loads the main images into the banner, rotating every 3000 ms through MyImageLoader.
     */
    private void getADBanner(String url) {
        if (url != null) {
            String[] strUrl = url.split(";");
            // split always returns at least one element, so index 0 exists even for an empty
            // string.
            shareThumb = strUrl[0];
            // Cleared before refilling so a reload replaces the slides instead of adding to them.
            adUrl.clear();
            for (int i = 0; i < strUrl.length; i++) {
                adUrl.add(strUrl[i]);
            }
            MyImageLoader myImageLoader = new MyImageLoader();
            banner.setDelayTime(3000).setImageLoader(myImageLoader).setImages(adUrl).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Flag 1 tells PhotoActivity to read the whole "promoUrlList" instead of one
                    // URL.
                    Intent intent = new Intent(CommodityLevelDetailsActivity.this, PhotoActivity.class);
                    intent.putExtra("promoUrlList", adUrl);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            }).start();
        }
    }

    private String shareThumb;

    /*
     * 增加新样式--手册
     * */
    private MyGridView gv_product_manual;
    /**
     * Manual entries from the response; null or empty hides the manual section.
     */
    private List<CommodityLevelDetailModel.DataBean.PdfListBean> pdfListBeans = new ArrayList<>();

    /**
     * Shows the manual section titled by the first entry; tapping an entry opens ManualActivity
     * with that entry's file URL.
     */
    private void getProductPdf() {
        if (pdfListBeans == null || pdfListBeans.size() == 0) {
            rl_product_manual.setVisibility(View.GONE);
        } else {
            // The section heading comes from the first entry only, so the list must be non-empty,
            // which the check above ensures.
            tv_product_manual.setText(pdfListBeans.get(0).getTitleName());
            rl_product_manual.setVisibility(View.VISIBLE);
            ProductPdfAdapter manualAdapter = new ProductPdfAdapter(CommodityLevelDetailsActivity.this, pdfListBeans);
            gv_product_manual.setAdapter(manualAdapter);
            gv_product_manual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //Get--展示pdf手册
                    Intent intent = new Intent(CommodityLevelDetailsActivity.this, ManualActivity.class);
                    intent.putExtra("FileUrl", pdfListBeans.get(position).getFileUrl());
                    startActivity(intent);
                }
            });
        }
    }

    /*
     * 增加新样式--视频
     * */
    private MyGridView gv_product_video;
    /**
     * Video entries from the response; null or empty hides the video section.
     */
    private List<CommodityLevelDetailModel.DataBean.VideoListBean> videoListBeans = new ArrayList<>();

    /**
     * Shows the video section titled by the first entry and opens the player with the tapped
     * entry's app id, file id and body.
     */
    private void getProductVideo() {
        if (videoListBeans == null || videoListBeans.size() == 0) {
            rl_product_video.setVisibility(View.GONE);
        } else {
            tv_product_video.setText(videoListBeans.get(0).getTitleName());
            rl_product_video.setVisibility(View.VISIBLE);
            ProductVideoAdapter videoAdapter = new ProductVideoAdapter(CommodityLevelDetailsActivity.this, videoListBeans);
            gv_product_video.setAdapter(videoAdapter);
            gv_product_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点播视频
                    Intent intent = new Intent(CommodityLevelDetailsActivity.this, SuperPlayerActivity.class);
                    // The player receives all three values as string extras under these keys.
                    intent.putExtra("Appid", videoListBeans.get(position).getAppid());
                    intent.putExtra("Fileid", videoListBeans.get(position).getFileid());
                    intent.putExtra("Body", videoListBeans.get(position).getBody());
                    startActivity(intent);
                }
            });
        }
    }

    /*
     * 增加新样式--行业
     * */
    private MyGridView gv_product_case;
    /**
     * Industry case entries from the response; null or empty hides the case section.
     */
    private List<CommodityLevelDetailModel.DataBean.IndustryListBean> industryListBeans = new ArrayList<>();

    /**
     * Shows the case section titled by the first entry; a tap opens ProductIndustryActivity for
     * that entry's industry code.
     */
    private void getProductIndustry() {
        if (industryListBeans == null || industryListBeans.size() == 0) {
            rl_product_case.setVisibility(View.GONE);
        } else {
            tv_product_case.setText(industryListBeans.get(0).getTitleName());
            rl_product_case.setVisibility(View.VISIBLE);
            ProductIndustryAdapter caseAdapter = new ProductIndustryAdapter(CommodityLevelDetailsActivity.this, industryListBeans);
            gv_product_case.setAdapter(caseAdapter);
            gv_product_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(CommodityLevelDetailsActivity.this, ProductIndustryActivity.class);
                    // Only the industry code is passed; the target screen receives nothing else
                    // from this page.
                    intent.putExtra("industry_code", industryListBeans.get(position).getCommodity_industry_code());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Central click dispatch for every view registered in initView.
        switch (v.getId()) {
            case R.id.rl_return:
                exit();
                break;
            case R.id.rl_cart:
                goCart();
                break;
            case R.id.rl_product_detailed:
                showProductDetailed();
                break;
            case R.id.rl_product_follow:
                // Disabled until setCollect answers, so repeated taps cannot send overlapping
                // follow toggles.
                rl_product_follow.setEnabled(false);
                changeStatus();
                break;
            case R.id.rl_product_type:
                // Disabled until the type request finishes; both callbacks re-enable it.
                rl_product_type.setEnabled(false);
                getProductType(account_phone, base_material_number);
                break;
            case R.id.img_product_add:
                // Without a unit price no total can be computed, so the tap is ignored.
                if (TextUtils.isEmpty(productPrice)) {
                    break;
                }
                // Parses the field, adds one and recomputes the total: quantity "3" at "12.50"
                // becomes "4" and "总价：￥50.00".
                tv_product_number.setText(String.valueOf(Integer.valueOf(tv_product_number.getText().toString()) + 1));
                tv_product_price.setText("总价：￥" + String.format("%.2f", Integer.valueOf(tv_product_number.getText().toString()) * Double.valueOf(productPrice)));
                break;
            case R.id.img_product_reduce:
                if (TextUtils.isEmpty(productPrice)) {
                    break;
                }
                // Decrements only while above MinPurchase; at the minimum the total is still
                // refreshed and a toast says it cannot go lower. With MinPurchase 2 and quantity
                // "3" the field becomes "2".
                if (Integer.valueOf(tv_product_number.getText().toString()) > MinPurchase) {
                    tv_product_number.setText(String.valueOf(Integer.valueOf(tv_product_number.getText().toString()) - 1));
                    tv_product_price.setText("总价：￥" + String.format("%.2f", Integer.valueOf(tv_product_number.getText().toString()) * Double.valueOf(productPrice)));
                } else {
                    tv_product_price.setText("总价：￥" + String.format("%.2f", Integer.valueOf(tv_product_number.getText().toString()) * Double.valueOf(productPrice)));
                    Toast.makeText(this, "不能再减少了哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_product_add_cart:
                // Disabled for the whole add-info, hint and dialog flow; addCart's callbacks or
                // the dialogs' back key re-enable it.
                tv_product_add_cart.setEnabled(false);
                commodityLevelDetailAddInfo(v, 1);
                break;
            case R.id.tv_product_check_order_info:
                // Disabled for the same flow; goCheck re-enables it once checkout has been
                // started.
                tv_product_check_order_info.setEnabled(false);
                commodityLevelDetailAddInfo(v, 2);
                break;
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_ID = 35;

    //拒絕權限時，show卡片，引導到設置頁打開權限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this request code is handled: a grant opens the share popup and a refusal opens the
        // settings prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_ID) {
            // An empty result array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showShare();
            } else {
                refuseVoicePermissionsDialog();
            }
        }
    }

    /**
     * Offers to open this app's system settings page so the permission can be granted there;
     * cancel only shows a toast.
     */
    private void refuseVoicePermissionsDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getApplicationContext())
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI built from this app's package name makes the settings
                        // screen open on this app.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        Toast.makeText(CommodityLevelDetailsActivity.this, "No permission for android.permission.CAMERA", Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
        dialog.show();

    }

    private CancleFollowDialog dialog;

    /**
     * First step of both order buttons: fetches the extra-info fields for material_number, stores
     * them, then shows the hint dialog or goes straight to cartAndCheck. type 1 means add to cart
     * and 2 means check order.
     */
    private void commodityLevelDetailAddInfo(final View view, final int type) {
        WaitDialog.show(this);
        Log.d(TAG, "commodityLevelDetailAddInfo   material_number == " + material_number + "  content == " + content);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiService = retrofit.create(ApiStore.class);
        Call<AddInfoModel> call = apiService.commodityLevelDetailAddInfo(material_number, content);
        call.enqueue(new Callback<AddInfoModel>() {
            @Override
            public void onResponse(Call<AddInfoModel> call, Response<AddInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // A null body, which is what an HTTP error gives, re-enables both buttons and
                    // stops the flow.
                    if (response.body() == null) {
                        tv_product_add_cart.setEnabled(true);
                        tv_product_check_order_info.setEnabled(true);
                        Toast.makeText(CommodityLevelDetailsActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Read later by cartAndCheck, showIsLinkedCompany and getProductList.
                    addInfoListBeans = response.body().getData();
                    Log.d(TAG, "commodityLevelDetailAddInfo   addInfoListBeans == " + addInfoListBeans.size());
                    // A non-empty server hint must be confirmed before the order continues.
                    if (!TextUtils.isEmpty(hint)) {
                        showHint(view, type);
                    } else {
                        cartAndCheck(view, type);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                // On failure only a toast is shown; the order button stays disabled.
                Toast.makeText(CommodityLevelDetailsActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Extra-info fields for the current material from the add-info request.
     */
    private List<AddInfoModel.DataBean> addInfoListBeans = new ArrayList<>();

    /**
     * Decides whether the purchase dialog is needed. Account type "1" always gets it. Account type
     * "2" skips it when there are no fields, or when the only field's title contains "留言", and
     * then adds to cart or goes to checkout directly. Any other account type does nothing here.
     */
    private void cartAndCheck(final View view, final int type) {
        if (!TextUtils.isEmpty(accountType) && accountType.equals("1")) {
            showIsLinkedCompany(view, type);
        } else if (!TextUtils.isEmpty(accountType) && accountType.equals("2")) {
            if (addInfoListBeans == null || addInfoListBeans.size() == 0) {
                if (type == 1) {
                    addCart();
                } else if (type == 2) {
                    goCheck();
                }
            } else {
                // For example, a single field titled with "留言" goes straight through, while two
                // fields open the dialog.
                if (addInfoListBeans.size() == 1 && addInfoListBeans.get(0).getAddInfoTitle().contains("留言")) {
                    if (type == 1) {
                        addCart();
                    } else if (type == 2) {
                        goCheck();
                    }
                } else {
                    showIsLinkedCompany(view, type);
                }
            }
        }
    }

    /**
     * Shows the hint in a confirm dialog; confirming continues with cartAndCheck using the same
     * view and type.
     */
    private void showHint(final View view, final int type) {
        dialog = new CancleFollowDialog(CommodityLevelDetailsActivity.this, R.style.MyDialog);
        dialog.setMessage(hint);
        dialog.setDisplay(1);
        dialog.setYesOnclickListener("确定", new CancleFollowDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                dialog.dismiss();
                cartAndCheck(view, type);
            }
        });
        // The back key re-enables both buttons; returning false leaves the key to the dialog's own
        // handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tv_product_add_cart.setEnabled(true);
                    tv_product_check_order_info.setEnabled(true);
                }
                return false;
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Text gathered from the purchase dialog's info fields; it is sent to the cart request and
     * packed into the checkout extra.
     */
    private String addInfoDetail = "";
    private IsLinkedCompanyDialog linkedCompanyDialog;

    /**
     * Opens the purchase dialog. payment is reset to 0 so the sure button can tell whether a mode
     * was picked in this dialog.
     */
    private void showIsLinkedCompany(final View view, final int type) {
        payment = 0;
        linkedCompanyDialog = new IsLinkedCompanyDialog(CommodityLevelDetailsActivity.this, R.style.MyDialog, material_number, 2);
        // With this flag at 2, onEvent passes "addInfo" events to this dialog.
        JudgeUtil.ENTER_TYPE_ADD_INFO = 2;
        // Display mode 1 for account type "1", otherwise 2.
        if (!TextUtils.isEmpty(accountType) && accountType.equals("1")) {
            linkedCompanyDialog.setDisplay(1);
        } else {
            linkedCompanyDialog.setDisplay(2);
        }
        // No extra-info fields hides the info area; otherwise the fields are shown editable.
        if (addInfoListBeans == null || addInfoListBeans.size() == 0) {
            linkedCompanyDialog.setDisplayInfo(2);//不显示信息
        } else {
            linkedCompanyDialog.setDisplayInfo(1);//显示信息
            linkedCompanyDialog.setEnable(true);//编辑状态弹窗
            linkedCompanyDialog.setInfoList(addInfoListBeans);
        }

        linkedCompanyDialog.setPersonalOnclickListener("", new IsLinkedCompanyDialog.onPersonalOnclickListener() {
            @Override
            public void onPersonalOnclick() {
                // Personal choice: marks a mode as chosen, flags the order as not linked to a
                // company, uses order type "1-2" and switches the unit price to the personal
                // member price.
                payment = 1;
                bl_related_company = 1;
                Order_Type = "1-2";
                productPrice = product_personal_price;
                linkedCompanyDialog.setPayment(1);
                // The check is evaluated as (type "1" and list null) or list empty; only then does
                // the choice finish the order at once and close the dialog, and otherwise the sure
                // button finishes it.
                if (!TextUtils.isEmpty(accountType) && accountType.equals("1") && addInfoListBeans == null || addInfoListBeans.size() == 0) {
                    if (type == 1) {
                        addCart();
                    } else if (type == 2) {
                        goCheck();
                    }
                    linkedCompanyDialog.dismiss();
                }
            }
        });

        linkedCompanyDialog.setNormalOnclickListener("", new IsLinkedCompanyDialog.onNormalOnclickListener() {
            @Override
            public void onNormalClick() {
                // Normal choice: order type "1-1" at the retail price, with the total redrawn at
                // once, for example quantity 2 at "45.00" gives ¥90.00.
                payment = 1;
                bl_related_company = 0;
                Order_Type = "1-1";
                productPrice = product_normal_price;

                tv_product_price.setText("总价：￥" + String.format("%.2f", Integer.valueOf(tv_product_number.getText().toString()) * Double.valueOf(productPrice)));
                linkedCompanyDialog.setPayment(0);
                // Same grouping as the personal check: it finishes immediately only when the list
                // is empty, or null for account type "1".
                if (!TextUtils.isEmpty(accountType) && accountType.equals("1") && addInfoListBeans == null || addInfoListBeans.size() == 0) {
                    linkedCompanyDialog.dismiss();
                    if (type == 1) {
                        addCart();
                    } else if (type == 2) {
                        goCheck();
                    }
                    linkedCompanyDialog.dismiss();
                }
            }
        });

        // Collects the dialog's info text, then finishes the order unless no purchase mode was
        // picked on a non-"2" account, in which case a toast asks for one and the dialog stays
        // open.
        linkedCompanyDialog.setSureOnclickListener(new IsLinkedCompanyDialog.onSureOnclickListener() {
            @Override
            public void onSureOnclick() {
                addInfoDetail = linkedCompanyDialog.getInfo();
                if (payment == 0 && (TextUtils.isEmpty(accountType) || !accountType.equals("2"))) {//关联公司账户不需要选择会员价
                    Toast.makeText(CommodityLevelDetailsActivity.this, "请选择购买方式", Toast.LENGTH_SHORT).show();
                } else {
                    linkedCompanyDialog.dismiss();
                    if (type == 1) {
                        addCart();
                    } else if (type == 2) {
                        goCheck();
                    }
                }
                // Hides the keyboard that the editable info fields may have opened, whether or not
                // the order went through.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // The back key re-enables both order buttons before the dialog handles it.
        linkedCompanyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tv_product_add_cart.setEnabled(true);
                    tv_product_check_order_info.setEnabled(true);
                }
                return false;
            }
        });
        linkedCompanyDialog.show();
    }

    private String PaymentInfo;

    /**
     * Builds the single order line and opens checkout; the button is re-enabled straight away
     * because checkout runs as a separate screen.
     */
    private void goCheck() {
        getProductList();
        checkOrder();
        tv_product_check_order_info.setEnabled(true);
    }

    //商品类型列表
    private List<String> group_list = new ArrayList<>();
    /**
     * Parallel to group_list: entry i holds the child rows of group i, which the popup height
     * count relies on.
     */
    private List<List<CommodityTypeChildModel>> child_list = new ArrayList<>();

    /**
     * Loads the variant groups for the base material, then shows the type popup. The popup opens
     * even when the body is null, in which case it is empty.
     */
    private void getProductType(String accountPhone, String base_material_number) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiService = retrofit.create(ApiStore.class);
        Call<CommodityTypeModel> call = apiService.commodityType(accountPhone, base_material_number);
        call.enqueue(new Callback<CommodityTypeModel>() {
            @Override
            public void onResponse(Call<CommodityTypeModel> call, Response<CommodityTypeModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Both lists are cleared together so their indexes stay aligned.
                    group_list.clear();
                    child_list.clear();
                    if (response.body() != null && response.body().getData() != null) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Groups with no entries are skipped, so they get neither a title nor
                            // a child list.
                            if (response.body().getData().get(i).getTypeInfo().size() != 0) {
                                String type = response.body().getData().get(i).getTypeTitle();
                                // The four known type titles are shown in Chinese; any other title
                                // is shown as received.
                                if (type.equals("Hardware")) {
                                    type = "硬件";
                                } else if (type.equals("LocalSoftware")) {
                                    type = "本地化软件";
                                } else if (type.equals("Add_ons")) {
                                    type = "附件";
                                } else if (type.equals("Software")) {
                                    type = "软件";
                                }
                                addInfo(type,
                                        response.body().getData().get(i).getTypeInfo());
                            }
                        }
                    }
                    // The row is re-enabled and the popup shown whenever a response arrives, even
                    // an unsuccessful one.
                    rl_product_type.setEnabled(true);
                    showPopupWindow();
                }
            }

            @Override
            public void onFailure(Call<CommodityTypeModel> call, Throwable t) {
                rl_product_type.setEnabled(true);
                WaitDialog.cancel();
            }
        });
    }

    /**
     * Appends one group title and its converted child rows, keeping group_list and child_list at
     * the same index.
     */
    private void addInfo(String title, List<CommodityTypeModel.DataBean.TypeInfoBean> infoBeans) {
        group_list.add(title);
        List<CommodityTypeChildModel> childModels = new ArrayList<>();
        for (int i = 0; i < infoBeans.size(); i++) {
            CommodityTypeChildModel childModel = new CommodityTypeChildModel();
            childModel.setCommodity_material_number(infoBeans.get(i).getCommodity_material_number());
            childModel.setCommodity_name(infoBeans.get(i).getCommodity_name());
            childModel.setCheck(infoBeans.get(i).isCheck());
            childModels.add(childModel);
        }
        child_list.add(childModels);
    }

    /**
     * Popup showing the detailed-list image, rebuilt on every tap of the detailed row.
     */
    private PopupWindow popupWindowDetailed;//弹窗
    private RelativeLayout rl_beijing_detailed;
    private ListView gv_product_detailed;
    private TextView tv_sure_detailed;
    private List<ProductDetailsModel> productDetailsModelList = new ArrayList<>();

    /**
     * Inflates the detailed popup, loads productDetailedUrl with Glide, dims the window and shows
     * the popup at the bottom.
     */
    private void showProductDetailed() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pup_product_detailed, null);
        popupWindowDetailed = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        gv_product_detailed = view.findViewById(R.id.gv_product_detailed);
        tv_sure_detailed = view.findViewById(R.id.tv_sure);
        rl_beijing_detailed = view.findViewById(R.id.rl_beijing_detailed);
        ImageView img_product_detailed = view.findViewById(R.id.img_product_detailed);

        // The list stays hidden, so only the image is visible even though an adapter is set below.
        gv_product_detailed.setVisibility(View.GONE);

        if (productDetailsModelList != null) {
            ProductDetailedAdapter detailedAdapter = new ProductDetailedAdapter(this, productDetailsModelList);
            gv_product_detailed.setAdapter(detailedAdapter);
        }

        if (productDetailedUrl != null) {
            Glide.with(CommodityLevelDetailsActivity.this).load(productDetailedUrl).into(img_product_detailed);
            // Opens the full image in PhotoActivity on ACTION_DOWN; returning true consumes every
            // touch so nothing else reacts.
            img_product_detailed.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://每次按下都显示大图
                            Intent intent = new Intent(CommodityLevelDetailsActivity.this, PhotoActivity.class);
                            intent.putExtra("url", productDetailedUrl);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                            return true;
                    }
                    return true;
                }
            });
        }


        //背景点击
        rl_beijing_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDetailed.dismiss();
            }
        });
        //确定
        tv_sure_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDetailed.dismiss();
            }
        });

        popupWindowDetailed.setTouchable(true);
        popupWindowDetailed.setOutsideTouchable(true);
        // Dims the activity to alpha 0.4 while the popup is up; the dismiss listener restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // Giving the popup a background drawable lets outside taps dismiss it.
        popupWindowDetailed.setBackgroundDrawable(new BitmapDrawable());
        popupWindowDetailed.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        // Anchored to the detailed row only to get a window token; gravity places it at the bottom
        // centre.
        popupWindowDetailed.showAtLocation(rl_product_detailed, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private PopupWindow popupWindow;//弹窗
    private RelativeLayout rl_beijing, rl_content;
    private NestedExpandableListView expand_product_type;
    /**
     * Static views and adapter of the type popup, reassigned each time showPopupWindow runs.
     */
    public static TextView tv_protect_name;
    public static TextView tv_sure;
    public static CommodityTypeAdapter adapter;
    /**
     * Read when the popup's sure button is tapped: if non-empty it replaces material_number before
     * the page reloads.
     */
    public static String temporary_material_number;
    /**
     * Switch for the virtual option; its state is mirrored in switch_virtual_status.
     */
    private Switch switch_virtual;

    /**
     * Builds the type popup from group_list and child_list, sizes it by the child count, expands
     * every group and reloads the product with the chosen variant on confirm.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pup_commodity_type, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        rl_content = view.findViewById(R.id.rl_content);
        expand_product_type = view.findViewById(R.id.expand_product_type);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_protect_name = view.findViewById(R.id.tv_protect_name);
        rl_beijing = view.findViewById(R.id.rl_beijing);

        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        // Sums the children of all groups: for example 5 and 8 children give 13, which is under
        // 20, so the content height is 1200 px; 20 or more gives 2000 px.
        int count = 0;
        for (int i = 0; i < group_list.size(); i++) {
            count = count + child_list.get(i).size();
        }
        if (count < 20) {
            layoutParams.height = 1200;
            rl_content.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = 2000;
            rl_content.setLayoutParams(layoutParams);
        }

        if (group_list != null) {
            adapter = new CommodityTypeAdapter(CommodityLevelDetailsActivity.this, group_list, child_list);
            expand_product_type.setAdapter(adapter);
            //展开列表
            for (int i = 0; i < group_list.size(); i++) {
                // Every group is expanded, and the group-click listener returns true so tapping a
                // header cannot collapse it.
                expand_product_type.expandGroup(i);
            }
            //关闭再按无效
            expand_product_type.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }

        //确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no variant picked the same material is reloaded; either way getProductInfo
                // refreshes the whole page.
                if (!TextUtils.isEmpty(temporary_material_number)) {
                    material_number = temporary_material_number;
                }
                getProductInfo(account_phone, material_number, product_instrumentmodel);
                popupWindow.dismiss();
            }
        });

        //背景点击
        rl_beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAtLocation(rl_product_type, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores a flag in shared preferences for the next screen to read, opens HomeActivity and
     * closes this page.
     */
    private void goCart() {
        SPUtil.putStringContent(this, "flag", "ProductInfoDetailsActivity");
        startActivity(new Intent(this, HomeActivity.class));
        exit();
    }

    /**
     * Rebuilds productListModels with exactly one order line; the loop runs once, for index 0.
     */
    private void getProductList() {
        productListModels.clear();

        for (int i = 0; i < 1; i++) {
            OrderProductListModel model = new OrderProductListModel();
            if (i == 0) {
                model.setProductUrl(product_picture_url);
                // The long name is cut to its first 100 characters, so a 150-character name keeps
                // characters 0 to 99.
                if (productName2.length() > 100) {
                    model.setProductName2(productName2.substring(0, 100));
                } else {
                    model.setProductName2(productName2);
                }

                model.setProductName(productName);
                model.setProductPrice(productPrice);
                model.setProductNumber(tv_product_number.getText().toString());
                model.setMaterialNumber(material_number);
                model.setOrder_Type(Order_Type);
                model.setCommodity_Instrumentmodel(product_instrumentmodel);
                // Once the purchase dialog has been created its edited field list is used;
                // otherwise the raw fields from the add-info request go on the line.
                if (linkedCompanyDialog != null) {
                    model.setAddInfoList(linkedCompanyDialog.getInfoList());
                } else {
                    model.setAddInfoList(addInfoListBeans);
                }

                productListModels.add(model);
            }
        }
    }

    /**
     * Starts checkout with request code 12. Nothing happens while productPrice is empty.
     */
    private void checkOrder() {
        if (TextUtils.isEmpty(productPrice)) {
            return;
        }
        Intent intent = new Intent(CommodityLevelDetailsActivity.this, ProductCheckOrderInfoActivity.class);
        Util.PERSONAL_REBUY = false;
        // The account values are concatenated with "" so a null becomes the text "null" instead of
        // a null extra.
        intent.putExtra("账户名", accountName + "");
        intent.putExtra("账户手机号", account_phone + "");
        intent.putExtra("账号类型", accountType + "");
        intent.putExtra("是否关联公司", bl_related_company + "");
        intent.putExtra("Order_Type", Order_Type);
        intent.putExtra("productListModels", (Serializable) productListModels);
        // Total for checkout, for example quantity "2" at "45.00" gives "90.00".
        intent.putExtra("productPriceAll", String.format("%.2f", Integer.valueOf(tv_product_number.getText().toString()) * Double.valueOf(productPrice)));
        // Packed as material, colon, info text, bar: material "A1" with empty info text gives
        // "A1:|".
        intent.putExtra("addInfoDetail", material_number + ":" + addInfoDetail + "|");
        intent.putExtra("type", 2);
        intent.putExtra("switch_virtual_status", switch_virtual_status);   //是否虚标卡
        intent.putExtra("PaymentInfo", PaymentInfo);
        // Checkout answering with result 23 for request 12 closes this page in onActivityResult.
        startActivityForResult(intent, 12);
    }

    /**
     * Sends the current product, price, order type, quantity and info text to the cart. A status
     * of 0 posts the sticky "cart" event; every response or failure re-enables the button.
     */
    private void addCart() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiService = retrofit.create(ApiStore.class);
        Call<FollowModel> call = apiService.trolleyOrder(account_phone, Order_Type, productName,
                product_instrumentmodel, material_number, product_picture_url
                , productPrice, productSerialNumber, tv_product_number.getText().toString(), addInfoDetail);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                tv_product_add_cart.setEnabled(true);
                if (response.isSuccessful() && response != null) {
                    if (response.body().getStatus() == 0) {
                        EventBus.getDefault().postSticky(new EventInfo(isAddCart));
                        Toast.makeText(CommodityLevelDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CommodityLevelDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                tv_product_add_cart.setEnabled(true);
            }
        });
    }

    /**
     * Flips between followed (1) and not followed (2); the icon changes before the server answers.
     */
    private void changeStatus() {
        if (currentFollowStatus == 1) {
            closeFollowStatus();
        } else if (currentFollowStatus == 2) {
            openFollowStatus();
        }
    }

    /**
     * Marks the product as not followed and sends status 2.
     */
    private void closeFollowStatus() {
        currentFollowStatus = 2;
        img_product_follow.setImageResource(R.drawable.follow);
        setCollect(currentFollowStatus);
    }

    /**
     * Marks the product as followed and sends status 1.
     */
    private void openFollowStatus() {
        currentFollowStatus = 1;
        img_product_follow.setImageResource(R.drawable.follow_focus);
        setCollect(currentFollowStatus);
    }

    /**
     * Sends the follow status for the base material. On status 0 the sticky "follow" event is
     * posted; the follow row is re-enabled on any outcome.
     */
    private void setCollect(int status) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203").addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore apiService = retrofit.create(ApiStore.class);
        Call<FollowModel> call = apiService.setCollect(base_material_number, account_phone, status);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                rl_product_follow.setEnabled(true);
                if (response.isSuccessful() && response != null) {
                    if (response.body().getStatus() == 0) {
                        EventBus.getDefault().postSticky(new EventInfo(isFollow));
                        Toast.makeText(CommodityLevelDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CommodityLevelDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                rl_product_follow.setEnabled(true);
            }
        });
    }

    /**
     * Asks the server whether the base material is followed; blCollected 1 sets the followed state
     * and icon, anything else the unfollowed ones. Failures leave the current state.
     */
    private void collectCheck() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203").addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore apiService = retrofit.create(ApiStore.class);
        Call<CollectCheckModel> call = apiService.collectCheck(base_material_number, account_phone);
        call.enqueue(new Callback<CollectCheckModel>() {
            @Override
            public void onResponse(Call<CollectCheckModel> call, Response<CollectCheckModel> response) {
                if (response.isSuccessful() && response != null) {
                    if (response.body().getStatus() == 0) {
                        if (response.body().getBlCollected() == 1) {
                            currentFollowStatus = 1;
                            img_product_follow.setImageResource(R.drawable.follow_focus);
                        } else {
                            currentFollowStatus = 2;
                            img_product_follow.setImageResource(R.drawable.follow);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectCheckModel> call, Throwable t) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The type adapter is static, so it is reset here as well as in exit; unregistering stops
        // events reaching a destroyed page.
        super.onDestroy();
        if (adapter != null) {
            adapter.reset(0, 0);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky events are delivered on the main thread, including ones posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo eventInfo) {
        String msg = eventInfo.getmMsg();
        // Only "addInfo" events that arrive while the purchase dialog flow set the entry flag to 2
        // refresh the dialog's info display.
        if (msg.contains("addInfo") && JudgeUtil.ENTER_TYPE_ADD_INFO == 2) {
            linkedCompanyDialog.setInfoType();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the checkout request with result 23 closes this page; other results leave it open.
        if (requestCode == 12 && resultCode == 23) {
            exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press resets the adapter and finishes; the key still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the static type adapter before finishing so its selection does not carry over to the
     * next page.
     */
    private void exit() {
        if (adapter != null) {
            adapter.reset(0, 0);
        }
        finish();
    }

    /**
     * Only keyboard hiding is handled: the typed quantity is validated against MinPurchase.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
        }

        @Override
        public void keyBoardHide(int height) {
            // An empty field or "0" resets to MinPurchase silently; a smaller number resets with a
            // toast. With MinPurchase 5, typing 3 gives 5 and typing 7 keeps 7.
            if (TextUtils.isEmpty(tv_product_number.getText().toString()) || tv_product_number.getText().toString().equals("0")) {
                tv_product_number.setText(String.valueOf(MinPurchase));
            } else if (Integer.valueOf(tv_product_number.getText().toString()) < MinPurchase) {
                tv_product_number.setText(String.valueOf(MinPurchase));
                Toast.makeText(CommodityLevelDetailsActivity.this, "不能低于最低起购数量哦！", Toast.LENGTH_SHORT).show();
            } else {
                // A valid quantity is written back unchanged; the total is not recomputed here.
                tv_product_number.setText(tv_product_number.getText().toString());
            }
        }
    };

    //分享弹窗
    private PopupWindow sharePopupWindow;//弹窗

    /**
     * Share popup with four targets; each target and the cancel and background taps only dismiss
     * it.
     */
    private void showShare() {
        View view = LayoutInflater.from(CommodityLevelDetailsActivity.this).inflate(R.layout.item_pup_share, null);
        sharePopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout rl_beijing_share = view.findViewById(R.id.rl_beijing);
        RelativeLayout rl_chart = view.findViewById(R.id.rl_chart);
        RelativeLayout rl_friend_circle = view.findViewById(R.id.rl_friend_circle);
        RelativeLayout rl_qq = view.findViewById(R.id.rl_qq);
        RelativeLayout rl_qq_zone = view.findViewById(R.id.rl_qq_zone);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        rl_beijing_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        /*微信好友*/
        rl_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup.
                sharePopupWindow.dismiss();
            }
        });

        rl_friend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup.
                sharePopupWindow.dismiss();
            }
        });

        /*QQ好友*/
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup.
                sharePopupWindow.dismiss();
            }
        });

        rl_qq_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup.
                sharePopupWindow.dismiss();
            }
        });

        sharePopupWindow.setTouchable(true);
        sharePopupWindow.setOutsideTouchable(true);
        // Dims the page behind the share popup; the dismiss listener restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        sharePopupWindow.showAtLocation(img_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reset to 0 whenever the purchase dialog opens and set to 1 by either price choice; the sure
     * button checks it.
     */
    private int payment = 0;//0不选择购买方式，1选择
    public static final int OPEN = 1;//打开虚标
    public static final int CLOSE = 2;//关闭虚表

    /**
     * Storage permissions listed for the share flow.
     */
    private String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String TAG = "HMall@" + CommodityLevelDetailsActivity.class.getSimpleName();
    /**
     * VIP-price switch read from shared preferences by setVIPStatus; also gates the virtual row
     * after a product load.
     */
    private int switch_vip_choose_status;


    /**
     * Turning the virtual switch on records 1, disables add-to-cart and changes its background;
     * turning it off records 0 and restores both. The value is sent to checkout.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch_virtual_status = 1;
            tv_product_add_cart.setEnabled(false);
            tv_product_add_cart.setBackgroundResource(R.drawable.border_black);
        } else {
            switch_virtual_status = 0;
            tv_product_add_cart.setEnabled(true);
            tv_product_add_cart.setBackgroundResource(R.drawable.background_cart);
        }
    }

    /**
     * 0 means off and 1 means on; sent as the "switch_virtual_status" extra.
     */
    private int switch_virtual_status = 0;//0关闭虚表
}
