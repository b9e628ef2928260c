/*
 * Runs a voice session screen for one category, where the user is the compere when the GroupId
 * extra equals accountId and a listener otherwise. onCreate looks up the views and reads the
 * intent extras. It asks for microphone permission before adding the user to the speaker grid,
 * then sets up the controls for the user's role and loads a background image. Several
 * java.util.Timer tasks fire once a second: one counts elapsed time and shows it through a
 * main-thread Handler, one polls the session's mute flag, and for listeners one polls whether
 * hosting has ended. The compere sends start/end and all-mute changes through compereControl,
 * which passes blStart, blMute and the comma-joined MemberUidList built by joinData and
 * joinMyGroup.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.AgoraUidInfoModel;
import com.tencent.liteav.demo.player.model.BGImageModel;
import com.tencent.liteav.demo.player.model.GroupUserInfoModel;
import com.tencent.liteav.demo.player.model.LiandInfoPollingModel;
import com.tencent.liteav.demo.player.model.MyGroupMuteModel;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.CircleImageView;
import com.tencent.liteav.demo.player.util.TipDialog;
import com.tencent.liteav.demo.player.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own click listener, so onClick tells controls apart by view id for every
 * view registered in initView.
 */
public class VideoVoiceInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img_bg;
    private TextView tv_title;
    private TextView tv_speaker;
    private TextView tv_speaker_time, tv_compere;
    private TextView tv_intro;
    private TextView tv_mute, tv_apply_gift;
    private Button btn_group_voice;
    private GridView gv_speaker;
    private RelativeLayout rl_back, rl_bottom_appraise;
    private ImageView img_voice;

    private CircleImageView img_head;

    /**
     * Comma-terminated list of member uids sent with every compereControl call; joinData and
     * joinMyGroup append to it and nothing here clears it.
     */
    private String MemberUidList = "";
    private String name;
    /**
     * Elapsed time in milliseconds. It starts at -1000 because MyTimerTask adds 1000 before each
     * display and the timer fires with zero delay, so the first tick shows 0 ms as 00:00.
     */
    private int time = -1000;
    /**
     * timer drives the elapsed-time display, timerPolling the listener's hosting check and
     * timer_check the mute-flag check; onDestroy cancels each one that is non-null.
     */
    private Timer timer, timerPolling, timer_check, timer_judge_blue_tooth;
    private Handler myHandler, handler_blue_tooth;
    /**
     * Rows of the speaker grid: initDataSelf puts the current user here, and joinMyGroup and
     * deleteMyGroup add and remove others by uid.
     */
    private List<GroupUserInfoModel> groupUserInfoModels = new ArrayList<GroupUserInfoModel>();
    /**
     * Entries whose uids joinData and joinMyGroup append to MemberUidList.
     */
    private List<GroupUserInfoModel> joinUserInfoModels = new ArrayList<GroupUserInfoModel>();

    private GroupUserInfoAdapter groupUserInfoAdapter;

    private String accountId, uid;
    private String headImag, categoryId;
    private String groupId;
    private String categoryName;

    private String compereHeadImage, CompereName, Intro;

    /**
     * Set to false once the listener presses either button of the exit tip, so the once-a-second
     * polling stops opening that tip again.
     */
    private Boolean isTip = true;


    // 提示框
    private TipDialog tipDialog;

    private String TAG = "HMall@VideoVoiceInfoActivity";

    /**
     * Hosting flag: 0 means not hosting, and any other value from the intent means hosting is
     * running. compereControl gets it as a string and starts the elapsed-time timer only for "1".
     */
    private int blStart;
    /**
     * All-mute flag sent to compereControl: 1 turns all-mute on and 0 lifts it, which matches the
     * toasts chosen in compereControl's callback.
     */
    private int blMute;

    /**
     * Request code that links the request made in check_SelfPermission to its answer in
     * onRequestPermissionsResult.
     */
    private static final int RECORD_AUDIO_PERMISSION_REQUEST_ID = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 改变状态栏背景颜色
        changeStatusBarBackground();
        setContentView(R.layout.activity_video_voice_info);

        // Must run before getIntentValue, which writes into the text views looked up here.
        initView();

        // Fills groupId, accountId, uid and blStart, which judgePermission (through initDataSelf)
        // and checkUserInfo read.
        getIntentValue();

        // If permission is already granted, the user joins the grid here; otherwise that waits for
        // onRequestPermissionsResult.
        judgePermission();

        checkUserInfo();

        bgimage();

    }

    /**
     * Window.setStatusBarColor exists from API level 21, so this call needs at least that level.
     */
    public void changeStatusBarBackground() {
        Window window = getWindow();
        //设置状态栏颜色为黑色
        window.setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only listeners run this single check (isPolling false): if the server reports that
        // hosting stopped, the screen closes; otherwise any open exit tip is dismissed. Android
        // also calls onResume right after onCreate, so the check runs on first display too.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(accountId)) {
            if (!groupId.equals(accountId)) {
                // 组主信息轮询
                getLiandInfoPolling(false);
            }
        }
    }

    private int headset, health, a2dp;

    /**
     * Copies the extras into fields and fills the header texts, then sets up the role. The compere
     * sees their own avatar with the gift and appraise entries hidden. A listener sees the
     * compere's avatar, gets both entries and starts hosting polling. If GroupId or accountId is
     * empty, neither branch runs, so no avatar loads and no polling starts.
     */
    private void getIntentValue() {
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        blStart = getIntent().getIntExtra("blStart", 0);
        name = getIntent().getStringExtra("name");
        accountId = getIntent().getStringExtra("accountId");
        uid = getIntent().getStringExtra("uid");
        headImag = getIntent().getStringExtra("headImag");

        groupId = getIntent().getStringExtra("GroupId");
        CompereName = getIntent().getStringExtra("CompereName");
        Intro = getIntent().getStringExtra("Intro");
        Log.d(TAG, " getIntentValue    accountId == " + accountId + "   groupId == " + groupId + "   uid == " + uid);

        tv_speaker.setText(getResources().getString(R.string.speaker) + CompereName);
        tv_title.setText(categoryName);
        tv_intro.setText(Intro);

        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(accountId)) {
            if (groupId.equals(accountId)) {
                // Glide shows the default head image while the picture loads and also when loading
                // fails.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.touxiang)
                        .error(R.drawable.touxiang);
                Glide.with(this).load(headImag).apply(requestOptions).into(img_head);
                tv_apply_gift.setVisibility(View.GONE);
                rl_bottom_appraise.setVisibility(View.GONE);
            } else {
                compereHeadImage = getIntent().getStringExtra("compereHeadImage");

                // With no compere image, the view keeps the image set in the layout and no load is
                // started.
                if (!TextUtils.isEmpty(compereHeadImage)) {
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.touxiang)
                            .error(R.drawable.touxiang);
                    Glide.with(this).load(compereHeadImage).apply(requestOptions).into(img_head);
                }
                tv_apply_gift.setVisibility(View.VISIBLE);
                rl_bottom_appraise.setVisibility(View.VISIBLE);
                // 组主信息轮询
                executeTimerLiandInfoPollingTask();
            }
        }
    }


    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_head = (CircleImageView) findViewById(R.id.img_head);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_mute = (TextView) findViewById(R.id.tv_mute);
        tv_speaker = (TextView) findViewById(R.id.tv_speaker);
        tv_speaker_time = (TextView) findViewById(R.id.tv_speaker_time);
        tv_compere = (TextView) findViewById(R.id.tv_compere);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        img_voice = (ImageView) findViewById(R.id.img_voice);
        btn_group_voice = (Button) findViewById(R.id.btn_group_voice);
        gv_speaker = (GridView) findViewById(R.id.gv_speaker);
        tv_apply_gift = (TextView) findViewById(R.id.tv_apply_gift);
        rl_bottom_appraise = (RelativeLayout) findViewById(R.id.rl_bottom_appraise);


        // Each listener registered here is handled by the id checks in onClick.
        rl_back.setOnClickListener(this);
        img_voice.setOnClickListener(this);
        btn_group_voice.setOnClickListener(this);
        tv_compere.setOnClickListener(this);
        tv_apply_gift.setOnClickListener(this);
        rl_bottom_appraise.setOnClickListener(this);
    }


    private void bgimage() {
        // A new Retrofit client is built for each request; the same builder chain appears in every
        // network method of this class.
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .bgimage()
                .enqueue(new Callback<BGImageModel>() {
                    @Override
                    public void onResponse(Call<BGImageModel> call, final Response<BGImageModel> response) {
                        // Retrofit delivers callbacks on the main thread on Android, so img_bg can
                        // be set here. The picture loads only when status is 0 and the URL is
                        // non-empty; a failure leaves the layout background.
                        if (response != null && response.body() != null && response.body().getStatus() == 0) {
                            if (response.body().getData().getImageUrl() != null && !TextUtils.isEmpty(response.body().getData().getImageUrl())) {
                                // Loading through the application context ties the request to the
                                // app's lifecycle rather than to this activity's.
                                Glide.with(getApplication()).load(response.body().getData().getImageUrl()).into(img_bg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BGImageModel> call, Throwable t) {

                    }
                });
    }


    // 组主信息轮询，用于确认是否开启主持
    private void executeTimerLiandInfoPollingTask() {
        // Each call creates a new Timer with its own background thread; the task runs at once and
        // then every 1000 ms.
        timerPolling = new Timer();
        // 立即执行此任务,每次间隔1秒执行
        timerPolling.schedule(new MyTimerTaskListenVideoState(), 0, 1000);
    }


    /**
     * Runs on the Timer thread; getLiandInfoPolling only queues a request, and the UI work happens
     * in its main-thread callback.
     */
    public class MyTimerTaskListenVideoState extends TimerTask {
        @Override
        public void run() {
            getLiandInfoPolling(true);
        }
    }


    // 判断用户身份，听众或者主持
    private void checkUserInfo() {
        // The compere is the case where accountId equals groupId. For the compere, a nonzero
        // blStart from the intent means hosting is already running, so the label reads end and the
        // elapsed-time timer starts. The group button is reset to unselected and all-mute is sent
        // on entry with blMute 1. A listener gets no controls and the timer starts at once. Both
        // roles then poll the mute flag.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(accountId)) {
            if (accountId.equals(groupId)) {
                tv_compere.setVisibility(View.VISIBLE);
                if (blStart != 0) {
                    tv_compere.setText(getResources().getString(R.string.compere_end));
                    executeTimerTask();
                } else {
                    tv_compere.setText(getResources().getString(R.string.compere_start));
                }

                btn_group_voice.setVisibility(View.VISIBLE);
                btn_group_voice.setTextColor(getResources().getColor(R.color.black));
                btn_group_voice.setBackgroundResource(R.drawable.border_white);
                btn_group_voice.setSelected(false);
                btn_group_voice.setText(R.string.group_voice);
                // groupId is already known non-empty from the check above, so this branch is
                // always taken.
                if (groupId != null) {
                    blMute = 1;
                    compereControl(String.valueOf(blStart), String.valueOf(blMute), "mute");
                }

            } else {
                btn_group_voice.setVisibility(View.GONE);
                tv_compere.setVisibility(View.GONE);
                executeTimerTask();
            }
            // 建立语音监听
            executeTimerTaskListenGroupState();
        }
    }

    // 建立计时，用于监听组主语音全员禁言状态
    private void executeTimerTaskListenGroupState() {
        // Polls once a second on a new timer thread until onDestroy cancels it.
        timer_check = new Timer();
        timer_check.schedule(new MyTimerTaskListenGroupState(), 0, 1000);
    }


    public class MyTimerTaskListenGroupState extends TimerTask {
        @Override
        public void run() {
            checkVideoMuteState();
        }
    }


    // 查询组主全员禁言状态
    private void checkVideoMuteState() {
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .getSolutionPolling(categoryId)
                .enqueue(new Callback<LiandInfoPollingModel>() {
                    @Override
                    public void onResponse(Call<LiandInfoPollingModel> call,
                                           final Response<LiandInfoPollingModel> response) {
                        // Uses the same polling endpoint as getLiandInfoPolling but reads only the
                        // mute flag.
                        if (response != null && response.body() != null && response.body().getStatus() == 0) {
                            Log.d(TAG, " checkVideoMuteState    BLMute == " + response.body().getData().getBLMute());
                            // For a listener, "0" turns tv_mute green and enables the mic button.
                            // Any other value turns it red, disables the button and puts it back
                            // to unselected with the muted picture. The compere's mic button is
                            // always enabled.
                            if (!groupId.equals(accountId)) {
                                if (response.body().getData().getBLMute().equals("0")) {
                                    tv_mute.setText(R.string.open_speaker);
                                    tv_mute.setTextColor(Color.GREEN);
                                    img_voice.setEnabled(true);
                                } else {
                                    tv_mute.setText(R.string.open_speaker_mute);
                                    tv_mute.setTextColor(Color.RED);
                                    img_voice.setEnabled(false);

                                    img_voice.setSelected(false);
                                    img_voice.setBackgroundResource(R.drawable.voice_mute);
                                }
                            } else {
                                img_voice.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiandInfoPollingModel> call, Throwable t) {

                    }
                });
    }

    // Agora  判断用户是否打开麦克风权限
    private void judgePermission() {
        if (check_SelfPermission(Manifest.permission.RECORD_AUDIO, RECORD_AUDIO_PERMISSION_REQUEST_ID)) {
            // 加入频道
            joinChannel();
        }
    }

    // Agora  判断用户是否打开麦克风权限
    public boolean check_SelfPermission(String permission, int requestCode) {
        // Returns true only when permission is already granted. Otherwise it starts the system
        // request and returns false, and the answer arrives later in onRequestPermissionsResult
        // with the same requestCode.
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    // Agora  判断用户是否打开麦克风权限
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_PERMISSION_REQUEST_ID) {
            // Android delivers an empty grantResults array when the request is interrupted; the
            // length check treats that case as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 加入频道
                joinChannel();
            } else {
                // 不同意获取麦克风打开权限
                refuseVoicePermissionsDialog();
                return;
            }
        }
    }

    // 加入频道
    private void joinChannel() {
        Log.d(TAG, " joinChannel      uid == " + uid);
        // No voice engine is in this build, so joining succeeds at once and lists the user.
        initDataSelf();
    }


    // Agora  初始化主持自己数据
    private void initDataSelf() {
        // Returns early if the current uid is already listed, so a repeated join neither adds a
        // second self entry nor replaces the adapter. Otherwise it adds the self entry and
        // attaches a new adapter; joinMyGroup and deleteMyGroup call notifyDataSetChanged on that
        // adapter, so they need this to have run first.
        for (GroupUserInfoModel model : groupUserInfoModels) {
            if (model.getAgoraUid().equals(uid)) {
                return;
            }
        }

        GroupUserInfoModel groupUserInfoModel = new GroupUserInfoModel();
        groupUserInfoModel.setCompereName(name);
        groupUserInfoModel.setOwnerAccountId(accountId);
        groupUserInfoModel.setUrlOwnerHeadImage(headImag);
        groupUserInfoModel.setAgoraUid(uid);

        groupUserInfoModels.add(groupUserInfoModel);

        groupUserInfoAdapter = new GroupUserInfoAdapter(this, groupUserInfoModels);
        gv_speaker.setAdapter(groupUserInfoAdapter);
        Log.d(TAG, " initDataSelf      groupUserInfoModels == " + groupUserInfoModels.size());
    }

    // Agora 主持通过语音动态添加新数据
    private void joinData() {
        // Adds the current user to joinUserInfoModels unless the uid is already there. It then
        // appends the uid of every entry in that list, each followed by a comma, to MemberUidList.
        // For example, starting from an empty list and string with uid 7, the string becomes "7,".
        for (GroupUserInfoModel model : joinUserInfoModels) {
            if (model.getAgoraUid().equals(uid)) {
                return;
            }
        }

        GroupUserInfoModel groupUserInfoModel = new GroupUserInfoModel();
        groupUserInfoModel.setCompereName(name);
        groupUserInfoModel.setOwnerAccountId(accountId);
        groupUserInfoModel.setUrlOwnerHeadImage(headImag);
        groupUserInfoModel.setAgoraUid(uid);

        joinUserInfoModels.add(groupUserInfoModel);

        for (GroupUserInfoModel model : joinUserInfoModels) {
            MemberUidList += model.getAgoraUid() + ",";
        }
        Log.d(TAG, " joinData      MemberUidList == " + MemberUidList);
    }


    // 主持通过语音动态添加新数据
    private void joinMyGroup(final int uid) {
        // Asks the server for the name and head image behind a uid, then adds that user to the
        // grid and to the member list. The wait dialog closes on any non-null response and on
        // failure.
        WaitDialog.show(this);
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .myAgoraUidInfo(String.valueOf(uid))
                .enqueue(new Callback<AgoraUidInfoModel>() {
                    @Override
                    public void onResponse(Call<AgoraUidInfoModel> call, final Response<AgoraUidInfoModel> response) {

                        if (response != null) {
                            WaitDialog.cancel();
                            if (response.body() != null && response.body().getStatus() == 0) {
                                // The int parameter hides the uid field, and stored uids are
                                // strings, so both duplicate checks compare against
                                // String.valueOf(uid). If the uid is already in the grid, the
                                // method returns before touching joinUserInfoModels, and
                                // MemberUidList stays the same.
                                for (GroupUserInfoModel groupUserInfoModel : groupUserInfoModels){
                                    if (groupUserInfoModel.getAgoraUid().equals(String.valueOf(uid))){
                                        return;
                                    }
                                }

                                GroupUserInfoModel groupUser = new GroupUserInfoModel();

                                groupUser.setCompereName(response.body().getData().getName());
                                groupUser.setUrlOwnerHeadImage(response.body().getData().getHeadImage());
                                groupUser.setAgoraUid(response.body().getData().getAgoraUid());

                                groupUserInfoModels.add(groupUser);
                                // Relies on initDataSelf having created groupUserInfoAdapter.
                                groupUserInfoAdapter.notifyDataSetChanged();

                                // 状态信息加入组员MemberUidList中
                                for (GroupUserInfoModel user : joinUserInfoModels) {
                                    if (user.getAgoraUid().equals(String.valueOf(uid))) {
                                        return;
                                    }
                                }

                                GroupUserInfoModel joinUser = new GroupUserInfoModel();

                                joinUser.setCompereName(response.body().getData().getName());
                                joinUser.setUrlOwnerHeadImage(response.body().getData().getHeadImage());
                                joinUser.setAgoraUid(response.body().getData().getAgoraUid());

                                joinUserInfoModels.add(joinUser);

                                // Same append rule as joinData: the uid of every entry, plus a
                                // comma, is added to the string.
                                for (GroupUserInfoModel model : joinUserInfoModels) {
                                    MemberUidList += model.getAgoraUid() + ",";
                                }
                                Log.d(TAG, " joinMyGroup      MemberUidList == " + MemberUidList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AgoraUidInfoModel> call, Throwable t) {
                        WaitDialog.cancel();
                        Toast.makeText(VideoVoiceInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    // 删除组员数据
    private void deleteMyGroup(int uid) {
        // Removes grid entries whose uid equals the int as a string and refreshes the grid after
        // each removal.
        if (groupUserInfoModels != null) {
            for (int i = 0; i < groupUserInfoModels.size(); i++) {
                if (groupUserInfoModels.get(i).getAgoraUid().equals(String.valueOf(uid))) {
                    groupUserInfoModels.remove(i);
                    groupUserInfoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // Agora 不同意获取麦克风打开权限
    private void refuseVoicePermissionsDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.open_record_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens this app's page in system settings, where the user can grant the
                        // microphone by hand; the data is a package URI built from
                        // getPackageName().
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Pressing cancel only shows a toast; the user stays on the screen without
                        // joining the grid.
                        Toast.makeText(VideoVoiceInfoActivity.this, "No permission for " + android.Manifest.permission.RECORD_AUDIO, Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }

    private void executeTimerTask() {
        // Each call replaces timer and myHandler with new ones.
        timer = new Timer();
        // A Handler built with no arguments uses the calling thread's looper. Every caller here
        // runs on the main thread, so handleMessage may update tv_speaker_time while MyTimerTask
        // runs on the timer thread.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 3600000 ms is one hour. Below that point the short minute:second form is used,
                // and from it on the form with hours.
                if (time < 3600000) {
                    tv_speaker_time.setText(showTime(time));
                } else {
                    tv_speaker_time.setText(showTimeTwo(time));
                }
            }
        };
        timer.schedule(new MyTimerTask(), 0, 1000);
    }

    // 时间格式化显示
    public String showTime(int time) {
        // Formats milliseconds as mm:ss. Example: 125000 ms is 125 s, giving minute 2 and second
        // 5, so the result is "02:05". The minute %= 60 step only changes inputs of an hour or
        // more, and handleMessage sends those to showTimeTwo instead.
        time /= 1000;
        int minute = time / 60;
        int second = time % 60;
        minute %= 60;
        return String.format("%02d:%02d", minute, second);
    }

    // 时间格式化显示
    public String showTimeTwo(int time) {
        // Formats milliseconds as hh:mm:ss. Example: 3725000 ms is 3725 s, so minute is 62, hour
        // is 1 and second is 5; minute then becomes 62 % 60 = 2, giving "01:02:05". The hour % 60
        // step sets the hour field back to 00 once 60 hours pass.
        time /= 1000;
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        minute %= 60;
        return String.format("%02d:%02d:%02d", hour % 60, minute, second);
    }


    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread: adds one second, then asks myHandler to redraw, because
            // views can only change on the main thread.
            time += 1000;
            myHandler.sendEmptyMessage(0);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            back();
        } else if (id == R.id.tv_compere) {
            // The label text itself records whether hosting is on. If it reads compere_start, a
            // click starts hosting and sends blStart 1 with type compere; the elapsed-time timer
            // starts only after the server accepts. Any other text opens the end-hosting tip for
            // confirmation.
            if (tv_compere.getText().toString().equals(getResources().getString(R.string.compere_start))) {
                tv_compere.setText(getResources().getString(R.string.compere_end));
                blStart = 1;
                compereControl(String.valueOf(blStart), String.valueOf(blMute), "compere");
            } else {
                // 结束主持提示
                showCompereEndTip(true);
            }
        } else if (id == R.id.img_voice) {
            Log.d(TAG, " onClick      img_voice ");
            // Toggles only the local selected state and picture; no request is sent here.
            if (!img_voice.isSelected()) {
                img_voice.setSelected(true);
                img_voice.setBackgroundResource(R.drawable.voice);
            } else {
                img_voice.setSelected(false);
                img_voice.setBackgroundResource(R.drawable.voice_mute);
            }
        } else if (id == R.id.btn_group_voice) {
            // Selected means all-mute is lifted. Leaving that state sends blMute 1 with the white
            // button; entering it sends blMute 0 with the black button.
            if (btn_group_voice.isSelected()) {
                btn_group_voice.setSelected(false);
                btn_group_voice.setText(R.string.group_voice);
                btn_group_voice.setTextColor(getResources().getColor(R.color.black));
                btn_group_voice.setBackgroundResource(R.drawable.border_white);
                if (groupId != null) {
                    blMute = 1;
                    compereControl(String.valueOf(blStart), String.valueOf(blMute), "mute");
                }
            } else {
                btn_group_voice.setSelected(true);
                btn_group_voice.setText(R.string.group_mute);
                btn_group_voice.setTextColor(getResources().getColor(R.color.superplayer_white));
                btn_group_voice.setBackgroundResource(R.drawable.border_black);
                if (groupId != null) {
                    blMute = 0;
                    compereControl(String.valueOf(blStart), String.valueOf(blMute), "mute");
                }
            }
        } else if (id == R.id.tv_apply_gift) {
            // Both entries pass categoryId and accountId so the next screen works on the same
            // session.
            Intent intent = new Intent(VideoVoiceInfoActivity.this, ApplyGiftActivity.class);
            intent.putExtra("title", categoryName);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("accountId", accountId);
            startActivity(intent);
        } else if (id == R.id.rl_bottom_appraise) {
            Intent intent = new Intent(VideoVoiceInfoActivity.this, AppraiseActivity.class);
            intent.putExtra("accountId", accountId);
            intent.putExtra("name", name);
            intent.putExtra("CompereName", CompereName);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);
        }
    }

    /**
     * Listeners get the exit tip, a compere whose label reads compere_end gets the end-hosting
     * tip, and a compere who is not hosting leaves at once. onKeyDown also sends the hardware back
     * key here.
     */
    private void back() {
        // 判断身份
        if (!accountId.equals(groupId)) {
            // 听众退出提示
            showCompereEndTip(false);
        } else {
            // 判断是否正在主持
            if (accountId.equals(groupId) && tv_compere.getText().toString().equals(getResources().getString(R.string.compere_end))) {
                // 结束主持提示
                showCompereEndTip(true);
            } else {
                finish();
            }
        }
    }

    // 组主信息轮询
    private void getLiandInfoPolling(final boolean isPolling) {
        // isPolling separates the once-a-second timer (true) from the single check in onResume
        // (false). When BLStart is "0", the timer path shows the listener exit tip, while the
        // onResume path closes any tip and finishes the activity. When hosting is still on, only
        // the onResume path dismisses an open tip.
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .getSolutionPolling(categoryId)
                .enqueue(new Callback<LiandInfoPollingModel>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(Call<LiandInfoPollingModel> call,
                                           final Response<LiandInfoPollingModel> response) {
                        if (response != null && response.body() != null && response.body().getStatus() == 0) {
                            // 主持
                            Log.d(TAG, " getLiandInfoPolling    BLStart == " + response.body().getData().getBLStart());
                            if (response.body().getData().getBLStart().equals("0")) {
                                // 轮询调用
                                if (isPolling) {
                                    // The isShowing check stops later ticks from stacking a new
                                    // tip each second, and isTip stops it from reopening after the
                                    // user has chosen.
                                    if (tipDialog == null || !tipDialog.isShowing()) {
                                        if (isTip) {
                                            // 结束听众提示
                                            showCompereEndTip(false);
                                        }
                                    }
                                } else {
                                    if (tipDialog != null && tipDialog.isShowing()) {
                                        tipDialog.dismiss();
                                    }
                                    finish();
                                }

                            } else {
                                if (!isPolling && tipDialog != null && tipDialog.isShowing()) {
                                    tipDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiandInfoPollingModel> call, Throwable t) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the choices made
        // in back().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // 结束主持或退出提示
    private void showCompereEndTip(boolean isCompereEnd) {
        // Builds a new TipDialog on each call and stores it in tipDialog, which
        // getLiandInfoPolling checks for an open tip. With isCompereEnd true, confirming sends
        // blStart 0 and finishes, and cancelling only closes the tip. Otherwise the listener can
        // exit or go to AppraiseActivity; both choices set isTip false and finish.
        tipDialog = new TipDialog(VideoVoiceInfoActivity.this, R.style.MyDialog);
        if (isCompereEnd) {
            tipDialog.setMessage(getResources().getString(R.string.compere_end_tip));
        } else {
            tipDialog.setMessage(getResources().getString(R.string.compere_interaction_tip));
        }
        if (isCompereEnd) {
            tipDialog.setYesOnclickListener(getResources().getString(R.string.dialog_sure), new TipDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    tipDialog.dismiss();
                    blStart = 0;
                    compereControl(String.valueOf(blStart), String.valueOf(blMute), "compere");
                    finish();
                    Log.d(TAG, " showVideoTip    accountId == " + accountId + "   CategoryId == ");
                }
            });
            tipDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new TipDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    tipDialog.dismiss();
                }
            });
        } else {
            tipDialog.setYesOnclickListener(getResources().getString(R.string.exit_compere), new TipDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    tipDialog.dismiss();
                    isTip = false;
                    finish();
                    Log.d(TAG, " showVideoTip    accountId == " + accountId + "   CategoryId == ");
                }
            });
            tipDialog.setNoOnclickListener(getResources().getString(R.string.appraise_title), new TipDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    tipDialog.dismiss();
                    isTip = false;
                    Intent intent = new Intent(VideoVoiceInfoActivity.this, AppraiseActivity.class);
                    intent.putExtra("accountId", accountId);
                    intent.putExtra("name", name);
                    intent.putExtra("CompereName", CompereName);
                    intent.putExtra("categoryId", categoryId);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // Not cancelable, so the back key or a touch outside cannot close it; the user must press
        // one of the two buttons.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }


    // 主持控制：开始/结束主持、全员禁言
    private void compereControl(final String BLStart, final String BLMute, final String type) {
        // Sends categoryId, both flags and MemberUidList in one request; type only selects the
        // reaction. For type mute, the toast reports whether all-mute was lifted ("0") or turned
        // on. For other types, blStart "1" starts the elapsed-time timer and any other value
        // reports that hosting ended. A nonzero status shows the server's message; a missing body
        // or a network failure shows request_failure.
        Log.d(TAG, "compereControl    categoryId == " + categoryId + "  BLStart == " + BLStart + "   BLMute == " + BLMute + "  type == " + type + "     MemberUidList == " + MemberUidList);
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .controlSolution(categoryId, BLStart, BLMute, MemberUidList)
                .enqueue(new Callback<MyGroupMuteModel>() {
                    @Override
                    public void onResponse(Call<MyGroupMuteModel> call,
                                           final Response<MyGroupMuteModel> response) {

                        if (response != null && response.body() != null) {
                            if (response.body().getStatus() == 0) {
                                if (type.equals("mute")) {
                                    if (BLMute.equals("0")) {
                                        Toast.makeText(VideoVoiceInfoActivity.this, "已关闭全员禁言", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(VideoVoiceInfoActivity.this, "已开启全员禁言", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (BLStart.equals("1")) {
                                        executeTimerTask();
                                        Toast.makeText(VideoVoiceInfoActivity.this, "开始主持", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(VideoVoiceInfoActivity.this, "主持结束", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(VideoVoiceInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VideoVoiceInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyGroupMuteModel> call, Throwable t) {
                        Toast.makeText(VideoVoiceInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel stops the timer from running further tasks, purge drops the cancelled tasks from
        // its queue, and setting the field to null releases the reference.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (timerPolling != null) {
            timerPolling.cancel();
            timerPolling.purge();
            timerPolling = null;
        }

        if (timer_check != null) {
            timer_check.cancel();
            timer_check.purge();
            timer_check = null;
        }

        if (timer_judge_blue_tooth != null) {
            timer_judge_blue_tooth.cancel();
            timer_judge_blue_tooth.purge();
            timer_judge_blue_tooth = null;
        }
    }

    public class MyTimeTaskBlueTooth extends TimerTask {
        @Override
        public void run() {
            // On each tick, posts an empty message 0 to handler_blue_tooth, so the work happens on
            // that handler's thread.
            handler_blue_tooth.sendEmptyMessage(0);
        }
    }

    private BluetoothAdapter mAdapter_Bluetooth;

    private AudioManager mAudioManager;
}
