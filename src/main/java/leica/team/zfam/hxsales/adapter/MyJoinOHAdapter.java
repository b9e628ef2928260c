/*
 * Shows the events joined by the account as an expandable list: each group row shows a label from
 * group_list, and its single child row hosts a MyListView backed by a MyJoinOHChildAdapter over
 * the matching sublist of child_list. Taps inside that inner list come back here, where they open
 * the detail or feedback screen, toggle a praise, or open a code dialog. The code dialog either
 * posts a sign-in or opens the question screen. Both network calls use Retrofit with Gson, and on
 * success they write the new state into the shared child_list models and redraw through
 * MyMarketingFragment.adapter.
 */
package leica.team.zfam.hxsales.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;
import com.tencent.liteav.demo.player.util.MyListView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserMarketing.MyMarketingFragment;
import leica.team.zfam.hxsales.UserMarketing.OHDetailActivity;
import leica.team.zfam.hxsales.UserMarketing.OHFeedbackActivity;
import leica.team.zfam.hxsales.model.MyMarketingChildModel;
import leica.team.zfam.hxsales.model.OHCodeModel;
import leica.team.zfam.hxsales.model.OHPraiseModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.EditNumDialog;
import leica.team.zfam.hxsales.util.JoinCodeDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyJoinOHAdapter extends BaseExpandableListAdapter {
    /**
     * group_list and child_list are parallel by index: the label at i heads the sublist
     * child_list.get(i). The constructor keeps the caller's lists, so edits made by either side
     * are seen by both.
     */
    private List<String> group_list;
    private List<List<MyMarketingChildModel>> child_list;
    private Context context;
    /**
     * Holds only the inner adapter most recently built by getChildView, since each bind replaces
     * it.
     */
    private MyJoinOHChildAdapter adapter;
    /**
     * OPEN and CLOSE are the praiseType values stored in the models; the child adapter draws the
     * filled heart when praiseType is 1.
     */
    private int OPEN = 1;
    private int CLOSE = 0;
    /**
     * Passed as an extra to every screen opened here and sent with both requests.
     */
    private String accountPhone;
    private String TAG = "HMall@MyJoinOHAdapter";

    public MyJoinOHAdapter(Context context, List<String> group_list, List<List<MyMarketingChildModel>> child_list, String accountPhone) {
        this.context = context;
        this.group_list = group_list;
        this.child_list = child_list;
        this.accountPhone = accountPhone;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child row, and that row shows the whole sublist through a nested list
        // instead of one child row per model.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns one model from the group's sublist, not the sublist the child row displays;
        // childPosition 0 gives the group's first model.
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
    public boolean hasStableIds() {
        // IDs are plain positions, which shift when the lists change, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A recycled row already carries its holder in the tag; only a new row is inflated and
        // looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_forum_parent, parent, false);
            holder = new GroupViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_date.setText(group_list.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_forum_child, parent, false);
            holder = new ChildViewHolder();
            holder.gv_child = (MyListView) convertView.findViewById(R.id.gv_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A fresh inner adapter is built on every bind, so a recycled MyListView always shows the
        // current group's sublist and its listeners capture this groupPosition.
        adapter = new MyJoinOHChildAdapter(context, child_list.get(groupPosition));
        holder.gv_child.setAdapter(adapter);
        holder.gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is an index into child_list.get(groupPosition), the same order the
                // inner adapter draws its rows in.
                Intent intent = new Intent(context, OHDetailActivity.class);
                intent.putExtra("ohCode", child_list.get(groupPosition).get(position).getOHCode());
                intent.putExtra("accountPhone", accountPhone);
                context.startActivity(intent);
            }
        });
        adapter.setOnPraiseClickLister(new MyJoinOHChildAdapter.OnPraiseClickLister() {
            @Override
            public void OnPraiseClickLister(View view, int position) {
                // Passes the current praiseType so that changePraiseOHStatus can send the opposite
                // value.
                changePraiseOHStatus(child_list.get(groupPosition).get(position).getOHCode(), child_list.get(groupPosition).get(position).getPraiseType(), groupPosition, position);
            }
        });
        adapter.setOnCodeClickLister(new MyJoinOHChildAdapter.OnCodeClickLister() {
            @Override
            public void OnCodeClickLister(View view, final int position) {
                // For signInType 0 or 1 the code dialog opens with that type; any other value
                // opens nothing.
                if (child_list.get(groupPosition).get(position).getSignInType() == 0) {
                    showPassword(groupPosition, position, child_list.get(groupPosition).get(position).getSignInType(), child_list.get(groupPosition).get(position).getOHCode());
                } else if (child_list.get(groupPosition).get(position).getSignInType() == 1) {
                    showPassword(groupPosition, position, child_list.get(groupPosition).get(position).getSignInType(), child_list.get(groupPosition).get(position).getOHCode());
                }
            }
        });
        adapter.setOnFeedbackClickLister(new MyJoinOHChildAdapter.OnFeedbackClickLister() {
            @Override
            public void OnFeedbackClickLister(View view, int position) {
                Intent intent = new Intent(context, OHFeedbackActivity.class);
                intent.putExtra("ohCode", child_list.get(groupPosition).get(position).getOHCode());
                intent.putExtra("accountPhone", accountPhone);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * signInType picks both the dialog title and what confirming does: 0 posts the typed code
     * through ohSign, and 1 builds a question payload and starts LuckDrawQuestionActivity.
     */
    private void showPassword(final int groupPosition, final int childPosition, final int signInType, final String ohCode) {
        final EditNumDialog editNumDialog = new EditNumDialog(context, R.style.MyDialog);
        if (signInType == 0) {
            editNumDialog.setTitle("请输入签到码", "OH");
        } else if (signInType == 1) {
            editNumDialog.setTitle("请输入答题码", "OH");
        }
        editNumDialog.setNoOnclickListener("取消", new EditNumDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editNumDialog.dismiss();
            }
        });
        editNumDialog.setYesOnclickListener("确定", new EditNumDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                if (signInType == 0) {
                    ohSign(editNumDialog.getMessage(), groupPosition, childPosition, ohCode);
                } else if (signInType == 1) {
                    Intent intent = new Intent(context, LuckDrawQuestionActivity.class);
                    // The payload joins a fixed prefix, the event code and the typed text; for
                    // ohCode "A1" and input "42" it is "LSOHQSCODE_A1@42".
                    intent.putExtra("QRCodeContent", "LSOHQSCODE_" + ohCode + "@" + editNumDialog.getMessage());
                    intent.putExtra("accountPhone", accountPhone);
                    context.startActivity(intent);
                }
                // Dismissing after either action also fires the dismiss listener below, which
                // hides the keyboard.
                editNumDialog.dismiss();
            }
        });
        editNumDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Deferred to onShow so that it runs only once the dialog is on screen.
                editNumDialog.setInput();
            }
        });
        editNumDialog.show();
        // Registered after show(), yet it still covers every later dismissal, including the ones
        // made by both button handlers.
        editNumDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                shutUpSoftKeyBoard();
            }
        });
    }

    /**
     * Sends the account, the typed code and the event code, and keeps a wait dialog up until a
     * callback arrives.
     */
    private void ohSign(String message, final int groupPosition, final int childPosition, String ohCode) {
        Log.d(TAG,"  ohSign  message == " + message);
        WaitDialog.show(context);
        // A new Retrofit instance is built per call; praiseOH sets the same base URL, so both must
        // change together.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        Call<OHCodeModel> call = service.ohSign(accountPhone, message, ohCode);
        // On Android, Retrofit delivers enqueue callbacks on the main thread, where the Toasts and
        // adapter updates below must run.
        call.enqueue(new Callback<OHCodeModel>() {
            @Override
            public void onResponse(Call<OHCodeModel> call, Response<OHCodeModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // A missing body, as Retrofit gives for a non-2xx response, ends quietly after
                    // the wait dialog closes, with no toast.
                    if (response.body() == null) return;
                    // Status 0 is success: the model is marked as signed (signInType 1), so the
                    // child adapter then shows the finished label and icon on its code button.
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        child_list.get(groupPosition).get(childPosition).setSignInType(1);
                        // The redraw goes through the static adapter on MyMarketingFragment rather
                        // than through this instance; it picks up the change because the model
                        // objects are shared.
                        MyMarketingFragment.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHCodeModel> call, Throwable throwable) {
                // Transport errors show a generic string resource, because no server message
                // exists.
                WaitDialog.cancel();
                Toast.makeText(context, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only acts while the input method is active.
     */
    public void shutUpSoftKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Casts context to Activity, so this adapter must be built with an Activity context;
            // any other Context type throws ClassCastException here.
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void showCode(final Bitmap bitmap, String code) {
        final JoinCodeDialog joinCodeDialog = new JoinCodeDialog(context, R.style.MyDialog);
        joinCodeDialog.setCode(code);
        joinCodeDialog.setCodeImg(bitmap);
        joinCodeDialog.setNoOnclickListener(new JoinCodeDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                joinCodeDialog.dismiss();
            }
        });
        joinCodeDialog.show();
    }

    /**
     * Toggles the praise: praiseType 1 (OPEN) sends CLOSE (0), 0 sends OPEN (1), and any other
     * value sends nothing; for a liked item this calls praiseOH with 0.
     */
    private void changePraiseOHStatus(String ohCode, int praiseType, int groupPosition, int childPosition) {
        if (praiseType == OPEN) {
            closePraiseOHStatus(ohCode, praiseType, groupPosition, childPosition);
        } else if (praiseType == CLOSE) {
            openPraiseOHStatus(ohCode, praiseType, groupPosition, childPosition);
        }
    }

    private void openPraiseOHStatus(String ohCode, int praiseType, int groupPosition, int childPosition) {
        praiseOH(ohCode, OPEN, groupPosition, childPosition);

    }

    private void closePraiseOHStatus(String ohCode, int praiseType, int groupPosition, int childPosition) {
        praiseOH(ohCode, CLOSE, groupPosition, childPosition);
    }


    /**
     * 点赞
     */
    private void praiseOH(String ohCode, final int praiseTypeOH, final int groupPosition, final int childPosition) {
        // The new praise type goes to the server as a string such as "1". On status 0 the model
        // stores that type and the server's count, and the list redraws.
        WaitDialog.show(context);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        Call<OHPraiseModel> call = service.praiseOH(ohCode, accountPhone, String.valueOf(praiseTypeOH));
        call.enqueue(new Callback<OHPraiseModel>() {
            @Override
            public void onResponse(Call<OHPraiseModel> call, Response<OHPraiseModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) return;
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        child_list.get(groupPosition).get(childPosition).setPraiseType(praiseTypeOH);
                        // Takes the count the server returns instead of adding or removing one
                        // locally, so the shown number matches the backend.
                        child_list.get(groupPosition).get(childPosition).setPraiseNum(response.body().getData().getPraiseNum());
                        MyMarketingFragment.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHPraiseModel> call, Throwable throwable) {
                WaitDialog.cancel();
                Toast.makeText(context, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }


    /**
     * Holders are stored as view tags to cache lookups across recycled rows.
     */
    public class ChildViewHolder {
        private MyListView gv_child;
    }

    public class GroupViewHolder {
        private TextView tv_date;
    }
}
