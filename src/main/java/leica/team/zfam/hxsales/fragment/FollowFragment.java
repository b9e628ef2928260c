/*
 * Shows the signed-in user's followed goods in a swipeable list and lets the user unfollow an item
 * or open its details. onCreateView reads the phone number and account type from SPUtil, registers
 * with EventBus and loads the list through getFollowList, which swipe-to-refresh also calls. Each
 * successful load replaces commodityInfoBeanList and builds a fresh FollowNewAdapter, whose delete
 * and item listeners read that field when clicked. An unfollow goes through showTipsDialog and
 * then setCollect; on a server status of 0 a sticky EventInfo carrying isFollow is posted, and
 * onEvent answers it by calling getFollowList again, which is how the removed row leaves the list.
 */
package leica.team.zfam.hxsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.adapter.FollowNewAdapter;
import leica.team.zfam.hxsales.custom_view.SlideRecyclerView;
import leica.team.zfam.hxsales.data_model.FollowListModel;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CancleFollowDialog;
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

public class FollowFragment extends Fragment {
    private ImageView img_background;
    /**
     * Message carried by the EventInfo posted after an unfollow, and the only message onEvent
     * reacts to; posting and matching both use this same string.
     */
    private String isFollow="follow";
    private SwipeRefreshLayout swipeRefreshLayout;
    private SlideRecyclerView lv_follow;
    /**
     * Replaced wholesale by each successful load; the click listeners index into whatever list is
     * here at click time, which is the list the current adapter was built from.
     */
    private List<FollowListModel.CollectListBean> commodityInfoBeanList;
    private FollowNewAdapter followNewAdapter;
    private ImageView img_follow_no;
    private TextView tv_follow_no;
    private TextView tv_follow_title;
    public static final int CLOSE = 2;
    /**
     * Sent as the status argument of setCollect for every unfollow; it is not reassigned in this
     * class, so each request carries CLOSE, which is 2.
     */
    private int currentFollowStatus = CLOSE;
    /**
     * Set from the tapped row when the unfollow is confirmed and passed straight to setCollect.
     */
    private String material_number;//删除收藏商品的物料号
    private CancleFollowDialog cancleFollowDialog;//取消关注的对话框
    private String accountPhone;//用户手机号
    private String account_type;//账户类型

    private String TAG = "HMall@FollowFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定布局文件
         View view = inflater.inflate(R.layout.fragment_follow, container, false);
        getInfo();//获取信息
        // Registering delivers any pending sticky EventInfo at once, which can start a second
        // getFollowList, so it comes after the phone is read. This must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Callbacks from any load started by registration arrive later on the main thread, after
        // this method returns, so the views are bound by then.
        initView(view);//关联控件
        initSwipeViewAndsetting();//初始化和刷新控件
        // Initial load; a sticky event delivered at registration may already have started another,
        // and each successful response rebuilds the adapter, so the last response to arrive
        // decides what is shown.
        getFollowList();
        return view;
    }

    //获取信息
    private void getInfo(){
        // The phone number identifies the account in both the list request and the unfollow
        // request.
        accountPhone = SPUtil.getStringByKey(getContext(), "phoneNum");
        // Compared against "1" and "2" when an item is opened, to decide whether the stored VIP
        // choice is reset first.
        account_type = SPUtil.getStringByKey(getContext(), "account_type");
    }

    //初始化控件
    private void initView(View view){
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        lv_follow = (SlideRecyclerView) view.findViewById(R.id.lv_follow);
        img_follow_no=view.findViewById(R.id.img_follow_no);
        img_background=view.findViewById(R.id.img_background);
        tv_follow_no=view.findViewById(R.id.tv_follow_no);
        tv_follow_title=view.findViewById(R.id.tv_follow_title);

        // 将列表设置成线性布局
        lv_follow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // 垂直分割线
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        lv_follow.addItemDecoration(dividerItemDecoration);
    }

    //初始化和刷新控件
    private void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull runs a full reload; both callbacks of getFollowList clear the refreshing
        // indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               getFollowList();
            }
        });
    }

    //获取收藏商品列表
    private void getFollowList(){
        // A new Retrofit client with the Gson converter is built for each request; Retrofit on
        // Android delivers enqueue callbacks on the main thread, so the callbacks can touch views
        // directly.
        ApiStore apiStore = new Retrofit.Builder()
                .baseUrl("https://api.store.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class);
        Call<FollowListModel> call = apiStore.getCollectList(accountPhone);
        call.enqueue(new Callback<FollowListModel>() {
            @Override
            public void onResponse(Call<FollowListModel> call, Response<FollowListModel> response) {
                // Only successful responses touch the list; an error status goes through onFailure.
                if (response.isSuccessful() && response!=null){
                    if (swipeRefreshLayout != null) {
                        // The spinner is stopped before the detach check so it does not keep
                        // spinning when the fragment has lost its context.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A null context means the fragment is detached; returning here skips building
                    // an adapter that needs a context.
                    if (getContext() == null) return;
                    commodityInfoBeanList = response.body().getCollectList();
                    if (commodityInfoBeanList!=null){
                        // A new adapter per load means the listeners below must be attached again
                        // on every load; they are attached only when the list is non-empty.
                        followNewAdapter = new FollowNewAdapter(getContext(), commodityInfoBeanList);
                        lv_follow.setAdapter(followNewAdapter);
                        if (commodityInfoBeanList.size()!=0){
                            img_follow_no.setVisibility(View.GONE);
                            tv_follow_no.setVisibility(View.GONE);
                            // The title carries the count, e.g. three followed items give "关注(3)".
                            tv_follow_title.setText("关注("+commodityInfoBeanList.size()+")");
                            //点击取关某个商品的监听事件
                            followNewAdapter.setOnDeleteClickListener(new FollowNewAdapter.OnDeleteClickLister() {
                                @Override
                                public void onDeleteClick(View view, int position) {
                                    if (commodityInfoBeanList.size()>0){
                                        // The swiped row is collapsed before the dialog opens, and
                                        // img_background stays visible as an overlay until either
                                        // dialog button hides it again.
                                        lv_follow.closeMenu();
                                        img_background.setVisibility(View.VISIBLE);
                                        showTipsDialog(position);
                                    }
                                }
                            });
                            //点击item进入商品详情的监听事件
                            followNewAdapter.setOnItemClickLister(new FollowNewAdapter.OnItemClickLister() {
                                @Override
                                public void OnItemClickLister(View view, int position) {
                                    // Only items whose getInUse() is 1 open details; any other
                                    // value shows the off-shelf toast instead.
                                    if (commodityInfoBeanList.get(position).getInUse()==1){//商品已上架，可以进入
                                        Intent intent = new Intent(getContext(), CommodityLevelDetailsActivity.class);
                                        // PERSONAL_REBUY is a shared static flag, cleared before
                                        // every detail launch from this list.
                                        Util.PERSONAL_REBUY = false;
                                        // Account types "1" and "2" open details directly; any
                                        // other type first resets the stored "switch_vip_choose"
                                        // to 0. Both branches put the same four extras.
                                        if (account_type.equals("1") || account_type.equals("2")){
                                            intent.putExtra("material_number",commodityInfoBeanList.get(position).getCommodity_material_number());
                                            intent.putExtra("product_instrumentmodel", commodityInfoBeanList.get(position).getCommodity_instrumentmodel());
                                            intent.putExtra("accountPhone",accountPhone);
                                            intent.putExtra("account_type",account_type);
                                            getContext().startActivity(intent);
                                        }else {
                                            //重置 switch_vip_choose
                                            SPUtil.putIntegerContent(getContext(), "switch_vip_choose", 0);
                                            intent.putExtra("material_number",commodityInfoBeanList.get(position).getCommodity_material_number());
                                            intent.putExtra("product_instrumentmodel", commodityInfoBeanList.get(position).getCommodity_instrumentmodel());
                                            intent.putExtra("accountPhone",accountPhone);
                                            intent.putExtra("account_type",account_type);
                                            getContext().startActivity(intent);
                                        }
                                    }else {//商品已下线，不可进入
                                        Toast.makeText(getContext(),"商品已下架",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }else {
                            // An empty list and a null list (the branch below) end in the same
                            // empty state with "关注(0)".
                            tv_follow_title.setText("关注(0)");
                            //没有关注商品时图片显示
                            img_follow_no.setVisibility(View.VISIBLE);
                            tv_follow_no.setVisibility(View.VISIBLE);
                        }
                    }else {
                        tv_follow_title.setText("关注(0)");
                        //没有关注商品时图片显示
                        img_follow_no.setVisibility(View.VISIBLE);
                        tv_follow_no.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The exception text, e.g. "Unexpected code 500", is not shown to the user;
                    // onFailure displays a fixed retry toast.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<FollowListModel> call, Throwable t) {
                // Network errors and non-success statuses both end here, so the refresh spinner is
                // cleared on every outcome.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getContext() == null) return;
                Toast.makeText(getContext(),"加载失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 自定义的对话框
     */
    private void showTipsDialog(final int position) {
        // A new dialog is made for each tap, and the button handlers dismiss it through this
        // field.
        cancleFollowDialog = new CancleFollowDialog(getContext(), R.style.MyDialog);
        cancleFollowDialog.setYesOnclickListener("确定", new CancleFollowDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {//确定
                cancleFollowDialog.dismiss();
                //设置取消关注商品
                material_number = commodityInfoBeanList.get(position).getCommodity_material_number();
                setCollect(currentFollowStatus, material_number);
                // The list is not changed here, so this only redraws the same rows; the item
                // disappears when the reload started by the sticky event replaces the adapter.
                followNewAdapter.notifyDataSetChanged();
                img_background.setVisibility(View.GONE);
            }
        });

        cancleFollowDialog.setNoOnclickListener("取消", new CancleFollowDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                cancleFollowDialog.dismiss();
                img_background.setVisibility(View.GONE);
            }
        });
        // Back press and outside touches cannot close it, leaving the two buttons to dismiss it
        // and hide img_background.
        cancleFollowDialog.setCancelable(false);
        cancleFollowDialog.show();
    }

    /**
     * 取消收藏商品
     */
    private void setCollect(int isExit,String material_number){
        ApiStore apiStore = new Retrofit.Builder()
                .baseUrl("https://api.store.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class);
        // isExit goes to ApiStore.setCollect as the status value, together with the material
        // number and the stored phone number.
        Call<FollowModel> call = apiStore.setCollect(material_number,accountPhone,isExit);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                // A non-success HTTP response falls through here with no message to the user.
                if (response.isSuccessful() && response !=null){
                    // Status 0 counts as success; both outcomes show the server's msg text.
                    if (response.body().getStatus()==0){
                        // Posted before the detach check so the reload event still goes out; being
                        // sticky, it is also delivered to subscribers that register later,
                        // including a new instance of this fragment.
                        EventBus.getDefault().postSticky(new EventInfo(isFollow));
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }else {
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky makes EventBus hand over the last posted EventInfo as soon as this fragment
     * registers, and MAIN runs the handler on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventInfo info){
        // Events with any other message are ignored.
        if (info.getmMsg().equals(isFollow)){
            getFollowList();
        }
    }
}
