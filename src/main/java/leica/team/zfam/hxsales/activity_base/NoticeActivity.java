/*
 * Lists notices of the kind named by the Intent's type extra, and pull-to-refresh reloads the
 * list. The title is set only for the types normal and vip; any other value keeps the layout's
 * title. getNotice runs once from onCreate and again on each refresh. Each successful reply
 * replaces the adapter, and tapping a row opens NoticeDetailsActivity with that row's URL and the
 * same type.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.NoticeAdapter;
import leica.team.zfam.hxsales.data_model.NoticeModel;
import leica.team.zfam.hxsales.util.ApiStore;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NoticeActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout rl_return;
    private ListView lv_notice;
    private TextView tv_top;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<NoticeModel> noticeModelArrayList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private String TAG = "HMall@NoticeActivity", type;
    private OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        type = getIntent().getStringExtra("type");
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_top = (TextView) findViewById(R.id.tv_top);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        lv_notice = (ListView) findViewById(R.id.lv_notice);
        client = new OkHttpClient();
        rl_return.setOnClickListener(this);
        // The isEmpty check guards a missing extra, since type.equals would throw on null.
        if (!TextUtils.isEmpty(type) && type.equals("normal")) {
            tv_top.setText("公告");
        } else if (!TextUtils.isEmpty(type) && type.equals("vip")) {
            tv_top.setText("会员通知");
        }
        initSwipeViewAndsetting();
        getNotice();


    }

    private void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
        }
    }

    private void getNotice() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.store.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // The type extra is sent unchanged as the list filter, even when null.
        apiStore.getNoticeList(type).enqueue(new Callback<List<NoticeModel>>() {
            @Override
            public void onResponse(Call<List<NoticeModel>> call, Response<List<NoticeModel>> response) {
                // Non-2xx replies are routed into onFailure with an IOException carrying the HTTP
                // code. Both paths then show the same toast and stop the spinner.
                if (response.isSuccessful() && response != null) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    noticeModelArrayList = response.body();
                    // A null body leaves the previous adapter on screen.
                    if (noticeModelArrayList != null) {
                        noticeAdapter = new NoticeAdapter(NoticeActivity.this, noticeModelArrayList);
                        lv_notice.setAdapter(noticeAdapter);
                    }
                    lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                            // The position indexes the list from the latest reply.
                            intent.putExtra("noticeUrl", noticeModelArrayList.get(position).getNotice_url());
                            intent.putExtra("type", type);
                            // The title extra is a single space.
                            intent.putExtra("title", " ");
                            startActivity(intent);
                        }
                    });
                } else {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<NoticeModel>> call, Throwable t) {
                Toast.makeText(NoticeActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            getNotice();
        }
    }

}
