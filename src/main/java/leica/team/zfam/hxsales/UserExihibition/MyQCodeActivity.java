/*
 * Shows the user's own group code. The account value from the launching intent is turned into a
 * code image locally, and a network request fetches the group host's name, avatar, voice uid and
 * group id. onCreate runs its steps in a fixed order because both the request and the code image
 * read accountPhone, which getIntentValue must set first. The fetched values are kept in fields
 * and later forwarded by the join button to GroupVoiceInfoActivity, so what that screen receives
 * depends on whether the request has already succeeded.
 */
package leica.team.zfam.hxsales.UserExihibition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.player.exihibition.GroupVoiceInfoActivity;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.model.GroupInfoModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CreateCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyQCodeActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView tv_name;
    private CircleImageView img_head;
    private ImageView img_my_qcode;
    private Button btn_join_my_group;
    private RelativeLayout rl_back;

    private String TAG = "HMall@MyQCodeActivity";
    /**
     * Set once from the intent, then used as the request parameter, the code payload and the
     * accountId extra.
     */
    private String accountPhone;
    /**
     * This field, GroupId and agoraUid stay null until a response with status 0 arrives; the join
     * button forwards whatever they hold at tap time.
     */
    private String headImag;
    private String GroupId;
    private String agoraUid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        setContentView(R.layout.activity_my_qcode);
        getIntentValue();
        initView();
        joinMyGroup();
        getMyQCode();
    }

    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    private void getIntentValue(){
        accountPhone = getIntent().getStringExtra("accountPhone");
        Log.d(TAG," getIntentValue    accountPhone == "+accountPhone);
    }

    private void initView(){
        rl_back = findViewById(R.id.rl_back);
        tv_name = findViewById(R.id.tv_name);
        img_head = findViewById(R.id.img_head);
        img_my_qcode = findViewById(R.id.img_my_qcode);
        btn_join_my_group = findViewById(R.id.btn_join_my_group);

        rl_back.setOnClickListener(this);
        btn_join_my_group.setOnClickListener(this);
    }

    /**
     * Builds a fresh Retrofit client with a Gson converter and fetches the group info for
     * accountPhone asynchronously; on Android Retrofit delivers the callback on the main thread,
     * so the views can be set directly.
     */
    private void joinMyGroup(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        retrofit2.Call<GroupInfoModel> call = service.myGroupInfo(accountPhone);
        call.enqueue(new Callback<GroupInfoModel>() {
            @Override
            public void onResponse(Call<GroupInfoModel> call, Response<GroupInfoModel> response) {
                if(response!=null && response.body()!=null) {
                    // Only status 0 fills the name, avatar and ids; any other status or an empty
                    // body leaves the screen and fields as they were, with no message.
                    if (response.body().getStatus()==0) {
                        tv_name.setText(response.body().getData().getCompereName());
                        headImag = response.body().getData().getHeadImage();
                        // Glide is given the application context, so the image load is tied to the
                        // application rather than to this activity's lifecycle.
                        Glide.with(getApplication()).load(headImag).into(img_head);
                        agoraUid = response.body().getData().getAgoraUid();
                        GroupId = response.body().getData().getGroupId();
                    }
                }
            }

            @Override
            public void onFailure(Call<GroupInfoModel> call, Throwable t) {
                // Only a transport or conversion failure shows the generic failure message.
                Toast.makeText(MyQCodeActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void getMyQCode(){
        // The code content is the fixed prefix plus the account value, e.g. "abc" becomes
        // "LSGroupID_abc"; a missing extra gives "LSGroupID_null" through string concatenation.
        Bitmap qCodeBitmap = CreateCode.getMyQCode("LSGroupID_" + accountPhone);
        img_my_qcode.setImageBitmap(qCodeBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_join_my_group:
                Intent intent = new Intent(this, GroupVoiceInfoActivity.class);
                intent.putExtra("accountId",accountPhone);
                // The name is read back from the view, so before a successful response it is
                // whatever text the layout holds.
                intent.putExtra("name",tv_name.getText().toString());
                intent.putExtra("headImag",headImag);
                intent.putExtra("uid",agoraUid);
                intent.putExtra("GroupId",GroupId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
