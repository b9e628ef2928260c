/*
 * Serves two modes chosen by intent extras. Opened normally, it lets the user type a question,
 * confirm it in ConsultationDialog and submit it with the stored phone number, and it links to the
 * history list. Opened from ConsultationListActivity with the marker extra, it shows a past
 * message and any reply instead. In that mode submit and the history link are hidden, and a
 * background image whose touch listener consumes every touch is shown. The submit button stays
 * disabled from the tap until the dialog is cancelled or the server answers.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.ConsultationModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ConsultationDialog;
import leica.team.zfam.hxsales.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConsultationActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout rl_return,rl_replay;
    private EditText et_consultation;
    private TextView tv_message,tv_replay;
    private Button btn_submit;
    /**
     * accountPhone comes from shared preferences under "phoneNum". The other three come from
     * intent extras and are null when the activity is opened without them.
     */
    private String accountPhone,openedFrom,leaveMessage,replyMessage;
    private ConsultationDialog consultationDialog;
    private ImageView img_background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_consultation);
        initView();
        getInfo();
    }

    // 设置状态栏为黑色
    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);

    }

    // 初始化布局资源文件
    public void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_replay = (RelativeLayout) findViewById(R.id.rl_replay);
        et_consultation = (EditText) findViewById(R.id.et_consultation);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_replay = (TextView) findViewById(R.id.tv_replay);
        img_background = (ImageView) findViewById(R.id.img_background);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        rl_return.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        // The edit text gets its own touch listener here, separate from the activity-level
        // listener that read-only mode attaches to the background image.
        editTextOnTouchEvent(et_consultation);
    }

    /**
     * 获取保存的账信息
     */
    private void getInfo() {
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
        openedFrom = getIntent().getStringExtra("ConsultationListActivity");
        leaveMessage = getIntent().getStringExtra("LeaveMessage");
        replyMessage = getIntent().getStringExtra("ReplyMessage");
        // Only the literal value "ConsultationListActivity" selects read-only mode; any other
        // value, or none, selects compose mode.
        if(openedFrom != null && !TextUtils.isEmpty(openedFrom) && openedFrom.equals("ConsultationListActivity")){
            tv_message.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            img_background.setVisibility(View.VISIBLE);
            img_background.setOnTouchListener(this);
            et_consultation.setText(leaveMessage);
            // The field starts without a visible cursor. The listener from editTextOnTouchEvent
            // shows it again if a touch reaches the field.
            et_consultation.setCursorVisible(false);
            // TextUtils.isEmpty is already true for null, so an absent or empty reply hides the
            // reply row.
            if(TextUtils.isEmpty(replyMessage) || replyMessage == null){
                rl_replay.setVisibility(View.GONE);
            }else {
                tv_replay.setText(replyMessage);
                rl_replay.setVisibility(View.VISIBLE);
            }
        }else {
            tv_message.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            img_background.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();

    }

    // 页面事件触发
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_return:
                finish();
                break;
            case R.id.btn_submit:
                // Only non-empty text opens the dialog; text made only of spaces still counts as
                // non-empty. Disabling the button first stops a double tap from opening a second
                // dialog.
                if(!TextUtils.isEmpty(et_consultation.getText().toString())){
                    btn_submit.setEnabled(false);
                    showConsultationDialog();
                }else {
                    Toast.makeText(this,"请描述你遇到的问题",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_message:
                startActivity(new Intent(this, ConsultationListActivity.class));
                break;
        }
    }

    /**
     * 弹出提示确定是否咨询
     */
    private void showConsultationDialog() {

        consultationDialog = new ConsultationDialog(this, R.style.MyDialog);

        consultationDialog.setNoOnclickListener("取消", new ConsultationDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {

                // Cancelling enables the button again, since the tap in onClick disabled it.
                consultationDialog.dismiss();
                if(btn_submit != null){
                    btn_submit.setEnabled(true);

                }
            }
        });

        consultationDialog.setYesOnclickListener("确认", new ConsultationDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // This code does not dismiss the dialog here; onResponse dismisses it only on
                // status 0. After a rejection or network failure it stays open for another
                // confirm.
                Consultation();
            }
        });
        consultationDialog.setCancelable(false);
        consultationDialog.show();
    }

    /**
     * 提交咨询信息
     */
    private void Consultation() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore store = retrofit.create(ApiStore.class);
        // The text is read when the user confirms, not when submit was tapped.
        Call<ConsultationModel> call = store.serviceMessage(accountPhone, et_consultation.getText().toString());
        call.enqueue(new Callback<ConsultationModel>() {
            @Override
            public void onResponse(Call<ConsultationModel> call, Response<ConsultationModel> response) {

                // isSuccessful covers HTTP 2xx only. Other codes go to onFailure with an
                // IOException holding the code; for example, a 500 reply becomes "Unexpected code
                // 500".
                if (response.isSuccessful()) {
                    if(btn_submit != null){
                        btn_submit.setEnabled(true);
                    }
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(ConsultationActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        if (consultationDialog != null) {
                            consultationDialog.dismiss();
                        }
                        finish();
                    } else {
                        Toast.makeText(ConsultationActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ConsultationModel> call, Throwable throwable) {

                if(btn_submit != null){
                    btn_submit.setEnabled(true);
                }
                Toast.makeText(ConsultationActivity.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置EditText可编辑
     * @param editText
     */
    public void editTextOnTouchEvent(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //设置当前的edittext可编辑
                    editText.setCursorVisible(true);
                }

                return false;
            }
        });
    }

    // 拦截触摸事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that reaches the background image in read-only mode,
        // so it is not passed on to other views.
        return true;
    }
}
