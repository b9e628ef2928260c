/*
 * Shows a grid of forums loaded from a server, with a horizontal calendar strip, a keyword box and
 * an expandable panel of filter choices that narrow the list. forumIntroduction() is the single
 * load path: it sends the account phone, the chosen date, the search text, the location and the
 * industry, then rebuilds the calendar, grid and filter adapters from the reply and attaches their
 * click callbacks. Grid callbacks record the tapped index in mPosition. Praise and join replies
 * later update the item at that index in forumListBeans and redraw the grid. The filter panel
 * appears when the keyboard opens or the search box is touched, and hides when the keyboard closes
 * or a search runs.
 */
package leica.team.zfam.hxsales.UserConference;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ExpandForumSearchAdapter;
import leica.team.zfam.hxsales.adapter.ForumInCalendarAdapter;
import leica.team.zfam.hxsales.adapter.ForumIntroductionAdapter;
import leica.team.zfam.hxsales.model.ForumCountModel;
import leica.team.zfam.hxsales.model.ForumIntroductionModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.SoftKeyBoardListener;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own click, pull-to-refresh and touch listener, so onClick, onRefresh and
 * onTouch each dispatch on the id of the view involved.
 */
public class ForumIntroductionActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rl_back, rl_forum_search;
    private Button btn_search;
    private TextView tv_my_forum;
    private EditText et_search;
    private GridView gv_forum;
    private HorizontalListView lv_calendar;
    private ExpandableListView expand_search;

    /**
     * Replaced as a whole by each successful load; the grid callbacks and the praise and join
     * replies all index into whichever list is current at the time they run.
     */
    private List<ForumIntroductionModel.DataBean.ForumListBean> forumListBeans = new ArrayList<>();
    private List<ForumIntroductionModel.DataBean.ForumCalendarBean.CalendarListBean> forumCalendarBeans = new ArrayList<>();
    private List<ForumIntroductionModel.DataBean.SearchRuleListBean> searchRuleListBeans = new ArrayList<>();

    /**
     * Kept in step with child_list: entry i is the title of search rule i, and child_list entry i
     * holds that rule's choices. Both lists are cleared before a refill, so the indexes stay
     * aligned.
     */
    private List<String> group_list = new ArrayList<String>();// 组列表
    private List<List<String>> child_list = new ArrayList<List<String>>();// 子列表

    private ExpandForumSearchAdapter forumSearchAdapter;
    private ForumIntroductionAdapter forumIntroductionAdapter;

    private String accountPhone;
    /**
     * Filter values sent with every load; they are null until first set. A calendar tap sets date
     * and resets industry and location to "", while the search button copies industry and location
     * from the filter adapter.
     */
    private String date, industry, location;

    /**
     * Static, so the value outlives this activity instance; it is reset on destroy, on
     * pull-to-refresh and on a calendar tap. It sets the grid scroll position after a reload and
     * picks the list entry that praise and join replies update.
     */
    private static int mPosition;
    /**
     * Parsed from the tapped forum's praise string; Integer.parseInt throws NumberFormatException
     * if that string is empty or not numeric.
     */
    private int praiseNum;
    /**
     * Updated only when the tapped forum's participation string is non-empty; otherwise it keeps
     * the value from an earlier tap.
     */
    private int particpationNum;
    /**
     * Values of praiseType and joinType, where OPEN means already praised or joined; the change
     * methods send the opposite value to toggle the state.
     */
    private int OPEN = 1, CLOSE = 0;

    private final int DOWNLOAD_FINISH = 2;

    private String TAG = "HMall@ForumIntroductionActivity";
    private ExitTipDialog exitTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_introduction);
        // getInfo and initView must run before the first load, because the request sends
        // accountPhone and reads et_search.
        getInfo();
        initView();
        initSwipeViewAndsetting();
        forumIntroduction();
    }

    private void getInfo() {
        // Null when the extra is absent; the value is passed unchanged to every request and to the
        // screens opened from here.
        accountPhone = getIntent().getStringExtra("accountPhone");
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_layout);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_my_forum = (TextView) findViewById(R.id.tv_my_forum);
        gv_forum = (GridView) findViewById(R.id.gv_forum);
        lv_calendar = (HorizontalListView) findViewById(R.id.lv_calendar);
        rl_forum_search = (RelativeLayout) findViewById(R.id.rl_forum_search);
        et_search = (EditText) findViewById(R.id.et_search);
        btn_search = (Button) findViewById(R.id.btn_search);
        expand_search = (ExpandableListView) findViewById(R.id.expand_search);

        rl_back.setOnClickListener(this);
        tv_my_forum.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        rl_forum_search.setOnClickListener(this);

        et_search.setOnTouchListener(this);

        // The keyboard listener shows the filter panel while the keyboard is open and hides it
        // when the keyboard closes.
        SoftKeyBoardListener.setListener(ForumIntroductionActivity.this, onSoftKeyBoardChangeListener);
    }

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            if (rl_forum_search.getVisibility() == View.GONE) {
                rl_forum_search.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void keyBoardHide(int height) {
            if (rl_forum_search.getVisibility() == View.VISIBLE) {
                rl_forum_search.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Gives the refresh spinner a white background and routes pull-to-refresh gestures to
     * onRefresh.
     */
    private void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so counts changed on the detail
        // or member screens show up; mPosition keeps the grid scrolled to the last tapped forum.
        forumIntroduction();
    }

    @Override
    protected void onDestroy() {
        // Clears the filter adapter's selection and the static mPosition, so a new instance of
        // this screen starts unselected and at the top.
        super.onDestroy();
        if (forumSearchAdapter != null) {
            forumSearchAdapter.setPosition();
        }
        resetPosition();
    }

    private void resetPosition() {
        mPosition = 0;
    }

    /**
     * Shows the wait dialog, builds a Retrofit client with a Gson converter and queues the forum
     * list request asynchronously; the callbacks run later on the main thread and dismiss the
     * dialog.
     */
    private void forumIntroduction() {
        WaitDialog.show(ForumIntroductionActivity.this);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.forum-sales.example:1203")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // The search text is read when the request is built, so edits made after this point only
        // apply to the next load.
        Call<ForumIntroductionModel> call = apiStore.forumIntroduction(accountPhone, date, et_search.getText().toString(), location, industry);
        call.enqueue(new Callback<ForumIntroductionModel>() {
            @Override
            public void onResponse(Call<ForumIntroductionModel> call, Response<ForumIntroductionModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Stops the pull-to-refresh spinner whether or not the load came from a pull.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Only status 0 changes the screen; any other status, or a missing body,
                    // leaves the old lists in place and shows no message.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        forumListBeans = response.body().getData().getForumList();
                        forumCalendarBeans = response.body().getData().getForumCalendar().getCalendarList();
                        searchRuleListBeans = response.body().getData().getSearchRuleList();

                        // The calendar adapter is replaced only when dates were returned; an empty
                        // calendar list leaves the previous strip shown.
                        if (forumCalendarBeans != null && forumCalendarBeans.size() != 0) {
                            ForumInCalendarAdapter calendarAdapter = new ForumInCalendarAdapter(ForumIntroductionActivity.this, forumCalendarBeans);
                            lv_calendar.setAdapter(calendarAdapter);

                            calendarAdapter.setOnCalendarClickLister(new ForumInCalendarAdapter.OnCalendarClickLister() {
                                @Override
                                public void OnCalendarClickLister(View view, int position) {
                                    // A calendar tap with a non-null date filters by that date
                                    // alone. It clears industry, location and the search text,
                                    // resets both selections, then reloads.
                                    if (forumCalendarBeans.get(position).getDate() != null) {
                                        date = forumCalendarBeans.get(position).getDate();
                                        industry = "";
                                        location = "";
                                        et_search.setText("");
                                        if (forumSearchAdapter != null) {
                                            forumSearchAdapter.setPosition();
                                        }
                                        resetPosition();
                                        forumIntroduction();
                                    }
                                }
                            });
                        }

                        // An empty forum list hides the grid instead of showing an empty adapter.
                        if (forumListBeans != null && forumListBeans.size() != 0) {
                            gv_forum.setVisibility(View.VISIBLE);
                            forumIntroductionAdapter = new ForumIntroductionAdapter(ForumIntroductionActivity.this, forumListBeans);
                            gv_forum.setAdapter(forumIntroductionAdapter);
                            // Restores the scroll position, e.g. after tapping item 7 and coming
                            // back, the reload in onResume keeps item 7 in view.
                            gv_forum.setSelection(mPosition);

                            gv_forum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    mPosition = position;
                                    Intent intent = new Intent(ForumIntroductionActivity.this, ForumDetailActivity.class);
                                    intent.putExtra("accountPhone", accountPhone);
                                    intent.putExtra("forumCode", forumListBeans.get(position).getForumCode());
                                    intent.putExtra("title", forumListBeans.get(position).getTitle());
                                    startActivity(intent);
                                }
                            });

                            forumIntroductionAdapter.setOnMemberClickLister(new ForumIntroductionAdapter.OnMemberClickLister() {
                                @Override
                                public void OnMemberClickLister(View view, int position) {
                                    mPosition = position;
                                    // Opens the member list only when the participation count is a
                                    // positive number, so "0" or an empty string does nothing; a
                                    // non-numeric string makes Integer.valueOf throw.
                                    if (!TextUtils.isEmpty(forumListBeans.get(position).getParticpationNum()) && Integer.valueOf(forumListBeans.get(position).getParticpationNum()) > 0) {
                                        Intent intent = new Intent(ForumIntroductionActivity.this, ForumMemberActivity.class);
                                        intent.putExtra("forumCode", forumListBeans.get(position).getForumCode());
                                        startActivity(intent);
                                    }
                                }
                            });

                            forumIntroductionAdapter.setOnPraiseClickLister(new ForumIntroductionAdapter.OnPraiseClickLister() {
                                @Override
                                public void OnPraiseClickLister(View view, int position) {
                                    mPosition = position;
                                    praiseNum = Integer.parseInt(forumListBeans.get(position).getPraiseNum());
                                    // The praise request toggles the forum's current praiseType;
                                    // mPosition was set first so the reply updates this forum.
                                    changePraiseForumStatus(forumListBeans.get(position).getForumCode(), forumListBeans.get(position).getPraiseType());
                                }
                            });

                            forumIntroductionAdapter.setOnForumClickLister(new ForumIntroductionAdapter.OnForumClickLister() {
                                @Override
                                public void OnForumClickLister(View view, int position) {
                                    mPosition = position;
                                    // The join tap sends the forum's current joinType, which
                                    // changeJoinForumStatus turns into the opposite request.
                                    if (!TextUtils.isEmpty(forumListBeans.get(position).getParticpationNum())) {
                                        particpationNum = Integer.parseInt(forumListBeans.get(position).getParticpationNum());
                                    }
                                    changeJoinForumStatus(forumListBeans.get(position).getForumCode(), forumListBeans.get(position).getJoinType());
                                }
                            });
                        } else {
                            gv_forum.setVisibility(View.GONE);
                        }

                        // Rebuilds the filter panel only when rules were returned, so an empty
                        // rule list keeps the earlier panel and its adapter.
                        if (searchRuleListBeans != null && searchRuleListBeans.size() != 0) {
                            group_list.clear();
                            child_list.clear();

                            for (int i = 0; i < searchRuleListBeans.size(); i++) {
                                addInfoSearch(searchRuleListBeans.get(i).getSearchTitle(), searchRuleListBeans.get(i).getChoiceLise());
                            }

                            if (group_list != null) {
                                forumSearchAdapter = new ExpandForumSearchAdapter(ForumIntroductionActivity.this, group_list, child_list);
                                expand_search.setAdapter(forumSearchAdapter);
                                // Every group is expanded right after the adapter is set, so all
                                // choices are visible at once.
                                for (int i = 0; i < group_list.size(); i++) {
                                    expand_search.expandGroup(i);
                                }

                                expand_search.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                    @Override
                                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                        // Returning true consumes group clicks, so users cannot
                                        // collapse the groups that were just expanded.
                                        return true;
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumIntroductionModel> call, Throwable t) {
                // A network or parsing failure hides the dialog and spinner and shows a generic
                // failure toast; the lists keep their old contents.
                WaitDialog.cancel();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(ForumIntroductionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds one title and a fresh copy of its choices as a matching group and child pair; a null
     * choice list would throw on size().
     */
    private void addInfoSearch(String searchTitle, List<String> list) {
        group_list.add(searchTitle);
        List<String> item_list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            item_list.add(list.get(i));
        }
        child_list.add(item_list);
    }

    /**
     * Maps the current state to its opposite: praiseType 1 sends 0 and 0 sends 1. Any other value
     * sends no request and leaves the wait dialog unshown.
     */
    private void changePraiseForumStatus(String forumId, int praiseType) {
        if (praiseType == OPEN) {
            closePraiseForumStatus(forumId, praiseType);
        } else if (praiseType == CLOSE) {
            openPraiseForumStatus(forumId, praiseType);
        }
    }

    private void openPraiseForumStatus(String forumId, int praiseType) {
        // The incoming praiseType is not forwarded; the request always carries OPEN.
        praiseForum(forumId, OPEN);

    }

    private void closePraiseForumStatus(String forumId, int praiseType) {
        praiseForum(forumId, CLOSE);
    }

    /**
     * Sends the praise or unpraise request. On status 0 it writes the new type and the server's
     * count into the entry at mPosition and redraws the grid. Other statuses only toast the server
     * message.
     */
    private void praiseForum(String forumId, final int praiseType) {
        WaitDialog.show(ForumIntroductionActivity.this);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.forum-sales.example:1203")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<ForumCountModel> call = apiStore.praiseForum(accountPhone, forumId, String.valueOf(praiseType));
        call.enqueue(new Callback<ForumCountModel>() {
            @Override
            public void onResponse(Call<ForumCountModel> call, Response<ForumCountModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(ForumIntroductionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ForumIntroductionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // Relies on forumListBeans and mPosition still pointing at the tapped
                        // forum; a reload finishing in between could change which entry is
                        // updated.
                        forumListBeans.get(mPosition).setPraiseType(praiseType);
                        // The displayed praise count comes from getLeftCount in the reply, not
                        // from adding or subtracting locally.
                        forumListBeans.get(mPosition).setPraiseNum(String.valueOf(response.body().getData().getLeftCount()));
                        forumIntroductionAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ForumIntroductionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCountModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(ForumIntroductionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same toggle as the praise path: joinType 1 leads to a leave request with 0, and 0 leads to a
     * join request with 1.
     */
    private void changeJoinForumStatus(String forumCode, int joinType) {
        if (joinType == OPEN) {
            closeJoinForumStatus(forumCode, joinType);
        } else if (joinType == CLOSE) {
            openJoinForumStatus(forumCode, joinType);
        }
    }

    private void openJoinForumStatus(String forumCode, int joinType) {
        // The first attempt sends forceJoin "0"; only a confirmed retry from showTip sends "1".
        joinForum(forumCode, OPEN, "0");
    }

    private void closeJoinForumStatus(String forumCode, int joinType) {
        joinForum(forumCode, CLOSE, "0");
    }

    /**
     * Sends the join or leave request with the account, forum code, target state and force flag.
     * Success updates the entry at mPosition with the new state and count.
     */
    private void joinForum(final String forumCode, final int joinType, String forceJoin) {
        WaitDialog.show(ForumIntroductionActivity.this);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.forum-sales.example:1203")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<ForumCountModel> call = apiStore.joinForum(accountPhone, forumCode, String.valueOf(joinType), forceJoin);
        call.enqueue(new Callback<ForumCountModel>() {
            @Override
            public void onResponse(Call<ForumCountModel> call, Response<ForumCountModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(ForumIntroductionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ForumIntroductionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        forumListBeans.get(mPosition).setJoinType(joinType);
                        forumListBeans.get(mPosition).setParticpationNum(String.valueOf(response.body().getData().getLeftCount()));
                        forumIntroductionAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 2) {
                        showTip(response.body().getMsg(), forumCode, joinType);
                    } else {
                        Toast.makeText(ForumIntroductionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCountModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(ForumIntroductionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new confirmation dialog on each call and stores it in exitTipDialog so the button
     * callbacks can dismiss it.
     */
    private void showTip(String message, final String forumCode, final int joinType) {
        exitTipDialog = new ExitTipDialog(this, R.style.MyDialog);
        exitTipDialog.setMessage(message);
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                // Dismisses the dialog first, then repeats the join with the same target state and
                // forceJoin "1"; that reply is handled by the same status checks.
                joinForum(forumCode, joinType, "1");
            }
        });
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling only closes the dialog, so the forum keeps its current join state.
                exitTipDialog.dismiss();
            }

        });
        exitTipDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_my_forum:
                Intent intent = new Intent(ForumIntroductionActivity.this, MyJoinForumActivity.class);
                intent.putExtra("accountPhone", accountPhone);
                startActivity(intent);
                break;
            case R.id.btn_search:
                // Takes industry and location from the filter adapter when one exists; otherwise
                // the previous values are reused. The panel is then hidden and the list reloaded
                // with the current search text.
                if (forumSearchAdapter != null) {
                    industry = forumSearchAdapter.getIndustryInfo();
                    location = forumSearchAdapter.getLocationInfo();
                }
                rl_forum_search.setVisibility(View.GONE);
                forumIntroduction();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting mPosition before the reload makes the grid start from the top after a
        // pull-to-refresh.
        resetPosition();
        forumIntroduction();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_search:
                // Touching the search box opens the filter panel even if the keyboard listener has
                // not fired yet.
                rl_forum_search.setVisibility(View.VISIBLE);
                break;
        }
        // Returning false lets the EditText still handle the touch, so it gains focus and opens
        // the keyboard.
        return false;
    }
}
