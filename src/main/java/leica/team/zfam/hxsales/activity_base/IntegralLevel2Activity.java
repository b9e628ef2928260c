/*
 * Shows one points-exchange product and lets the user order it with points. The material number
 * arrives in the launching Intent. Account data comes from SPUtil, so initView must run before
 * getIntentValue, which touches the exchange button and price label. Two requests run in parallel
 * and in no fixed order: a Retrofit call fills the banner, picture list and spec tags, and an
 * OkHttp call fills the available points. Selecting a spec, changing the count and returning from
 * the address picker fill shared fields (unit price, count, stock, commodity code, receiving
 * data), which exchangeSure posts as an order after onClick's checks pass.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.demo.player.util.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_list.AddressManagerListActivity;
import leica.team.zfam.hxsales.adapter.ProductIntroductionPicturesAdapter;
import leica.team.zfam.hxsales.model.IntegralLevel2Model;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.MyImageLoader;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.SoftKeyBoardListener;
import leica.team.zfam.hxsales.util.Util;
import leica.team.zfam.hxsales.util.WaitDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 积分兑换二级页面
 */
public class IntegralLevel2Activity extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout rl_return;
    private Banner banner;
    private TextView tv_exchange_name;
    private TextView tv_exchange_integral_num;
    private TextView tv_exchange_num;
    private TextView tv_integral_available;
    private MyListView lv_introduction;
    private Button btn_exchange;
    private RelativeLayout rl_exchange_sure_info;
    private RelativeLayout rl_info;//兑换面板实际布局
    private ImageView img_product;
    private TextView tv_integral_info;
    private TextView tv_choose_info;
    private TextView tv_stock_number;
    private TextView tv_product_type;
    private TextView tv_product_reduce;
    private EditText tv_num_value;
    private TextView tv_product_add;
    private TextView tv_integral_all;
    private TextView tv_exchange_company_address;
    private RelativeLayout rl_exchange_address;
    /**
     * Read from the "material_number" Intent extra and sent as the only argument of the
     * product-detail request.
     */
    private String material_number;
    /**
     * Unit points price kept as text. It starts as the "integral" extra and is replaced by the
     * selected spec's price. Every total multiplies it as Double.valueOf(...) by change_count.
     */
    private String change_unit_integral;
    private int switch_vip_choose_status;//积分兑换是否需要选择是否是会员的开关
    private String account_type;
    private String account_phone;
    private String integral;
    /**
     * Sum of active and expiring points from the account request. It stays 0 until that response
     * arrives, so an exchange checked earlier sees 0 available points.
     */
    private int integralAll;
    private int integralActive;
    private int integralExpiring;
    private String commodity_name;
    private String commodity_code;
    /**
     * Stock of the selected spec, parsed from its string field. It caps the + button and the
     * exchange check, and an order response with status "2" refreshes it.
     */
    private int stockNumber;
    private String company_name;
    private String receiving_contact;
    private String receiving_contact_phonenum;
    private String receiving_address;
    private MyImageLoader myImageLoader;
    /**
     * Replaced wholesale by the server's spec list. Tag positions index into it because the tag
     * titles are built from it in the same order.
     */
    private List<IntegralLevel2Model.DataBean.ClassListBean> classListBeans = new ArrayList<>();
    private ArrayList<String> adUrl = new ArrayList<>();
    private List<String> productIntroductionPictures = new ArrayList<>();
    private String receiving_region;
    private String receiving_street;
    private TagFlowLayout tg_flow_layout;
    private String[] typeString;
    private TagAdapter<String> tagAdapter;
    private String TAG = "HMall@IntegralLevel2Activity";
    private EditText et_remark;
    private OkHttpClient client;
    /**
     * Quantity used for totals and the order body. It starts at 1 and is reread from the count box
     * by the +/- buttons and the exchange button.
     */
    private int change_count = 1;

    /**
     * The order of these calls matters. getIntentValue sets btn_exchange and
     * tv_exchange_integral_num, so the views must be bound first. Both requests read account_phone
     * and material_number, which getIntentValue fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_level2);
        client = new OkHttpClient();
        initView();
        getIntentValue();
        sendRequestGetPersonalInfo(account_phone);
        IntegralLevel2();

        // With switch_vip_choose 0 the exchange button is hidden, so no order can be started from
        // this screen.
        if (switch_vip_choose_status == 0){
            btn_exchange.setVisibility(View.GONE);
        }else {
            btn_exchange.setVisibility(View.VISIBLE);
        }

    }

    private void getIntentValue() {
        // These three values come from stored preferences, not the Intent. Only material_number
        // and integral are Intent extras.
        switch_vip_choose_status = SPUtil.getIntegerByKey(this,"switch_vip_choose");
        account_phone = SPUtil.getStringByKey(this,"phoneNum");
        account_type = SPUtil.getStringByKey(this,"account_type");
        material_number = getIntent().getStringExtra("material_number");
        integral = getIntent().getStringExtra("integral");


        if (switch_vip_choose_status == 0){
            btn_exchange.setVisibility(View.GONE);
        }else {
            btn_exchange.setVisibility(View.VISIBLE);
        }


        // The Intent price is shown and used as the unit price until a spec from the detail
        // response replaces it. A missing or empty extra leaves change_unit_integral null until
        // then.
        if (integral != null && !TextUtils.isEmpty(integral)){
            tv_exchange_integral_num.setText(integral);
            change_unit_integral = integral;
        }


        Log.d(TAG,"  account_phone"+account_phone);

    }

    /**
     * Binds every view and routes clicks to onClick. Registering the keyboard listener here means
     * the count box is normalised whenever the soft keyboard closes.
     */
    private void initView() {
        banner = (Banner) findViewById(R.id.banner);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_exchange_name = (TextView) findViewById(R.id.tv_exchange_name);
        tv_exchange_integral_num = (TextView) findViewById(R.id.tv_exchange_integral_num);
        tv_exchange_num = (TextView) findViewById(R.id.tv_exchange_num);
        tv_integral_available = (TextView) findViewById(R.id.tv_integral_available);
        lv_introduction = (MyListView) findViewById(R.id.lv_introduction);
        btn_exchange = (Button) findViewById(R.id.btn_exchange);
        rl_exchange_sure_info = (RelativeLayout) findViewById(R.id.rl_exchange_sure_info);
        rl_info = (RelativeLayout) findViewById(R.id.rl_info);
        rl_exchange_address = (RelativeLayout) findViewById(R.id.rl_exchange_address);
        img_product = (ImageView) findViewById(R.id.img_product);
        tv_integral_info = (TextView) findViewById(R.id.tv_integral_info);
        tv_choose_info = (TextView) findViewById(R.id.tv_choose_info);
        tv_stock_number = (TextView) findViewById(R.id.tv_stock_number);
        tv_product_type = (TextView) findViewById(R.id.tv_product_type);
        tv_product_reduce = (TextView) findViewById(R.id.tv_product_reduce);
        tv_num_value = (EditText) findViewById(R.id.tv_num_value);
        tv_product_add = (TextView) findViewById(R.id.tv_product_add);
        tv_integral_all = (TextView) findViewById(R.id.tv_integral_all);
        tv_exchange_company_address = (TextView) findViewById(R.id.tv_exchange_company_address);
        et_remark = findViewById(R.id.et_remark);
        tg_flow_layout = (TagFlowLayout) findViewById(R.id.tg_flow_layout);

        rl_return.setOnClickListener(this);
        rl_exchange_sure_info.setOnClickListener(this);
        rl_info.setOnClickListener(this);
        btn_exchange.setOnClickListener(this);
        rl_exchange_address.setOnClickListener(this);
        tv_product_reduce.setOnClickListener(this);
        tv_product_add.setOnClickListener(this);

        //编辑框数量通过软件键盘监听改变值
        SoftKeyBoardListener.setListener(IntegralLevel2Activity.this, onSoftKeyBoardChangeListener);

    }

    /**
     * 积分兑换二级页面
     */
    private void IntegralLevel2() {

        // Loads product detail for material_number and fills the name, spec title, exchanged
        // count, banner and introduction list. When specs exist, it also builds the tag row and
        // applies the first spec as the default selection. The wait dialog shown here is closed in
        // both callbacks.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        Call<IntegralLevel2Model> call = request.IntegralLevel2(material_number);
        call.enqueue(new retrofit2.Callback<IntegralLevel2Model>() {
            @Override
            public void onResponse(Call<IntegralLevel2Model> call, Response<IntegralLevel2Model> response) {
                // A body with status 0 is the only case that fills the page. Any other status
                // leaves the views as they were, with the dialog already closed.
                if (response != null){
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0) {
                        tv_exchange_name.setText(response.body().getData().getCommodity_name());
                        tv_product_type.setText(response.body().getData().getClass_title());
                        tv_exchange_num.setText("已兑换数量：" + response.body().getData().getChange_number());



                        //商品的轮播图展示显示
                        adUrl.clear();
                        // Copied into adUrl because the banner click listener looks up the tapped
                        // image by the same position.
                        for (int i = 0;i < response.body().getData().getCommodity_picture_List().size(); i++){
                            String ad_url = response.body().getData().getCommodity_picture_List().get(i);
                            adUrl.add(ad_url);
                        }
                        //banner加载图片
                        myImageLoader = new MyImageLoader();
                        // Images rotate every 3000 ms. Tapping one opens PhotoActivity with that
                        // image's URL.
                        banner.setDelayTime(3000)
                                .setImageLoader(myImageLoader)
                                .setImages(adUrl)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        Intent intent = new Intent(IntegralLevel2Activity.this, PhotoActivity.class);
                                        intent.putExtra("url",adUrl.get(position));
                                        intent.putExtra("flag",0);
                                        startActivity(intent);
                                    }
                                })
                                .start();

                        //商品的详情介绍图片 ListView
                        productIntroductionPictures.clear();
                        // Each introduction picture URL becomes one list row. A row tap opens the
                        // same URL in PhotoActivity.
                        for (int i = 0 ; i< response.body().getData().getCommodity_introduction_List().size(); i++){
                            String resp = response.body().getData().getCommodity_introduction_List().get(i);
                            productIntroductionPictures.add(resp);
                        }
                        ProductIntroductionPicturesAdapter productIntroductionPicturesAdapter = new ProductIntroductionPicturesAdapter(IntegralLevel2Activity.this,productIntroductionPictures);
                        lv_introduction.setAdapter(productIntroductionPicturesAdapter);
                        //商品的详情介绍图片,点击大图
                        lv_introduction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(IntegralLevel2Activity.this,PhotoActivity.class);
                                intent.putExtra("url",productIntroductionPictures.get(position));
                                intent.putExtra("flag",0);
                                startActivity(intent);
                            }
                        });

                        //将各个商品规格列表放进集合
                        classListBeans = response.body().getData().getClassList();
                        // A null or empty spec list skips tags and default selection entirely.
                        // Stock then stays 0 and the unit price stays the Intent value.
                        if (classListBeans != null && classListBeans.size() != 0){
                            List<String> typeList = new ArrayList<>();
                            for (int i = 0; i < classListBeans.size(); i++){
                                typeList.add(classListBeans.get(i).getClass_name());
                            }
                            // The tag titles use the same order as classListBeans, so the position
                            // passed to onTagClick indexes the matching bean.
                            typeString = typeList.toArray(new String[typeList.size()]);
                            //初始化标签布局
                            final LayoutInflater mInflater = LayoutInflater.from(IntegralLevel2Activity.this);
                            tagAdapter = new TagAdapter<String>(typeString) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    // Each tag is inflated from R.layout.tv without attaching to
                                    // the parent; the flow layout adds it itself.
                                    TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                            tg_flow_layout, false);

                                    tv.setText(s);
                                    return tv;
                                }
                            };

                            tg_flow_layout.setAdapter(tagAdapter);
                            // Marks the first tag as selected, matching the first spec's details
                            // applied below.
                            tagAdapter.setSelectedList(0);
                            //点击标签获取对应项商品信息
                            tg_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    Log.d(TAG,"  position == "+position);
                                    // Tapping a tag makes that spec current: its name and code go
                                    // into the order, and its stock becomes the + button cap.
                                    commodity_name = classListBeans.get(position).getClass_commodity_name();
                                    commodity_code = classListBeans.get(position).getClass_code();
                                    stockNumber = Integer.parseInt(classListBeans.get(position).getClass_stock_number());
                                    tv_stock_number.setText("库存"+stockNumber+"件");
                                    tv_choose_info.setText("已选："+classListBeans.get(position).getClass_name());

                                    // Normalises the count box first so the parse below never sees
                                    // an empty or "0" value.
                                    onSoftKeyBoardChangeListener.keyBoardHide(0);
                                    // Clamps the count to the new stock. For example, count 5 with
                                    // stock 3 becomes 3, and count 5 with stock 0 becomes 1. This
                                    // changes only the box text, not change_count.
                                    if (Integer.parseInt(tv_num_value.getText().toString()) > stockNumber){
                                        if (stockNumber == 0){
                                            tv_num_value.setText("1");
                                        }else {
                                            tv_num_value.setText(stockNumber+"");//点击标签,数量框设置为当前商品对应库存
                                        }
                                    }
                                    //加载显示图片
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.drawable.app_icon)
                                            .error(R.drawable.app_icon);
                                    Glide.with(IntegralLevel2Activity.this).load(classListBeans.get(position).getClass_picture_url()).apply(options).into(img_product);

                                    // Picks the unit price by account type and switch. Type "1" or
                                    // "2" with switch 0 uses the retail price. With switch 1, type
                                    // "1" uses the individual price and type "2" the company
                                    // price. Any other type uses retail. A null type leaves price
                                    // and labels unchanged.
                                    if (account_type != null){
                                        //账号是1---->个人账号或者个人会员
                                        if (account_type.equals("1")){
                                            if (switch_vip_choose_status == 0){
                                                // 0为显示零售价
                                                change_unit_integral = classListBeans.get(position).getClass_integral_retail_price();
                                            }else if (switch_vip_choose_status == 1){
                                                // 1为显示个人会员价格
                                                change_unit_integral =  classListBeans.get(position).getClass_integral_price_individual();
                                            }
                                        }else if (account_type.equals("2")){//账号是2---->企业账号或者企业会员
                                            if (switch_vip_choose_status == 0){
                                                change_unit_integral = classListBeans.get(position).getClass_integral_retail_price();
                                            }else if (switch_vip_choose_status == 1){
                                                change_unit_integral = classListBeans.get(position).getClass_integral_price_company();
                                            }
                                        }else {
                                            //未审核会员，显示零售价
                                            change_unit_integral = classListBeans.get(position).getClass_integral_retail_price();

                                        }

                                        tv_exchange_integral_num.setText(change_unit_integral+"");
                                        tv_integral_info.setText("积分："+change_unit_integral);
                                        // Total = change_count × unit price, formatted with no
                                        // decimals. For example, 3 × "120" gives 360.0, shown as
                                        // "总积分：360".
                                        tv_integral_all.setText("总积分："+String.format("%.0f",change_count*Double.valueOf(change_unit_integral)));
                                    }

                                    // Returning true marks the tap as handled by this listener.
                                    return true;
                                }
                            });

                            //加载默认选项对应的商品信息
                            classListBeans.get(0).setCheck(true);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.app_icon)
                                    .error(R.drawable.app_icon);
                            Glide.with(IntegralLevel2Activity.this).load(classListBeans.get(0).getClass_picture_url()).apply(options).into(img_product);
                            commodity_name = classListBeans.get(0).getClass_commodity_name();
                            commodity_code = classListBeans.get(0).getClass_code();
                            stockNumber = Integer.parseInt(classListBeans.get(0).getClass_stock_number());
                            tv_stock_number.setText("库存"+stockNumber+"件");
                            tv_choose_info.setText("已选："+classListBeans.get(0).getClass_name());

                            // Same price selection as in the tag handler, run here for spec 0.
                            if (account_type != null){
                                //账号是1---->个人账号或者个人会员
                                if (account_type.equals("1")){

                                    if (switch_vip_choose_status == 0){
                                        // 0为显示零售价
                                        change_unit_integral = classListBeans.get(0).getClass_integral_retail_price();
                                    }else if (switch_vip_choose_status == 1){
                                        // 1为显示个人会员价格
                                        change_unit_integral =  classListBeans.get(0).getClass_integral_price_individual();
                                    }
                                }else if (account_type.equals("2")){//账号是2---->企业账号或者企业会员
                                    if (switch_vip_choose_status == 0){
                                        change_unit_integral = classListBeans.get(0).getClass_integral_retail_price();
                                    }else if (switch_vip_choose_status == 1){
                                        change_unit_integral = classListBeans.get(0).getClass_integral_price_company();
                                    }

                                }else {
                                    //未审核会员，显示零售价
                                    change_unit_integral = classListBeans.get(0).getClass_integral_retail_price();
                                }

                                tv_exchange_integral_num.setText(change_unit_integral+"");
                                tv_integral_info.setText("积分："+change_unit_integral);
                                // Uses the current change_count, which is 1 at first load, so the
                                // first total equals the unit price.
                                tv_integral_all.setText("总积分："+String.format("%.0f",change_count*Double.valueOf(change_unit_integral)));

                            }

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<IntegralLevel2Model> call, Throwable t) {
                // A transport failure closes the dialog and shows a retry toast; the page keeps
                // its empty views.
                WaitDialog.cancel();
                Toast.makeText(IntegralLevel2Activity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });


    }



    /**
     * 获取个人信息 可用积分
     */
    public void sendRequestGetPersonalInfo(String account_phonenum) {
        // Fetches the account by phone number and shows available points as active plus expiring.
        // For example, 300 active and 50 expiring show "当前可用积分：350". Non-successful HTTP responses
        // are ignored without a message.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/account?account_phonenum="+account_phonenum)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(IntegralLevel2Activity.this,getString(R.string.get_personal_info_failed));
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()){
                    //获取响应的内容
                    String responseText = response.body().string();
                    // The body text has already been read into a string, so the response can be
                    // closed before parsing.
                    response.close();
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        // OkHttp callbacks run off the main thread, so the fields and label are
                        // updated inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A missing or non-integer key throws JSONException. This
                                    // leaves integralAll at its previous value and the label
                                    // unchanged.
                                    integralActive = jsonObject.getInt("integral_active");
                                    integralExpiring = jsonObject.getInt("integral_expiring");
                                    integralAll = integralActive+integralExpiring;
                                    tv_integral_available.setText("当前可用积分："+integralAll);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

            }
        });
    }

    /**
     * Handles back, address choice, the two-step exchange, the confirm overlay and the −/+ count
     * buttons. Each branch that reads the count normalises the box first with keyBoardHide.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_return:finish();break;
            case R.id.rl_exchange_address:
                // The address picker opens only when an account type is known. Request code 5 is
                // the value onActivityResult matches, and it carries the phone number and a "列表"
                // extra.
                if (account_type != null){
                    Intent addressIntent = new Intent(IntegralLevel2Activity.this, AddressManagerListActivity.class);
                    if (account_phone != null){
                        addressIntent.putExtra("账户手机号",account_phone+"");
                    }
                    addressIntent.putExtra("列表","列表");
                    startActivityForResult(addressIntent,5);
                }

                break;

            case R.id.btn_exchange:
                // A second tap within the double-click window is dropped, so one tap cannot submit
                // twice.
                if (CheckCodeUtil.checkDoubleClick()){
                    return;
                }
                // An emptied or zero count becomes 1, as when the keyboard hides
                onSoftKeyBoardChangeListener.keyBoardHide(0);
                // After keyBoardHide the text is non-empty and not "0", so this parse sees at
                // least 1 for numeric input.
                change_count = Integer.parseInt(tv_num_value.getText().toString());

                //账号是1---->个人账号或者个人会员
                //账号是2---->企业账号或者企业会员

                if (account_type != null && (account_type.equals("1") || account_type.equals("2"))){
                    // The first tap only opens the confirm panel. A tap while it is visible runs
                    // the checks in order: address text, points, stock, receiving_address. The
                    // first check that fails closes the panel with a toast; if all pass, the order
                    // is sent.
                    if (rl_exchange_sure_info.getVisibility() == View.VISIBLE){
                        if (TextUtils.isEmpty(tv_exchange_company_address.getText().toString())){
                            Toast.makeText(IntegralLevel2Activity.this, "请选择收获地址", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Compared as a double. For example, 3 × 200 = 600 exceeds 500 available
                        // points and blocks the order, while 2 × 200 = 400 passes.
                        if (integralAll < change_count*Double.valueOf(change_unit_integral)){
                            rl_exchange_sure_info.setVisibility(View.GONE);
                            Toast.makeText(IntegralLevel2Activity.this, "您的积分不足，无法兑换", Toast.LENGTH_SHORT).show();
                        }else {
                            if (stockNumber < change_count){
                                rl_exchange_sure_info.setVisibility(View.GONE);
                                Toast.makeText(IntegralLevel2Activity.this, "库存不足，无法兑换", Toast.LENGTH_SHORT).show();
                            }else {
                                if(receiving_address == null || receiving_address.equals("")){
                                    rl_exchange_sure_info.setVisibility(View.GONE);
                                    Toast.makeText(IntegralLevel2Activity.this, "请选择收货地址信息", Toast.LENGTH_SHORT).show();
                                }else {
                                    rl_exchange_sure_info.setVisibility(View.GONE);
                                    exchangeSure();
                                }

                            }

                        }
                    }else {
                        rl_exchange_sure_info.setVisibility(View.VISIBLE);
                    }


                }else {
                    Toast.makeText(IntegralLevel2Activity.this,"您的会员资格未审核，无法兑换",Toast.LENGTH_SHORT).show();
                }


                break;
            // Tapping the overlay outside the panel content dismisses it.
            case R.id.rl_exchange_sure_info:rl_exchange_sure_info.setVisibility(View.GONE);break;

            // Decrements the count with a floor of 1: 1 stays 1, 4 becomes 3. The total is redrawn
            // even when the count does not change.
            case R.id.tv_product_reduce: {

                onSoftKeyBoardChangeListener.keyBoardHide(0);
                int value = Integer.valueOf(tv_num_value.getText().toString());
                if (value > 1) {
                    tv_num_value.setText((String.valueOf(Integer.valueOf(tv_num_value.getText().toString()) - 1)));
                    change_count = Integer.valueOf(tv_num_value.getText().toString());
                }

                tv_integral_all.setText("总积分："+String.format("%.0f",change_count*Double.valueOf(change_unit_integral)));


            }
            break;
            // Increments the count only while it is below stock. For example, with stock 3 the
            // count goes 2 to 3, then shows the toast. With stock 0 every tap shows the toast.
            case R.id.tv_product_add: {
                if (CheckCodeUtil.checkDoubleClick()) {
                    return;
                }
                /**
                 * 点+按钮总数量大于库存则提示
                 */
                onSoftKeyBoardChangeListener.keyBoardHide(0);
                int productNum = Integer.valueOf(tv_num_value.getText().toString());//商品数量
                if (productNum < stockNumber) {
                    tv_num_value.setText((String.valueOf(Integer.valueOf(tv_num_value.getText().toString()) + 1)));
                    change_count = Integer.valueOf(tv_num_value.getText().toString());
                    tv_integral_all.setText("总积分："+String.format("%.0f",change_count*Double.valueOf(change_unit_integral)));

                } else {
                    Toast.makeText(IntegralLevel2Activity.this, "数量超出库存，已将兑换数量调整至最大库存，请重新选择", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }




    /**
     * Back first closes the confirm panel if it is showing and only finishes the screen when it is
     * hidden; returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN){

            if(rl_exchange_sure_info.getVisibility() == View.VISIBLE){
                rl_exchange_sure_info.setVisibility(View.GONE);
            }else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 兑换商品
     */
    private void exchangeSure() {

        // Builds the order body from the shared fields. Each value is stringified with ""+, so a
        // field still null is sent as the text "null" (for example receiving_region when the
        // picker did not return it). The remark box goes in Order_Message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account_phonenum",""+account_phone);
            jsonObject.put("commodity_code",""+commodity_code);
            jsonObject.put("change_count",""+change_count);
            jsonObject.put("change_unit_integral",""+change_unit_integral);
            jsonObject.put("receiving_contact",""+receiving_contact);
            jsonObject.put("receiving_contact_phonenum",""+receiving_contact_phonenum);
            jsonObject.put("receiving_address",""+receiving_address);
            jsonObject.put("commodity_name",""+commodity_name);
            jsonObject.put("receiving_region",""+receiving_region);
            jsonObject.put("receiving_street",""+receiving_street);
            jsonObject.put("Order_Message",""+et_remark.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is posted as raw JSON to the integral order endpoint; all values are strings,
        // including the count and unit price.
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestbody = RequestBody.create(JSON, jsonObject.toString());

        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/orderform_integral")
                .post(requestbody)
                .build();
        //将Request封装为Call
        okhttp3.Call call = client.newCall(request);
        //请求加入调度，重写回调方法
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure( okhttp3.Call call,  final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(IntegralLevel2Activity.this, getString(R.string.failed_require_anew));
                    }
                });

            }

            @Override
            public void onResponse( okhttp3.Call call,  final okhttp3.Response response) throws IOException {
                // Only successful HTTP responses are parsed; the body must hold "status" and "Msg"
                // or a JSONException is logged and nothing is shown.
                if (response.isSuccessful()){
                    final String responseText = response.body().string();
                    try {
                        final JSONObject jsonObject1 = new JSONObject(responseText);
                        Log.d(TAG,"  jsonObject1 == "+jsonObject1.toString());
                        final String status = jsonObject1.getString("status");
                        final String Msg = jsonObject1.getString("Msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status "0" shows the message and closes the screen. Status "2"
                                // shows it and refreshes stock from NewStockNum. Any other status
                                // only shows the message.
                                if (status.equals("0")){
                                    Toast.makeText(IntegralLevel2Activity.this,Msg,Toast.LENGTH_LONG).show();
                                    finish();
                                }else if (status.equals("2")){
                                    Toast.makeText(IntegralLevel2Activity.this,Msg,Toast.LENGTH_LONG).show();
                                    try {
                                        stockNumber = jsonObject1.getInt("NewStockNum");
                                        tv_stock_number.setText("库存"+stockNumber+"件");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }else {
                                    Toast.makeText(IntegralLevel2Activity.this,Msg,Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    } catch (JSONException e) {
                        Log.d(TAG,"  e == "+e.toString());
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /***
     * 收货地址返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address picker returns with result code 500 to deliver a chosen address. The
        // template address fills both the label and receiving_address, which the exchange check
        // requires. Region, street, contact name and phone are copied alongside it.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5){
            if (resultCode == 500){
                if (tv_exchange_company_address != null){
                    // Nothing is copied unless the template address extra exists, so a result
                    // without it keeps the previous address fields.
                    if (data.getStringExtra("收货地址模板地址") != null){
                        tv_exchange_company_address.setText(data.getStringExtra("收货地址模板地址"));
                        receiving_address = data.getStringExtra("收货地址模板地址");
                        receiving_region = data.getStringExtra("Addressform_address_region");
                        receiving_street = data.getStringExtra("Addressform_address_street");
                        receiving_contact = data.getStringExtra("收货人姓名");
                        receiving_contact_phonenum = data.getStringExtra("收货人电话");
                    }

                }
            }
        }
    }


    /**
     * 根据企业关联Id获取企业信息
     */
    public void sendReqGetComInfo(String related_id) {
        // Loads the linked company's receiving data by related_id into the same fields the order
        // uses. For account type "2" it also writes the company name into the address label, which
        // satisfies the non-empty address check in onClick.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/relatedcompany/info?related_id=" + related_id)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(IntegralLevel2Activity.this, getString(R.string.failed_require_anew));
                    }
                });

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Non-successful responses are ignored; any missing key stops the assignments at
                // that key, leaving later fields unchanged.
                if (response.isSuccessful()) {
                    //获取响应的内容
                    String responseText = response.body().string();
                    response.close();
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);

                                try {
                                    company_name = jsonObject.getString("company_name");
                                    receiving_contact = jsonObject.getString("receiving_contact");
                                    receiving_contact_phonenum = jsonObject.getString("receiving_contact_phonenum");
                                    receiving_address = jsonObject.getString("receiving_address");
                                    receiving_region = jsonObject.getString("receiving_address_region");
                                    receiving_street = jsonObject.getString("receiving_address_street");

                                    if (account_type.equals("2")){//企业认证会员通过企业Id获取公司信息，填写到文本框上
                                        tv_exchange_company_address.setText(company_name);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

            }
        });
    }

    //编辑框数量通过软件键盘监听改变值
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
        }

        @Override
        public void keyBoardHide(int height) {
            // For example, "" or "0" becomes "1". Any other text, such as "7", is written back
            // unchanged.
            if (TextUtils.isEmpty(tv_num_value.getText().toString()) || tv_num_value.getText().toString().equals("0")){
                tv_num_value.setText("1");
            }else {
                tv_num_value.setText(tv_num_value.getText().toString());
            }

        }
    };

}
