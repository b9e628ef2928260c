/*
 * Shows the user's past service messages in a pull-to-refresh list, reusing the notice layout with
 * a new title. Each load requests the messages for the phone number stored under "phoneNum", then
 * either fills the list or shows the empty placeholder. Tapping an entry sends a separate request
 * marking the record as viewed. Without waiting for that request, it opens ConsultationActivity in
 * read-only mode with the message and reply. The list reloads on each resume and each pull.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ConsultationAdapter;
import leica.team.zfam.hxsales.data_model.ConsultationListModel;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConsultationListActivity extends AppCompatActivity implements View.OnClickListener ,
        SwipeRefreshLayout.OnRefreshListener{

    private RelativeLayout rl_return, rl_notice_no;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String accountPhone;
    private TextView tv_top;
    /**
     * Holds the list from the latest response. The item click listener reads it at tap time, and
     * it stays in step with the adapter because both come from the same list.
     */
    private List<ConsultationListModel.MessageListBean> consultationListModels;
    private ListView lv_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_notice_no = (RelativeLayout) findViewById(R.id.rl_notice_no);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        tv_top = (TextView) findViewById(R.id.tv_top);
        lv_notice = (ListView) findViewById(R.id.lv_notice);
        tv_top.setText("历史咨询");
        rl_return.setOnClickListener(this);

        // The phone number must be loaded before any request, since getConsultationList sends it.
        getInfo();
        initSwipeViewAndsetting();
        // onResume runs right after onCreate and also calls onRefresh, so the first display sends
        // this request twice; each response rebinds the adapter.
        getConsultationList();

    }

    /**
     * 获取保存的账信息
     */
    private void getInfo() {
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();

    }

    private void initSwipeViewAndsetting() {
        //设置下方刷新的背景为白色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull calls onRefresh on this activity, which reloads the list.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 获取历史咨询列表
     */
    private void getConsultationList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        final ApiStore store = retrofit.create(ApiStore.class);
        Call<ConsultationListModel> call = store.getServiceMessage(accountPhone);
        call.enqueue(new Callback<ConsultationListModel>() {
            @Override
            public void onResponse(Call<ConsultationListModel> call, Response<ConsultationListModel> response) {
                if (response.isSuccessful()) {

                    if (swipeRefreshLayout != null) {
                        // The spinner is stopped on both the success and the failure path, so a
                        // pull never leaves it spinning.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    consultationListModels = response.body().getMessageList();

                    // 判断返回数据是否为空
                    if (consultationListModels != null) {
                        //数据长度是否为 0
                        if (consultationListModels.size() != 0) {
                            rl_notice_no.setVisibility(View.GONE);
                            ConsultationAdapter adapter = new ConsultationAdapter(ConsultationListActivity.this,consultationListModels);
                            lv_notice.setAdapter(adapter);
                            lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The viewed-record request runs on its own; the detail screen
                                    // opens at once whatever its outcome.
                                    getReview(consultationListModels.get(i).getId());
                                    Intent intent = new Intent(ConsultationListActivity.this,ConsultationActivity.class);
                                    // ConsultationActivity checks for this extra value to switch
                                    // into read-only mode.
                                    intent.putExtra("ConsultationListActivity","ConsultationListActivity");
                                    intent.putExtra("LeaveMessage",consultationListModels.get(i).getLeaveMessage());
                                    intent.putExtra("ReplyMessage",consultationListModels.get(i).getReplyMessage());
                                    startActivity(intent);
                                }
                            });
                        } else { //没有通知
                            lv_notice.setAdapter(null);
                            rl_notice_no.setVisibility(View.VISIBLE);
                        }
                    } else { //没有通知
                        lv_notice.setAdapter(null);
                        rl_notice_no.setVisibility(View.VISIBLE);
                    }

                } else {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ConsultationListModel> call, Throwable throwable) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(ConsultationListActivity.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 咨询记录被查看后，通知服务器
     *
     * @param id
     */
    private void getReview(int id) {
        // Builds its own Retrofit client like the list request. Nothing on screen depends on the
        // reply, and a failure does nothing.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        final ApiStore store = retrofit.create(ApiStore.class);
        Call<FollowModel> call = store.getReview(id);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (response.isSuccessful()) {
                    response.body().getStatus();
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable throwable) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rl_return:
                finish();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Called both by a pull and by onResume, so every reload after creation goes through this
        // check.
        if (swipeRefreshLayout != null) {
            getConsultationList();
        }
    }
}
