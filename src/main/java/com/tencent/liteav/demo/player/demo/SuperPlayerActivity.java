/*
 * Plays one cloud on-demand video, picked by the app id and file id passed in the intent, and
 * builds the rest of the page from the other extras. When a solution id is present, it loads the
 * account's group info once and polls the solution's state every second; a non-"0" start flag
 * opens a prompt that can lead into a voice room. Buttons open the gift, evaluation, manual, prize
 * and scan screens, or send a star rating. Scanning a room code fetches that solution and restarts
 * this activity with its video. The name, headImag and agoraUid fields are filled asynchronously
 * and read later by the screens this one opens.
 */
package com.tencent.liteav.demo.player.demo;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.exihibition.ApplyGiftActivity;
import com.tencent.liteav.demo.player.exihibition.AppraiseActivity;
import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;
import com.tencent.liteav.demo.player.exihibition.ManualActivity;
import com.tencent.liteav.demo.player.exihibition.PrizeActivity;
import com.tencent.liteav.demo.player.exihibition.VideoVoiceInfoActivity;
import com.tencent.liteav.demo.player.model.GroupInfoModel;
import com.tencent.liteav.demo.player.model.HotelReserveModel;
import com.tencent.liteav.demo.player.model.LiandInfoPollingModel;
import com.tencent.liteav.demo.player.model.SolutionExplainModel;
import com.tencent.liteav.demo.player.model.SolutionInfoModel;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.TipDialog;
import com.tencent.liteav.demo.player.util.WaitDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 短视频播放入口，SuperPlayerView的用法请参考该界面
 */

public class SuperPlayerActivity extends Activity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback {
    private static final String TAG                              = "SuperPlayerActivity";
    private static final int    CAMERA_PERMISSION_REQUEST_ID = 0x21;//打开照相机请求码
    private SuperPlayerView mSuperPlayerView;
    private TextView tv_title, tv_intro, tv_apply_gift, tv_float_window, tv_scan_count, tv_scan_rule;
    private ImageView mImageBack;
    private LinearLayout ll_bottom, layout_data, layout_like, ll_replay;
    private RelativeLayout rl_bottom_evaluation, rl_bottom_pdf, rl_scan, rl_scan_question,mLayoutTitle;
    private TextView tv_evaluate; //方案评价
    private ImageView img_evaluation, img_star1, img_star2, img_star3, img_star4, img_star5, img_bg;

    /**
     * Intent extras are read once, in getIntentValue. Appid must parse as an int for
     * playVideoModel. An empty SolutionId turns off the gift button, the bottom bar, polling and
     * the end-of-play overlays.
     */
    private String Body, Appid, Fileid, SolutionId;
    /**
     * accountId and pdfUrl come from the intent. name, headImag and agoraUid are written only by
     * the successful group-info response in getPersonal.
     */
    private String accountId, name, headImag, agoraUid, pdfUrl;
    private String Intro;
    /**
     * A value of "1" shows the scan block with its count and rule, and "2" shows the question-scan
     * entry instead. Any other value, including null, hides both. Both initView and
     * onStopFullScreenPlay apply this rule.
     */
    private String FloatWindow;
    private int ScanCount;
    private String Rule;
    /**
     * Holds the latest poll prompt, so the polling callback can see whether one is still showing
     * and does not stack a second dialog.
     */
    private TipDialog tipDialog;
    /**
     * Cleared by either button of the poll prompt. After that, later polls never show the prompt
     * again for this activity instance.
     */
    private boolean isTip = true;
    /**
     * Created only when SolutionId is non-empty, and cancelled in onDestroy.
     */
    private Timer timerPolling;//视频状态轮询

    /**
     * Replaced by each room-code response in getSolution; only its size and its first element are
     * read.
     */
    private List<SolutionInfoModel.DataBean.VideoListBean> videoListBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Steps run in a fixed order: getIntentValue must come before initView, which reads the
        // extras. initView must come before playVideoModel, which needs mSuperPlayerView to be
        // assigned.
        changeStatusBarBackground();

        setContentView(R.layout.superplayer_activity_supervod_player);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // The permission request is asynchronous, so setup carries on while the system dialog is
        // open.
        checkPermission();
        
        getIntentValue();

        initView();

        // Appid must be a decimal integer string. Integer.parseInt throws NumberFormatException
        // for null or for text such as "abc", and that would end onCreate here.
        playVideoModel(Integer.parseInt(Appid), Fileid);

        // A non-empty SolutionId enables the gift button and bottom bar, loads the account's
        // group info and starts polling the compere's state. Without it the bottom bar is hidden
        // for good, and onStopFullScreenPlay keeps it hidden.
        if (!TextUtils.isEmpty(SolutionId)) {
            tv_apply_gift.setVisibility(View.VISIBLE);
            getPersonal();
            executeTimerTask();
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's extras are not read, because getIntentValue runs only in onCreate and
        // setIntent is never called.
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // This goes through the finish override below first, which may open another screen, and
        // only then runs the default back handling.
        finish();
        super.onBackPressed();
    }

    /*
     * 如果此Activity是最后一个剩余的活动, 则先跳转到主界面再结束。
     */
    @Override
    public void finish() {
        int count = getActivityCount();
        // If getActivityCount reports exactly one task, an intent with a custom action is started
        // just before this activity closes.
        if (count == 1) {
            startMainActivity();
        }
        super.finish();
    }

    /**
     * Counts the running tasks returned by ActivityManager.getRunningTasks, capped at 10. It
     * counts tasks, not the activities inside a task.
     */
    private int getActivityCount() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        return tasks.size();
    }

    private void startMainActivity() {
        // An implicit intent matched only by action and the default category. startActivity throws
        // ActivityNotFoundException if no installed activity declares this action.
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("com.tencent.liteav.demo.play.action.float.click");
        startActivity(intent);
    }

    //申请存储写入权限
    private void checkPermission() {
        // Runtime permissions exist only from API 23. Below that, permissions are granted at
        // install and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                // Request code 100 is not CAMERA_PERMISSION_REQUEST_ID, so this result
                // reaches the default branch of onRequestPermissionsResult and nothing is done
                // with it.
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
            }

        }
    }


    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * A missing string extra becomes null, and a missing ScanCount becomes 0.
     */
    public void getIntentValue() {
        Body = getIntent().getStringExtra("Body");
        Appid = getIntent().getStringExtra("Appid");
        Fileid = getIntent().getStringExtra("Fileid");
        SolutionId = getIntent().getStringExtra("SolutionId");
        accountId = getIntent().getStringExtra("accountId");
        pdfUrl = getIntent().getStringExtra("PdfUrl");
        Intro = getIntent().getStringExtra("Intro");
        FloatWindow = getIntent().getStringExtra("FloatWindow");
        Rule = getIntent().getStringExtra("Rule");
        ScanCount = getIntent().getIntExtra("ScanCount", 0);
    }

    /**
     * Looks up the views, registers this activity as the click listener and the player callback,
     * and sets visibility from the extras already read.
     */
    private void initView() {
        mLayoutTitle = (RelativeLayout) findViewById(R.id.superplayer_rl_title);
        mImageBack = findViewById(R.id.superplayer_iv_back);
        mImageBack.setOnClickListener(this);

        mSuperPlayerView = (SuperPlayerView) findViewById(R.id.superVodPlayerView);
        mSuperPlayerView.setPlayerViewCallback(this);//注册监听


        tv_title = findViewById(R.id.tv_title);
        tv_intro = findViewById(R.id.tv_intro);
        tv_apply_gift = findViewById(R.id.tv_apply_gift);
        tv_apply_gift.setOnClickListener(this);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);
        rl_bottom_evaluation = findViewById(R.id.rl_bottom_evaluation);
        rl_bottom_evaluation.setOnClickListener(this);
        rl_bottom_pdf = findViewById(R.id.rl_bottom_pdf);
        rl_bottom_pdf.setOnClickListener(this);
        img_evaluation = findViewById(R.id.img_evaluation);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        rl_scan = findViewById(R.id.rl_scan);
        tv_float_window = findViewById(R.id.tv_float_window);
        tv_scan_count = findViewById(R.id.tv_scan_count);
        tv_scan_rule = findViewById(R.id.tv_scan_rule);
        rl_scan_question = findViewById(R.id.rl_scan_question);

        layout_data = findViewById(R.id.layout_data);
        layout_like = findViewById(R.id.layout_like);
        ll_replay = findViewById(R.id.ll_replay);

        img_bg = findViewById(R.id.img_bg);
        img_star1 = findViewById(R.id.img_star1);
        img_star2 = findViewById(R.id.img_star2);
        img_star3 = findViewById(R.id.img_star3);
        img_star4 = findViewById(R.id.img_star4);
        img_star5 = findViewById(R.id.img_star5);

        layout_like.setOnClickListener(this);
        layout_data.setOnClickListener(this);
        img_star1.setOnClickListener(this);
        img_star2.setOnClickListener(this);
        img_star3.setOnClickListener(this);
        img_star4.setOnClickListener(this);
        img_star5.setOnClickListener(this);
        tv_float_window.setOnClickListener(this);
        rl_scan_question.setOnClickListener(this);

        // A non-empty pdfUrl shows the manual entry and the plain evaluation label. Otherwise the
        // manual entry is hidden, and the evaluation icon is shown with the alternate label.
        if (pdfUrl != null && !TextUtils.isEmpty(pdfUrl)) {
            rl_bottom_pdf.setVisibility(View.VISIBLE);
            tv_evaluate.setText(R.string.programme_evaluation);
            img_evaluation.setVisibility(View.GONE);
        } else {
            rl_bottom_pdf.setVisibility(View.GONE);
            tv_evaluate.setText(R.string.assess_mark_solution);
            img_evaluation.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(Body)) {
            tv_title.setText(Body);
        }
        if (!TextUtils.isEmpty(Intro)) {
            tv_intro.setText(Intro);
        }
        if (!TextUtils.isEmpty(FloatWindow) && FloatWindow.equals("1")) {
            rl_scan.setVisibility(View.VISIBLE);
            rl_scan_question.setVisibility(View.GONE);
            // ScanCount fills the placeholder in the scan_count format string; for example, 3 is
            // written into that text as "3".
            tv_scan_count.setText(String.format(getResources().getString(R.string.scan_count), ScanCount));
            if (!TextUtils.isEmpty(Rule)) {
                // Every "|" in the rule becomes a line break, so "A|B" shows as two lines.
                tv_scan_rule.setText(Rule.replace("|", "\n\r"));
            }
        } else if (!TextUtils.isEmpty(FloatWindow) && FloatWindow.equals("2")) {
            rl_scan.setVisibility(View.GONE);
            rl_scan_question.setVisibility(View.VISIBLE);
        } else {
            rl_scan.setVisibility(View.GONE);
            rl_scan_question.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a model that holds only the app id and file id, and hands it to the player view to
     * resolve and play.
     */
    private void playVideoModel(int appID, String fileID) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = appID;//云点播的appid
        model.videoId = new SuperPlayerVideoId();
        model.videoId.fileId = fileID;

        mSuperPlayerView.playWithModel(model);
    }

    /**
     * Called once from onCreate, and only when SolutionId is non-empty. onFailure does nothing, so
     * after a network error these fields keep their null values for the rest of this activity's
     * life.
     */
    private void getPersonal() {
        //创建retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())//Json解析
                .build();
        //创建api存储接口
        ApiStore apiStore = retrofit.create(ApiStore.class);
        //创建call对象并写入账号
        Call<GroupInfoModel> call = apiStore.myGroupInfo(
                accountId);
        // Retrofit delivers enqueue callbacks on the Android main thread, so the fields are
        // written on the UI thread.
        call.enqueue(new retrofit2.Callback<GroupInfoModel>() {
            @Override
            public void onResponse(Call<GroupInfoModel> call, Response<GroupInfoModel> response) {
                // Until this succeeds, name, headImag and agoraUid stay null. name is passed to
                // PrizeActivity, AppraiseActivity, the voice room and the star rating request, so
                // those get null if used first.
                if (response != null && response.body() != null && response.body().getStatus() == 0) {
                    name = response.body().getData().getCompereName();
                    headImag = response.body().getData().getHeadImage();
                    agoraUid = response.body().getData().getAgoraUid();
                }
            }


            @Override
            public void onFailure(Call<GroupInfoModel> call, Throwable t) {
            }
        });
    }

    //连接线开始轮询
    private void executeTimerTask() {
        // The first tick runs at once, and later ticks run about every 1000 ms. Each tick only
        // enqueues a request, so requests can overlap when the server takes longer than a second.
        timerPolling = new Timer();
        MyTimerTaskListenVideoState myTimerTaskListenVideoState = new MyTimerTaskListenVideoState();
        timerPolling.schedule(myTimerTaskListenVideoState, 0, 1000);
    }

    /**
     * 视频状态轮询线程
     */
    public class MyTimerTaskListenVideoState extends TimerTask {

        @Override
        public void run() {
            getLiandInfoPolling();
        }
    }

    /**
     * 连线视频状态轮询请求
     */
    private void getLiandInfoPolling() {
        //创建retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())//Json解析
                .build();
        //创建api存储接口
        ApiStore apiStore = retrofit.create(ApiStore.class);
        //创建call对象
        Call<LiandInfoPollingModel> call = apiStore.getSolutionPolling(
                SolutionId);
        //请求api
        call.enqueue(new retrofit2.Callback<LiandInfoPollingModel>() {
            @Override
            public void onResponse(Call<LiandInfoPollingModel> call, Response<LiandInfoPollingModel> response) {
                // The prompt is shown only when all of these hold: status is 0, BLStart is
                // anything other than "0", no poll prompt is currently showing, and isTip is still
                // true.
                if (response != null && response.body() != null && response.body().getStatus() == 0) {
                    if (!response.body().getData().getBLStart().equals("0")) {
                        // With a request every second, this check keeps the prompt down to one
                        // dialog at a time while the user decides.
                        if (tipDialog == null || !tipDialog.isShowing()) {
                            if (isTip) {
                                showVideoTip();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<LiandInfoPollingModel> call, Throwable t) {

            }
        });
    }

    private void showVideoTip() {
        // Storing the dialog in the field lets later poll responses check isShowing on it.
        tipDialog = new TipDialog(this, R.style.MyDialog);
        tipDialog.setMessage(getResources().getString(R.string.Liand_Info_polling));
        tipDialog.setYesOnclickListener(getResources().getString(R.string.dialog_sure), new TipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                tipDialog.dismiss();
                isTip = false;
                // The "Polling" source enters the compere's voice room as a listener.
                getSolutionExplain("Polling");

            }
        });
        tipDialog.setNoOnclickListener(getResources().getString(R.string.dialog_cancel), new TipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Declining also stops any future prompts, just as accepting does.
                isTip = false;
                tipDialog.dismiss();
            }
        });
        // Back and outside taps cannot dismiss the dialog, so one of the two buttons is the only
        // way to close it.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }


    /**
     * 方案说明/评价
     *
     * @param source 调用来源，为"evaluation"时跳转到评价页面
     */
    private void getSolutionExplain(final String source) {
        WaitDialog.show(SuperPlayerActivity.this);
        //创建retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())//Json解析
                .build();
        //创建api存储接口
        ApiStore apiStore = retrofit.create(ApiStore.class);
        //创建call对象
        Call<SolutionExplainModel> call = apiStore.getSolutionExplain(
                SolutionId);
        //请求api
        call.enqueue(new retrofit2.Callback<SolutionExplainModel>() {
            @Override
            public void onResponse(Call<SolutionExplainModel> call, Response<SolutionExplainModel> response) {
                // The wait dialog closes for any response. A non-zero status opens no screen and
                // shows no message.
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0 && source.equals("evaluation")) {
                        Intent intent = new Intent(SuperPlayerActivity.this, AppraiseActivity.class);
                        intent.putExtra("accountId", accountId);
                        intent.putExtra("name", name);
                        intent.putExtra("CompereName", response.body().getData().getCompereName());
                        intent.putExtra("categoryId", response.body().getData().getSolutionId());
                        intent.putExtra("video", "video");
                        startActivity(intent);

                    } else if (response.body() != null && response.body().getStatus() == 0 && source.equals("Polling")) {
                        // Every field of the voice-room intent comes either from this response or
                        // from the group-info fields stored by getPersonal.
                        Intent intent = new Intent(SuperPlayerActivity.this, VideoVoiceInfoActivity.class);
                        intent.putExtra("categoryName", response.body().getData().getTitle());
                        intent.putExtra("categoryId", response.body().getData().getSolutionId());
                        intent.putExtra("accountId", accountId);
                        intent.putExtra("name", name);
                        intent.putExtra("uid", agoraUid);
                        intent.putExtra("headImag", headImag);
                        intent.putExtra("GroupId", response.body().getData().getCompereId());
                        intent.putExtra("CompereName", response.body().getData().getCompereName());
                        intent.putExtra("compereHeadImage", response.body().getData().getCompereHeadImage());
                        intent.putExtra("Intro", response.body().getData().getIntro());
                        startActivity(intent);
                    }
                }
            }


            @Override
            public void onFailure(Call<SolutionExplainModel> call, Throwable t) {
                WaitDialog.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a video that has already started, whether playing or paused, is resumed. A
        // float-mode player is switched back to window mode because the activity is in front
        // again.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayerState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // The system bars can return while the user is away, so fullscreen mode hides them again
        // on every resume.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            final View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat on, immersive sticky mode is used: bars the user swipes in hide
                // again by themselves.
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }

        // These were disabled in onClick before another screen opened, which blocks a second tap
        // until the user comes back here.
        if (rl_bottom_evaluation != null)
            rl_bottom_evaluation.setEnabled(true);
        if (rl_bottom_pdf != null)
            rl_bottom_pdf.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayerState());
        // In float mode, the player is not paused, so the video keeps playing while the activity
        // is in the background.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)
            mSuperPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released first. resetPlayer is skipped in float mode so the floating window
        // keeps its source.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)
            mSuperPlayerView.resetPlayer();
        // Cancelling ends the Timer's thread. Without this, ticks would keep sending requests
        // after the activity is gone. purge drops the cancelled task, and setting the field to
        // null marks that polling has stopped.
        if (timerPolling != null) {
            timerPolling.cancel();
            timerPolling.purge();
            timerPolling = null;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, and the view id picks the branch.
        int id = v.getId();
        if (id == R.id.superplayer_iv_back) {
            // The on-screen back arrow uses the same exit confirmation as the hardware back key.
            back();
        } else if (id == R.id.tv_apply_gift) {//申请礼品
            getGift();
        } else if (id == R.id.layout_data) {
            getGift();
        } else if (id == R.id.rl_bottom_evaluation) {//方案评价
            // Stays disabled until onResume, so a double tap cannot send two explanation requests.
            rl_bottom_evaluation.setEnabled(false);
            getSolutionExplain("evaluation");
        } else if (id == R.id.rl_bottom_pdf) {//手册
            rl_bottom_pdf.setEnabled(false);
            Intent intent = new Intent(this, ManualActivity.class);
            intent.putExtra("FileUrl", pdfUrl);
            startActivity(intent);
        } else if (id == R.id.img_star1) {
            img_star1.setImageResource(R.drawable.star_click);
            img_star2.setImageResource(R.drawable.star_noclick);
            img_star3.setImageResource(R.drawable.star_noclick);
            img_star4.setImageResource(R.drawable.star_noclick);
            img_star5.setImageResource(R.drawable.star_noclick);
            SolutionStar(1);
        } else if (id == R.id.img_star2) {
            img_star1.setImageResource(R.drawable.star_click);
            img_star2.setImageResource(R.drawable.star_click);
            img_star3.setImageResource(R.drawable.star_noclick);
            img_star4.setImageResource(R.drawable.star_noclick);
            img_star5.setImageResource(R.drawable.star_noclick);
            SolutionStar(2);
        } else if (id == R.id.img_star3) {
            img_star1.setImageResource(R.drawable.star_click);
            img_star2.setImageResource(R.drawable.star_click);
            img_star3.setImageResource(R.drawable.star_click);
            img_star4.setImageResource(R.drawable.star_noclick);
            img_star5.setImageResource(R.drawable.star_noclick);
            SolutionStar(3);
        } else if (id == R.id.img_star4) {
            img_star1.setImageResource(R.drawable.star_click);
            img_star2.setImageResource(R.drawable.star_click);
            img_star3.setImageResource(R.drawable.star_click);
            img_star4.setImageResource(R.drawable.star_click);
            img_star5.setImageResource(R.drawable.star_noclick);
            SolutionStar(4);
        } else if (id == R.id.img_star5) {
            img_star1.setImageResource(R.drawable.star_click);
            img_star2.setImageResource(R.drawable.star_click);
            img_star3.setImageResource(R.drawable.star_click);
            img_star4.setImageResource(R.drawable.star_click);
            img_star5.setImageResource(R.drawable.star_click);
            SolutionStar(5);
        } else if (id == R.id.tv_float_window) {
            // The prize screen receives accountId and name; name is null until the group-info
            // response has arrived.
            Intent intent = new Intent(this, PrizeActivity.class);
            intent.putExtra("accountId", accountId);
            intent.putExtra("name", name);
            startActivity(intent);
        } else if (id == R.id.rl_scan_question) {
            // 判断相机权限是否已授予
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult under
                // CAMERA_PERMISSION_REQUEST_ID, and a grant there goes on to goScan.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_ID);
            } else {
                goScan();
            }

        }
    }

    /**
     * The scan library reports back through its callback, which passes the result code and intent
     * to handlerResult.
     */
    private void goScan() {
        //跳转到扫码
        MNScanManager.startScan(SuperPlayerActivity.this, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                handlerResult(resultCode, data);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled; the storage request from checkPermission falls
        // to default.
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_ID:
                // If user interaction was interrupted, the permission request is cancelled
                // and you receive empty arrays.
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    refuseCameraPermissionsDialog();
                }
                return;
            default:
                // other 'case' lines to check for other permissions this app might request.
        }

    }

    // 提示用户需要授权才能继续操作
    private void refuseCameraPermissionsDialog() {
        // Shown after the camera permission is denied. The positive button opens this app's system
        // settings page, where the user can grant it. The negative button only shows a toast.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The settings details screen expects a "package" URI built from this
                        // app's own package name.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SuperPlayerActivity.this, "No permission for " + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
                    }
                }).create().show();
    }

    /**
     * 处理扫码结果
     *
     * @param resultCode 返回码
     * @param data       扫码返回的intent
     */
    private void handlerResult(int resultCode, Intent data) {
        // A null result intent is ignored, whatever the result code.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case MNScanManager.RESULT_SUCCESS: {//扫码成功
                String content = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                Log.d(TAG, "  content == " + content);
                if (content != null) {
                    // Splits on "_", so "LSOHSurvey_A_B" gives ["LSOHSurvey", "A", "B"].
                    String[] stringArray = content.split("_");//创建一个数组用来保存从字符串中提取到的子字符串
                    // Room codes are checked first. Any content containing "LSRoomID_" passes
                    // everything after its first underscore, so "LSRoomID_1024" sends "1024" with
                    // type 2.
                    if (!TextUtils.isEmpty(content) && content.contains("LSRoomID_")) {
                        getSolution(content.substring(content.indexOf("_") + 1, content.length()), 2);

                    } else if (!TextUtils.isEmpty(stringArray[0]) && stringArray[0].equals("LSOHSurvey") && stringArray.length == 3) {
                        Intent intent = new Intent(this, LuckDrawQuestionActivity.class);
                        intent.putExtra("LSOHCode", stringArray[1]);
                        // accountId is passed under the key "accountPhone".
                        intent.putExtra("accountPhone", accountId);
                        intent.putExtra("TrolleyId", stringArray[2]);
                        startActivity(intent);

                    } else {
                        Toast.makeText(this, "请扫视频码或者答题抽奖码", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            break;
            case MNScanManager.RESULT_FAIL: {//扫码出错
                String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                // Shows the scan library's error text as the toast.
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                break;
        }
    }

    //获取方案并播放其视频
    private void getSolution(final String RoomNo, final int type) {
        WaitDialog.show(this);
        //创建retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())//Json解析
                .build();
        //创建api存储接口
        ApiStore apiStore = retrofit.create(ApiStore.class);
        //创建call对象
        Call<SolutionInfoModel> call = apiStore.getSolution(
                RoomNo, accountId);
        //请求api
        call.enqueue(new retrofit2.Callback<SolutionInfoModel>() {
            @Override
            public void onResponse(Call<SolutionInfoModel> call, Response<SolutionInfoModel> response) {

                if (response != null) {
                    // The wait dialog closes for any response, including a non-zero status, which
                    // shows nothing.
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0) {
                        if (type == 2) {
                            videoListBeans = response.body().getData().getVideoList();
                            // A null or empty list shows the "no video" toast. Exactly one video
                            // restarts this screen with it. Two or more match no branch, so
                            // nothing visible happens.
                            if (videoListBeans != null && videoListBeans.size() != 0) {
                                if (videoListBeans != null && videoListBeans.size() == 1) {
                                    // finish runs first, and its override may start the custom
                                    // action when only one task is reported. The new instance
                                    // reads these extras in its own onCreate, which sets up its
                                    // own video, solution and polling.
                                    finish();
                                    Intent intent = new Intent(SuperPlayerActivity.this, SuperPlayerActivity.class);
                                    intent.putExtra("Appid", response.body().getData().getVideoAppid());
                                    intent.putExtra("Fileid", videoListBeans.get(0).getVideoFileid());
                                    intent.putExtra("Body", response.body().getData().getTitle());
                                    intent.putExtra("SolutionId", response.body().getData().getSolutionId());
                                    intent.putExtra("accountId", accountId);
                                    intent.putExtra("PdfUrl", response.body().getData().getPdfUrl());
                                    intent.putExtra("Intro", response.body().getData().getIntro());
                                    intent.putExtra("FloatWindow", response.body().getData().getFloatWindow());//页面状态 1大转盘扫码 2 答题抽奖
                                    intent.putExtra("ScanCount", response.body().getData().getScanCount());
                                    intent.putExtra("Rule", response.body().getData().getRule());
                                    startActivity(intent);
                                }
                            } else {
                                Toast.makeText(SuperPlayerActivity.this, "抱歉，该方案暂无视频", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<SolutionInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(SuperPlayerActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Reached from both the gift button and the end-of-play data overlay. It passes Body as the
     * title and SolutionId as the category.
     */
    private void getGift() {
        Intent intent = new Intent(this, ApplyGiftActivity.class);
        intent.putExtra("title", Body);
        intent.putExtra("categoryId", SolutionId);
        intent.putExtra("accountId", accountId);
        startActivity(intent);
    }

    /**
     * Sends rating star together with accountId, name and SolutionId; the other arguments are
     * empty strings and 0. No wait dialog is shown, so each tap sends its own request.
     */
    private void SolutionStar(final int star) {
        //创建retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())//Json解析
                .build();
        //创建api存储接口
        ApiStore apiStore = retrofit.create(ApiStore.class);
        //创建call对象
        Call<HotelReserveModel> call = apiStore.getAppraise(accountId, name, "", "",
                0, SolutionId, "", star
        );
        //请求api
        call.enqueue(new retrofit2.Callback<HotelReserveModel>() {
            @Override
            public void onResponse(Call<HotelReserveModel> call, Response<HotelReserveModel> response) {
                if (response != null && response.body() != null) {
                    // Both branches show the server's message, so the user sees the same kind of
                    // toast for success and for a non-zero status. Only onFailure uses the local
                    // failure string.
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(SuperPlayerActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SuperPlayerActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<HotelReserveModel> call, Throwable t) {
                Toast.makeText(SuperPlayerActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run and the exit
        // dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // This local variable shadows the tipDialog field, so the polling check never sees the
        // exit dialog.
        TipDialog tipDialog = new TipDialog(this, R.style.MyDialog);
        tipDialog.setMessage("确定退出？");
        tipDialog.setYesOnclickListener(getResources().getString(R.string.dialog_sure), new TipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                tipDialog.dismiss();
                // This goes through the finish override, so the same task-count check runs here.
                finish();
            }
        });
        tipDialog.setNoOnclickListener(getResources().getString(R.string.dialog_cancel), new TipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * A playing video moves into the floating window. Any other state clears the player and closes
     * the activity.
     */
    private void showFloatWindow() {
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            // 清空原来的播放器资源信息
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides the title bar, texts, bottom bar and scan blocks so the player fills the screen.
        // onStopFullScreenPlay restores them using the same extras rules.
        mLayoutTitle.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        tv_intro.setVisibility(View.GONE);
        if (ll_bottom != null)
            ll_bottom.setVisibility(View.GONE);
        rl_scan_question.setVisibility(View.GONE);
        rl_scan.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        mLayoutTitle.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_intro.setVisibility(View.VISIBLE);
        // Mirrors onCreate: the bottom bar comes back only when SolutionId is non-empty.
        if (!TextUtils.isEmpty(SolutionId)) {
            if (ll_bottom != null)
                ll_bottom.setVisibility(View.VISIBLE);
        } else {
            if (ll_bottom != null)
                ll_bottom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(FloatWindow) && FloatWindow.equals("1")) {
            rl_scan_question.setVisibility(View.GONE);
            rl_scan.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(FloatWindow) && FloatWindow.equals("2")) {
            rl_scan.setVisibility(View.GONE);
            rl_scan_question.setVisibility(View.VISIBLE);
        } else {
            rl_scan.setVisibility(View.GONE);
            rl_scan_question.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClickFloatCloseBtn() {
        // 清空原来的播放器资源信息
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        // The small-window return button goes to the floating window if the video is playing;
        // otherwise it closes the activity.
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Sends the user to the home screen, with the video still playing in its floating window.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onUpdatePlayState(SuperPlayerDef.PlayerState playState) {

        // With a SolutionId, the END state shows the like, data, background and replay overlays,
        // and any other state hides them. Without a SolutionId they are always hidden.
        if (!TextUtils.isEmpty(SolutionId)) {
            if (playState == SuperPlayerDef.PlayerState.END) {
                layout_like.setVisibility(View.VISIBLE);
                layout_data.setVisibility(View.VISIBLE);
                img_bg.setVisibility(View.VISIBLE);
                ll_replay.setVisibility(View.VISIBLE);
            } else {
                layout_like.setVisibility(View.GONE);
                layout_data.setVisibility(View.GONE);
                img_bg.setVisibility(View.GONE);
                ll_replay.setVisibility(View.GONE);
            }
        } else {
            layout_like.setVisibility(View.GONE);
            layout_data.setVisibility(View.GONE);
            img_bg.setVisibility(View.GONE);
            ll_replay.setVisibility(View.GONE);
        }


    }
}
