/*
 * Lets the user choose one of three identities after login, forwarding the phone number to the
 * next screen. Two choices open HomeActivity, and one of them also stores 1 under the
 * "IdentityActivity" preference. The remaining choice opens HexagonCompanyActivity for company
 * selection. Every choice finishes this activity, and the back key is swallowed, so leaving
 * requires a choice.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.util.SPUtil;

public class IdentityActivity extends Activity implements View.OnClickListener {

    private String phoneNum;
    private RelativeLayout rl_vip_normal,rl_vip_hexagon,rl_vip_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_identity);
        // The intent is read before initView, so phoneNum is ready before any click can forward
        // it.
        getIntentValue();
        initView();
    }

    private void initView() {
        rl_vip_normal = findViewById(R.id.rl_vip_normal);
        rl_vip_hexagon = findViewById(R.id.rl_vip_hexagon);
        rl_vip_all = findViewById(R.id.rl_vip_all);
        rl_vip_normal.setOnClickListener(this);
        rl_vip_hexagon.setOnClickListener(this);
        rl_vip_all.setOnClickListener(this);
    }

    //修改状态栏背景色
    public void changeStatusBarBackground(){
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    public void getIntentValue() {
        // When the extra is absent, phoneNum stays null and the stored preference is left as it
        // was.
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
        // Each branch finishes this activity after starting the next one, so back from there does
        // not return here.
        switch (view.getId()){
            case R.id.rl_vip_normal:
                Intent intentHome = new Intent(IdentityActivity. this, HomeActivity.class);
                intentHome.putExtra("手机号",""+phoneNum);
                startActivity(intentHome);
                finish();
                break;
            // Hands off to company selection, which submits the chosen company before reaching
            // HomeActivity.
            case R.id.rl_vip_hexagon:
                Intent intentHexagon = new Intent(IdentityActivity. this, HexagonCompanyActivity.class);
                intentHexagon.putExtra("手机号",""+phoneNum);
                startActivity(intentHexagon);
                finish();
                break;
            case R.id.rl_vip_all:
                Intent intent = new Intent(IdentityActivity. this, HomeActivity.class);
                intent.putExtra("手机号",""+phoneNum);
                // This is the only branch that writes the "IdentityActivity" flag. The other two
                // choices leave any earlier stored value in place.
                SPUtil.putIntegerContent(this,"IdentityActivity",1);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Only the back key's ACTION_DOWN is consumed. Other keys fall through to the default handler.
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
