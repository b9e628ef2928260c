/*
 * Lets the user pick one of four company options and submit the choice for their phone number.
 * Tapping an option highlights only that option and keeps its text as the chosen name. The confirm
 * button sends the phone and name through Retrofit's ApiStore.getHexagon. On status 0 it opens
 * HomeActivity with the phone number and finishes; otherwise it shows the server message. The back
 * key is swallowed, so the user cannot leave without a successful submit.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HexagonCompanyActivity extends Activity implements View.OnClickListener{

    private String TAG="HMall@HexagonCompanyActivity";
    private TextView tv_hexagon1,tv_hexagon2,tv_hexagon3,tv_hexagon4,tv_sure;
    /**
     * phoneNum is set only when the launching intent carries the phone extra. HexagonCompanyName
     * stays null until an option is tapped.
     */
    private String phoneNum,HexagonCompanyName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is coloured first, and the title is removed before setContentView,
        // because feature requests are rejected after content is set.
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hexagon_company);
        getIntentValue();
        initView();
    }

    private void initView() {
        tv_hexagon1 = findViewById(R.id.tv_hexagon1);
        tv_hexagon2 = findViewById(R.id.tv_hexagon2);
        tv_hexagon3 = findViewById(R.id.tv_hexagon3);
        tv_hexagon4 = findViewById(R.id.tv_hexagon4);
        tv_sure = findViewById(R.id.tv_sure);
        tv_hexagon1.setOnClickListener(this);
        tv_hexagon2.setOnClickListener(this);
        tv_hexagon3.setOnClickListener(this);
        tv_hexagon4.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    //修改状态栏背景色
    public void changeStatusBarBackground(){
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    public void getIntentValue() {
        // When the extra is missing, phoneNum stays null and the stored "phoneNum" preference is
        // left unchanged.
        if (getIntent().getStringExtra("手机号") != null) {
            phoneNum = "" + getIntent().getStringExtra("手机号");
            SPUtil.putStringContent(this,"phoneNum",phoneNum);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Each option branch gives its own view the selected background and the other three the
        // plain background, so exactly one option looks selected. Repeated taps overwrite the
        // name, so the last tapped option is the one submitted.
        switch (view.getId()){
            case R.id.tv_hexagon1:
                tv_hexagon1.setBackgroundResource(R.drawable.background_my_product_type);
                tv_hexagon2.setBackgroundResource(R.drawable.background_my);
                tv_hexagon3.setBackgroundResource(R.drawable.background_my);
                tv_hexagon4.setBackgroundResource(R.drawable.background_my);
                HexagonCompanyName = tv_hexagon1.getText().toString();
                break;
            case R.id.tv_hexagon2:
                tv_hexagon1.setBackgroundResource(R.drawable.background_my);
                tv_hexagon2.setBackgroundResource(R.drawable.background_my_product_type);
                tv_hexagon3.setBackgroundResource(R.drawable.background_my);
                tv_hexagon4.setBackgroundResource(R.drawable.background_my);
                HexagonCompanyName = tv_hexagon2.getText().toString();
                break;
            case R.id.tv_hexagon3:
                tv_hexagon1.setBackgroundResource(R.drawable.background_my);
                tv_hexagon2.setBackgroundResource(R.drawable.background_my);
                tv_hexagon3.setBackgroundResource(R.drawable.background_my_product_type);
                tv_hexagon4.setBackgroundResource(R.drawable.background_my);
                HexagonCompanyName = tv_hexagon3.getText().toString();
                break;
            case R.id.tv_hexagon4:
                tv_hexagon1.setBackgroundResource(R.drawable.background_my);
                tv_hexagon2.setBackgroundResource(R.drawable.background_my);
                tv_hexagon3.setBackgroundResource(R.drawable.background_my);
                tv_hexagon4.setBackgroundResource(R.drawable.background_my_product_type);
                HexagonCompanyName = tv_hexagon4.getText().toString();
                break;
            case R.id.tv_sure:
                // isEmpty covers both the null left when nothing was tapped and an option whose
                // text is empty. Either case shows the prompt instead of calling the server.
                if (!TextUtils.isEmpty(HexagonCompanyName)){
                    getHexagonCompany();
                }else {
                    Toast.makeText(this,"请选择所属公司",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void getHexagonCompany() {
        // Each confirm tap builds a new Retrofit instance with the base URL and a Gson converter,
        // which parses the reply into FollowModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);

        Call<FollowModel>   hexagonCall = apiStore.getHexagon(phoneNum,HexagonCompanyName);

        // enqueue runs the call asynchronously. On Android, Retrofit delivers the callback on the
        // main thread, so the toasts and startActivity run directly here.
        hexagonCall.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                // A non-2xx HTTP status shows nothing. In the body, status 0 means success; any
                // other status shows the server's message and keeps the screen open for another
                // try.
                if(response.isSuccessful()) {
                    if(response.body().getStatus()==0){
                        Toast.makeText(HexagonCompanyActivity.this, response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        // Passes the phone number on under the same extra key this screen read, so
                        // HomeActivity receives it the same way.
                        Intent intent = new Intent(HexagonCompanyActivity. this, HomeActivity.class);
                        intent.putExtra("手机号",""+phoneNum);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(HexagonCompanyActivity.this, response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                // Runs for network errors and for replies that cannot be converted, and asks the
                // user to retry.
                Toast.makeText(HexagonCompanyActivity. this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Consumes only the back key's ACTION_DOWN. All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
