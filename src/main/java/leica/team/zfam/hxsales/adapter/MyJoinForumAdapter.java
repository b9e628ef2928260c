/*
 * Shows the user's joined forums as an expandable list: each group header is a date string from
 * group_list, and its single child row hosts a nested list backed by MyJoinForumChildAdapter over
 * that group's forums in child_list. Taps in the nested list open the detail or member screens, or
 * toggle join and praise through a Retrofit request. A status-0 reply updates the shared
 * MyForumModel entries in child_list, and the refresh goes through the activity's static adapter.
 * A status-2 join reply asks for confirmation and resends with confirm "1".
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.MyListView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.ForumDetailActivity;
import leica.team.zfam.hxsales.UserConference.ForumMemberActivity;
import leica.team.zfam.hxsales.UserConference.MyJoinForumActivity;
import leica.team.zfam.hxsales.model.ForumCountModel;
import leica.team.zfam.hxsales.model.MyForumModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyJoinForumAdapter extends BaseExpandableListAdapter {

    /**
     * Request values for join and praise state: 1 is the active state and 0 the inactive one; a
     * toggle sends the opposite of the model's current value.
     */
    private int OPEN = 1, CLOSE = 0;
    private String TAG = "HMall@" + getClass().getSimpleName();

    /**
     * group_list and child_list run in parallel: child_list.get(i) holds the forums shown under
     * group_list.get(i), so both need the same length and order.
     */
    private List<String> group_list;  //组列表
    private List<List<MyForumModel>> child_list;  //子列表
    private Context context;
    private String accountPhone;
    /**
     * Holds only the child adapter from the latest getChildView call; the click handlers never
     * read this field.
     */
    private MyJoinForumChildAdapter adapter;
    private int particpationNum;
    private int praiseNum;

    public MyJoinForumAdapter(Context context, List<String> group_list, List<List<MyForumModel>> child_list,String accountPhone) {
        this.context = context;
        this.group_list = group_list;
        this.child_list = child_list;
        this.accountPhone=accountPhone;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row, which holds a nested list of all that group's
        // forums, so the forum count is not reported here.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only child position 0 is ever requested, so this returns the group's first forum, not
        // the row's whole list.
        return child_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        View groupView = null;
        //如果返回的view不为空，可以直接使用，这样不需要频繁地创建view,提高了性能，节省了内存
        if (convertView == null) {
            //inflate:参数1、预定义的xml
            //参数2、父view
            //参数3、布尔型的，false就不将子view填入父view，true就将子view填入父view
            groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_forum_parent, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_date = (TextView) groupView.findViewById(R.id.tv_date);
            groupView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            groupView = convertView;
        }

        groupViewHolder.tv_date.setText(group_list.get(groupPosition));

        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        View childView = null;
        if (convertView == null) {
            childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_forum_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.gv_child = (MyListView) childView.findViewById(R.id.gv_child);
            childView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            childView = convertView;
        }

        // A new child adapter is built on every bind, even for a recycled view, so the nested list
        // always reflects the group's current list, and the listeners below go on this fresh
        // instance.
        adapter = new MyJoinForumChildAdapter(context, child_list.get(groupPosition));
        childViewHolder.gv_child.setAdapter(adapter);
        // groupPosition is final, so the listener keeps the group of this bind; the forum is
        // looked up only at click time, so removals made since are taken into account.
        childViewHolder.gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick   groupPosition : " + groupPosition + "   position : " + position);
                Intent intent = new Intent(context, ForumDetailActivity.class);
                intent.putExtra("accountPhone",accountPhone);
                intent.putExtra("forumCode", child_list.get(groupPosition).get(position).getForumCode());
                intent.putExtra("title", child_list.get(groupPosition).get(position).getTitle());
                context.startActivity(intent);
            }
        });

        // The members screen opens only for a non-empty count above zero: "3" opens it, while "0"
        // or "" does nothing.
        adapter.setOnMemberClickLister(new MyJoinForumChildAdapter.OnMemberClickLister() {
            @Override
            public void OnMemberClickLister(View view, int position) {
                if ( !TextUtils.isEmpty(child_list.get(groupPosition).get(position).getParticpationNum())
                        && Integer.valueOf(child_list.get(groupPosition).get(position).getParticpationNum()) > 0) {
                    Intent intent = new Intent(context, ForumMemberActivity.class);
                    intent.putExtra("forumCode", child_list.get(groupPosition).get(position).getForumCode());
                    context.startActivity(intent);
                }
            }
        });

        adapter.setOnPraiseClickLister(new MyJoinForumChildAdapter.OnPraiseClickLister() {
            @Override
            public void OnPraiseClickLister(View view, int position) {
                // parseInt throws NumberFormatException on empty or non-numeric text; that is
                // caught and the request still goes out. The count shown after success comes from
                // the server's leftCount instead.
                try {
                    praiseNum = Integer.parseInt(child_list.get(groupPosition).get(position).getPraiseNum());
                } catch (NumberFormatException e) {
                    Log.w(TAG, "praise count is not a number", e);
                }
                changePraiseForumStatus(child_list.get(groupPosition).get(position).getForumCode(), child_list.get(groupPosition).get(position).getPraiseType(), groupPosition, position);
            }
        });

        // The schedule icon toggles joining, and the forum's current joinType decides whether a
        // join or a cancel is sent.
        adapter.setOnForumClickLister(new MyJoinForumChildAdapter.OnForumClickLister() {
            @Override
            public void OnForumClickLister(View view, int position) {
                particpationNum = Integer.parseInt(child_list.get(groupPosition).get(position).getParticpationNum());
                changeJoinForumStatus(child_list.get(groupPosition).get(position).getForumCode(), child_list.get(groupPosition).get(position).getJoinType(), groupPosition, position);
            }
        });

        return childView;
    }

    /**
     * joinType 1 sends 0 to cancel, and 0 sends 1 to join; any other value, such as 2 for an ended
     * forum, sends nothing.
     */
    private void changeJoinForumStatus(String forumCode, int joinType, int groupPosition, int position) {
        if (joinType == OPEN) {
            closeJoinForumStatus(forumCode, joinType, groupPosition, position);
        } else if (joinType == CLOSE) {
            openJoinForumStatus(forumCode, joinType, groupPosition, position);
        }
    }

    /*打开参会*/
    private void openJoinForumStatus(String forumCode, final int joinType, final int groupPosition, final int position) {
        // The requested state is fixed to OPEN; confirm "0" marks a first, unconfirmed attempt.
        joinForum(forumCode, OPEN, groupPosition, position, "0");
    }

    /*取消参会*/
    private void closeJoinForumStatus(String forumCode, final int joinType, final int groupPosition, final int position) {
        joinForum(forumCode, CLOSE, groupPosition, position, "0");
    }

    /*参加论坛*/
    private void joinForum(final String forumCode, final int joinType, final int groupPosition, final int position, String confirm) {
        //显示进度框
        WaitDialog.show(context);
        // A new Retrofit client and ApiStore are built for every request, using Gson to parse the
        // reply into ForumCountModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);

        // joinType here is the requested new state, not the current one; confirm is "0" on the
        // first try and "1" after the user accepts the status-2 prompt.
        Call<ForumCountModel> joinForumCall = apiStore.joinForum(accountPhone,forumCode,String.valueOf(joinType),confirm);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers the callbacks
        // on the main thread, so the toasts and list changes below touch the UI directly.
        joinForumCall.enqueue(new Callback<ForumCountModel>() {
            @Override
            public void onResponse(Call<ForumCountModel> call, Response<ForumCountModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(context, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // On success the model gets the new join state and the server's leftCount
                        // as its participation count, and is then removed from the group's list.
                        // The group header stays even if that list becomes empty, and the refresh
                        // is requested through the activity's static adapter field.
                        child_list.get(groupPosition).get(position).setJoinType(joinType);
                        child_list.get(groupPosition).get(position).setParticpationNum(String.valueOf(response.body().getData().getLeftCount()));
                        child_list.get(groupPosition).remove(position);
                        //更新活动
                        MyJoinForumActivity.adapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 2) {
                        // Status 2 shows the server message in a yes/no dialog instead of a toast;
                        // the model is not changed until a confirmed resend succeeds.
                        showTip(response.body().getMsg(), forumCode, joinType, groupPosition, position);
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCountModel> call, Throwable t) {
                // On a network or parse failure the dialog is dismissed and a generic failure
                // toast is shown; the model stays as it was.
                WaitDialog.cancel();
                Toast.makeText(context, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the yes button resends; no just closes the dialog. The original positions are reused,
     * so a successful reply updates the row that was tapped.
     */
    private void showTip(String msg, final String forumCode, final int joinType, final int groupPosition, final int position) {
        final ExitTipDialog exitTipDialog = new ExitTipDialog(context, R.style.MyDialog);

        // 设置弹框文字
        exitTipDialog.setMessage(msg);

        // 设置确定按钮可点击，并添加点击事件
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                // Resends the same requested state with confirm "1"; another status-2 reply would
                // open the dialog again.
                joinForum(forumCode, joinType, groupPosition, position, "1");
            }
        });
        // 设置取消按钮可点击，并添加点击事件
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });

        // 最后，弹框显示
        exitTipDialog.show();
    }

    /*赞*/
    private void changePraiseForumStatus(String forumCode, int praiseType, int groupPosition, int position) {
        // Same routing as for joining: praiseType 1 sends 0 to withdraw the like, 0 sends 1, and
        // other values send nothing.
        if (praiseType == OPEN) {
            closePraiseForumStatus(forumCode, praiseType, groupPosition, position);
        } else if (praiseType == CLOSE) {
            openPraiseForumStatus(forumCode, praiseType, groupPosition, position);
        }

    }

    /*赞*/
    private void openPraiseForumStatus(String forumCode, int praiseType, final int groupPosition, final int position) {
        praiseForum(forumCode, OPEN, groupPosition, position);
    }

    /*取消赞*/
    private void closePraiseForumStatus(String forumCode, int praiseType, final int groupPosition, final int position) {
        praiseForum(forumCode, CLOSE, groupPosition, position);
    }

    /*赞和取赞会议*/
    private void praiseForum(String forumCode, final int praiseType, final int groupPosition, final int position) {
        //显示进度框
        WaitDialog.show(context);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);

        // praiseType is the requested new state. There is no confirm argument and no status-2
        // branch, so any non-zero status just shows the server's message.
        Call<ForumCountModel> praiseForumCall = apiStore.praiseForum(accountPhone,forumCode,String.valueOf(praiseType));
        praiseForumCall.enqueue(new Callback<ForumCountModel>() {
            @Override
            public void onResponse(Call<ForumCountModel> call, Response<ForumCountModel > response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(context, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // On success the forum stays in the list; only its praise state and its
                        // count change, with the count taken from the server's leftCount.
                        child_list.get(groupPosition).get(position).setPraiseType(praiseType);
                        child_list.get(groupPosition).get(position).setPraiseNum(String.valueOf(response.body().getData().getLeftCount()));
                        //更新活动
                        MyJoinForumActivity.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCountModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(context, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /*组标题ViewHolder*/
    public class GroupViewHolder {
        /**
         * Cached header TextView, so a recycled group view skips findViewById.
         */
        private TextView tv_date;
    }

    /*论坛列表ViewHolder*/
    public class ChildViewHolder {
        /**
         * Nested list that shows every forum of one group inside the single child row.
         */
        private MyListView gv_child;
    }

}
