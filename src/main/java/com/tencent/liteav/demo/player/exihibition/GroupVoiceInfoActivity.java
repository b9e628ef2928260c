/*
 * Runs a group voice screen: a member grid, an elapsed-time label, a local mic toggle and a
 * group-wide mute button. On creation it binds views, reads the user's identity and group id from
 * the intent, and gets the record-audio permission, joining at once if it is already held or later
 * from onRequestPermissionsResult. It then starts a one-second timer and loads a background image
 * over Retrofit. Joining puts the user's own entry in groupUserInfoModels, the list the grid
 * adapter reads, and joinMyGroup and deleteMyGroup add and remove members in that same list by uid
 * string. Timer threads post to handlers so that labels change on the main thread, and onDestroy
 * cancels all three timer fields.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.AgoraUidInfoModel;
import com.tencent.liteav.demo.player.model.BGImageModel;
import com.tencent.liteav.demo.player.model.GroupUserInfoModel;
import com.tencent.liteav.demo.player.model.MyGroupMuteModel;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.CircleImageView;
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

public class GroupVoiceInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; any value
     * works as long as both sides use the same one.
     */
    private static final int RECORD_AUDIO_PERMISSION_REQUEST_ID = 22;
    private RelativeLayout rl_back;
    private ImageView img_bg;
    private CircleImageView img_head;
    private TextView tv_title;
    private TextView tv_speaker;
    private TextView tv_speaker_time;
    private ImageView img_voice;
    private Button btn_group_voice;
    private GridView gv_speaker;


    /**
     * Drives the elapsed-time label once a second; started in executeTimerTask and cancelled in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Set only by executeTimerTaskListenGroupState and null until then, which is why onDestroy
     * checks it before cancelling.
     */
    private Timer timer_check;
    private Timer timer_judge_blue_tooth;
    private Handler myHandler;
    private Handler handler_blue_tooth;
    /**
     * Elapsed milliseconds. It starts at -1000 because the first timer run fires with no delay and
     * adds 1000 before the label is drawn, so the first text shown is 00:00.
     */
    private int time = -1000;
    /**
     * Compared as a string against each member model's uid to decide whether the local user is
     * already listed.
     */
    private String uid;
    private String name;
    private String accountId;
    /**
     * Read from the "GroupId" extra and may be null; mute requests are sent only when it is set.
     */
    private String groupId;
    private String headImag;


    /**
     * Backing list shared with the grid adapter. Each change must be followed by
     * notifyDataSetChanged or a new adapter, and the join checks keep one entry per uid string.
     */
    private List<GroupUserInfoModel> groupUserInfoModels = new ArrayList<>();
    private GroupUserInfoAdapter groupUserInfoAdapter;
    private String groupHeadImag;
    private String TAG = "Shop@GroupVoiceInfoActivity";

    private AudioManager mAudioManager;
    private BluetoothAdapter mAdapter_Bluetooth;
    private int a2dp;
    private int headset;
    private int health;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before joining sets the grid adapter and before the
        // timer handler writes the label. The intent is read before judgePermission, because an
        // already granted permission joins at once using uid, name, accountId and headImag.
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        setContentView(R.layout.activity_group_voice_info);
        initView();
        getIntentValue();
        judgePermission();
        executeTimerTask();
        bgimage();
    }

    public void changeStatusBarBackground() {
        // Uses Window.setStatusBarColor, which the platform added in API level 21.
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    private void getIntentValue() {
        // Any missing extra leaves its field null.
        name = getIntent().getStringExtra("name");
        accountId = getIntent().getStringExtra("accountId");
        uid = getIntent().getStringExtra("uid");
        headImag = getIntent().getStringExtra("headImag");
        groupId = getIntent().getStringExtra("GroupId");
        Log.d(TAG, " getIntentValue    accountId == " + accountId + "   groupId == " + groupId + "   uid == " + uid);
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_head = (CircleImageView) findViewById(R.id.img_head);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_speaker = (TextView) findViewById(R.id.tv_speaker);
        tv_speaker_time = (TextView) findViewById(R.id.tv_speaker_time);
        img_voice = (ImageView) findViewById(R.id.img_voice);
        btn_group_voice = (Button) findViewById(R.id.btn_group_voice);
        gv_speaker = (GridView) findViewById(R.id.gv_speaker);

        rl_back.setOnClickListener(this);
        img_voice.setOnClickListener(this);
        btn_group_voice.setOnClickListener(this);
    }

    private void bgimage() {
        // Builds a fresh Retrofit client for this one call. Only status 0 with a non-empty image
        // URL replaces the background; any other reply or a failure keeps the layout's default
        // image.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<BGImageModel> call = apiStore.bgimage();
        call.enqueue(new Callback<BGImageModel>() {
            @Override
            public void onResponse(Call<BGImageModel> call, Response<BGImageModel> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        if (response.body().getData().getImageUrl() != null) {
                            if (!TextUtils.isEmpty(response.body().getData().getImageUrl())) {
                                // Loads through the application context, so the request is not
                                // bound to this activity's lifecycle.
                                Glide.with(GroupVoiceInfoActivity.this.getApplication()).load(response.body().getData().getImageUrl()).into(img_bg);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BGImageModel> call, Throwable t) {
            }
        });
    }

    private void executeTimerTaskListenGroupState() {
        // Schedules the listening task with no delay and a one-second period on its own timer
        // thread.
        timer_check = new Timer();
        timer_check.schedule(new MyTimerTaskListenGroupState(), 0, 1000);
    }

    private void judgePermission() {
        // Ask for permissions at runtime.
        if (check_SelfPermission(android.Manifest.permission.RECORD_AUDIO, RECORD_AUDIO_PERMISSION_REQUEST_ID)) {
            joinChannel();
        }
    }

    /**
     * Returns true only when the permission is already granted. A false result means the request
     * has already been fired, so callers should wait for the result callback rather than ask
     * again.
     */
    public boolean check_SelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode == RECORD_AUDIO_PERMISSION_REQUEST_ID) {
            // An empty grantResults, as with an interrupted request, counts as a refusal and leads
            // to the settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                joinChannel();
            } else {
                refuseVoicePermissionsDialog();
            }
        }
    }

    private void joinChannel() {
        Log.d(TAG, " joinChannel      uid == " + uid);
        // No voice engine is in this build, so joining succeeds at once and lists the user.
        initDataSelf();
    }

    /**
     * Adds the local user once: if an entry with the same uid already exists nothing changes, so a
     * second join does not duplicate the tile. The grid adapter is created here, and joinMyGroup
     * and deleteMyGroup only notify the existing adapter, so they rely on this having run first.
     */
    private void initDataSelf() {
        boolean isJoin = false;
        for (GroupUserInfoModel model : groupUserInfoModels) {
            if (model.getAgoraUid().equals(uid)) {
                isJoin = true;
                break;
            }
        }
        if (!isJoin) {
            GroupUserInfoModel model = new GroupUserInfoModel();
            model.setCompereName(name);
            model.setOwnerAccountId(accountId);
            model.setUrlOwnerHeadImage(headImag);
            model.setAgoraUid(uid);
            groupUserInfoModels.add(model);
            groupUserInfoAdapter = new GroupUserInfoAdapter(this, groupUserInfoModels);// 加入组的适配器
            gv_speaker.setAdapter(groupUserInfoAdapter);
        }
    }

    // 有人加入我的组，获取其信息并加入列表
    private void joinMyGroup(final int uid) {
        // The wait dialog is dismissed in both callbacks so it cannot stay up after the request
        // ends.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // The int uid becomes its decimal string for the request and for matching: 42 matches a
        // stored "42" but not "042".
        Call<AgoraUidInfoModel> call = apiStore.myAgoraUidInfo(String.valueOf(uid));
        call.enqueue(new Callback<AgoraUidInfoModel>() {
            @Override
            public void onResponse(Call<AgoraUidInfoModel> call, Response<AgoraUidInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0) {
                        // 判断是否再此组内
                        boolean isJoin = false;
                        for (GroupUserInfoModel model : groupUserInfoModels) {
                            if (model.getAgoraUid().equals(String.valueOf(uid))) {
                                isJoin = true;
                                break;
                            }
                        }
                        if (!isJoin) { // 不在组内，显示在组内
                            GroupUserInfoModel model = new GroupUserInfoModel();
                            model.setCompereName(response.body().getData().getName());
                            model.setUrlOwnerHeadImage(response.body().getData().getHeadImage());
                            // The stored uid comes from the server reply, not from the argument,
                            // so later matches compare against whatever string the server
                            // returned.
                            model.setAgoraUid(response.body().getData().getAgoraUid());
                            groupUserInfoModels.add(model);
                            groupUserInfoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AgoraUidInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(GroupVoiceInfoActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes entries whose uid string equals the argument and refreshes the grid after each
     * removal.
     */
    private void deleteMyGroup(int uid) {
        if (groupUserInfoModels != null) {
            for (int i = 0; i < groupUserInfoModels.size(); i++) {
                if (groupUserInfoModels.get(i).getAgoraUid().equals(String.valueOf(uid))) {
                    groupUserInfoModels.remove(i);
                    groupUserInfoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Explains why recording is needed and offers this app's system settings page, where the user
     * can grant the permission by hand; Cancel only shows a toast naming the permission.
     */
    private void refuseVoicePermissionsDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.open_record_permission);
        alertDialog.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent mIntent = new Intent();
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name points the details-settings action
                // at this app rather than at a list of apps.
                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(mIntent);
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(GroupVoiceInfoActivity.this, "No permission for " + android.Manifest.permission.RECORD_AUDIO, Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.create().show();
    }

    /**
     * The Handler is created on the main thread, because onCreate calls this, so handleMessage may
     * touch views while the TimerTask runs on the timer's own thread. It is assigned before
     * scheduling because the task first runs at once and posts to myHandler.
     */
    private void executeTimerTask() {
        timer = new Timer();
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The threshold is 360*1000*100 = 36,000,000 ms; at or below it the label uses
                // minutes and seconds only.
                if (time <= 360 * 1000 * 100) {//10 小时
                    tv_speaker_time.setText(showTime(time));
                } else {
                    tv_speaker_time.setText(showTimeTwo(time));
                }
            }
        };
        timer.schedule(new MyTimerTask(), 0, 1000);
    }

    /**
     * Example: 125,000 ms gives 125 s, so minute 2 and second 5 and the text "02:05". Minutes are
     * taken mod 60, so hours do not appear.
     */
    public String showTime(int time) {
        time /= 1000;
        int minute = time / 60;
        int second = time % 60;
        minute %= 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so 62 minutes and 1 hour; after the mod, minute 2 and
     * second 5 give "01:02:05".
     */
    public String showTimeTwo(int time) {
        time /= 1000;
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        minute %= 60;
        hour %= 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.img_voice) {
            Log.d(TAG, " onClick      img_voice ");
            // The view's selected state holds the toggle: the first tap selects it and shows the
            // voice drawable, and the next tap restores voice_mute. Only the local view changes
            // and no request is sent.
            if (!img_voice.isSelected()) {
                img_voice.setSelected(true);
                img_voice.setBackgroundResource(R.drawable.voice);
            } else {
                img_voice.setSelected(false);
                img_voice.setBackgroundResource(R.drawable.voice_mute);
            }
        } else if (id == R.id.btn_group_voice) {
            // Selected means the "group mute" label is showing. Deselecting sends mute "1" and
            // selecting sends "0", only when a group id came in the intent.
            if (btn_group_voice.isSelected()) {
                btn_group_voice.setSelected(false);
                btn_group_voice.setText(R.string.group_voice);
                btn_group_voice.setTextColor(getResources().getColor(R.color.black));
                btn_group_voice.setBackgroundResource(R.drawable.border_white);
                if (groupId != null) {
                    myGroupMute("1");
                }
            } else {
                btn_group_voice.setSelected(true);
                btn_group_voice.setText(R.string.group_mute);
                btn_group_voice.setTextColor(getResources().getColor(R.color.superplayer_white));
                btn_group_voice.setBackgroundResource(R.drawable.border_black);
                if (groupId != null) {
                    myGroupMute("0");
                }
            }
        }
    }

    /*
     * @describe 我的组内 全员禁言与取消禁言
     * */
    private void myGroupMute(final String mute) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<MyGroupMuteModel> call = apiStore.myGroupMute(groupId, mute);
        call.enqueue(new Callback<MyGroupMuteModel>() {
            @Override
            public void onResponse(Call<MyGroupMuteModel> call, Response<MyGroupMuteModel> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    if (mute.equals("0")) {
                        Toast.makeText(GroupVoiceInfoActivity.this, "已关闭全员禁言", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GroupVoiceInfoActivity.this, "已开启全员禁言", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyGroupMuteModel> call, Throwable t) {
                Toast.makeText(GroupVoiceInfoActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // cancel stops future runs, purge drops the cancelled tasks from the queue, and nulling
        // each field lets a later call skip timers that are already cleared.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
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

    /**
     * Runs once a second on timer_check's thread; its run body is empty.
     */
    public class MyTimerTaskListenGroupState extends TimerTask {

        @Override
        public void run() {
        }
    }

    /**
     * Runs on the timer thread and updates time before posting, so the handler formats the new
     * value.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            time += 1000;
            myHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Posts to handler_blue_tooth, which must be assigned before this task is scheduled on a
     * timer.
     */
    public class MyTimeTaskBlueTooth extends TimerTask {
        @Override
        public void run() {
            handler_blue_tooth.sendEmptyMessage(0);
        }
    }
}
