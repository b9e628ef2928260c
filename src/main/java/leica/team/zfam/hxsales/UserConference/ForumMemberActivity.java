/*
 * Shows the members of one forum. onCreate reads the forum code from the launching intent, binds
 * the back button and the list, then requests the member list asynchronously through a Retrofit
 * ApiStore client. The callback fills the ListView with a ForumMemberAdapter only when the body
 * reports status 0 and the account list is non-empty. The wait dialog opened before the request is
 * closed in both callbacks, and a network failure shows a short toast.
 */
package leica.team.zfam.hxsales.UserConference;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ForumMemberAdapter;
import leica.team.zfam.hxsales.model.ForumMemberModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForumMemberActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout rl_back;
    private ListView lv_forum_member;

    private String forumCode;
    private List<ForumMemberModel.DataBean.AccountListBean> accountListBeans = new ArrayList<>();
    private String TAG = "HMall@ForumMemberActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_member);
        // getInfo has to run before memberForum because the request is built from forumCode; if
        // the intent has no "forumCode" extra, the request is sent with null.
        getInfo();
        initView();
        memberForum();
    }

    private void getInfo() {
        forumCode = getIntent().getStringExtra("forumCode");
    }

    private void initView() {
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        lv_forum_member = (ListView) findViewById(R.id.lv_forum_member);
        rl_back.setOnClickListener(this);
    }

    /**
     * Builds a new Retrofit client on each call with a fixed base URL and a Gson converter;
     * Retrofit delivers the enqueued callbacks on the Android main thread, so the views can be
     * touched directly.
     */
    private void memberForum() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore appService = retrofit.create(ApiStore.class);
        Call<ForumMemberModel> call = appService.accountlist(forumCode);
        call.enqueue(new Callback<ForumMemberModel>() {
            @Override
            public void onResponse(Call<ForumMemberModel> call, Response<ForumMemberModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Status 0 is the only success case; a null body or any other status leaves
                    // the list as it was and shows no message.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        accountListBeans = response.body().getData().getAccountList();
                        // A null or empty account list keeps whatever adapter the ListView already
                        // had.
                        if (accountListBeans != null && accountListBeans.size() != 0) {
                            ForumMemberAdapter forumMemberAdapter = new ForumMemberAdapter(ForumMemberActivity.this, accountListBeans);
                            lv_forum_member.setAdapter(forumMemberAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumMemberModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(ForumMemberActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so its click just closes the
        // screen.
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
        }
    }
}
