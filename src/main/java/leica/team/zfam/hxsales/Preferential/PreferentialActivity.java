/*
 * Shows the details of a discounted product, lets the user pick one of its variants and a
 * quantity, and then starts checkout. onCreate binds the views, reads the account data from the
 * launching Intent and requests the variant list. resetContent copies the chosen variant into
 * activity fields that later steps read. Buying first fetches supplementary info for the variant's
 * material number, then either calls checkOrder directly or opens a dialog where the buyer picks a
 * price type and fills in that info. checkOrder packs the product, total price and an info string
 * into an Intent for the order page. Fields such as productPrice, Order_Type and
 * bl_related_company are written by resetContent and the dialog callbacks and read by checkOrder,
 * so resetContent must run before any purchase.
 */
package leica.team.zfam.hxsales.Preferential;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.demo.player.util.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.PhotoActivity;
import leica.team.zfam.hxsales.activity_base.ProductCheckOrderInfoActivity;
import leica.team.zfam.hxsales.adapter.PreferentialDetailAdapter;
import leica.team.zfam.hxsales.adapter.PreferentialLinkAdapter;
import leica.team.zfam.hxsales.data_model.OrderProductListModel;
import leica.team.zfam.hxsales.model.AddInfoModel;
import leica.team.zfam.hxsales.model.PreferentialDetailModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能描述：特惠商品详情页
 */
public class PreferentialActivity extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout rl_return;
    private MyGridView gv_detail;
    private TextView tv_intro;
    private RelativeLayout rl_product_detailed;
    private RelativeLayout rl_product_num;
    private ImageView img_product_add;
    private ImageView img_product_reduce;
    private TextView tv_product_number;
    private RelativeLayout rl_detail;
    private ImageView img_detail;
    private TextView tv_product_name;
    private TextView tv_product_price;
    private MyListView lv_product_html;
    private TextView tv_buy;

    private PreferentialDetailAdapter preferentialDetailAdapter;
    /**
     * Rebuilt by resetContent from the selected variant's intro split on semicolons, and backs the
     * link list adapter.
     */
    private List<String> linkList = new ArrayList<>();
    private PopupWindow popupWindowDetailed;
    /**
     * A new dialog is created on each showIsLinkedCompany call; it stays null until the first one,
     * and getProductList falls back to addInfoListBeans while it is null.
     */
    private IsLinkedCompanyDialog linkedCompanyDialog;

    private String accountPhone;
    private String accountType;
    private String versionName;
    /**
     * Read from the Intent with default 0 and sent with the detail request; resetContent then
     * overwrites it with the selected variant's code, which getProductList passes on as a string.
     */
    private int ShortCode;
    /**
     * Stock of the selected variant, used as the upper bound for the quantity counter.
     */
    private int count;
    /**
     * PaymentInfo and SerialNo come from the selected variant and are used by checkOrder to build
     * the supplementary info string.
     */
    private String PaymentInfo;
    private String SerialNo;

    private List<PreferentialDetailModel.DataBean> preferentialDetailList = new ArrayList<>();
    private List<AddInfoModel.DataBean> addInfoListBeans = new ArrayList<>();
    private String material_number;
    private String product_company_price;
    private String product_personal_price;
    private String product_normal_price;
    private String product_picture_url;
    private String productName;
    private String productDetailedUrl;

    /**
     * Unit price used at checkout. resetContent sets it from the account type, and the dialog
     * callbacks replace it with the personal or retail price. checkOrder does nothing while it is
     * empty.
     */
    private String productPrice;
    private int payment = 0;// 0未选择购买方式，1已选择

    private String addInfoDetail = "";//补充信息详情

    private List<OrderProductListModel> productListModels = new ArrayList<>();
    /**
     * Starts as "2-1" for account type "2" and "1-1" otherwise; the dialog choices switch it to
     * "1-2" or "1-1".
     */
    private String Order_Type;//订单类型
    /**
     * Stays at the int default 0 unless the personal price is chosen, which sets it to 1; it is
     * sent to the order page as a string.
     */
    private int bl_related_company;
    /**
     * Read from SPUtil; the value 1 shows the buy controls and member prices, and any other value
     * shows only the retail price.
     */
    private int switch_vip_choose_status;

    private String TAG = "HMall@PreferentialActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential);

        // Order matters: initView binds the views whose visibility getInfo changes, and getInfo
        // sets versionName, accountPhone and ShortCode before the detail request reads them.
        initView();
        getInfo();
        getPreferentialDetail();
    }

    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        gv_detail = (MyGridView) findViewById(R.id.gv_detail);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        rl_product_detailed = (RelativeLayout) findViewById(R.id.rl_product_detailed);
        rl_product_num = (RelativeLayout) findViewById(R.id.rl_product_num);
        tv_product_number = (TextView) findViewById(R.id.tv_product_number);
        img_product_add = (ImageView) findViewById(R.id.img_product_add);
        img_product_reduce = (ImageView) findViewById(R.id.img_product_reduce);
        rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
        img_detail = (ImageView) findViewById(R.id.img_detail);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_product_price = (TextView) findViewById(R.id.tv_product_price);
        lv_product_html = (MyListView) findViewById(R.id.lv_product_html);
        tv_buy = (TextView) findViewById(R.id.tv_buy);

        rl_return.setOnClickListener(this);
        rl_product_detailed.setOnClickListener(this);
        img_product_add.setOnClickListener(this);
        img_product_reduce.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
    }
    /**
     * Reads the account fields from the Intent and picks the starting order type and visible
     * controls.
     */
    private void getInfo() {
        accountPhone = getIntent().getStringExtra("accountPhone");
        accountType = getIntent().getStringExtra("accountType");
        versionName = getIntent().getStringExtra("versionName");
        ShortCode = getIntent().getIntExtra("ShortCode",0);
        Log.d(TAG, "  accountPhone == " + accountPhone + "  accountType == " + accountType + "  versionName == " + versionName + "   ShortCode == " + ShortCode);

        // Any type other than "2", including null, leaves bl_related_company at 0 and uses order
        // type "1-1".
        if(!TextUtils.isEmpty(accountType) && accountType.equals("2")){
            bl_related_company = 0;
            Order_Type = "2-1";
        }else {
            Order_Type = "1-1";
        }

        // When the flag is not 1, the buy button and quantity row are hidden, so the page only
        // displays details.
        switch_vip_choose_status = SPUtil.getIntegerByKey(PreferentialActivity.this, "switch_vip_choose");
        if(switch_vip_choose_status == 1){//VIP选择显示
            tv_buy.setVisibility(View.VISIBLE);
            rl_product_num.setVisibility(View.VISIBLE);
        }else {
            tv_buy.setVisibility(View.GONE);
            rl_product_num.setVisibility(View.GONE);
        }
    }

    //详情
    private void getPreferentialDetail(){
        // The wait dialog shown here is cancelled in both onResponse and onFailure.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        // Requests every variant of the product for this version, phone and short code; Retrofit's
        // enqueue runs the callbacks on the Android main thread, so the views can be updated
        // there.
        Call<PreferentialDetailModel> call = request
                .onsalelDetail(versionName, accountPhone, ShortCode);
        call.enqueue(new Callback<PreferentialDetailModel>() {

            @Override
            public void onResponse(Call<PreferentialDetailModel> call, Response<PreferentialDetailModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(PreferentialActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 0 means success; any other status shows the server's message instead.
                    if (response.body().getStatus() == 0) {
                        preferentialDetailList = response.body().getData();
                        if(preferentialDetailList != null  && preferentialDetailList.size() != 0){
                            // resetContent(0) runs first, so the fields hold the first variant
                            // before the single-item card below reads them.
                            resetContent(0);
                            // With exactly one variant, a fixed card replaces the grid.
                            if(preferentialDetailList.size() == 1){//只有一个机器时，不显示多选框
                                gv_detail.setVisibility(View.GONE);
                                rl_detail.setVisibility(View.VISIBLE);

                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.app_icon2)
                                        .error(R.drawable.app_icon2)
                                        .dontAnimate();

                                Glide.with(PreferentialActivity.this)
                                        .load(product_picture_url)
                                        .apply(options)
                                        .into(img_detail);
                                tv_product_name.setText(productName);

                                // With VIP on, account "2" sees up to three lines (retail,
                                // personal, company), account "1" sees retail and personal, and
                                // others see only retail. For example, account "1" with retail
                                // "100" and personal "90" gives two lines. Empty prices are
                                // skipped; an empty retail price clears the text first, so the
                                // appended lines start with a newline.
                                if(switch_vip_choose_status == 1){//VIP选择显示
                                    if(!TextUtils.isEmpty(accountType) && accountType.equals("2")){
                                        if(!TextUtils.isEmpty(product_normal_price)){
                                            tv_product_price.setText("￥" + product_normal_price + "（商城零售价）");
                                        }else{
                                            tv_product_price.setText("");
                                        }
                                        if(!TextUtils.isEmpty(product_personal_price)){
                                            tv_product_price.append("\n￥" + product_personal_price + "（个人会员价）");
                                        }
                                        if(!TextUtils.isEmpty(product_company_price)){
                                            tv_product_price.append("\n￥" + product_company_price + "（单位会员价）");
                                        }
                                    }else if(!TextUtils.isEmpty(accountType) && accountType.equals("1")){
                                        //个人用户
                                        if(!TextUtils.isEmpty(product_normal_price)){
                                            tv_product_price.setText("￥" + product_normal_price + "（商城零售价）");
                                        }else{
                                            tv_product_price.setText("");
                                        }
                                        if(!TextUtils.isEmpty(product_personal_price)){
                                            tv_product_price.append("\n￥" + product_personal_price + "（个人会员价）");
                                        }
                                    }else{
                                        if(!TextUtils.isEmpty(product_normal_price)){
                                            tv_product_price.setText("￥" + product_normal_price + "（商城零售价）");
                                        }
                                    }
                                }else{
                                    if(!TextUtils.isEmpty(product_normal_price)){
                                        tv_product_price.setText("￥" + product_normal_price + "（商城零售价）");
                                    }
                                }
                            }else{
                                // With two or more variants, the grid and its adapter are used,
                                // and the adapter receives the account type and VIP flag to format
                                // each cell.
                                gv_detail.setVisibility(View.VISIBLE);
                                rl_detail.setVisibility(View.GONE);
                                preferentialDetailAdapter = new PreferentialDetailAdapter(PreferentialActivity.this, preferentialDetailList, accountType, switch_vip_choose_status);
                                gv_detail.setAdapter(preferentialDetailAdapter);
                            }
                            // A tap marks the cell as selected and calls resetContent, so the next
                            // purchase uses that variant and the quantity goes back to 1.
                            gv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    preferentialDetailAdapter.setSelection(position);
                                    preferentialDetailAdapter.notifyDataSetChanged();
                                    resetContent(position);
                                }
                            });
                        }
                    }else{
                        Toast.makeText(PreferentialActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PreferentialDetailModel> call, Throwable t) {
                // A network or conversion error also closes the wait dialog and shows the generic
                // failure text.
                WaitDialog.cancel();
                Toast.makeText(PreferentialActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //重置控件的内容
    private void resetContent(int position){
        // Copies the variant at position into the fields read by checkOrder, getProductList and
        // showProductDetailed; position must be within the list.
        material_number = preferentialDetailList.get(position).getMaterialNumber();
        ShortCode = preferentialDetailList.get(position).getShortCode();
        product_picture_url = preferentialDetailList.get(position).getImageUrl();
        productName = preferentialDetailList.get(position).getName();
        product_company_price = preferentialDetailList.get(position).getPriceCompany();
        product_personal_price = preferentialDetailList.get(position).getPriceIndividual();
        product_normal_price = preferentialDetailList.get(position).getPriceNormal();
        productDetailedUrl = preferentialDetailList.get(position).getConfigListUrl();
        // Replaces every two-letter sequence "rn" in the intro with a line break, so for example
        // "arnb" is shown as "a" and "b" on two lines.
        tv_intro.setText(preferentialDetailList.get(position).getIntro().replace("rn", "\n"));
        count = preferentialDetailList.get(position).getCount();
        PaymentInfo = preferentialDetailList.get(position).getPaymentInfo();
        SerialNo = preferentialDetailList.get(position).getSerialNo();

        // The quantity returns to 1 on every variant change, and count now holds the new variant's
        // stock.
        tv_product_number.setText("1");
        // Starting unit price: the company price for account "2" and the retail price otherwise;
        // the dialog may replace it later.
        if(!TextUtils.isEmpty(accountType) && accountType.equals("2")){
            productPrice = product_company_price;
        }else{
            productPrice = product_normal_price;
        }
        // Splits the raw intro at each ";" into one row per piece, so "a;b" gives two rows. When
        // the intro is empty, the list keeps its previous adapter.
        if(!TextUtils.isEmpty(preferentialDetailList.get(position).getIntro())){
            linkList.clear();
            String link[] = preferentialDetailList.get(position).getIntro().split(";");
            for(int j=0;j<link.length;j++){
                linkList.add(link[j]);
            }
            PreferentialLinkAdapter preferentialLinkAdapter = new PreferentialLinkAdapter(PreferentialActivity.this, linkList);
            lv_product_html.setAdapter(preferentialLinkAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the previous one are ignored by the shared double-click
        // guard.
        if (CheckCodeUtil.checkDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_product_detailed:
                showProductDetailed();
                break;
            case R.id.img_product_add:
                // Increments only while the current quantity is below the stock. With count 3 the
                // counter goes 1, 2, 3, and the next tap shows the stock toast.
                if (Integer.valueOf(tv_product_number.getText().toString()) < count){//不能超过现有库存
                    tv_product_number.setText(String.valueOf(Integer.valueOf(tv_product_number.getText().toString()) + 1));
                }else{
                    Toast.makeText(PreferentialActivity.this,"库存有限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_product_reduce:
                // Decrements only above 1, so the quantity never goes below 1.
                if (Integer.valueOf(tv_product_number.getText().toString()) > 1) {//数量不能小于1
                    tv_product_number.setText(String.valueOf(Integer.valueOf(tv_product_number.getText().toString()) - 1));
                }
                break;
            case R.id.tv_buy:
                // Only account types "1" and "2" can start a purchase; taps from other types do
                // nothing.
                if(!TextUtils.isEmpty(accountType) && (accountType.equals("1") || accountType.equals("2"))){
                    commodityLevelDetailAddInfo(v);
                }
                break;
        }
    }

    //获取补充信息
    private void commodityLevelDetailAddInfo(View v){
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        // Fetches the supplementary info items for the selected variant's material number, with an
        // empty second argument.
        Call<AddInfoModel> call = request.commodityLevelDetailAddInfo(material_number, "");
        call.enqueue(new Callback<AddInfoModel>() {
            @Override
            public void onResponse(Call<AddInfoModel> call, Response<AddInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(PreferentialActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Account "1" always goes through the dialog to pick a price. Account "2"
                    // skips the dialog and keeps the company price when there are no items, or
                    // exactly one item whose title contains the checked text; otherwise the dialog
                    // is shown.
                    addInfoListBeans = response.body().getData();
                    if (!TextUtils.isEmpty(accountType) && accountType.equals("1")) {
                        showIsLinkedCompany(v);
                    }else if(!TextUtils.isEmpty(accountType) && accountType.equals("2")){
                        if(addInfoListBeans != null && addInfoListBeans.size() != 0) {
                            if(addInfoListBeans.size() == 1 && addInfoListBeans.get(0).getAddInfoTitle().contains("留言")){
                                checkOrder();
                            }else {
                                showIsLinkedCompany(v);
                            }
                        }else{
                            checkOrder();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<AddInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(PreferentialActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //显示个人会员和单位会员的选项
    private void showIsLinkedCompany(View v){
        // Reset so that a price choice made in an earlier dialog does not count for this one.
        payment = 0;
        linkedCompanyDialog = new IsLinkedCompanyDialog(PreferentialActivity.this, R.style.MyDialog, material_number, 2);
        // Sets a shared static value before the dialog is shown.
        JudgeUtil.ENTER_TYPE_ADD_INFO = 2;
        // Display mode 1 for account "1" and 2 for other types.
        if(!TextUtils.isEmpty(accountType) && accountType.equals("1")){
            linkedCompanyDialog.setDisplay(1);
        }else{
            linkedCompanyDialog.setDisplay(2);
        }
        // The info section is shown and editable only when the fetched list has entries.
        if((addInfoListBeans != null && addInfoListBeans.size() != 0)){//有补充信息
            linkedCompanyDialog.setDisplayInfo(1);
            linkedCompanyDialog.setEnable(true);
            linkedCompanyDialog.setInfoList(addInfoListBeans);
        }else {//没有补充信息
            linkedCompanyDialog.setDisplayInfo(2);
        }
        //个人会员
        linkedCompanyDialog.setPersonalOnclickListener("", new IsLinkedCompanyDialog.onPersonalOnclickListener() {
            @Override
            public void onPersonalOnclick() {
                // Personal member choice: order type "1-2", related flag 1 and the personal price.
                // Checkout happens at once only when there is nothing to fill in; otherwise it
                // waits for the confirm button.
                payment = 1;
                bl_related_company = 1;
                Order_Type = "1-2";
                productPrice = product_personal_price;
                linkedCompanyDialog.setPayment(1);
                if((!TextUtils.isEmpty(accountType) && accountType.equals("1") && addInfoListBeans == null) || (addInfoListBeans.size() == 0)){//个人用户，没有补充信息，情况
                    checkOrder();
                    linkedCompanyDialog.dismiss();
                }
            }
        });

        //商城零售价
        linkedCompanyDialog.setNormalOnclickListener("", new IsLinkedCompanyDialog.onNormalOnclickListener() {
            @Override
            public void onNormalClick() {
                // Retail choice: order type "1-1", related flag 0 and the retail price, with the
                // same immediate-checkout rule as the personal choice.
                payment =  1;
                bl_related_company = 0;
                Order_Type = "1-1";
                productPrice = product_normal_price;
                linkedCompanyDialog.setPayment(0);
                if((!TextUtils.isEmpty(accountType) && accountType.equals("1") && addInfoListBeans == null) || (addInfoListBeans.size() == 0)){//个人用户，没有补充信息，情况
                    linkedCompanyDialog.dismiss();
                    checkOrder();
                }
            }
        });


        //确定
        linkedCompanyDialog.setSureOnclickListener(new IsLinkedCompanyDialog.onSureOnclickListener() {
            @Override
            public void onSureOnclick() {
                //账号类型为2时无需选择购买方式
                addInfoDetail = linkedCompanyDialog.getInfo();
                // Accounts other than "2" must pick a price first; account "2" can confirm without
                // choosing and keeps the company price set by resetContent.
                if(payment == 0 && (TextUtils.isEmpty(accountType) || !accountType.equals("2"))){
                    Toast.makeText(PreferentialActivity.this, "请选择购买方式", Toast.LENGTH_SHORT).show();
                }else {
                    linkedCompanyDialog.dismiss();
                    checkOrder();
                }
                // Hides the keyboard through the window token of the buy button that opened the
                // dialog; this runs whether or not checkout proceeds.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        linkedCompanyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key, including back, to the dialog's default
                // handling.
                return false;
            }
        });

        linkedCompanyDialog.show();
    }

    /**
     * Builds the single-entry product list the order page expects; the loop runs once.
     */
    private void getProductList(){//获取订单页所需的数据
        productListModels.clear();
        for(int i=0;i<1;i++){
            OrderProductListModel productListModel = new OrderProductListModel();
            if(i == 0){
                productListModel.setProductUrl(product_picture_url);
                // ProductName2 holds at most the first 100 characters, while ProductName keeps the
                // full name.
                if(productName.length() > 100){
                    productListModel.setProductName2(productName.substring(0, 100));
                }else {
                    productListModel.setProductName2(productName);
                }
                productListModel.setProductName(productName);
                productListModel.setProductPrice(productPrice);
                // The quantity is taken from the counter's text.
                productListModel.setProductNumber(tv_product_number.getText().toString());
                productListModel.setMaterialNumber(material_number);
                productListModel.setOrder_Type(Order_Type);
                productListModel.setCommodity_Instrumentmodel(String.valueOf(ShortCode));
                // Prefers the dialog's info list, which may hold the user's entries, over the list
                // as fetched.
                if(linkedCompanyDialog != null){
                    productListModel.setAddInfoList(linkedCompanyDialog.getInfoList());
                }else {
                    productListModel.setAddInfoList(addInfoListBeans);
                }
                productListModels.add(productListModel);
            }
        }
    }

    //订单结算
    private void checkOrder(){
        // An empty unit price stops checkout, for example when the chosen price type has no value
        // for this variant.
        if (TextUtils.isEmpty(productPrice)) {
            return;
        }
        getProductList();//获取订单页所需的数据

        Intent intent = new Intent(PreferentialActivity.this, ProductCheckOrderInfoActivity.class);
        // Clears a shared static flag before the order page opens.
        Util.PERSONAL_REBUY = false;
        intent.putExtra("账户手机号", "" + accountPhone);
        intent.putExtra("账号类型", "" + accountType);
        intent.putExtra("是否关联公司", "" + bl_related_company);
        intent.putExtra("Order_Type", Order_Type);
        intent.putExtra("productListModels", (Serializable) productListModels);
        // Total = quantity × unit price with two decimals; for example 3 × "19.9" gives "59.70".
        intent.putExtra("productPriceAll",  //最后要传的商品价格
                String.format("%.2f", Integer.valueOf(tv_product_number.getText().toString()) * Double.valueOf(productPrice)));

        // The info string is the material number, then the part of PaymentInfo up to and including
        // its first ";", then an optional serial segment, then the dialog text, ending with "|".
        // PaymentInfo "X;Y" contributes "X;", and with no ";" indexOf gives -1, so nothing from it
        // is included.
        if(!TextUtils.isEmpty(SerialNo)){

            intent.putExtra("addInfoDetail", material_number + ":收款公司$" + PaymentInfo.substring(0,PaymentInfo.indexOf(";")+1) + "仪器机身号$" + SerialNo + ";" + addInfoDetail + "|");// 补充信息

        }else{

            intent.putExtra("addInfoDetail", material_number + ":收款公司$" + PaymentInfo.substring(0,PaymentInfo.indexOf(";")+1) + addInfoDetail + "|");// 补充信息

        }
        intent.putExtra("PaymentInfo", PaymentInfo);
        intent.putExtra("SerialNo", SerialNo);

        intent.putExtra("type", 2);
        intent.putExtra("onSaleType", "onSaleType");
        // Request code 12 is matched in onActivityResult.
        startActivityForResult(intent, 12);
    }

    //显示产品详情对话框
    private void showProductDetailed() {
        // 一个自定义的布局
        View contentView = LayoutInflater.from(PreferentialActivity.this).inflate(R.layout.item_pup_product_detailed, null);
        // The last argument makes the popup focusable, so it receives the key events while it is
        // open.
        popupWindowDetailed = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView gv_product_detailed = (ListView) contentView.findViewById(R.id.gv_product_detailed);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        RelativeLayout rl_beijing_detailed = (RelativeLayout) contentView.findViewById(R.id.rl_beijing_detailed);
        ImageView img_product_detailed = (ImageView) contentView.findViewById(R.id.img_product_detailed);



        // The list in the layout is hidden; only the detail image is used.
        gv_product_detailed.setVisibility(View.GONE);

        // The image is loaded and made tappable only when the variant has a detail URL.
        if (!TextUtils.isEmpty(productDetailedUrl)) {
            Glide.with(PreferentialActivity.this).load(productDetailedUrl).into(img_product_detailed);
            img_product_detailed.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    // A touch down opens the full-screen photo page; every event returns true, so
                    // the image consumes all touches.
                    if (action == MotionEvent.ACTION_DOWN) {
                        Intent intent = new Intent(PreferentialActivity.this, PhotoActivity.class);
                        intent.putExtra("url", productDetailedUrl);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                        return true;
                    } else {
                        return true;
                    }
                }
            });
        }

        rl_beijing_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDetailed.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDetailed.dismiss();
            }
        });
        // Outside touches dismiss the popup only because a background drawable is set below.
        popupWindowDetailed.setTouchable(true);
        popupWindowDetailed.setOutsideTouchable(true);

        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the page to 0.4 alpha while the popup is shown; the dismiss listener restores 1.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // 设置 PopupWindow 外部区域是否可触摸
        popupWindowDetailed.setBackgroundDrawable(new BitmapDrawable()); //要为popupWindowDetailed设置一个背景才有效
        // 设置 PopupWindow 退出事件
        popupWindowDetailed.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        // Shown at the bottom centre of the screen, anchored to the detail row's window.
        popupWindowDetailed.showAtLocation(rl_product_detailed, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 23 for request 12 means the order page wants this page closed too; any other
        // result keeps it open.
        if (requestCode == 12 && resultCode == 23) {//订单页返回该结果时关闭该页面
            finish();
        }
    }
}
