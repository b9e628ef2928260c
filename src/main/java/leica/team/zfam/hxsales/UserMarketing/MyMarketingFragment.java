/*
 * Shows the marketing events that the account stored in preferences has joined, plus one large
 * forum section, with pull-to-refresh, like or unlike on forum items, a lucky-draw entry and an
 * event-password prompt. onCreateView reads the account, binds the views and starts myJoinOH. Each
 * successful response clears and rebuilds group_list and child_list for the expandable list of
 * small events grouped by date, and replaces forumBeanList, LSOHCode and the large-forum adapter.
 * A like tap records mPosition and goes through changePraiseOHStatus to praiseOH, whose reply
 * updates the forumBeanList entry at that position. The password dialog hands the typed text to
 * OHPassword, which opens the name-list screen on success.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.MyListView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.adapter.MyJoinOHAdapter;
import leica.team.zfam.hxsales.adapter.MyJoinOHLargeAdapter;
import leica.team.zfam.hxsales.model.MyMarketingChildModel;
import leica.team.zfam.hxsales.model.MyMarketingModel;
import leica.team.zfam.hxsales.model.OHPasswordModel;
import leica.team.zfam.hxsales.model.OHPraiseModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.EditNumDialog;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我参加的营销计划
 */
public class MyMarketingFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout rl_return, rl_oh_large;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpandableListView expand_my_oh;
    /**
     * Group headers, one per joined date; index i here must match index i in child_list, which
     * addInfo keeps by appending to both together.
     */
    private List<String> group_list = new ArrayList<>();
    /**
     * child_list.get(i) holds the events shown under group_list.get(i); both lists are cleared
     * together before each rebuild.
     */
    private List<List<MyMarketingChildModel>> child_list = new ArrayList<>();
    /**
     * Static and public, and replaced by a new instance on every successful load of the joined
     * list.
     */
    public static MyJoinOHAdapter adapter;
    private String accountPhone;
    private TextView tv_right, tv_date, tv_title;
    private EditNumDialog editNumDialog;// 打开弹窗输入框
    private MyListView gv_forum_large;
    /**
     * Replaced by the server's forum list whenever a large forum is present; the like callback and
     * the item-click handler both index into it by list position.
     */
    private List<MyMarketingModel.DataBean.LargeScaleForumBean.ForumJoinedListBean> forumBeanList = new ArrayList<>();
    private MyJoinOHLargeAdapter ohLargeAdapter;
    /**
     * Stays null until a response carries a large forum, yet the lucky-draw button sends it either
     * way.
     */
    private String LSOHCode;
    private TextView tv_luck_draw;// 抽奖
    /**
     * Set when a like is tapped and read only when that like request returns, so a second tap
     * before the reply changes which item the reply updates.
     */
    private int mPosition;// 点赞的位置
    /**
     * Like states: 1 means liked and 0 means not liked; praiseOH sends them as the strings "1" and
     * "0".
     */
    private int OPEN = 1, CLOSE = 0;
    private String TAG = "HMall@MyMarketingFragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: getInfo runs before myJoinOH because the request sends accountPhone, and
        // initView runs before initSwipeViewAndsetting because that method uses the
        // SwipeRefreshLayout bound in initView.
        View view = inflater.inflate(R.layout.fragment_my_marketing, container, false);
        getInfo();
        initView(view);
        initSwipeViewAndsetting();
        myJoinOH();

        return view;
    }

    private void getInfo() {
        // 获取用户账号
        accountPhone = SPUtil.getStringByKey(getContext(), "phoneNum");
        Log.d(TAG, " accountPhone == " + accountPhone);


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, " onResume  ");

    }

    private void initView(View view) {
        rl_return = (RelativeLayout) view.findViewById(R.id.rl_return);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        expand_my_oh = (ExpandableListView) view.findViewById(R.id.expand_my_oh);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        rl_oh_large = (RelativeLayout) view.findViewById(R.id.rl_oh_large);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_luck_draw = (TextView) view.findViewById(R.id.tv_luck_draw);
        gv_forum_large = (MyListView) view.findViewById(R.id.gv_forum_large);

        rl_return.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_luck_draw.setOnClickListener(this);
    }

    /**
     * 设置swipeVie并加以配置
     */
    private void initSwipeViewAndsetting() {
        // 设置背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull gesture calls onRefresh, which repeats the whole myJoinOH load.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 用户参加过的营销计划
     */
    private void myJoinOH() {
        // Paired with WaitDialog.cancel in both onResponse and onFailure, so the dialog closes
        // however the call ends.
        WaitDialog.show(getContext());

        // A new Retrofit client with a Gson converter is built for each request; the same base URL
        // is repeated in praiseOH and OHPassword.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vendor.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<MyMarketingModel> call = apiStore.myJoinedOH(accountPhone);
        call.enqueue(new Callback<MyMarketingModel>() {
            @Override
            public void onResponse(Call<MyMarketingModel> call, Response<MyMarketingModel> response) {
                // The wait dialog and refresh spinner are cleared before the context check, so
                // they stop even when the fragment has been detached while the call was running.
                if (response != null) {
                    WaitDialog.cancel();
                    // 关闭刷新状态
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A null context means the fragment is no longer attached, so no view or
                    // adapter work is done after that.
                    if (getContext() == null) return;
                    // Status 0 is success; any other status returns silently and leaves the
                    // previous lists on screen.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        // 请求回来之前先将数据清空 如果不清空 就是在刷新列表的时候还是在原来的数据上相加
                        group_list.clear();
                        child_list.clear();

                        // 先添加小型营销数据
                        if (response.body().getData().getOpenHouseJoinedList() != null &&
                                response.body().getData().getOpenHouseJoinedList().size() != 0) {
                            // Each joined-date entry becomes one group: its date is the header and
                            // its event list becomes that group's children.
                            for (int i = 0; i < response.body().getData().getOpenHouseJoinedList().size(); i++) {
                                addInfo(response.body().getData().getOpenHouseJoinedList().get(i).getDate(),
                                        response.body().getData().getOpenHouseJoinedList().get(i).getOpenHouseList());
                            }
                        } 
                        // group_list is created with the field, so this check always passes and
                        // the adapter is rebuilt even for an empty result, which shows an empty
                        // list.
                        if(group_list != null){
                            adapter = new MyJoinOHAdapter(getContext(), group_list, child_list, accountPhone);
                            expand_my_oh.setAdapter(adapter);
                        }
                        // 设置为组默认全部展开
                        for (int i = 0; i < group_list.size(); i++) {
                            expand_my_oh.expandGroup(i);
                        }
                        // 重写OnGroupClickListener 不允许点击整个组的任何响应
                        expand_my_oh.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                // Returning true consumes the click, so a group can never be
                                // collapsed by the user.
                                return true;
                            }
                        });

                        // 再添加大型营销数据
                        if (response.body().getData().getLargeScaleForum() != null) {
                            // May set forumBeanList to null; the check below then hides the
                            // section instead of building an adapter.
                            forumBeanList = response.body().getData().getLargeScaleForum().getForumJoinedList();
                            tv_date.setText(response.body().getData().getLargeScaleForum().getTimeContent());
                            tv_title.setText(response.body().getData().getLargeScaleForum().getTitle());
                            LSOHCode = response.body().getData().getLargeScaleForum().getLSOHCode();
                            // 组装大型营销数据
                            if (forumBeanList != null && forumBeanList.size() != 0) {
                                // The large section is shown only when the forum list has at least
                                // one entry.
                                rl_oh_large.setVisibility(View.VISIBLE);
                                ohLargeAdapter = new MyJoinOHLargeAdapter(getContext(), forumBeanList);
                                gv_forum_large.setAdapter(ohLargeAdapter);
                                // 点赞
                                ohLargeAdapter.setOnPraiseClickLister(new MyJoinOHLargeAdapter.OnPraiseClickLister() {
                                    @Override
                                    public void OnPraiseClickLister(View view, int position) {
                                        // Remembered so the asynchronous like reply knows which
                                        // entry to update.
                                        mPosition = position;
                                        // The item's current praiseType decides the direction: 1
                                        // leads to an unlike request, 0 to a like request.
                                        changePraiseOHStatus(forumBeanList.get(position).getForumCode(), LSOHCode,
                                                forumBeanList.get(position).getPraiseType());
                                    }
                                });
                                // 跳转我参加过的大型营销的内容
                                gv_forum_large.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The detail screen gets the account, the forum's code,
                                        // the large forum's LSOHCode and the item title.
                                        Intent intent = new Intent(getContext(), OHForumDetailActivity.class);
                                        // 传递账号号码 forumCode LSOHCode 和标题
                                        intent.putExtra("accountPhone", accountPhone);
                                        intent.putExtra("forumCode", forumBeanList.get(position).getForumCode());
                                        intent.putExtra("LSOHCode", LSOHCode);
                                        intent.putExtra("title", forumBeanList.get(position).getTitle());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Hidden when the forum exists but has no joined entries.
                                rl_oh_large.setVisibility(View.GONE);
                            }
                        } else {
                            // Hidden when the response has no large forum at all.
                            rl_oh_large.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyMarketingModel> call, Throwable t) {
                // On a network or parse failure the old lists stay visible and only a toast is
                // shown.
                WaitDialog.cancel();
                // 关闭刷新状态
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getContext() == null) return;
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 点赞状态改变
     *
     * @param forumCode
     * @param LSOHCode
     * @param type
     */
    private void changePraiseOHStatus(String forumCode, String LSOHCode, int type) {
        // 1 为已点赞状态 0 为未点赞
        if (type == OPEN) {
            // 取消点赞
            closePraiseOHStatus(forumCode, LSOHCode, type);
        } else if (type == CLOSE) {
            // 点赞
            openPraiseOHStatus(forumCode, LSOHCode, type);
        }
    }

    /**
     * 点赞
     */
    private void openPraiseOHStatus(String foumCode, String LSOHCode, int type) {
        // Sends OPEN (1), the new state, whatever type was passed in; called only when the current
        // state is CLOSE.
        praiseOH(foumCode, LSOHCode, OPEN);
    }

    /**
     * 取消点赞
     */
    private void closePraiseOHStatus(String foumCode, String LSOHCode, int type) {
        // Sends CLOSE (0), the new state; called only when the current state is OPEN. A praiseType
        // other than 0 or 1 sends nothing.
        praiseOH(foumCode, LSOHCode, CLOSE);
    }

    /**
     * 点赞请求
     *
     * @param forumCode
     * @param LSOHCode
     * @param type
     */
    private void praiseOH(String forumCode, String LSOHCode, int type) {
        // praiseOH shows the wait dialog, sends the account, forum code, LSOHCode and new state,
        // and on success writes the result into the entry at mPosition.
        WaitDialog.show(getContext());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vendor.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // type is the state to set, not the current one, and is sent as text.
        Call<OHPraiseModel> call = apiStore.praiseOHLarge(this.accountPhone, forumCode, LSOHCode, String.valueOf(type));
        call.enqueue(new Callback<OHPraiseModel>() {
            @Override
            public void onResponse(Call<OHPraiseModel> call, Response<OHPraiseModel> response) {
                if (response != null) {
                    WaitDialog.cancel();

                    // A null body or a detached fragment ends the handling after the dialog is
                    // closed, with no message.
                    if (response.body() == null || getContext() == null) return;
                    if (response.body().getStatus() == 0) {
                        // The server's message is shown for success and for failure alike.
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // 点赞成功保存当前点赞人数
                        forumBeanList.get(mPosition).setPraiseType(type);
                        // The count comes from the server's reply rather than being changed
                        // locally, so it reflects likes from other accounts too.
                        forumBeanList.get(mPosition).setPraiseNum(response.body().getData().getPraiseNum());
                        // Redraws the list so the item's like state and count change on screen.
                        ohLargeAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHPraiseModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) return;
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 组装营销数据
     *
     * @param title
     * @param listBeans
     */
    private void addInfo(String title, List<MyMarketingModel.DataBean.OpenHouseJoinedListBean.OpenHouseListBean> listBeans) {
        // The header goes in first and the child list is appended at the end, so the two lists
        // grow in step with the same index.
        group_list.add(title);
        List<MyMarketingChildModel> beanList = new ArrayList<>();
        // Each server event is copied into a MyMarketingChildModel, the type the joined-list
        // adapter uses; an empty event list still adds an empty group.
        for (int i = 0; i < listBeans.size(); i++) {
            MyMarketingChildModel marketingChildModel = new MyMarketingChildModel();
            marketingChildModel.setTitle(listBeans.get(i).getTitle());
            marketingChildModel.setOHCode(listBeans.get(i).getOHCode());
            marketingChildModel.setSubTitle(listBeans.get(i).getSubTitle());
            marketingChildModel.setDate(listBeans.get(i).getDate());
            marketingChildModel.setCity(listBeans.get(i).getCity());
            marketingChildModel.setOrganizer(listBeans.get(i).getOrganizer());
            marketingChildModel.setParticpationNum(listBeans.get(i).getParticpationNum());
            marketingChildModel.setPraiseNum(listBeans.get(i).getPraiseNum());
            marketingChildModel.setPraiseType(listBeans.get(i).getPraiseType());
            marketingChildModel.setJoinCode(listBeans.get(i).getJoinCode());
            marketingChildModel.setFinished(listBeans.get(i).getFinished());
            marketingChildModel.setSignInType(listBeans.get(i).getSignInType());
            beanList.add(marketingChildModel);
        }
        child_list.add(beanList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                // 关闭所在的页面
                UserConferenceContentActivity.instance.finish();
                break;
            case R.id.tv_luck_draw:
                // Opens the lucky draw for the current large forum; LSOHCode is null if no large
                // forum has loaded yet.
                Intent intent = new Intent(getContext(), LuckDrawActivity.class);
                intent.putExtra("accountPhone", accountPhone);
                intent.putExtra("LSOHCode", LSOHCode);
                startActivity(intent);
                break;
            case R.id.tv_right:
                // 输入密码
                showPassword();
                break;
        }

    }

    /**
     * 显示输入OH密码的弹窗
     */
    private void showPassword() {
        // A new dialog is built on each tap and stored in the field that its listeners use.
        editNumDialog = new EditNumDialog(getContext(), R.style.MyDialog);
        editNumDialog.setTitle("请输入展会密码", "OH");
        editNumDialog.setNoOnclickListener("取消", new EditNumDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editNumDialog.dismiss();
            }
        });
        editNumDialog.setYesOnclickListener("确定", new EditNumDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // The typed text is sent as is, with no empty check; dismissing the dialog then
                // triggers the keyboard hide below.
                OHPassword(editNumDialog.getMessage());
                editNumDialog.dismiss();
            }
        });
        editNumDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // Called once the dialog is on screen, through the dialog's own setInput method.
                editNumDialog.setInput();
            }
        });
        editNumDialog.show();
        // 设置隐藏键盘
        editNumDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                shutUpSoftKeyBoard();
            }
        });
    }

    /**
     * 输入OH密码的请求
     *
     * @param pwd
     */
    private void OHPassword(String pwd) {
        // OHPassword sends only the typed password, not the account, and on success opens the name
        // list for the event code the server returns.
        WaitDialog.show(getContext());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vendor.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<OHPasswordModel> call = apiStore.OHPassword(pwd);
        call.enqueue(new Callback<OHPasswordModel>() {
            @Override
            public void onResponse(Call<OHPasswordModel> call, Response<OHPasswordModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null || getContext() == null) return;
                    // Status 0 means the password matched an event.
                    if (response.body().getStatus() == 0) {
                        Intent intent = new Intent(getContext(), OHNameListActivity.class);
                        intent.putExtra("ohCode", response.body().getData().getOHCode());
                        startActivity(intent);
                    } else {
                        // A wrong password shows the server's message and nothing else changes.
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHPasswordModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) return;
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 隐藏键盘
    public void shutUpSoftKeyBoard() {
        //获取InputMethodManager系统服务　
        InputMethodManager imn = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //判断是否是打开的，解决点击空白处键盘不消失的问题
        if (imn.isActive()) {
            // Hides the keyboard using the activity's decor-view window token, so it works without
            // holding a reference to the dialog's input field.
            imn.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The refresh spinner and the wait dialog are both shown during a reload, and both are cleared
     * in the callbacks.
     */
    @Override
    public void onRefresh() {
        // 刷新
        myJoinOH();
    }
}
