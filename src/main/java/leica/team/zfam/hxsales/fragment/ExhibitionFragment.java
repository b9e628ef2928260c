/*
 * Drives the exhibition screen: creating the view reads the stored phone number, loads a
 * background image, shows or hides the last-replay row and the explain button, and caches the
 * user's compere name, head image and agoraUid from the server. Clicks go through onClick to the
 * QR-code page, a camera-permission check leading to the scanner, a password dialog, or a replay
 * of the stored LSRoomID. handlerResult matches scanned text by prefix and either opens an
 * activity directly or starts a server request (getSolution, joinMyGroup, ohQcode) whose response
 * picks the next screen. Each request builds its own Retrofit client against the same base URL and
 * runs asynchronously. accountPhone, set in getInfo, is sent with every request except the
 * background one, and the fields filled by getPersonal are read later when the password path opens
 * the voice room.
 */
package leica.team.zfam.hxsales.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.ApplyGiftActivity;
import com.tencent.liteav.demo.player.exihibition.GroupVoiceInfoActivity;
import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;
import com.tencent.liteav.demo.player.exihibition.VideoVoiceInfoActivity;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserExihibition.MyQCodeActivity;
import leica.team.zfam.hxsales.UserMarketing.OHDetailActivity;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;
import leica.team.zfam.hxsales.model.BGImageModel;
import leica.team.zfam.hxsales.model.CheckCompereModel;
import leica.team.zfam.hxsales.model.GroupInfoModel;
import leica.team.zfam.hxsales.model.MyGroupMuteModel;
import leica.team.zfam.hxsales.model.OHCodeModel;
import leica.team.zfam.hxsales.model.SolutionInfoModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.PassWordDialog;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExhibitionFragment extends Fragment implements View.OnClickListener {
    /**
     * 控件
     */
    private ImageView img_explain, img_bg, img_qcode;
    /**
     * rl_last_video is visible only while a non-empty LSRoomID is stored; refreshLastVideo toggles
     * it, and clicking it replays that room's solution through getSolution with type 2.
     */
    private RelativeLayout rl_return, rl_scan, rl_last_video;
    /**
     * 用户信息
     */
    private String accountPhone, LSRoomID;
    /**
     * Filled asynchronously by getPersonal; they stay null until that response arrives with status
     * 0, and getSolutionExplain forwards whatever they hold at that moment.
     */
    private String name, agoraUid, headImag;
    /**
     * Kept as a field so the dialog's own yes and no listeners can read the typed password and
     * dismiss it; each click on img_explain replaces it with a new dialog.
     */
    private PassWordDialog passWordDialog;

    /**
     * Overwritten by each successful type 2 response in getSolution; only its size and first
     * element decide whether the player opens.
     */
    private List<SolutionInfoModel.DataBean.VideoListBean> videoListBeans = new ArrayList<>();
    /**
     * Request code of the camera permission request, matched in
     * onRequestPermissionsResult().
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 33;
    /**
     * Log tag used when handlerResult prints the scanned content.
     */
    private String TAG = "HMall@ExhibitionFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibition, container, false);
        // initView must run first because refreshLastVideo and the checkCompere callback change
        // views it looks up.
        initView(view);
        // getInfo must come before the requests that send accountPhone, otherwise they would send
        // null.
        getInfo();
        // Only refreshLastVideo is synchronous; the three requests started here can finish in any
        // order.
        bgimage();
        refreshLastVideo();
        checkCompere();
        getPersonal();
        return view;
    }

    private void getInfo() {
        // Read once per view creation, so a change to the stored number is only picked up when the
        // view is recreated.
        accountPhone = SPUtil.getStringByKey(getContext(), "phoneNum");
    }

    //刷新最后回放视频
    private void refreshLastVideo() {
        // Re-read on every call so that a room just stored by a scan in handlerResult is picked up
        // at once.
        LSRoomID = SPUtil.getStringByKey(getContext(), "LSRoomID");
        // Null and the empty string both hide the row; any other value, even whitespace, shows it.
        if (LSRoomID == null ||
                TextUtils.isEmpty(LSRoomID)) {
            rl_last_video.setVisibility(View.GONE);
        } else {
            rl_last_video.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Looks up the six views; five of them get this fragment as click listener, while img_bg only
     * receives the downloaded background.
     */
    private void initView(View view) {
        rl_return = view.findViewById(R.id.rl_return);
        img_bg = view.findViewById(R.id.img_bg);
        img_explain = view.findViewById(R.id.img_explain);
        img_qcode = view.findViewById(R.id.img_qcode);
        rl_scan = view.findViewById(R.id.rl_scan);
        rl_last_video = view.findViewById(R.id.rl_last_video);

        // The clickable views share one listener, so onClick tells them apart by view id.
        rl_return.setOnClickListener(this);
        img_qcode.setOnClickListener(this);
        img_explain.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        rl_last_video.setOnClickListener(this);
    }

    /**
     * Fetches the background image URL and, when status is 0 and the URL is non-empty, lets Glide
     * load it into img_bg; on failure or any other status img_bg is left unchanged.
     */
    private void bgimage() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<BGImageModel> call = apiStore.bgimage();
        // Retrofit runs the call in the background and delivers the callback on the main thread,
        // so views can be changed inside onResponse.
        call.enqueue(new Callback<BGImageModel>() {
            @Override
            public void onResponse(Call<BGImageModel> call, Response<BGImageModel> response) {
                // getContext() is null once the fragment is detached, and Glide.with needs it, so
                // a late response is dropped.
                if (response == null || getContext() == null) {
                    return;
                }
                // Status 0 is treated as success throughout this fragment; any other status is
                // ignored here without a message.
                if (response.body() != null && response.body().getStatus() == 0
                        && response.body().getData().getImageUrl() != null
                        && !TextUtils.isEmpty(response.body().getData().getImageUrl())) {
                    Glide.with(getContext())
                            .load(response.body().getData().getImageUrl())
                            .into(img_bg);
                }

            }

            @Override
            public void onFailure(Call<BGImageModel> call, Throwable t) {

            }
        });
    }


    //获取讲师信息
    private void getPersonal() {
        // Loads the current user's group info and keeps compere name, head image and agoraUid for
        // the password path; nothing is shown and failures are ignored, so the fields may stay
        // null.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<GroupInfoModel> call = apiStore.myGroupInfo(accountPhone);
        call.enqueue(new Callback<GroupInfoModel>() {
            @Override
            public void onResponse(Call<GroupInfoModel> call, Response<GroupInfoModel> response) {
                // No getContext() check is needed here because the callback only writes fields and
                // touches no view.
                if (response == null) {
                    return;
                }

                if (response.body() != null && response.body().getStatus() == 0) {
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

    //检验用户是否是讲师
    private void checkCompere() {
        // Asks the server whether accountPhone belongs to a compere and toggles img_explain from
        // the answer; a failure or non-zero status leaves the button as the layout set it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<CheckCompereModel> call = apiStore.checkCompere(accountPhone);
        call.enqueue(new Callback<CheckCompereModel>() {
            @Override
            public void onResponse(Call<CheckCompereModel> call, Response<CheckCompereModel> response) {
                if (response == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 0) {
                    // Only the exact text "1" shows the button; for example "0", "" or null hide
                    // it.
                    if (!TextUtils.isEmpty(response.body().getData().getBLCompere())
                            && response.body().getData().getBLCompere().equals("1")) {
                        img_explain.setVisibility(View.VISIBLE);
                    } else {
                        img_explain.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<CheckCompereModel> call, Throwable t) {

            }
        });
    }


    /**
     * Dispatches on view id for the views registered in initView; any other id falls through
     * without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.rl_return:
                // Finishes the activity held in the static UserConferenceContentActivity.instance
                // field.
                UserConferenceContentActivity.instance.finish();
                break;
            //我的二维码
            case R.id.img_qcode:
                Intent intent = new Intent(getContext(), MyQCodeActivity.class);
                // MyQCodeActivity receives the phone number under the key "accountPhone".
                intent.putExtra("accountPhone", accountPhone);
                startActivity(intent);
                break;
            //扫描二维码
            case R.id.rl_scan:
                // With permission already granted the scanner opens at once; otherwise closing the
                // explanation dialog without pressing confirm requests nothing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is requested when the dialog's confirm button is pressed. A grant
                    // reaches onRequestPermissionsResult(), which starts the scan.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("权限说明");
                    builder.setMessage("示例应用需要获取相机权限以便为您扫描二维码");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calling the fragment's requestPermissions, not the activity's,
                            // routes the answer to this fragment's onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_ID);
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    goScan();
                }
                break;
            //点击说明
            case R.id.img_explain:
                showExplain();
                break;
            //点击直播回放
            case R.id.rl_last_video:
                //获取方案详情
                getSolution(LSRoomID, 2);
                break;
        }
    }

    /**
     * 点击说明的弹窗
     */
    private void showExplain() {
        // Confirm sends the typed password to compereSolution and dismisses the dialog without
        // waiting, so a wrong password is reported only by the later toast.
        passWordDialog = new PassWordDialog(getContext(), R.style.MyDialog);
        passWordDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new PassWordDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                passWordDialog.dismiss();
            }
        });
        passWordDialog.setYesOnclickListener(getResources().getString(R.string.dialog_sure), new PassWordDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                //验证用户输入的密码是否正确
                compereSolution(passWordDialog.getPassWord());
                passWordDialog.dismiss();
            }
        });
        // Back press and outside taps cannot close the dialog; only its two buttons can.
        passWordDialog.setCancelable(false);
        passWordDialog.show();
    }

    /**
     * 验证用户输入密码是否正确
     */
    private void compereSolution(String passWord) {
        //开始网络请求
        WaitDialog.show(getContext());
        // First of two steps: this request validates the password for accountPhone, and only
        // status 0 leads to getSolutionExplain. Another status shows the server's message and a
        // network failure shows request_failure.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<MyGroupMuteModel> call = apiStore.compereSolution(accountPhone, passWord);
        call.enqueue(new Callback<MyGroupMuteModel>() {
            @Override
            public void onResponse(Call<MyGroupMuteModel> call, Response<MyGroupMuteModel> response) {
                // Cancelled before the context check so the wait dialog closes even when the
                // fragment is already detached.
                WaitDialog.cancel();
                if (response == null || getContext() == null) {
                    return;
                }
                // A null body, which Retrofit gives for an HTTP error response, ends here with no
                // toast.
                if (response.body() == null) return;
                if (response.body().getStatus() == 0) {

                    //获取方案详情
                    getSolutionExplain(passWord);

                } else {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MyGroupMuteModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //根据输入的密码验证方案
    private void getSolutionExplain(String passWord) {
        // Shown again because compereSolution cancelled its wait dialog before calling this
        // method.
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // The typed password goes in the solution-id position, the same call getSolution makes
        // with a scanned id.
        Call<SolutionInfoModel> call = apiStore.getSolution(passWord, accountPhone);
        call.enqueue(new Callback<SolutionInfoModel>() {
            @Override
            public void onResponse(Call<SolutionInfoModel> call, Response<SolutionInfoModel> response) {
                WaitDialog.cancel();
                if (response == null || getContext() == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 0) {
                    // An empty or null solution id counts as not found and stops with a toast; a
                    // non-zero status or a network failure just closes the wait dialog with no
                    // message.
                    if (TextUtils.isEmpty(response.body().getData().getSolutionId())
                            || response.body().getData().getSolutionId() == null) {
                        Toast.makeText(getContext(), "视频不存在请确认视频编码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The compere opens the solution's voice room as its host (GroupId = own phone).
                    Intent intent = new Intent(getContext(), VideoVoiceInfoActivity.class);
                    intent.putExtra("categoryName", response.body().getData().getTitle());
                    intent.putExtra("categoryId", response.body().getData().getSolutionId());
                    // BLStart arrives as text and is passed on as an int extra.
                    intent.putExtra("blStart", Integer.parseInt(response.body().getData().getBLStart()));
                    // name, uid and headImag come from the fields cached by getPersonal, not from
                    // this response, so they are null if that earlier request has not succeeded.
                    intent.putExtra("name", name);
                    intent.putExtra("accountId", accountPhone);
                    intent.putExtra("uid", agoraUid);
                    intent.putExtra("headImag", headImag);
                    intent.putExtra("GroupId", accountPhone);
                    intent.putExtra("CompereName", name);
                    intent.putExtra("Intro", response.body().getData().getIntro());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<SolutionInfoModel> call, Throwable t) {
                WaitDialog.cancel();
            }
        });
    }


    /**
     * 跳转到扫描页面
     */
    private void goScan() {
        // The scan result comes back through this callback, not the fragment's onActivityResult,
        // and is handed straight to handlerResult.
        MNScanManager.startScan(getActivity(), new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                handlerResult(resultCode, data);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request started in onClick is handled; other codes go to super alone.
        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            // An empty grantResults, which Android delivers when the request is interrupted, is
            // treated like a denial and leads to the settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                refuseCameraPermissionsDialog();
            }
        }
    }

    private void refuseCameraPermissionsDialog() {
        // Offers a jump to this app's system settings page; the negative button only shows a toast
        // naming the missing permission.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" URI built from getPackageName() makes the settings screen
                        // open on this application's own details page.
                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        startActivity(intent);

                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(), "No permission for " + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * 根据返回结果做不同处理
     */
    private void handlerResult(int resultCode, Intent data) {
        // A null data intent returns before the switch, so neither a success nor a failure gives
        // any feedback in that case.
        if (data == null) {
            return;
        }
        //获取结果
        switch (resultCode) {
            //成功
            case MNScanManager.RESULT_SUCCESS:
                // The scanned text arrives under this key when resultCode is 0.
                String content = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                // A null content ends without any message, while non-null content that matches no
                // prefix gets the centred toast at the end.
                if (content != null) {
                    Log.d(TAG, "onActivityResult  content == " + content);
                    // Prefixes are tested in this order with contains(), so the first match wins
                    // and the prefix may sit anywhere in the text; text holding both "OHCode_" and
                    // "LSGift_" opens the order page.
                    if (!TextUtils.isEmpty(content) && content.contains("OHCode_")) {
                        //跳转订单详情
                        Intent intent = new Intent(getContext(), OHDetailActivity.class);
                        // The id is everything after the first underscore in the whole string:
                        // "OHCode_A17" gives "A17" and "OHCode_A_17" gives "A_17", and any text
                        // before the prefix with its own underscore moves the cut there. The other
                        // prefixed branches cut the same way.
                        intent.putExtra("ohCode", content.substring(content.indexOf("_") + 1, content.length()));
                        intent.putExtra("accountPhone", accountPhone);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(content) && content.contains("LSGroupID_")) {
                        //加入自己的群聊，音频直播
                        joinMyGroup(content.substring(content.indexOf("_") + 1, content.length()));
                    } else if (!TextUtils.isEmpty(content) && content.contains("LSHTMLID_")) {
                        //根据LSHTMLID去获取方案
                        getSolution(content.substring(content.indexOf("_") + 1, content.length()), 1);
                    } else if (!TextUtils.isEmpty(content) && content.contains("LSRoomID_")) {
                        //根据LSRoomID去获取方案
                        //刷新按钮
                        SPUtil.putStringContent(getContext(), "LSRoomID", content.substring(content.indexOf("_") + 1, content.length()));
                        // The room is stored before this call so the re-read shows the last-video
                        // row; the same id then opens the replay at once and can be replayed later
                        // from that row.
                        refreshLastVideo();
                        getSolution(content.substring(content.indexOf("_") + 1, content.length()), 2);
                    } else if (!TextUtils.isEmpty(content) && content.contains("LSGift_")) {
                        //领取展台赠品
                        getSolution(content.substring(content.indexOf("_") + 1, content.length()), 3);
                    } else if (!TextUtils.isEmpty(content) && content.contains("LSOHSurvey")) {
                        // Splits on every underscore: "LSOHSurvey_C1_T9" gives three parts,
                        // LSOHCode "C1" and TrolleyId "T9". split drops trailing empty strings, so
                        // "LSOHSurvey_C1_" gives two parts and shows the hint toast.
                        String[] parts = content.split("_");
                        if (!TextUtils.isEmpty(parts[0])
                                && parts[0].equals("LSOHSurvey")
                                && parts.length == 3) {
                            //答题抽奖
                            Intent intent = new Intent(getContext(), LuckDrawQuestionActivity.class);
                            intent.putExtra("LSOHCode", parts[1]);
                            intent.putExtra("accountPhone", accountPhone);
                            intent.putExtra("TrolleyId", parts[2]);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "请扫答题抽奖码", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!TextUtils.isEmpty(content) && content.contains("LSOHSIGNIN")) {
                        // The whole scanned text, prefix included, goes to the server for sign-in,
                        // unlike the branches above that send only the part after the underscore.
                        ohQcode(content);
                    } else if (!TextUtils.isEmpty(content) && content.contains("LSOHQSCODE")) {
                        // Also passes the whole text, as QRCodeContent, instead of the separate
                        // LSOHCode and TrolleyId extras the survey branch sends.
                        Intent intent = new Intent(getContext(), LuckDrawQuestionActivity.class);
                        intent.putExtra("QRCodeContent", content);
                        intent.putExtra("accountPhone", accountPhone);
                        startActivity(intent);
                    } else {
                        //如果没有以上参数形式,展示对应的toast
                        Toast toast = Toast.makeText(getContext(), "请扫描正确的二维码", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }

                }

                break;
            //失败
            case MNScanManager.RESULT_FAIL:
                // The error text arrives under this key when resultCode is 1, and is shown as it
                // is.
                String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 展会签到二维码
     */
    private void ohQcode(String qrCodeContent) {
        // Sends the full sign-in text with accountPhone. Both status branches show the server's
        // message, so success and rejection differ only in its text; a null body shows nothing and
        // a network failure shows request_failure.
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<OHCodeModel> call = apiStore.ohQcode(accountPhone, qrCodeContent);
        call.enqueue(new Callback<OHCodeModel>() {
            @Override
            public void onResponse(Call<OHCodeModel> call, Response<OHCodeModel> response) {
                WaitDialog.cancel();
                if (response == null || getContext() == null) {
                    return;
                }
                if (response.body() == null) return;
                if (response.body().getStatus() == 0) {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<OHCodeModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 获取方案详情
     */
    private void getSolution(String LNSolutionId, int type) {
        // Loads a solution by id and picks the screen by type: 1 opens its HTML page, 2 plays its
        // video, 3 opens the gift form. Callers pass 1 for LSHTMLID, 2 for LSRoomID from a scan or
        // the last-video row, and 3 for LSGift. A non-zero status or null body closes the wait
        // dialog silently.
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<SolutionInfoModel> call = apiStore.getSolution(LNSolutionId, accountPhone);
        call.enqueue(new Callback<SolutionInfoModel>() {
            @Override
            public void onResponse(Call<SolutionInfoModel> call, Response<SolutionInfoModel> response) {
                WaitDialog.cancel();
                if (response == null || getContext() == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 0) {
                    if (type == 1) {
                        //跳转详情页
                        Intent intent = new Intent(getContext(), NoticeDetailsActivity.class);
                        intent.putExtra("title", response.body().getData().getTitle());
                        intent.putExtra("noticeUrl", response.body().getData().getHtmlUrl());
                        startActivity(intent);
                    } else
                        //跳转视频播放页
                        if (type == 2) {
                            // Replaces the field with this response's list, so it holds the last
                            // successful type 2 result.
                            videoListBeans = response.body().getData().getVideoList();
                            // A null or empty list shows the no-video toast; exactly one video
                            // opens the player with that video's file id plus the solution's
                            // details.
                            if(videoListBeans !=null && videoListBeans.size()!=0){
                                if (videoListBeans != null && videoListBeans.size() == 1) {
                                    Intent intent = new Intent(getContext(), SuperPlayerActivity.class);
                                    //视频的appid
                                    intent.putExtra("Appid", response.body().getData().getVideoAppid());
                                    //视频的fileid
                                    intent.putExtra("Fileid", videoListBeans.get(0).getVideoFileid());
                                    //视频的方案名称
                                    intent.putExtra("Body", response.body().getData().getTitle());
                                    //视频的SolutionId
                                    intent.putExtra("SolutionId", response.body().getData().getSolutionId());
                                    //视频的accountPhone
                                    intent.putExtra("accountId", accountPhone);
                                    //视频的PdfUrl
                                    intent.putExtra("PdfUrl", response.body().getData().getPdfUrl());
                                    //视频的Intro
                                    intent.putExtra("Intro", response.body().getData().getIntro());
                                    //视频的FloatWindow
                                    intent.putExtra("FloatWindow", response.body().getData().getFloatWindow());
                                    //视频的ScanCount
                                    intent.putExtra("ScanCount", response.body().getData().getScanCount());
                                    //视频的Rule
                                    intent.putExtra("Rule", response.body().getData().getRule());
                                    startActivity(intent);
                                }
                            }else{
                                Toast.makeText(getContext(),"抱歉，该方案暂无视频",Toast.LENGTH_SHORT).show();
                            }

                        } else if (type == 3) {
                            //领取展台赠品
                            Intent intent = new Intent(getContext(), ApplyGiftActivity.class);
                            // The gift form receives the solution id under "categoryId", the same
                            // key VideoVoiceInfoActivity gets it under.
                            intent.putExtra("title", response.body().getData().getTitle());
                            intent.putExtra("categoryId", response.body().getData().getSolutionId());
                            intent.putExtra("accountId", accountPhone);
                            startActivity(intent);

                        }
                }

            }

            @Override
            public void onFailure(Call<SolutionInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //加入我的群聊id
    private void joinMyGroup(String GroupId) {
        // The scanned GroupId is not sent: the request fetches the scanner's own group info for
        // name, head image and uid, and the scanned id only picks the room in
        // GroupVoiceInfoActivity.
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<GroupInfoModel> call = apiStore.myGroupInfo(accountPhone);
        call.enqueue(new Callback<GroupInfoModel>() {
            @Override
            public void onResponse(Call<GroupInfoModel> call, Response<GroupInfoModel> response) {
                WaitDialog.cancel();
                if (response == null || getContext() == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 0) {
                    Intent intent = new Intent(getContext(), GroupVoiceInfoActivity.class);
                    intent.putExtra("accountId", accountPhone);
                    // Unlike getSolutionExplain, these values come fresh from this response, not
                    // from the fields cached by getPersonal.
                    intent.putExtra("name", response.body().getData().getCompereName());
                    intent.putExtra("headImag", response.body().getData().getHeadImage());
                    intent.putExtra("uid", response.body().getData().getAgoraUid());
                    intent.putExtra("GroupId", GroupId);
                    startActivity(intent);

                }


            }

            @Override
            public void onFailure(Call<GroupInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
