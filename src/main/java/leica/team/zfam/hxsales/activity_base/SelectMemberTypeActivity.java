/*
 * Shows three membership options, each of which opens its own application screen with request code
 * 17. A tapped row is disabled before the launch, and onResume enables all three again, so
 * repeated taps cannot stack screens. When a launched screen returns result code 18, this one
 * finishes too. The personal option first asks through a CancleFollowDialog: "有" goes on to the
 * application screen, while "无" shows a tip dialog that has a single confirm button. The company
 * and personal paths post a sticky "vipRegister" EventInfo before launching, and the activity is
 * registered with EventBus between onCreate and onDestroy.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.util.CancleFollowDialog;
import leica.team.zfam.hxsales.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于选择申请成为企业会员还是个人会员
 */
public class SelectMemberTypeActivity extends Activity {
    private RelativeLayout rl_vip_company, rl_vip_personal, rl_vip_hexagon;

    private String accountPhone;
    private String accountType;
    private CancleFollowDialog cancleFollowDialog;
    private ArrayList<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeStatusBarBackground();
        // requestWindowFeature has to come before setContentView; Android rejects it once the
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Registering a sticky subscriber delivers the latest sticky EventInfo to onEvent
        // immediately. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.select_mem_type);

        getIntentValue();

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each EventInfo, including the sticky ones this screen posts. It
     * only reads the message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo event) {
        event.getmMsg();
    }

    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    /**
     * 获取上个页面传递过来的参数
     */
    public void getIntentValue() {
        // Each field is set only when its extra exists, so it stays null otherwise.
        if (getIntent().getStringExtra("用户手机号") != null) {
            accountPhone = getIntent().getStringExtra("用户手机号");
        }

        if (getIntent().getStringExtra("账户类型") != null) {
            accountType = getIntent().getStringExtra("账户类型");
        }

        if (getIntent().getStringArrayListExtra("仪器型号集合") != null) {
            mList = getIntent().getStringArrayListExtra("仪器型号集合");
        }
    }

    public void initView() {
        rl_vip_company = (RelativeLayout) findViewById(R.id.rl_vip_company);
        rl_vip_personal = (RelativeLayout) findViewById(R.id.rl_vip_personal);
        rl_vip_hexagon = (RelativeLayout) findViewById(R.id.rl_vip_hexagon);

    }

    /**
     * Dispatches on the clicked view's id. The back row finishes the screen; each option row
     * launches its application screen for request code 17.
     */
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                back();
                break;
            case R.id.rl_vip_company:   //申请企业会员
                if (rl_vip_company != null) {
                    rl_vip_company.setEnabled(false);
                }
                EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
                Intent intent = new Intent(SelectMemberTypeActivity.this, ModifyLinkComOrMemRegisterActivity.class);
                // Concatenating with "" sends a missing phone or type as the text "null" rather
                // than as a null extra.
                intent.putExtra("账户手机号", "" + accountPhone);
                intent.putExtra("账户类型", "" + accountType);
                intent.putExtra("faming", "申请");
                startActivityForResult(intent, 17);
                break;
            case R.id.rl_vip_personal:  //申请个人会员,跳转到申请注册个人会员的界面
                cancleFollowDialog = new CancleFollowDialog(this, R.style.MyDialog);
                cancleFollowDialog.setMessage("您有推荐公司吗");
                // The yes button is labelled "无" and leads to the tip dialog; the no button,
                // labelled "有", leads to the personal application.
                cancleFollowDialog.setYesOnclickListener("无", new CancleFollowDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        cancleFollowDialog.dismiss();
                        showRecommendComTip();
                    }
                });
                cancleFollowDialog.setNoOnclickListener("有", new CancleFollowDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        cancleFollowDialog.dismiss();
                        if (rl_vip_personal != null) {
                            // The personal row is disabled only once "有" is chosen, so picking "无"
                            // leaves it tappable.
                            rl_vip_personal.setEnabled(false);
                        }
                        EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
                        Intent intent = new Intent(SelectMemberTypeActivity.this, MemberApplicateActivity.class);
                        intent.putExtra("用户手机号", "" + accountPhone);
                        intent.putExtra("账户类型", "" + accountType);
                        // The model list is forwarded only when it holds at least one entry.
                        if (mList != null && mList.size() > 0) {
                            intent.putStringArrayListExtra("仪器型号集合", mList);
                        }
                        startActivityForResult(intent, 17);
                    }
                });
                // Not cancelable, so the dialog closes only through one of its two buttons.
                cancleFollowDialog.setCancelable(false);
                cancleFollowDialog.show();

                break;
            case R.id.rl_vip_hexagon: //申请Hexagon会员
                if (rl_vip_hexagon != null) {
                    rl_vip_hexagon.setEnabled(false);
                }

                Intent intent2 = new Intent(SelectMemberTypeActivity.this, MemberHexagonActivity.class);
                intent2.putExtra("用户手机号", "" + accountPhone);
                startActivityForResult(intent2, 17);
                break;
        }

    }

    //显示无推荐公司的温馨提示信息

    private Dialog recommendComTipDialog;

    /**
     * Builds the no-recommendation tip dialog, which cannot be dismissed by touching outside it.
     * It returns without showing anything when Util.isLiving reports the activity is no longer
     * alive.
     */
    private void showRecommendComTip() {

        // loading defined dialogview
        View view = LayoutInflater.from(this).inflate(R.layout.defined_dialog_layout_tip, null);

        recommendComTipDialog = new AlertDialog.Builder(this).create();
        recommendComTipDialog.setOnShowListener(new DialogInterface.OnShowListener() {    //dialog显示的监听器
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });

        recommendComTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {  //dialog消失的监听器
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        recommendComTipDialog.setCanceledOnTouchOutside(false);   //设为false,点击外部不取消

        //Activity已销毁时不显示对话框
        if (!Util.isLiving(this)) {
            return;
        }
        recommendComTipDialog.show();
        // The custom view is set after show(), because show() installs the AlertDialog's own
        // layout, which would replace anything set earlier.
        recommendComTipDialog.getWindow().setContentView(view);
        recommendComTipDialog.getWindow().setBackgroundDrawableResource(R.drawable.defined_dialog_background);
        recommendComTipDialog.getWindow().setGravity(Gravity.CENTER);

        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is showing and the activity is alive, then drops
                // the reference.
                if (Util.isShowing(recommendComTipDialog) && Util.isLiving(SelectMemberTypeActivity.this)) {
                    recommendComTipDialog.dismiss();
                    recommendComTipDialog = null;
                }
            }
        });

    }

    /**
     * dp转换px
     *
     * @param context
     * @param dp
     * @return
     */
    public int dip_to_px(Context context, float dp) {
        // Example: density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, truncated to 21 px; the 0.5
        // makes the cast round to the nearest pixel.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void back() {

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(), which finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables whichever row was disabled when its screen was launched, once this screen is
        // in front again.
        if (rl_vip_company != null) {
            rl_vip_company.setEnabled(true);
        }

        if (rl_vip_personal != null) {
            rl_vip_personal.setEnabled(true);
        }
        if (rl_vip_hexagon != null) {
            rl_vip_hexagon.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 18 from one of the request-17 screens closes this screen; any other
        // result leaves it open.
        if (requestCode == 17 && resultCode == 18) {
            finish();
        }
    }
}
