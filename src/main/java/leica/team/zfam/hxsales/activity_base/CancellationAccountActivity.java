/*
 * Lets a user cancel their account by sending the phone number from the launching intent and the
 * text typed in the field to the server. The confirm button is disabled while the request is in
 * flight, and every callback path enables it again. On status 0 the activity runs exit(). exit()
 * opens the login screen and removes locally kept account data. It also finishes the home and
 * settings screens through their static instances before finishing itself.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.CancellationAccountModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CancellationAccountActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private RelativeLayout rl_return;
    private Button bt_sure;
    private EditText et_cancellation_account;
    private String mobile;
    private String TAG = "HMall@CancellationAccountActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_account);
        // The caller must put the phone number under this exact extra key; without it, mobile
        // stays null.
        mobile = getIntent().getStringExtra("用户手机号");
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        et_cancellation_account = (EditText) findViewById(R.id.et_cancellation_account);
        bt_sure = (Button) findViewById(R.id.bt_sure);


        rl_return.setOnClickListener(this);
        bt_sure.setOnClickListener(this);
        et_cancellation_account.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_return:
                finish();
                break;
            case R.id.bt_sure:
                // Disabling the button before the request stops a second tap from sending another
                // cancellation while the first is pending.
                bt_sure.setEnabled(false);
                cancellationAccount();
                break;
        }
    }

    private void cancellationAccount() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore store = retrofit.create(ApiStore.class);
        Call<CancellationAccountModel> result = store.cancellationAccount(mobile,et_cancellation_account.getText().toString());
        result.enqueue(new Callback<CancellationAccountModel>() {
            @Override
            public void onResponse(Call<CancellationAccountModel> call, Response<CancellationAccountModel> response) {
                // Both an accepted and a rejected reply show the server's msg text; only status 0
                // goes on into exit().
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        bt_sure.setEnabled(true);
                        Toast.makeText(CancellationAccountActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        exit();
                    } else {
                        bt_sure.setEnabled(true);
                        Toast.makeText(CancellationAccountActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A reply without a body is passed to onFailure, so the button is enabled
                    // again and the same retry toast shows as for network errors.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<CancellationAccountModel> call, Throwable t) {
                bt_sure.setEnabled(true);
                Toast.makeText(CancellationAccountActivity.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 退出登录，跳转登录页面
     */
    private void exit() {
        Intent intent = new Intent(CancellationAccountActivity.this, LogonActivity.class);
        intent.putExtra("退出", "退出登录");
        startActivity(intent);

        SPUtil.putIntegerContent(this,"switch_vip_choose",0);


        // Removes the accountInfo file from the app's private files directory if it exists; a
        // missing file is skipped.
        File file = new File(getFilesDir() + "/accountInfo");
        if (file.exists()) {
            file.delete();
        }

        // Each static instance that is still set is finished, so those screens close along with
        // this one.
        if(HomeActivity.instance != null){
            HomeActivity.instance.finish();
        }
        if(SettingActivity.instance != null){
            SettingActivity.instance.finish();
        }

        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.et_cancellation_account:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //设置当前的edittext可编辑
                    et_cancellation_account.setCursorVisible(true);
                }

                break;
        }
        // Returning false lets the EditText handle the touch normally, so focus and typing still
        // work; this listener only shows the cursor on press.
        return false;
    }
}
