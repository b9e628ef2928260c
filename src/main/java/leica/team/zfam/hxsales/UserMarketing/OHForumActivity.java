/*
 * Shows either a grid of forum entries with a horizontal date calendar, or a list of pictures, for
 * the LSOHCode, accountPhone and title passed in the launching intent. An intent ContentType of
 * exactly "image" selects picture mode: the semicolon-separated ContentUrl extra becomes the
 * picture list and nothing is fetched. In every other case forumIntroduction loads the forum list
 * and calendar from the server. A calendar tap stores a date and reloads. A grid tap opens a
 * detail screen, and the praise and join buttons send a toggled state and then patch the row at
 * mPosition in place. The static mPosition is shared by all instances and links a tap to the
 * response that later updates that row.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.PhotoActivity;
import leica.team.zfam.hxsales.adapter.OHForumInCalendarAdapter;
import leica.team.zfam.hxsales.adapter.OHForumIntroductionAdapter;
import leica.team.zfam.hxsales.adapter.ProductIntroductionPicturesAdapter;
import leica.team.zfam.hxsales.model.OHForumModel;
import leica.team.zfam.hxsales.model.OHParticpationModel;
import leica.team.zfam.hxsales.model.OHPraiseModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own click listener for the back and luck-draw views and as the refresh listener for
 * the swipe layout.
 */
public class OHForumActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rl_back;
    private TextView tv_top;
    private ListView lv_introduction;
    private HorizontalListView lv_calendar;
    private RelativeLayout rl_form;
    private GridView gv_forum;
    private String LSOHCode;
    private String accountPhone;
    private String title;
    /**
     * Stays null until a calendar day with a non-null date is tapped, and from then on is sent
     * with every forum load.
     */
    private String date;

    /**
     * Replaced on each successful forum load. The praise and join callbacks index it with
     * mPosition, so it must be the list the grid adapter currently shows.
     */
    private List<OHForumModel.DataBean.ForumListBean> forumListBeans = new ArrayList<>();
    private List<OHForumModel.DataBean.ForumCalendarBean.CalendarListBean> forumCalendarBeans = new ArrayList<>();
    private OHForumIntroductionAdapter forumIntroductionAdapter;
    private OHForumInCalendarAdapter calendarAdapter;
    private TextView tv_luck_draw;
    /**
     * Static, so one value is shared by every instance of this activity. It holds the last tapped
     * grid row, restores the scroll position after a reload and selects the row a praise or join
     * response updates. It returns to 0 on destroy, on refresh and on a calendar tap.
     */
    private static int mPosition = 0;
    /**
     * OPEN and CLOSE are compared with the praiseType and joinType values from the server; the
     * toggles send the opposite of the current value.
     */
    private int OPEN = 1;
    private int CLOSE = 0;
    private String ContentType;
    private String ContentUrl;
    /**
     * Filled only in picture mode, from the ContentUrl extra; the picture adapter and the item
     * click both index this list.
     */
    private List<String> introductionPictures = new ArrayList<>();
    private String TAG = "HMall@OHForumActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oh_forum);
        // initView must run before getInfo, because getInfo sets text and visibility on the views
        // that initView looks up.
        initView();
        getInfo();
        initSwipeViewAndsetting();
    }

    private void getInfo() {
        accountPhone = getIntent().getStringExtra("accountPhone");
        LSOHCode = getIntent().getStringExtra("LSOHCode");
        title = getIntent().getStringExtra("title");
        tv_top.setText(title);
        ContentType = getIntent().getStringExtra("ContentType");
        // A null, empty or any other ContentType value than "image" selects forum-list mode.
        if(TextUtils.isEmpty(ContentType) || !ContentType.equals("image")){
            rl_form.setVisibility(View.VISIBLE);
            lv_introduction.setVisibility(View.GONE);
            // onResume, which runs after onCreate, also calls forumIntroduction in this mode.
            forumIntroduction();
        }else {
            rl_form.setVisibility(View.GONE);
            lv_introduction.setVisibility(View.VISIBLE);
            ContentUrl = getIntent().getStringExtra("ContentUrl");
            Log.d(TAG, "  ContentUrl : " + ContentUrl);
            // For example, "a.jpg;b.jpg" yields two entries. String.split drops trailing empty
            // pieces, so "a.jpg;" gives one entry, while "a.jpg;;b.jpg" keeps an empty middle
            // entry.
            String[] words = ContentUrl.split(";");
            // Cleared first so that calling getInfo again cannot append the same URLs twice.
            introductionPictures.clear();
            for (int j = 0; j < words.length; j++) {
                Log.d(TAG, "  words[j] : " + words[j]);
                introductionPictures.add(words[j]);
            }
            imageList();
        }
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_top = (TextView) findViewById(R.id.tv_top);
        rl_form = (RelativeLayout) findViewById(R.id.rl_form);
        gv_forum = (GridView) findViewById(R.id.gv_forum);
        lv_introduction = (ListView) findViewById(R.id.lv_introduction);
        lv_calendar = (HorizontalListView) findViewById(R.id.lv_calendar);
        tv_luck_draw = (TextView) findViewById(R.id.tv_luck_draw);

        rl_back.setOnClickListener(this);
        tv_luck_draw.setOnClickListener(this);
    }

    //初始化加载刷新控件以及点击事件
    private void initSwipeViewAndsetting() {
        // 设置下拉进度的背景颜色，默认就是白色的
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 通过 SwipeRefreshLayout 的这个方法来注册下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In list mode the forum list is fetched again each time the activity returns to the
        // foreground, for example after the detail screen is closed. The saved date and mPosition
        // are kept.
        if (TextUtils.isEmpty(ContentType) || !ContentType.equals("image")) {
            forumIntroduction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because mPosition is static, this makes the next instance start with the first row
        // selected.
        resetPosition();
    }

    private void resetPosition() {
        mPosition = 0;
    }

    private void imageList() {
        // An empty list leaves the ListView with whatever adapter it already had.
        if (introductionPictures != null && introductionPictures.size() != 0) {
            Log.d(TAG, "  introductionPictures : " + introductionPictures.size());

            ProductIntroductionPicturesAdapter adapter = new ProductIntroductionPicturesAdapter(this, introductionPictures);
            lv_introduction.setAdapter(adapter);
            lv_introduction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent photoIntent = new Intent(OHForumActivity.this, PhotoActivity.class);
                    // The clicked position indexes introductionPictures directly, which is the
                    // same list the adapter was built from.
                    photoIntent.putExtra("url", introductionPictures.get(position));
                    photoIntent.putExtra("flag", 0);
                    startActivity(photoIntent);
                }
            });
        }

    }

    private void forumIntroduction() {
        // The wait dialog and the refresh spinner are dismissed in onFailure and in the non-null
        // response branch.
        WaitDialog.show(this);
        // A new Retrofit instance and ApiStore proxy are built for each request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore query = retrofit.create(ApiStore.class);
        // On the first load date is still null; after a calendar tap the chosen date is reused by
        // refresh and onResume loads too.
        Call<OHForumModel> call = query.OHForumListLarge(accountPhone, date, LSOHCode);
        call.enqueue(new Callback<OHForumModel>() {

            @Override
            public void onResponse(Call<OHForumModel> call, Response<OHForumModel> response) {
                if (response == null) {
                } else {
                    WaitDialog.cancel();
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    // A null body or a non-zero status leaves the lists, adapters and grid
                    // unchanged and shows no message.
                    if (response.body() == null) return;
                    if (response.body().getStatus() == 0) {
                        // Each successful load replaces both lists and builds new adapters. The
                        // calendar listener indexes the list its adapter was built from.
                        forumListBeans = response.body().getData().getForumList();
                        final List<OHForumModel.DataBean.ForumCalendarBean.CalendarListBean> calendarList = response.body().getData().getForumCalendar().getCalendarList();
                        forumCalendarBeans = calendarList;
                        // An empty or null calendar keeps the previous calendar adapter on screen.
                        if (calendarList != null && calendarList.size() != 0) {
                            calendarAdapter = new OHForumInCalendarAdapter(OHForumActivity.this, calendarList);
                            lv_calendar.setAdapter(calendarAdapter);
                            calendarAdapter.setOnCalendarClickLister(new OHForumInCalendarAdapter.OnCalendarClickLister() {
                                @Override
                                public void OnCalendarClickLister(View view, int position) {
                                    // Taps on days without a date are ignored. Otherwise the date
                                    // is stored, mPosition is reset so the new list opens at the
                                    // top, and the list is fetched again.
                                    if(calendarList.get(position).getDate() != null) {
                                        date = calendarList.get(position).getDate();
                                        resetPosition();
                                        forumIntroduction();
                                    }
                                }
                            });
                        }
                        // An empty or null forum list hides the grid entirely.
                        if (forumListBeans != null && forumListBeans.size() != 0) {
                            gv_forum.setVisibility(View.VISIBLE);
                            forumIntroductionAdapter = new OHForumIntroductionAdapter(OHForumActivity.this, forumListBeans);
                            gv_forum.setAdapter(forumIntroductionAdapter);
                            // Scrolls to the last tapped row. For example, after returning from
                            // the detail of row 7, the reload keeps row 7 in view.
                            gv_forum.setSelection(mPosition);
                            gv_forum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Recorded before the detail screen starts, so the reload from
                                    // onResume scrolls back to this row.
                                    mPosition = position;
                                    Intent intent = new Intent(OHForumActivity.this, OHForumDetailActivity.class);
                                    intent.putExtra("accountPhone", accountPhone);
                                    intent.putExtra("forumCode", forumListBeans.get(position).getForumCode());
                                    intent.putExtra("LSOHCode", LSOHCode);
                                    intent.putExtra("title", forumListBeans.get(position).getTitle());
                                    startActivity(intent);
                                }
                            });
                            // Member taps are accepted by the adapter but do nothing here.
                            forumIntroductionAdapter.setOnMemberClickLister(new OHForumIntroductionAdapter.OnMemberClickLister() {
                                @Override
                                public void OnMemberClickLister(View view, int position) {
                                }
                            });
                            forumIntroductionAdapter.setOnPraiseClickLister(new OHForumIntroductionAdapter.OnPraiseClickLister() {
                                @Override
                                public void OnPraiseClickLister(View view, int position) {
                                    // mPosition is set before the request is sent. The response
                                    // updates whatever row mPosition names when the response
                                    // arrives.
                                    mPosition = position;
                                    changePraiseForumStatus(forumListBeans.get(position).getForumCode(), forumListBeans.get(position).getPraiseType());
                                }
                            });
                            forumIntroductionAdapter.setOnForumClickLister(new OHForumIntroductionAdapter.OnForumClickLister() {
                                @Override
                                public void OnForumClickLister(View view, int position) {
                                    mPosition = position;
                                    changeJoinForumStatus(forumListBeans.get(position).getForumCode(), forumListBeans.get(position).getJoinType());
                                }
                            });
                        } else gv_forum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<OHForumModel> call, Throwable t) {
                WaitDialog.cancel();
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(OHForumActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Toggles the state: 1 (OPEN) sends 0 and 0 (CLOSE) sends 1. Any other value sends nothing.
     */
    private void changePraiseForumStatus(String forumCode, int praiseType) {
        if (praiseType == OPEN) {
            closePraiseForumStatus(forumCode, praiseType);
        } else if (praiseType == CLOSE) {
            openPraiseForumStatus(forumCode, praiseType);
        }
    }

    private void openPraiseForumStatus(String forumCode, int praiseType) {
        praiseForum(forumCode, OPEN);
    }

    private void closePraiseForumStatus(String forumCode, int praiseType) {
        praiseForum(forumCode, CLOSE);
    }

    //点赞接口
    private void praiseForum(String forumCode, int praiseType) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore query = retrofit.create(ApiStore.class);
        Call<OHPraiseModel> call = query.praiseOHLarge(accountPhone, forumCode, LSOHCode, String.valueOf(praiseType));
        call.enqueue(new Callback<OHPraiseModel>() {
            @Override
            public void onResponse(Call<OHPraiseModel> call, Response<OHPraiseModel> response) {
                if (response == null) {
                } else {
                    WaitDialog.cancel();
                    if (response.body() == null) return;
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(OHForumActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // praiseType here is the new value just sent, not the value the row had
                        // when tapped.
                        forumListBeans.get(mPosition).setPraiseType(praiseType);
                        forumListBeans.get(mPosition).setPraiseNum(String.valueOf(response.body().getData().getPraiseNum()));
                        forumIntroductionAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(OHForumActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OHPraiseModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(OHForumActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same toggle as the praise version: 1 sends 0, 0 sends 1, and other values are ignored.
     */
    private void changeJoinForumStatus(String forumCode, int joinType) {
        if (joinType == OPEN) {
            closeJoinForumStatus(forumCode, joinType);
        } else if (joinType == CLOSE) {
            openJoinForumStatus(forumCode, joinType);
        }
    }

    private void openJoinForumStatus(String forumCode, int joinType) {
        joinForum(forumCode, OPEN);
    }

    private void closeJoinForumStatus(String forumCode, int joinType) {
        joinForum(forumCode, CLOSE);
    }

    //参与活动接口
    private void joinForum(String forumCode, int joinType) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore query = retrofit.create(ApiStore.class);
        // The join state is sent as its string form, for example "1" when joining.
        Call<OHParticpationModel> call = query.joinOHLarge(accountPhone, forumCode, LSOHCode, String.valueOf(joinType));
        call.enqueue(new Callback<OHParticpationModel>() {
            @Override
            public void onResponse(Call<OHParticpationModel> call, Response<OHParticpationModel> response) {
                if (response == null) {
                } else {
                    WaitDialog.cancel();
                    if (response.body() == null) return;
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(OHForumActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        forumListBeans.get(mPosition).setJoinType(joinType);
                        forumListBeans.get(mPosition).setParticpationNum(String.valueOf
                                (response.body().getData().getParticpationNum()));
                        forumIntroductionAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(OHForumActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OHParticpationModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(OHForumActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Opens the luck-draw screen with the same account phone and LSOHCode this screen
            // received.
            case R.id.tv_luck_draw:
                Intent intent = new Intent(this, LuckDrawActivity.class);
                intent.putExtra("accountPhone", accountPhone);
                intent.putExtra("LSOHCode", LSOHCode);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(ContentType) || !ContentType.equals("image")) {
            resetPosition();
            forumIntroduction();
        }else {
            imageList();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
