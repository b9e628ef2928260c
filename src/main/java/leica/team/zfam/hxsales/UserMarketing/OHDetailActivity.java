/*
 * Shows the detail of one OH item. It reads the item code, account phone and an optional
 * "GuideShow" flag from the launching intent, fetches the item's detail from the server, loads its
 * HTML page into a web view, and fills in the praise and sign-up counters. The fields praiseType
 * and joinType hold the current 1/0 state; the detail response writes them and the click handlers
 * toggle them. A toggle sets the field before sending its request and flips it back if the request
 * fails. Signing up opens ApplyOHActivity, while cancelling asks for confirmation and then posts
 * the cancellation from here.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.custom_view.MyWebView;
import leica.team.zfam.hxsales.model.OHDetailModel;
import leica.team.zfam.hxsales.model.OHParticpationModel;
import leica.team.zfam.hxsales.model.OHPraiseModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能：OH详情页
 */

public class OHDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_return, rl_heart, rl_member;
    private ImageView img_share, img_heart, img_member;
    private TextView tv_heart, tv_member;
    private ProgressBar progress_bar;
    private MyWebView myWebView;
    /**
     * A new popup is built on every showShare call; the option listeners reach it through this
     * field to dismiss it.
     */
    private PopupWindow sharePopupWindow;

    /**
     * HtmlUrl and ShareHtmlUrl are filled from the detail response; ohCode and accountPhone come
     * from the intent and are sent with every request.
     */
    private String HtmlUrl, ShareHtmlUrl, ohCode, accountPhone;
    /**
     * title comes from the detail response and is passed on to ApplyOHActivity; shareThumb is
     * built from ohCode in getIntentValue.
     */
    private String shareThumb, title;
    /**
     * Only the exact value "GuideShow" changes where exit() navigates.
     */
    private String GuideShow;
    /**
     * Recreated on every showTip call so its yes/no listeners can dismiss the instance they belong
     * to.
     */
    private ExitTipDialog exitTipDialog;

    // 1开启  0关闭
    private int OPEN = 1, CLOSE = 0;
    /**
     * Both fields follow OPEN/CLOSE: joinType 1 means the account has signed up. particpationNum
     * starts from the server's count.
     */
    private int joinType, particpationNum;//报名类型 报名人数
    /**
     * praiseType 1 means the account has praised the item; praiseNum starts from the server's
     * count.
     */
    private int praiseType, praiseNum;

    /**
     * Tag for the debug log written in getIntentValue.
     */
    private String TAG = "HMall@OHDetailActivity";

    /**
     * getIntentValue must run before getOHDetail, which sends ohCode and accountPhone. initView
     * must also run before it, because the response handler writes into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oh_detail);
        getIntentValue();
        initView();
        getOHDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the detail again on every resume. After returning from ApplyOHActivity, the
        // counters, joinType and praiseType are replaced by the server's values.
        getOHDetail();
    }

    //获取跳转值
    private void getIntentValue() {
        accountPhone = getIntent().getStringExtra("accountPhone");
        ohCode = getIntent().getStringExtra("ohCode");
        GuideShow = getIntent().getStringExtra("GuideShow");
        // For example, an ohCode of "A12" gives a path ending in "A12_1.png". A missing extra
        // leaves ohCode null, and the path then contains the text "null".
        shareThumb = "https://oh-images.example/OHImage/" + ohCode + "_" + 1 + ".png";
        Log.d(TAG, "   ohCode == " + ohCode + "   shareThumb == " + shareThumb);
    }

    //初始化控件
    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        img_share = (ImageView) findViewById(R.id.img_share);
        img_heart = (ImageView) findViewById(R.id.img_heart);
        img_member = (ImageView) findViewById(R.id.img_member);
        tv_heart = (TextView) findViewById(R.id.tv_heart);
        tv_member = (TextView) findViewById(R.id.tv_member);
        rl_heart = (RelativeLayout) findViewById(R.id.rl_heart);
        rl_member = (RelativeLayout) findViewById(R.id.rl_member);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        myWebView = (MyWebView) findViewById(R.id.wv);

        rl_return.setOnClickListener(this);
        img_share.setOnClickListener(this);
        rl_heart.setOnClickListener(this);
        rl_member.setOnClickListener(this);

        //隐藏分享
        img_share.setVisibility(View.GONE);
    }

    //获取OH详情
    private void getOHDetail() {
        // The wait dialog is cancelled in both the response and the failure callback.
        WaitDialog.show(this);
        // A new Retrofit instance is built for each request, here and in praiseOH and closeOH.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<OHDetailModel> call = apiStore.ohDetail(ohCode, accountPhone);
        call.enqueue(new Callback<OHDetailModel>() {
            @Override
            public void onResponse(Call<OHDetailModel> call, Response<OHDetailModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Status 0 is treated as success. For any other status, or an empty body, the
                    // dialog is cancelled and no view or field changes.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        title = response.body().getData().getTitle();
                        HtmlUrl = response.body().getData().getHtmlUrl();
                        ShareHtmlUrl = response.body().getData().getShareHtmlUrl();
                        // setWeb runs on every successful detail response, so each resume reloads
                        // the page.
                        setWeb();

                        joinType = response.body().getData().getJoinType();
                        praiseType = response.body().getData().getPraiseType();
                        praiseNum = response.body().getData().getPraiseNum();
                        particpationNum = response.body().getData().getParticpationNum();

                        // For example, praiseNum 5 shows the heart string followed by " (5)".
                        tv_heart.setText(getResources().getString(R.string.heart) + " (" + praiseNum + ")");

                        // joinType 1 shows the joined label and the active icon; any other value
                        // shows the plain label and the inactive icon.
                        if (joinType == 1) {
                            img_member.setBackgroundResource(R.drawable.richeng);
                            tv_member.setText(getResources().getString(R.string.member_join) + " (" + particpationNum + ")");
                        } else {
                            img_member.setBackgroundResource(R.drawable.richeng_noclick);
                            tv_member.setText(getResources().getString(R.string.member) + " (" + particpationNum + ")");
                        }

                        //finished 1-已截止
                        if (response.body().getData().getFinished() == 1) {
                            // When finished is 1, this replaces the icon and label chosen just
                            // above, whatever joinType is.
                            img_member.setBackgroundResource(R.drawable.forum_end);
                            tv_member.setText(getResources().getString(R.string.member_end) + " (" + particpationNum + ")");
                            //截止后不可再点击
                            rl_member.setEnabled(false);
                        }

                        // Only a value of 1 shows the active heart; every other value shows the
                        // inactive one.
                        if (praiseType == 1) {
                            img_heart.setBackgroundResource(R.drawable.heart);
                        } else {
                            img_heart.setBackgroundResource(R.drawable.heart_noclick);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<OHDetailModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(OHDetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //加载网页
    private void setWeb() {
        WebSettings webSettings = myWebView.getSettings();
        // With the cache off, each load fetches the page again. Wide viewport plus overview mode
        // fit the page width to the screen.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        // A transparent background lets the layout behind the page show through.
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.loadUrl(HtmlUrl);
        myWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // The bar stays visible and tracks progress until the page reports 100, then it is
                // hidden.
                if (progress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    progress_bar.setVisibility(View.VISIBLE);
                    progress_bar.setProgress(progress);
                }
            }

        });

        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                myWebView.getContentHeight();
                myWebView.getScale();
                myWebView.getHeight();
                myWebView.getScrollY();
            }
        });
    }


    @Override
    public void onClick(View v) {

        // Each case handles one view registered in initView. img_share is hidden there, so a tap
        // cannot reach the share case while that stays.
        switch (v.getId()) {

            case R.id.rl_return:
                exit();
                break;

            case R.id.img_share:
                showShare();
                break;

            case R.id.rl_heart:
                changePraiseOHStatus();
                break;

            case R.id.rl_member:
                changeJoinOHStatus();
                break;

        }
    }

    //"点击"返回安卓自带的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the key-down of Back. The event is still passed on to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }


    //退出
    private void exit() {
        // The null check comes first, so a launch without the extra goes straight to finish().
        if (GuideShow != null && GuideShow.equals("GuideShow")) {
            //指导跳过来的,退出时跳向内容页面
            startActivity(new Intent(OHDetailActivity.this, UserConferenceContentActivity.class));
            finish();
        } else {
            finish();
        }
    }

    //显示PopWindow 底部分享页面
    private void showShare() {
        // The layout is inflated with no parent, and the popup is created focusable (last argument
        // true) at full width and content height.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_pup_share, null);
        sharePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rl_beijing = (RelativeLayout) view.findViewById(R.id.rl_beijing);
        RelativeLayout rl_chart = (RelativeLayout) view.findViewById(R.id.rl_chart);
        RelativeLayout rl_friend_circle = (RelativeLayout) view.findViewById(R.id.rl_friend_circle);
        RelativeLayout rl_qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
        RelativeLayout rl_qq_zone = (RelativeLayout) view.findViewById(R.id.rl_qq_zone);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // All six option handlers, including the background and cancel views, only dismiss the
        // popup.
        rl_beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();

            }
        });
        rl_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();

            }
        });
        rl_friend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();

            }
        });
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();

            }
        });
        rl_qq_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();

            }
        });


        sharePopupWindow.setTouchable(true);
        sharePopupWindow.setOutsideTouchable(true);

        final WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Alpha 0.4 dims this activity's window while the popup is shown; onDismiss sets it back
        // to 1.
        attr.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attr);

        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 弹框消失时恢复背景亮度
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs for every dismissal path (option tap, cancel, outside touch), so the window
                // brightness is always restored.
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(attr);

            }
        });

        // 设置PopupWindow显示的位置
        sharePopupWindow.showAtLocation(img_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    //换点赞OH状态
    private void changePraiseOHStatus() {
        // Values other than OPEN or CLOSE do nothing, so no request is sent.
        if (praiseType == OPEN) {
            closePraiseOHStatus();
        } else if (praiseType == CLOSE) {
            openPraiseOHStatus();
        }
    }

    //打开点赞OH请求
    private void openPraiseOHStatus() {
        // The new state is set before the request because praiseOH sends praiseType as the desired
        // value.
        praiseType = OPEN;
        praiseOH();
    }

    //关闭点赞OH请求
    private void closePraiseOHStatus() {
        praiseType = CLOSE;
        praiseOH();
    }

    //点赞操作
    private void praiseOH() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Sends the desired state as the string "1" (praise) or "0" (remove praise).
        Call<OHPraiseModel> call = apiStore.praiseOH(ohCode, accountPhone, String.valueOf(praiseType));
        call.enqueue(new Callback<OHPraiseModel>() {
            @Override
            public void onResponse(Call<OHPraiseModel> call, Response<OHPraiseModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0) {

                        // The label shows the praise count returned by the server rather than the
                        // local praiseNum.
                        if (praiseType == OPEN) {
                            praiseNum++;
                            tv_heart.setText(getResources().getString(R.string.heart) + " (" + response.body().getData().getPraiseNum() + ")");
                            img_heart.setBackgroundResource(R.drawable.heart);
                        } else {
                            praiseNum--;
                            tv_heart.setText(getResources().getString(R.string.heart) + " (" + response.body().getData().getPraiseNum() + ")");
                            img_heart.setBackgroundResource(R.drawable.heart_noclick);
                        }

                        Toast.makeText(OHDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                    } else {
                        // Rolls back the optimistic toggle. For example, praiseType 0 becomes 1 on
                        // a tap; if the server then returns a non-zero status, this sets it back
                        // to 0. A null body falls back to the generic failure text.
                        praiseType = praiseType == OPEN ? CLOSE : OPEN;
                        Toast.makeText(OHDetailActivity.this, response.body() != null ? response.body().getMsg() : getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<OHPraiseModel> call, Throwable t) {
                WaitDialog.cancel();
                // Same rollback when the request cannot complete, so the next tap sends the same
                // request again.
                praiseType = praiseType == OPEN ? CLOSE : OPEN;
                Toast.makeText(OHDetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //换报名OH状态
    private void changeJoinOHStatus() {
        // A joined account (1) is asked to confirm cancellation; an account that has not joined
        // (0) is sent to the sign-up screen.
        if (joinType == OPEN) {
            closeJoinOHStatus();
        } else if (joinType == CLOSE) {
            openJoinOHStatus();
        }
    }

    //打开报名页面
    private void openJoinOHStatus() {
        // joinType is set to OPEN before the sign-up screen opens. The server's real value
        // replaces it on the detail fetch in onResume.
        joinType = OPEN;
        joinOH();
    }

    //加入操作
    private void joinOH() {
        Intent intent = new Intent(OHDetailActivity.this, ApplyOHActivity.class);
        intent.putExtra("ohCode", ohCode);
        // Passed as a string, so ApplyOHActivity receives "1" here.
        intent.putExtra("joinType", String.valueOf(joinType));
        intent.putExtra("title", title);
        intent.putExtra("accountPhone", accountPhone);
        startActivity(intent);
    }

    //取消报名
    private void closeJoinOHStatus() {
        showTip();
    }

    //显示取消报名提示
    private void showTip() {
        // The dialog reaches the confirmation only through the yes listener; the no listener just
        // dismisses it.
        exitTipDialog = new ExitTipDialog(this, R.style.MyDialog);
        exitTipDialog.setMessage("确定要取消报名？");
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                // Set to CLOSE before closeOH because that request sends joinType as the desired
                // state.
                joinType = CLOSE;
                closeOH();
            }
        });
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });
        exitTipDialog.show();
    }

    //取消报名操作
    private void closeOH() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Uses the same join endpoint as sign-up, with joinType "0" and the four remaining fields
        // sent as empty strings.
        Call<OHParticpationModel> call = apiStore.joinOH(ohCode, accountPhone, String.valueOf(joinType), "", "", "", "");
        call.enqueue(new Callback<OHParticpationModel>() {
            @Override
            public void onResponse(Call<OHParticpationModel> call, Response<OHParticpationModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0) {

                        // closeOH is only called after showTip sets CLOSE, so the else branch is
                        // the expected one. Its label uses the server's returned count.
                        if (joinType == OPEN) {
                            particpationNum++;
                            tv_member.setText(getResources().getString(R.string.member_join) + " (" + response.body().getData().getParticpationNum() + ")");
                            img_member.setBackgroundResource(R.drawable.richeng);
                        } else {
                            particpationNum--;
                            tv_member.setText(getResources().getString(R.string.member) + " (" + response.body().getData().getParticpationNum() + ")");
                            img_member.setBackgroundResource(R.drawable.richeng_noclick);
                        }

                        Toast.makeText(OHDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                    } else {
                        // Rollback assumes the previous state was OPEN, which holds because
                        // cancellation is only offered when joinType is 1.
                        joinType = OPEN;
                        Toast.makeText(OHDetailActivity.this, response.body() != null ? response.body().getMsg() : getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<OHParticpationModel> call, Throwable t) {
                WaitDialog.cancel();
                // Same rollback on a network or conversion failure, so the row still shows as
                // joined and cancel can be retried.
                joinType = OPEN;
                Toast.makeText(OHDetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
