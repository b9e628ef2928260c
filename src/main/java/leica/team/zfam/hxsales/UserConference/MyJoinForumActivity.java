/*
 * Lists the forums the user has joined, grouped under a date string in an always-expanded
 * ExpandableListView. The account phone comes from the intent, and the list is fetched on create,
 * every resume and pull-to-refresh. A successful reply rebuilds the parallel group_list/child_list
 * and creates a new MyJoinForumAdapter. That adapter is kept in a static field so other code can
 * reach the current one; onDestroy clears it only if it still belongs to this screen's list.
 */
package leica.team.zfam.hxsales.UserConference;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.MyJoinForumAdapter;
import leica.team.zfam.hxsales.model.MyForumModel;
import leica.team.zfam.hxsales.model.MyJoinForumModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyJoinForumActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rl_back;
    private ExpandableListView expand_my_forum;

    /**
     * Parallel lists: group_list.get(i) is a date header and child_list.get(i) holds that date's
     * forums, so they are filled and cleared together.
     */
    private List<String> group_list = new ArrayList<>();
    private List<List<MyForumModel>> child_list = new ArrayList<>();

    private String accountPhone;

    private String TAG = "HMall@MyJoinForumActivity";

    /**
     * Static, so it outlives this activity instance; each successful reply overwrites it.
     */
    public static MyJoinForumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_join_forum);
        // getInfo runs before the first fetch because the request needs accountPhone.
        getInfo();
        initView();
        initSwipeViewAndsetting();
        myJoinForum();
    }

    private void getInfo() {
        accountPhone = getIntent().getStringExtra("accountPhone");
    }

    private void initView() {
        rl_back = findViewById(R.id.rl_back);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        expand_my_forum = findViewById(R.id.expand_my_forum);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myJoinForum();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a destroyed instance from nulling an adapter that a newer
        // instance of this screen has since stored. The static is cleared only when it is the
        // adapter attached to this list.
        if (expand_my_forum != null && adapter != null && adapter == expand_my_forum.getExpandableListAdapter())
            adapter = null;
        super.onDestroy();
    }

    private void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void myJoinForum() {
        // Same pattern as the other screens: show a wait dialog, enqueue, and cancel the dialog in
        // both callbacks.
        WaitDialog.show(this);
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .myJoinForum(accountPhone)
                .enqueue(new Callback<MyJoinForumModel>() {
                    @Override
                    public void onResponse(Call<MyJoinForumModel> call, Response<MyJoinForumModel> response) {
                        // The dialog and spinner are dismissed for any response; only status 0
                        // with a body rebuilds the list.
                        if (response != null) {
                            WaitDialog.cancel();
                            if (swipeRefreshLayout != null)
                                swipeRefreshLayout.setRefreshing(false);
                            if (response.body() != null && response.body().getStatus() == 0) {
                                group_list.clear();
                                child_list.clear();
                                // A null or empty joined list leaves both lists empty, and an
                                // adapter with no groups is still set.
                                if (response.body().getData().getForumJoinedList() != null && response.body().getData().getForumJoinedList().size() != 0) {
                                    for (int i = 0; i < response.body().getData().getForumJoinedList().size(); i++) {
                                        addInfo(response.body().getData().getForumJoinedList().get(i).getDate(), response.body().getData().getForumJoinedList().get(i).getForumList());
                                    }
                                }

                                if (group_list != null) {
                                    // Besides the lists, the adapter receives accountPhone.
                                    adapter = new MyJoinForumAdapter(MyJoinForumActivity.this, group_list, child_list, accountPhone);
                                    expand_my_forum.setAdapter(adapter);
                                }

                                // Expansion follows setAdapter because expandGroup acts on the
                                // groups of the adapter currently attached.
                                for (int i = 0; i < group_list.size(); i++) {
                                    expand_my_forum.expandGroup(i);// 关键步骤1,初始化时，将ExpandableListView以分组的形式展示
                                }
                                //拦截groupView的点击事件
                                expand_my_forum.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                    @Override
                                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                                int groupPosition, long id) {
                                        //点击无效果
                                        return true;
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyJoinForumModel> call, Throwable t) {
                        WaitDialog.cancel();
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(MyJoinForumActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Appends one date header and a list of MyForumModel copies of its forums. For example, two
     * dates with 3 and 1 forums give group_list size 2 and child_list sizes 3 and 1. forumLists
     * must be non-null because size() is called on it.
     */
    private void addInfo(String group, List<MyJoinForumModel.DataBean.ForumJoinedListBean.ForumListBean> forumLists) {
        group_list.add(group);
        List<MyForumModel> infoListModels = new ArrayList<>();
        for (int i = 0; i < forumLists.size(); i++) {
            MyForumModel model = new MyForumModel();
            model.setTitle(forumLists.get(i).getTitle());
            model.setForumCode(forumLists.get(i).getForumCode());
            model.setSpeakerName(forumLists.get(i).getSpeakerName());
            model.setStartTime(forumLists.get(i).getStartTime());
            model.setEndTime(forumLists.get(i).getEndTime());
            model.setParticpationNum(forumLists.get(i).getParticpationNum());
            model.setPraiseNum(forumLists.get(i).getPraiseNum());
            model.setPraiseType(forumLists.get(i).getPraiseType());
            model.setJoinType(forumLists.get(i).getJoinType());
            model.setLocation(forumLists.get(i).getLocation());
            infoListModels.add(model);
        }
        child_list.add(infoListModels);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        myJoinForum();
    }
}
