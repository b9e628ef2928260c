/*
 * Collects two 1-to-5 star ratings and two free-text comments and posts them to a server with
 * Retrofit. onCreate reads the intent extras, binds the views, and hides the host section when the
 * "video" extra equals "video". Star taps update StarsSolution or StarsCompere and repaint that
 * row. Submit hides the keyboard, zeroes the host rating in video mode and calls appraise, which
 * finishes the screen on server status 0. Both the back button and the back key go through exit,
 * which asks for confirmation while either text box still holds text.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.HotelReserveModel;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.TipDialog;
import com.tencent.liteav.demo.player.util.WaitDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppraiseActivity extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Filled from intent extras by getIntentValue; CompereName is never null after that, while the
     * others may be null if the extra is missing.
     */
    private String accountId,categoryId,name,CompereName,flag;
    /**
     * Both ratings default to 5, so submitting without tapping any star sends 5 for each, unless
     * video mode zeroes the host rating.
     */
    private int StarsSolution = 5, StarsCompere = 5;
    /**
     * Five star images per group; tapping image n sets that group's rating to n.
     */
    private ImageView img_content1,img_content2,img_content3,img_content4,img_content5,
            img_compere1, img_compere2, img_compere3, img_compere4, img_compere5;
    private TextView tv_compere_ok, tv_content_ok;
    private String TAG = "HMall@AppraiseActivity";
    private RelativeLayout rl_back,rl_host;
    private EditText et_content,et_compere;
    private Button btn_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is painted black before the layout is inflated.
        changeStatusBarBackground();

        setContentView(R.layout.activity_appraise);
        // Order matters here: setDisPlay reads flag from getIntentValue and rl_host from initView,
        // so it must run last.
        getIntentValue();
        initView();
        setDisPlay();
    }
    private void getIntentValue(){
        categoryId = getIntent().getStringExtra("categoryId");
        accountId = getIntent().getStringExtra("accountId");
        name = getIntent().getStringExtra("name");
        // A missing host name becomes an empty string, so the request never sends null for it.
        if(getIntent().getStringExtra("CompereName")!=null) {
            CompereName = getIntent().getStringExtra("CompereName");
        }else{
            CompereName = "";
        }
        // The "video" extra decides whether the host section is shown and rated.
        flag = getIntent().getStringExtra("video");
        Log.d(TAG," getIntentValue    accountId == " + accountId
                + "   name == " + name + "   categoryId == " + categoryId
                + "  CompereName == " + CompereName + "   flag == " + flag);
    }
    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }
    private void initView(){
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        rl_host = (RelativeLayout)findViewById(R.id.rl_host);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        et_content = (EditText)findViewById(R.id.et_content);
        et_compere = (EditText)findViewById(R.id.et_compere);
        tv_content_ok = (TextView)findViewById(R.id.tv_content_ok);
        tv_compere_ok = (TextView)findViewById(R.id.tv_compere_ok);
        img_content1 = (ImageView)findViewById(R.id.img_content1);
        img_content2 = (ImageView)findViewById(R.id.img_content2);
        img_content3 = (ImageView)findViewById(R.id.img_content3);
        img_content4 = (ImageView)findViewById(R.id.img_content4);
        img_content5 = (ImageView)findViewById(R.id.img_content5);
        img_compere1 = (ImageView)findViewById(R.id.img_compere1);
        img_compere2 = (ImageView)findViewById(R.id.img_compere2);
        img_compere3 = (ImageView)findViewById(R.id.img_compere3);
        img_compere4 = (ImageView)findViewById(R.id.img_compere4);
        img_compere5 = (ImageView)findViewById(R.id.img_compere5);
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id.
        rl_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        img_content1.setOnClickListener(this);
        img_content2.setOnClickListener(this);
        img_content3.setOnClickListener(this);
        img_content4.setOnClickListener(this);
        img_content5.setOnClickListener(this);
        img_compere1.setOnClickListener(this);
        img_compere2.setOnClickListener(this);
        img_compere3.setOnClickListener(this);
        img_compere4.setOnClickListener(this);
        img_compere5.setOnClickListener(this);
    }
    private void setDisPlay(){
        // The host section is hidden only when flag is exactly "video"; null, empty or any other
        // value leaves it visible.
        if(flag != null && !TextUtils.isEmpty(flag) && flag.equals("video")){
            rl_host.setVisibility(View.GONE);
        }else{
            rl_host.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches on the clicked view id: back, submit, or one of the ten stars.
        if (id == R.id.rl_back) {
            exit();
        } else if (id == R.id.btn_submit) {
            shutUpSoftKeyBoard(view);
            // In video mode the host rating is forced to 0 at submit time, whatever stars were
            // tapped, since that row is hidden.
            if(flag != null && !TextUtils.isEmpty(flag) && flag.equals("video")){
                StarsCompere = 0;
            }
            appraise();
        } else if (id == R.id.img_content1) {
            StarsSolution = 1;
            tv_content_ok.setText("很差");
            img_content1.setBackgroundResource(R.drawable.star_click);
            img_content2.setBackgroundResource(R.drawable.star_noclick);
            img_content3.setBackgroundResource(R.drawable.star_noclick);
            img_content4.setBackgroundResource(R.drawable.star_noclick);
            img_content5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_content2) {
            StarsSolution = 2;
            tv_content_ok.setText("普通");
            img_content1.setBackgroundResource(R.drawable.star_click);
            img_content2.setBackgroundResource(R.drawable.star_click);
            img_content3.setBackgroundResource(R.drawable.star_noclick);
            img_content4.setBackgroundResource(R.drawable.star_noclick);
            img_content5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_content3) {
            StarsSolution = 3;
            tv_content_ok.setText("基本满意");
            img_content1.setBackgroundResource(R.drawable.star_click);
            img_content2.setBackgroundResource(R.drawable.star_click);
            img_content3.setBackgroundResource(R.drawable.star_click);
            img_content4.setBackgroundResource(R.drawable.star_noclick);
            img_content5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_content4) {
            StarsSolution = 4;
            tv_content_ok.setText("十分满意");
            img_content1.setBackgroundResource(R.drawable.star_click);
            img_content2.setBackgroundResource(R.drawable.star_click);
            img_content3.setBackgroundResource(R.drawable.star_click);
            img_content4.setBackgroundResource(R.drawable.star_click);
            img_content5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_content5) {
            StarsSolution = 5;
            tv_content_ok.setText("无可挑剔");
            img_content1.setBackgroundResource(R.drawable.star_click);
            img_content2.setBackgroundResource(R.drawable.star_click);
            img_content3.setBackgroundResource(R.drawable.star_click);
            img_content4.setBackgroundResource(R.drawable.star_click);
            img_content5.setBackgroundResource(R.drawable.star_click);
        } else if (id == R.id.img_compere1) {
            StarsCompere = 1;
            tv_compere_ok.setText("很差");
            img_compere1.setBackgroundResource(R.drawable.star_click);
            img_compere2.setBackgroundResource(R.drawable.star_noclick);
            img_compere3.setBackgroundResource(R.drawable.star_noclick);
            img_compere4.setBackgroundResource(R.drawable.star_noclick);
            img_compere5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_compere2) {
            StarsCompere = 2;
            tv_compere_ok.setText("普通");
            img_compere1.setBackgroundResource(R.drawable.star_click);
            img_compere2.setBackgroundResource(R.drawable.star_click);
            img_compere3.setBackgroundResource(R.drawable.star_noclick);
            img_compere4.setBackgroundResource(R.drawable.star_noclick);
            img_compere5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_compere3) {
            StarsCompere = 3;
            tv_compere_ok.setText("基本满意");
            img_compere1.setBackgroundResource(R.drawable.star_click);
            img_compere2.setBackgroundResource(R.drawable.star_click);
            img_compere3.setBackgroundResource(R.drawable.star_click);
            img_compere4.setBackgroundResource(R.drawable.star_noclick);
            img_compere5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_compere4) {
            StarsCompere = 4;
            tv_compere_ok.setText("十分满意");
            img_compere1.setBackgroundResource(R.drawable.star_click);
            img_compere2.setBackgroundResource(R.drawable.star_click);
            img_compere3.setBackgroundResource(R.drawable.star_click);
            img_compere4.setBackgroundResource(R.drawable.star_click);
            img_compere5.setBackgroundResource(R.drawable.star_noclick);
        } else if (id == R.id.img_compere5) {
            StarsCompere = 5;
            tv_compere_ok.setText("无可挑剔");
            img_compere1.setBackgroundResource(R.drawable.star_click);
            img_compere2.setBackgroundResource(R.drawable.star_click);
            img_compere3.setBackgroundResource(R.drawable.star_click);
            img_compere4.setBackgroundResource(R.drawable.star_click);
            img_compere5.setBackgroundResource(R.drawable.star_click);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled on ACTION_DOWN and consumed by returning true, so the default
        // finish does not run and leaving always goes through exit.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Any view attached to this window supplies a usable window token, so btn_submit serves
        // here even when the back key triggered the exit.
        shutUpSoftKeyBoard(btn_submit);
        // Only unsent text triggers the confirmation; changed star ratings alone let the screen
        // close at once.
        if (!TextUtils.isEmpty(et_compere.getText().toString()) || !TextUtils.isEmpty(et_content.getText().toString())){
            showTip();
        }else{
            finish();
        }
    }
    /**
     * 评论未提交时询问是否退出当前页面
     */
    private void showTip(){
        // The dialog is final so the anonymous listeners below can dismiss it.
        final TipDialog exitTipDialog = new TipDialog(this,R.style.MyDialog);
        exitTipDialog.setMessage("评论未提交，确定退出？");

        // Confirming dismisses the dialog before finishing the activity; cancelling only dismisses
        // it and keeps the typed text.
        exitTipDialog.setYesOnclickListener("确定", new TipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                finish();
            }
        });
        exitTipDialog.setNoOnclickListener("取消", new TipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });
        exitTipDialog.show();
    }

    /**
     * 收起软键盘
     */
    public void shutUpSoftKeyBoard(View v){
        // Flags 0 requests hiding with no special conditions.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    private void appraise(){
        // The wait dialog shown here is cancelled in onFailure and in onResponse.
        WaitDialog.show(this);
        // A new client with 30-second connect and read timeouts is built on every submission.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000,TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .build();
        // The Gson converter turns the response body into a HotelReserveModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Arguments go in this order: account, name, host name, host comment, host stars,
        // category, content comment, content stars. Both comments are read from the edit boxes at
        // the moment of submission.
        Call<HotelReserveModel> call = apiStore.getAppraise( accountId,name,
                CompereName,et_compere.getText().toString(),StarsCompere,categoryId,
                et_content.getText().toString(),StarsSolution);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so toasts and finish can be called directly.
        call.enqueue(new Callback<HotelReserveModel>() {
            @Override
            public void onResponse(Call<HotelReserveModel> call, Response<HotelReserveModel> response) {
                if ( response!= null) {
                    WaitDialog.cancel();
                    // body() is null for a non-2xx response or an empty body, which is reported
                    // with the generic failure toast.
                    HotelReserveModel model = response.body();
                    if (model == null) {
                        Toast.makeText(AppraiseActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                    } else if (model.getStatus() == 0) {
                        AppraiseActivity.this.finish();
                        Toast.makeText(AppraiseActivity.this ,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(AppraiseActivity.this ,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<HotelReserveModel> call, Throwable t) {
                // Reached on network errors, timeouts, or a body the converter cannot parse; the
                // form stays filled for a retry.
                WaitDialog.cancel();
                Toast.makeText(AppraiseActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
