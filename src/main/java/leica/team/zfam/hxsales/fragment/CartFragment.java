/*
 * Shows the signed-in account's shopping cart. It loads cart lines from the server with Retrofit,
 * binds them to a CartNewAdapter, and reacts to the adapter's callbacks for selecting, changing
 * quantity, editing extra info, deleting and opening lines. Each change to the selection or a
 * quantity runs statistics(), which rebuilds the totals, the productListModels checkout list, the
 * extra-info strings and the same-type flag from trolleyListBeanList. The checkout button reads
 * those fields and hands them to the order screen through cartCheck(). Sticky EventBus events and
 * the saved VIP switch decide when the cart reloads and whether its list is shown at all.
 */
package leica.team.zfam.hxsales.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.ProductCheckOrderInfoActivity;
import leica.team.zfam.hxsales.adapter.CartNewAdapter;
import leica.team.zfam.hxsales.custom_view.SlideRecyclerViewNoScroll;
import leica.team.zfam.hxsales.data_model.CartNewModel;
import leica.team.zfam.hxsales.data_model.OrderProductListModel;
import leica.team.zfam.hxsales.data_model.UpdateTrolleyModel;
import leica.team.zfam.hxsales.model.AddInfoModel;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.DeleteCartDialog;
import leica.team.zfam.hxsales.util.EditNumDialog;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.MyScrollView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.ScrollViewListener;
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
 * Keeps all cart state in fields. The Retrofit callbacks, the adapter callbacks and statistics()
 * read and write these same fields on the main thread.
 */
public class CartFragment extends Fragment implements View.OnClickListener{

    //服务器返回的购物车数据
    private List<CartNewModel.TrolleyListBean> trolleyListBeanList = new ArrayList<>();

    /**
     * Holds the chosen, in-use cart lines converted for checkout. Every statistics() call clears
     * and refills it, so it is current only right after that call.
     */
    private List<OrderProductListModel> productListModels = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private ImageView img_cart_no,img_top_bg,img_background;
    private TextView tv_cart_no,tv_top_title,tv_cart_title;
    private Button btn_cart_check;
    private SlideRecyclerViewNoScroll lv_cart;
    /**
     * Kept in a field so its own button listeners can reach the instance that is showing.
     * showEditNumDialog() replaces it with a new dialog each time.
     */
    private EditNumDialog editNumDialog;
    /**
     * Kept in a field so onEvent() can reach the dialog that showIsLinkedCompany() created last.
     */
    private IsLinkedCompanyDialog linkedCompanyDialog;
    //自定义适配器
    private CartNewAdapter cartNewAdapter;
    /**
     * Replaced by a new dialog on each delete tap, and read by that dialog's own button listeners.
     */
    private DeleteCartDialog deleteCartDialog;
    private CheckBox cb_check_all;
    private RelativeLayout rl_check_all;
    private ProgressBar progressBar;
    private TextView tv_price_all;
    private View v_silver;
    /**
     * Counts the chosen in-use lines, not the sum of their quantities. A value of zero blocks
     * checkout.
     */
    private int totalCount;// 商品数量
    /**
     * Sum of unit price times quantity over the chosen in-use lines. statistics() recomputes it
     * from scratch each time.
     */
    private double totalPrice;// 商品总价
    /**
     * Last value that setVIPStatus() read from preferences. Only the value 1 lets the cart list
     * show.
     */
    private int switch_vip_choose_status;
    /**
     * statistics() builds these texts and checkout reads them. The extra-info dialog also writes
     * addInfoDetail, but the next statistics() run rebuilds it from the cart lines.
     */
    private String ListOrderInfo,ListOrderName,ExtraInfoHint="",ExtraInfoHintAll="",addInfoDetail="",lineAddInfoDetail="",PaymentInfo;
    private int NeedExtraInfo=0;//是否需要其他信息填写：0不需要，1需要
    /**
     * Starts at 1 and drops to 0 as soon as one chosen line does not need extra info. With nothing
     * chosen it stays 1.
     */
    private int NeedExtraInfoAll=1;//同购物车里所有商品是否需要其他信息填写：0不需要，1需要
    /**
     * Copy of the tapped line's extra-info fields that is handed to the extra-info dialog. It is
     * reused and cleared on each open.
     */
    private List<AddInfoModel.DataBean> addInfoListBeans = new ArrayList<>();
    /**
     * getProductList() fills this list for each product. statistics() assigns a new list before
     * each call, so no two checkout entries share a list.
     */
    private List<AddInfoModel.DataBean> lineAddInfoListBeans = new ArrayList<>();

    //账号手机号、账号类型
    private String accountPhone,accountType;
    /**
     * Recomputed only when the account type is "1". For any other account type it stays true after
     * statistics() resets it.
     */
    private boolean isSameType=true;//同购物车里所有商品是否同类型：true同类型，false不同类型
    private boolean isSamePayment=true;//同购物车里所有商品是否同支付方式：true同支付方式，false不同支付方式
    private MyScrollView scroll;
    /**
     * Starts checkout from the state left by the checkout button handler and the last statistics()
     * run. PaymentInfo, Order_Type and bl_related_company must be set before this call, and
     * productListModels is passed as a Serializable list.
     */
    private void cartCheck(){

        Intent intent = new Intent(getContext(),ProductCheckOrderInfoActivity.class);
        Util.PERSONAL_REBUY = false;
        intent.putExtra("账户手机号",""+accountPhone);
        intent.putExtra("账号类型",""+accountType);
        intent.putExtra("Order_Type",Order_Type);
        // Sent as text. For example it is "1" when the first chosen product's Order_Type is "1-2".
        intent.putExtra("是否关联公司",""+bl_related_company);//0不关联，1关联
        // The NeedExtraInfo extra carries the all-lines flag, not the per-line NeedExtraInfo
        // field.
        intent.putExtra("NeedExtraInfo",NeedExtraInfoAll);
        intent.putExtra("ExtraInfoHint",ExtraInfoHintAll);
        intent.putExtra("productListModels", (Serializable) productListModels);
        // Formatted with two decimals in the default locale, so 28.0 becomes "28.00".
        intent.putExtra("productPriceAll",String.format("%.2f",totalPrice));
        intent.putExtra("addInfoDetail",addInfoDetail);
        intent.putExtra("PaymentInfo",PaymentInfo);
        intent.putExtra("type",1);

        startActivity(intent);
    }

    /**
     * Set by the checkout button from the first chosen product just before cartCheck() reads it.
     */
    private String Order_Type;
    private int bl_related_company = 0;//是否关联公司：0不关联，1关联
    private String TAG="HMall@CartFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Account phone and type are read from preferences before any request. cartNewList() sends
        // the phone, and statistics() checks the type.
        View view = inflater.inflate(R.layout.fragment_three,container,false);
        accountPhone = SPUtil.getStringByKey(getContext(),"phoneNum");
        accountType = SPUtil.getStringByKey(getContext(),"accountType");
        init(view);
        // Registration here is paired with the unregister in onDestroy. Because events are sticky,
        // the last posted event is delivered right after registering, so it comes after the phone
        // and the views it uses.
        EventBus.getDefault().register(this);
        // Swipe-to-refresh reloads the cart. The first load is started directly on the next line.
        initRefreshLayout(view);
        cartNewList();
        // Applied at once from the saved switch. cartNewList() applies it again once the server
        // answers.
        setVIPStatus();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. The message text picks one action, and a
     * message that contains "cart" wins over the other keywords because it is tested first.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo eventInfo) {

        // The type is read again first, so a later statistics() pass checks the current account
        // type.
        accountType = SPUtil.getStringByKey(getContext(),"accountType");
        String msg = eventInfo.getmMsg();
        if(msg.contains("cart")){
            cartNewList();
        }else if(msg.contains("switch_vip_choose")){
            setVIPStatus();
        }else if(msg.contains("addInfo")){
            // showIsLinkedCompany() creates linkedCompanyDialog and sets this flag to 1 in the
            // same call, so the flag routes "addInfo" events to that dialog.
            if(JudgeUtil.ENTER_TYPE_ADD_INFO==1){
                linkedCompanyDialog.setInfoType();
            }
        }
    }

    /**
     * Shows the cart list only when the saved switch is 1 and the list has lines. A switch of 0
     * shows the empty state whatever the list holds. Any other value leaves the views as they are.
     */
    private void setVIPStatus() {
        switch_vip_choose_status = SPUtil.getIntegerByKey(getContext(),"switch_vip_choose");//0：切换普通会员,1:切换VIP
        if(switch_vip_choose_status==1){
            if(trolleyListBeanList==null || trolleyListBeanList.size()==0){
                lv_cart.setVisibility(View.GONE);
                rl_check_all.setVisibility(View.GONE);
                v_silver.setVisibility(View.GONE);
                tv_cart_title.setText("共0件产品");
                img_top_bg.setVisibility(View.GONE);
                img_cart_no.setVisibility(View.VISIBLE);
                tv_cart_no.setVisibility(View.VISIBLE);
            }else{
                lv_cart.setVisibility(View.VISIBLE);
                rl_check_all.setVisibility(View.VISIBLE);
                v_silver.setVisibility(View.VISIBLE);
                // Counts lines, not units. Two lines with quantities 3 and 1 show 2.
                tv_cart_title.setText("共"+trolleyListBeanList.size()+"件产品");
                img_top_bg.setVisibility(View.VISIBLE);
                img_cart_no.setVisibility(View.GONE);
                tv_cart_no.setVisibility(View.GONE);
            }
        }else if(switch_vip_choose_status==0){
            lv_cart.setVisibility(View.GONE);
            rl_check_all.setVisibility(View.GONE);
            v_silver.setVisibility(View.GONE);
            tv_cart_title.setText("共0件产品");
            img_top_bg.setVisibility(View.GONE);
            img_cart_no.setVisibility(View.VISIBLE);
            tv_cart_no.setVisibility(View.VISIBLE);
        }
    }

    //初始化界面控件
    private void init(View view){
        // init() must run before any other method that uses these view fields, because those
        // methods dereference them directly.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        scroll = (MyScrollView) view.findViewById(R.id.scroll);
        rl_check_all = (RelativeLayout) view.findViewById(R.id.rl_check_all);
        v_silver = view.findViewById(R.id.v_silver);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_circle);
        img_cart_no = (ImageView) view.findViewById(R.id.img_cart_no);
        img_top_bg = (ImageView) view.findViewById(R.id.img_top_bg);
        img_background = (ImageView) view.findViewById(R.id.img_background);
        cb_check_all = (CheckBox) view.findViewById(R.id.cb_check_all);
        tv_cart_no = (TextView) view.findViewById(R.id.tv_cart_no);
        tv_price_all = (TextView) view.findViewById(R.id.tv_price_all);
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        tv_cart_title = (TextView) view.findViewById(R.id.tv_cart_title);
        btn_cart_check = (Button) view.findViewById(R.id.btn_cart_check);
        lv_cart = (SlideRecyclerViewNoScroll) view.findViewById(R.id.lv_cart);

        // Vertical list with an inset divider drawable. Nested scrolling is turned off, so the
        // list does not take part in nested scrolling with its parents.
        lv_cart.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);//设置分割线样式
        Drawable drawable = ContextCompat.getDrawable(getContext(),R.drawable.divider_inset);
        dividerItemDecoration.setDrawable(drawable);
        lv_cart.addItemDecoration(dividerItemDecoration);
        lv_cart.setHasFixedSize(true);
        lv_cart.setNestedScrollingEnabled(false);

        //滚动时渐变显示顶部标题
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int i, int y, int i1, int i2) {
                // Alpha rises linearly over the first 100 pixels of scroll. For example y = 50
                // gives 0.5, and y = 100 or more gives 1.
                if(y<100){
                    tv_top_title.setAlpha(y/100f);
                }else {
                    tv_top_title.setAlpha(1.0f);
                }
            }
        });

        btn_cart_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // totalCount comes from the last statistics() run. It reflects the current
                // selection because every selection path calls statistics().
                if(totalCount==0) {
                    Util.showText(getContext(),"您还没有选中商品");
                    return;
                }
                // isSameType is always true here when the account type is not "1". Only that
                // account type is blocked when the chosen lines have mixed order types.
                if(isSameType){
                    // A non-zero totalCount means productListModels holds at least one entry, so
                    // index 0 exists. Payment info and order type are taken from the first chosen
                    // line.
                    PaymentInfo = productListModels.get(0).getPaymentInfo();
                    if(productListModels.get(0).getOrder_Type().equals("1-2")){
                        // Order type "1-2" is the only value that sets the related-company flag to
                        // 1.
                        bl_related_company = 1;
                    }else{
                        bl_related_company = 0;
                    }
                    Order_Type = productListModels.get(0).getOrder_Type();//选择商品的业务类型
                    cartCheck();
                }else{
                    Util.showText(getContext(),"选择商品类型不统一，请统一商品类型");
                }
            }
        });

        // The listener runs after the box has toggled, so isChecked() is the new state. Every
        // line, including those whose getInUse() is not 1, gets the same choose value, but
        // statistics() counts only in-use lines.
        cb_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(trolleyListBeanList.size()!=0){

                    if(cb_check_all.isChecked()){
                        for (int i = 0; i < trolleyListBeanList.size(); i++) {
                            trolleyListBeanList.get(i).setChoose(true);
                        }
                        // The adapter keeps its own checked flag, so that flag is set alongside
                        // the data before the redraw.
                        cartNewAdapter.setChecked(true);
                        cartNewAdapter.notifyDataSetChanged();
                    }else {
                        for (int i = 0; i < trolleyListBeanList.size(); i++) {
                            trolleyListBeanList.get(i).setChoose(false);
                        }
                        cartNewAdapter.setChecked(false);
                        cartNewAdapter.notifyDataSetChanged();
                    }
                }
                // Runs even for an empty cart, so the totals drop to zero.
                statistics();
            }

        });
    }

    private void initRefreshLayout(View v) {

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // cartNewList()'s callbacks stop the refresh spinner on both success and failure.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(refreshLayout!=null){
                    cartNewList();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            default:
                break;

        }
    }

    //从服务器获取商品信息-->购物车新接口
    private void cartNewList(){

        //使用CartNewModel
        //1.创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //2.创建访问API的请求
        ApiStore service = retrofit.create(ApiStore.class);
        // Fetches the cart lines for accountPhone and builds a new adapter on each load, attaching
        // all adapter callbacks again. A status of 0 takes the data branch; any other status shows
        // the server message. setVIPStatus() runs at the end of each successful HTTP response, so
        // the saved switch has the last word on visibility.
        Call<CartNewModel> call = service.trolleyList(
                accountPhone
        );
        //3.发送请求
        call.enqueue(new Callback<CartNewModel>() {
            @Override
            public void onResponse(Call<CartNewModel> call, Response<CartNewModel> response) {

                // Stopped before the context check, so the spinner is cleared even when the
                // fragment has been detached.
                if(refreshLayout!=null){
                    refreshLayout.setRefreshing(false);
                }
                // A null context means the fragment is no longer attached. Every UI step below
                // needs the context, so the response is dropped.
                if(getContext()==null){
                    return;
                }
                if(response.isSuccessful()&&response!=null) {

                    // Cleared first, so with a non-zero status the local list is empty while the
                    // toast shows the server message.
                    trolleyListBeanList.clear();

                    if(response.body().getStatus()==0){

                        // The field now points at the server's list. That list can be null, in
                        // which case the code falls back to a new empty list.
                        trolleyListBeanList = response.body().getTrolleyList();

                        if(trolleyListBeanList!=null){
                            // A new adapter is created per load, so each listener below is
                            // attached again every time the cart loads.
                            cartNewAdapter = new CartNewAdapter(getContext(),trolleyListBeanList);
                            lv_cart.setAdapter(cartNewAdapter);

                            cartNewAdapter.notifyDataSetChanged();
                            if(trolleyListBeanList.size()!=0){
                                img_top_bg.setVisibility(View.VISIBLE);
                                img_cart_no.setVisibility(View.GONE);
                                tv_cart_no.setVisibility(View.GONE);
                                tv_top_title.setText("购物车("+trolleyListBeanList.size()+")");
                                tv_cart_title.setText("共"+trolleyListBeanList.size()+"件产品");
                                rl_check_all.setVisibility(View.VISIBLE);
                                v_silver.setVisibility(View.VISIBLE);

                                // The adapter calls this when one line's box changes. The model is
                                // updated first, then the select-all box is synced and the totals
                                // recomputed.
                                cartNewAdapter.setCheckInterface(new CartNewAdapter.CheckInterface() {
                                    @Override
                                    public void checkGroup(int position, boolean isChecked) {

                                        trolleyListBeanList.get(position).setChoose(isChecked);//修改数据集合
                                        if(isAllCheck()){
                                            cb_check_all.setChecked(true);
                                        }else {
                                            cb_check_all.setChecked(false);
                                        }

                                        statistics();

                                    }
                                });

                                //设置商品数量加减监听，由adapter触发
                                cartNewAdapter.setModifyCountInterface(new CartNewAdapter.ModifyCountInterface() {
                                    @Override
                                    public void doIncrease(int position, View newView,
                                                            boolean isChecked) {

                                        // Lines whose getInUse() is not 1 cannot be changed; the
                                        // tap only shows a toast.
                                        if(trolleyListBeanList.get(position).getInUse()==1){
                                            CartNewModel.TrolleyListBean orderformBean = trolleyListBeanList.get(position);
                                            // For example, a count of 2 becomes 3. The model, the
                                            // text view passed in by the adapter and the server
                                            // are all updated.
                                            int new_count = orderformBean.getCommodity_Count() + 1;
                                            //数量加1

                                            orderformBean.setCommodity_Count(new_count);
                                            //将新的数量显示在文本框中
                                            TextView tv = (TextView) newView;
                                            tv.setText(new_count+"");

                                            // Sent without waiting for the answer; the totals
                                            // below use the local count.
                                            updateTrolley(new_count,orderformBean.getId());//更新购物车商品数量

                                            //刷新总价和总数
                                            statistics();
                                        }else{
                                            Toast.makeText(getContext(),"商品已下架",Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void doDecrease(int position, View newView,
                                                            boolean isChecked) {

                                        if(trolleyListBeanList.get(position).getInUse()==1){
                                            CartNewModel.TrolleyListBean orderformBean = trolleyListBeanList.get(position);
                                            int new_count = orderformBean.getCommodity_Count();
                                            //数量减1
                                            if(new_count==orderformBean.getMinPurchase()){
                                                Toast.makeText(getContext(), "不能在减少了哦", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            orderformBean.setCommodity_Count(new_count - 1);

                                            //将新的数量显示在文本框中
                                            TextView tv = (TextView) newView;
                                            tv.setText((new_count - 1)+"");

                                            updateTrolley(new_count - 1,orderformBean.getId());//更新购物车商品数量

                                            //刷新总价和总数
                                            statistics();
                                        }else{
                                            Toast.makeText(getContext(),"商品已下架",Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void childEdit(int position, View newView, int value) {

                                    }
                                });


                                //设置编辑数量事件监听器，由adapter触发
                                cartNewAdapter.setOnEditNumClickLister(new CartNewAdapter.OnEditNumClickLister() {
                                    @Override
                                    public void OnEditNumClickLister(View view, int position) {

                                        // Opens the number dialog for the tapped line. The
                                        // dialog's confirm handler updates the model and the text
                                        // view.
                                        CartNewModel.TrolleyListBean orderformBean = trolleyListBeanList.get(position);

                                        showEditNumDialog(view,orderformBean);
                                    }
                                });


                                //设置删除按钮调用侧滑菜单关闭事件，由adapter触发
                                cartNewAdapter.setOnDeleteClickListener(new CartNewAdapter.OnDeleteClickLister() {
                                    @Override
                                    public void onDeleteClick(View view, int position) {
                                        if(trolleyListBeanList.size()>=0) {
                                            // The swipe menu is closed and the dim background
                                            // shown before the confirm dialog opens. Both of the
                                            // dialog's buttons hide the background again.
                                            lv_cart.closeMenu();//关闭侧滑菜单
                                            img_background.setVisibility(View.VISIBLE);
                                            showTipsDialog(position);

                                        }

                                    }
                                });

                                //设置item的点击事件，由adapter触发
                                cartNewAdapter.setOnItemClickLister(new CartNewAdapter.OnItemClickLister() {
                                    @Override
                                    public void OnItemClickLister(View view, int position) {

                                        // Only in-use lines open the detail screen, which receives
                                        // the material number, the instrument model and the
                                        // account data.
                                        if(trolleyListBeanList.get(position).getInUse()==1){
                                            Intent intent = new Intent(getContext(), CommodityLevelDetailsActivity.class);
                                            intent.putExtra("material_number",trolleyListBeanList.get(position).getCommodity_MaterialNumber());
                                            intent.putExtra("product_instrumentmodel",trolleyListBeanList.get(position).getCommodity_Instrumentmodel());
                                            intent.putExtra("accountPhone",accountPhone);
                                            intent.putExtra("account_type",accountType);
                                            startActivity(intent);
                                        }else{
                                            Toast.makeText(getContext(),"商品已下架",Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                                //设置额外信息填写按钮点击事件，由adapter触发
                                cartNewAdapter.setOnAddInfoClickLister(new CartNewAdapter.OnAddInfoClickLister() {
                                    @Override
                                    public void OnAddInfoClickLister(View view, int position) {

                                        // Passes the tapped line itself, so the dialog reads and
                                        // saves that line's extra info by its id.
                                        showIsLinkedCompany(view,trolleyListBeanList.get(position));
                                    }
                                });

                                // Totals and the select-all box are refreshed after every load,
                                // because the new list replaces the one the old totals came from.
                                statistics();//刷新总价和总数

                                if(isAllCheck()){
                                    cb_check_all.setChecked(true);
                                }else {
                                    cb_check_all.setChecked(false);
                                }
                            }else{
                                // The server list is empty, so this shows the empty-state views,
                                // zero totals and an unchecked select-all box.
                                rl_check_all.setVisibility(View.GONE);
                                v_silver.setVisibility(View.GONE);
                                tv_top_title.setText("购物车(0)");
                                tv_cart_title.setText("共0件产品");
                                img_top_bg.setVisibility(View.GONE);
                                img_cart_no.setVisibility(View.VISIBLE);
                                tv_cart_no.setVisibility(View.VISIBLE);

                                statistics();//刷新总价和总数
                                cb_check_all.setChecked(false);
                            }

                        }else{
                            // A null list is replaced by an empty one, so statistics(),
                            // isAllCheck() and the click handlers can still iterate over it.
                            trolleyListBeanList = new ArrayList<>();
                            rl_check_all.setVisibility(View.GONE);
                            v_silver.setVisibility(View.GONE);
                            tv_top_title.setText("购物车(0)");
                            tv_cart_title.setText("共0件产品");
                            img_top_bg.setVisibility(View.GONE);
                            img_cart_no.setVisibility(View.VISIBLE);
                            tv_cart_no.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after each successful HTTP response, so when the saved switch is 0 the
                    // list stays hidden even if lines were loaded.
                    setVIPStatus();
                }
            }

            @Override
            public void onFailure(Call<CartNewModel> call, Throwable t) {
                if(refreshLayout!=null){
                    refreshLayout.setRefreshing(false);
                }
                if(getContext()==null){
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //编辑产品数量
    private void showEditNumDialog(View view, CartNewModel.TrolleyListBean orderformBean) {
        // Creates a new dialog each time, prefilled with the line's count. On confirm, text that
        // is non-empty and parses to a non-zero int is applied. Empty, non-numeric or zero text
        // just closes the dialog. Closing the dialog either way hides the soft keyboard for the
        // tapped view.
        editNumDialog = new EditNumDialog(getContext(),R.style.MyDialog);
        editNumDialog.setMessage(orderformBean.getCommodity_Count());
        editNumDialog.setNoOnclickListener("取消",new EditNumDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editNumDialog.dismiss();
            }
        });
        editNumDialog.setYesOnclickListener("确定", new EditNumDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {

                // parseCount() returns 0 for non-numeric or out-of-range text, so the
                // Integer.parseInt calls below only ever see text that parses.
                if(!TextUtils.isEmpty(editNumDialog.getMessage()) && parseCount(editNumDialog.getMessage())!=0){

                    // A value below the minimum is raised to it. For example, entering 2 with
                    // minimum 5 stores 5, shows 5 and tells the user.
                    if(Integer.parseInt(editNumDialog.getMessage())<orderformBean.getMinPurchase()){
                        ((TextView) view).setText(String.valueOf(orderformBean.getMinPurchase()));
                        orderformBean.setCommodity_Count(orderformBean.getMinPurchase());
                        //更新编辑的商品数量
                        updateTrolley(orderformBean.getMinPurchase(),orderformBean.getId());
                        Toast.makeText(getContext(),"不能低于最低起购数量哦！",Toast.LENGTH_SHORT).show();
                    }else{
                        ((TextView) view).setText(editNumDialog.getMessage());
                        orderformBean.setCommodity_Count(Integer.parseInt(editNumDialog.getMessage()));
                        //更新编辑的商品数量
                        updateTrolley(Integer.parseInt(editNumDialog.getMessage()),orderformBean.getId());
                    }

                    //刷新总价和总数
                    statistics();

                }

                editNumDialog.dismiss();
            }

        });

        // Not cancelable, so only the two buttons close it.
        editNumDialog.setCancelable(false);
        editNumDialog.show();
        // Fires on each later dismiss, whichever button closed the dialog.
        editNumDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shutUpSoftKeyBoard(view);
            }
        });

    }

    /**
     * Returns 0 for any text that Integer.parseInt rejects, such as "abc" or "99999999999". The
     * caller treats that result the same as zero.
     */
    private int parseCount(String text){
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //隐藏系统键盘
    public void shutUpSoftKeyBoard(View view) {

        // Hides the keyboard for the window that holds the given view, using that view's window
        // token.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The soft input is hidden only while the input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //额外信息填写弹窗
    private void showIsLinkedCompany(View view, CartNewModel.TrolleyListBean trolleyListBean){

        // Copies the line's extra-info fields into addInfoListBeans and opens a new
        // IsLinkedCompanyDialog keyed by the line id. On confirm, the dialog's text is saved to
        // the server through updateAddInfo().
        if(trolleyListBean.getAddInfoList()!=null){
            addInfoListBeans.clear();
            for (int i = 0; i < trolleyListBean.getAddInfoList().size(); i++) {
                AddInfoModel.DataBean addInfoModel = new AddInfoModel.DataBean();
                addInfoModel.setAddInfoTitle(trolleyListBean.getAddInfoList().get(i).getAddInfoTitle());
                addInfoModel.setAddInfoType(trolleyListBean.getAddInfoList().get(i).getAddInfoType());
                addInfoModel.setAddInfoContent(trolleyListBean.getAddInfoList().get(i).getAddInfoContent());
                addInfoModel.setAddInfoSize(trolleyListBean.getAddInfoList().get(i).getAddInfoSize());
                addInfoModel.setAddInfoAlternativeOptionList(trolleyListBean.getAddInfoList().get(i).getAddInfoAlternativeOptionList());
                addInfoListBeans.add(addInfoModel);
            }
        }

        linkedCompanyDialog = new IsLinkedCompanyDialog(getContext(),R.style.MyDialog,String.valueOf(trolleyListBean.getId()),1);
        // Set together with the dialog, so onEvent() knows that an "addInfo" event is meant for
        // this dialog.
        JudgeUtil.ENTER_TYPE_ADD_INFO = 1;
        linkedCompanyDialog.setDisplay(2);
        // A null list and an empty list both use display mode 2 and skip setInfoList().
        if(trolleyListBean.getAddInfoList()!=null && trolleyListBean.getAddInfoList().size()!=0){
            linkedCompanyDialog.setDisplayInfo(1);
            linkedCompanyDialog.setEnable(true);
            linkedCompanyDialog.setInfoList(addInfoListBeans);
        }else{
            linkedCompanyDialog.setDisplayInfo(2);
        }
        linkedCompanyDialog.setSureOnclickListener(new IsLinkedCompanyDialog.onSureOnclickListener() {
            @Override
            public void onSureOnclick() {

                // Also stored in the addInfoDetail field. The next statistics() run rebuilds that
                // field from the reloaded cart lines.
                addInfoDetail = linkedCompanyDialog.getInfo();
                //更新该商品的额外信息
                updateAddInfo(trolleyListBean.getId(),addInfoDetail);

                linkedCompanyDialog.dismiss();
                shutUpSoftKeyBoard(view);

            }
        });

        linkedCompanyDialog.show();

    }

    //更新额外信息
    private void updateAddInfo(int id,String addInfoDetail){
        //1.创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //2.创建访问API的请求
        ApiStore service = retrofit.create(ApiStore.class);
        // Sends the line id and the extra-info text. On status 0 the server message is shown and
        // the cart is reloaded, so the lines and totals pick up the saved info. This callback
        // checks for a null body before reading it.
        Call<FollowModel> call = service.updateAddInfo(
                String.valueOf(id),
                addInfoDetail
        );
        //3.发送请求
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {

                if(getContext()==null){
                    return;
                }
                if(response!=null&&response.body()!=null){
                    if(response.body().getStatus()==0){

                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        //重新从服务器获取购物车数据
                        cartNewList();

                    }else{
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if(getContext()==null){
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the new quantity for one cart line. The user sees only a non-zero status or a network
     * failure; success is silent and does not reload the cart, because the local model already
     * holds the new count.
     */
    private void updateTrolley(int commodity_Count,int trolleyId) {

        //1.创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //2.创建访问API的请求
        ApiStore service = retrofit.create(ApiStore.class);
        Call<UpdateTrolleyModel> call = service.updateTrolley(
                String.valueOf(commodity_Count),
                String.valueOf(trolleyId)
        );
        //3.发送请求
        call.enqueue(new Callback<UpdateTrolleyModel>() {
            @Override
            public void onResponse(Call<UpdateTrolleyModel> call, Response<UpdateTrolleyModel> response) {

                if(getContext()==null){
                    return;
                }
                if(response.isSuccessful()&&response!=null) {

                    if(response.body().getStatus()!=0){
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateTrolleyModel> call, Throwable t) {
                if(getContext()==null){
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //点击删除后弹出Dialog
    private void showTipsDialog(int position){
        // Asks before deleting. Confirm hides the dim background, shows the progress spinner and
        // sends the delete. The delete uses the id of the line at the given position, read at the
        // moment the button is pressed.
        deleteCartDialog = new DeleteCartDialog(getContext(),R.style.MyDialog);
        deleteCartDialog.setYesOnclickListener("确定", new DeleteCartDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {

                img_background.setVisibility(View.GONE);
                deleteCartDialog.dismiss();
                if(progressBar!=null){
                    progressBar.setVisibility(View.VISIBLE);
                }
                deleteCartNewList(trolleyListBeanList.get(position).getId());//从购物车中删除相应产品信息

                // Redraws the list at once. The line itself disappears only when the reloaded cart
                // arrives after a successful delete.
                cartNewAdapter.notifyDataSetChanged();
            }

        });
        deleteCartDialog.setNoOnclickListener("取消", new DeleteCartDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                img_background.setVisibility(View.GONE);
                deleteCartDialog.dismiss();
            }
        });
        // Only the two buttons can close the dialog, and both hide img_background again.
        deleteCartDialog.setCancelable(false);
        deleteCartDialog.show();
    }

    //删除购物车中的商品
    private void deleteCartNewList(int trolleyId){
        //1.创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //2.创建访问API的请求
        ApiStore service = retrofit.create(ApiStore.class);
        // Deletes one line by id. The spinner is hidden on every outcome, before the context
        // check. On status 0 the cart is reloaded and the server message shown.
        Call<FollowModel> call = service.deleteTrolleyList(
                trolleyId
        );
        //3.发送请求
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {

                if(progressBar!=null){
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if(getContext()==null){
                    return;
                }
                if(response.isSuccessful()&&response!=null) {

                    if(response.body().getStatus()==0){
                        //重新从服务器获取购物车数据
                        cartNewList();
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if(progressBar!=null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if(getContext()==null){
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //判断是否全选
    private boolean isAllCheck() {

        // Lines whose getInUse() is not 1 are skipped, so unchosen lines that are not in use do
        // not uncheck the select-all box. An empty list returns true.
        for (int i = 0; i < trolleyListBeanList.size(); i++) {
            if(trolleyListBeanList.get(i).getInUse()==1){
                if (!trolleyListBeanList.get(i).isChoose()) {
                    return false;
                }
            }
        }
        return true;
    }

    /*统计操作
     *复选框选中状态发生改变时，触发统计操作
     *1.遍历list集合，
     *  |-如果选中，总金额累加，总数counter++
     *2.将总金额显示在对应的TextView控件上
     * */
    public void statistics() {

        // Resets all derived fields, then walks trolleyListBeanList once. For each chosen line
        // whose getInUse() is 1 it adds the price, builds the checkout entry and appends the
        // extra-info text. Must run after any change to the selection, a count or the list,
        // because checkout reads only these fields.
        totalCount = 0;
        totalPrice = 0.00;

        ListOrderInfo="";
        ListOrderName="";
        ExtraInfoHint="";
        ExtraInfoHintAll="";
        addInfoDetail="";

        NeedExtraInfo=0;//是否需要其他信息填写：0不需要，1需要
        NeedExtraInfoAll=1;//同购物车里所有商品是否需要其他信息填写：0不需要，1需要
        isSameType = true;//同购物车里所有商品是否同类型：true同类型，false不同类型
        isSamePayment = true;//同购物车里所有商品是否同支付方式：true同支付方式，false不同支付方式

        // Cleared here and refilled by getProductList(), so checkout never sees lines from an
        // earlier pass.
        productListModels.clear();

        for (int i = 0; i < trolleyListBeanList.size(); i++) {

            if(trolleyListBeanList.get(i).getInUse()==1){
                CartNewModel.TrolleyListBean orderformBean = trolleyListBeanList.get(i);

                if (orderformBean.isChoose()) {
                    // NeedExtraInfo ends up holding the value of the last chosen line.
                    // ExtraInfoHintAll likewise holds the hint of the last chosen line that needs
                    // extra info.
                    NeedExtraInfo = orderformBean.getNeedExtraInfo();
                    if(NeedExtraInfo==1){
                        ExtraInfoHint = ExtraInfoHint+orderformBean.getCommodity_Name()+";";
                        ExtraInfoHintAll = orderformBean.getExtraInfoHint();
                    }else{
                        // One chosen line that does not need extra info is enough to set the
                        // all-lines flag to 0.
                        NeedExtraInfoAll = 0;
                    }

                    // Reset for each line so its info text stands alone.
                    lineAddInfoDetail = "";
                    if(orderformBean.getAddInfoList()!=null && orderformBean.getAddInfoList().size()!=0){
                        for (int j = 0; j < orderformBean.getAddInfoList().size(); j++) {
                            lineAddInfoDetail = lineAddInfoDetail+orderformBean.getAddInfoList().get(j).getAddInfoTitle()
                                    +"$"+orderformBean.getAddInfoList().get(j).getAddInfoContent()+";";
                        }
                    }

                    // For example, material M1 with titles A and B and contents x and y appends
                    // "M1:A$x;B$y;|". A line with no info appends "M1:|".
                    addInfoDetail = addInfoDetail+orderformBean.getCommodity_MaterialNumber()+":"+lineAddInfoDetail+"|";
                    // A fresh list for getProductList() to fill, so each checkout entry gets its
                    // own list.
                    lineAddInfoListBeans = new ArrayList<>();
                    getProductList(orderformBean);
                    totalCount++;
                    // The unit price arrives as text and is parsed with Double.valueOf. For
                    // example, "12.50" with count 2 adds 25.0. Text that is not a number throws
                    // NumberFormatException here.
                    totalPrice += Double.valueOf(orderformBean.getCommodity_UnitPrice())
                            *orderformBean.getCommodity_Count();
                    ListOrderName = ListOrderName+orderformBean.getCommodity_Instrumentmodel()+";";

                }
            }
        }

        // For example, names "P1;P2;" and last hint "H" give "P1;P2andH". The trailing ';' is
        // dropped before joining.
        if(!TextUtils.isEmpty(ExtraInfoHint) && ExtraInfoHint!=null && !ExtraInfoHint.equals("")){
            ExtraInfoHintAll = ExtraInfoHint.substring(0,ExtraInfoHint.length()-1)+"and"+ExtraInfoHintAll;
        }
        // Shown with two decimals, so a total of 28.0 displays as 28.00 after the currency sign.
        tv_price_all.setText("￥" + String.format("%.2f",totalPrice));

        // The same-type check runs only for account type "1". For other types isSameType stays
        // true.
        if(accountType!=null && !TextUtils.isEmpty(accountType) && accountType.equals("1")){
            //判断是否是同一种类型的商品
            for (int i = 0; i < productListModels.size(); i++) {
                // The first pass, i = 0, compares entry 0 with every later entry, so any order
                // type that differs from the first chosen line's clears the flag. For example,
                // with types [A, A, B], i = 0 compares 0 with 1, then 0 with 2, and stops there.
                for (int j = 0; j < productListModels.size() - i - 1; j++) {
                    if(!productListModels.get(i).getOrder_Type().equals(productListModels.get(j + 1).getOrder_Type())) {
                        isSameType = false;
                        break;
                    }
                }
                if(isSameType == false) break;
            }
        }

    }

    /**
     * Converts one chosen cart line into an OrderProductListModel and appends it to
     * productListModels. It fills lineAddInfoListBeans, which statistics() must replace with a new
     * list before each call.
     */
    private void getProductList(CartNewModel.TrolleyListBean orderformBean){

        OrderProductListModel orderProductListModel = new OrderProductListModel();
        orderProductListModel.setProductUrl(orderformBean.getCommodity_PictureUrl());
        // The short name Commodity_Name_Lite is used when it is not empty. Either name is cut to
        // its first 100 characters, so a 130-character name keeps 100.
        if(TextUtils.isEmpty(orderformBean.getCommodity_Name_Lite())){
            if(orderformBean.getCommodity_Name().length()>100){
                orderProductListModel.setProductName2(orderformBean.getCommodity_Name().substring(0,100));

            }else{
                orderProductListModel.setProductName2(orderformBean.getCommodity_Name());
            }
        }else{
            if(orderformBean.getCommodity_Name_Lite().length()>100){
                orderProductListModel.setProductName2(orderformBean.getCommodity_Name_Lite().substring(0,100));
            }else{
                orderProductListModel.setProductName2(orderformBean.getCommodity_Name_Lite());

            }
        }

        if(orderformBean.getAddInfoList()!=null){
            for (int i = 0; i < orderformBean.getAddInfoList().size(); i++) {
                AddInfoModel.DataBean addInfoModel = new AddInfoModel.DataBean();
                addInfoModel.setAddInfoTitle(orderformBean.getAddInfoList().get(i).getAddInfoTitle());
                addInfoModel.setAddInfoType(orderformBean.getAddInfoList().get(i).getAddInfoType());
                addInfoModel.setAddInfoContent(orderformBean.getAddInfoList().get(i).getAddInfoContent());
                addInfoModel.setAddInfoSize(orderformBean.getAddInfoList().get(i).getAddInfoSize());
                addInfoModel.setAddInfoAlternativeOptionList(orderformBean.getAddInfoList().get(i).getAddInfoAlternativeOptionList());
                lineAddInfoListBeans.add(addInfoModel);
            }
        }

        // The full name is stored next to the shortened name set above.
        orderProductListModel.setProductName(orderformBean.getCommodity_Name());
        orderProductListModel.setProductPrice(orderformBean.getCommodity_UnitPrice());
        orderProductListModel.setProductNumber(String.valueOf(orderformBean.getCommodity_Count()));
        orderProductListModel.setOrder_Type(orderformBean.getOrder_Type());
        orderProductListModel.setMaterialNumber(orderformBean.getCommodity_MaterialNumber());
        orderProductListModel.setId(orderformBean.getId());
        orderProductListModel.setCommodity_Instrumentmodel(orderformBean.getCommodity_Instrumentmodel());
        orderProductListModel.setPaymentInfo(orderformBean.getPaymentInfo());
        // Each entry gets the list that was filled just above.
        orderProductListModel.setAddInfoList(lineAddInfoListBeans);

        productListModels.add(orderProductListModel);
    }

}
