/*
 * Shows OH entries, a province picker (a horizontal strip and a full grid) and a larger LS list,
 * all filled from one OHList request built from the stored phone number, the search text and the
 * chosen province. getOHList builds new list adapters on each successful response, and its flag
 * decides whether the province adapters and their click handlers are rebuilt too: "oh" skips them.
 * Row callbacks record the tapped index in the static mPosition. The join and praise requests
 * later use that index to update the matching row in ohListBeans in place instead of reloading.
 * The scan button asks for camera permission and then sends the decoded QR text, by the marker it
 * contains, to a detail screen or to a further request. Search results arrive through
 * onActivityResult and reload the lists with the province filter cleared.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.ApplyGiftActivity;
import com.tencent.liteav.demo.player.exihibition.GroupVoiceInfoActivity;
import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;
import com.tencent.liteav.demo.player.util.MyListView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserExihibition.PrizeResultActivity;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;
import leica.team.zfam.hxsales.activity_base.SearchActivity;
import leica.team.zfam.hxsales.adapter.OHLargeListAdapter;
import leica.team.zfam.hxsales.adapter.OHListAdapter;
import leica.team.zfam.hxsales.adapter.OHProvinceListAdapter;
import leica.team.zfam.hxsales.model.GroupInfoModel;
import leica.team.zfam.hxsales.model.OHCodeModel;
import leica.team.zfam.hxsales.model.OHListModel;
import leica.team.zfam.hxsales.model.OHParticpationModel;
import leica.team.zfam.hxsales.model.OHPraiseModel;
import leica.team.zfam.hxsales.model.SolutionInfoModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fragment  营销
 */
public class MarketingFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,View.OnKeyListener{
    private RelativeLayout rl_return,rl_all_area;
    private TextView et_search,tv_all_area;
    private ImageView img_scan_marketing,img_cancel;
    private GridView gv_all_area;
    private MyListView gv_oh,gv_oh_large;
    private HorizontalListView lv_area;
    private SwipeRefreshLayout swipe_refresh_layout;
    private OHListAdapter ohListAdapter;
    private OHLargeListAdapter ohLargeListAdapter;
    /**
     * Each list is replaced, not appended to, by the last successful OHList response. The click
     * handlers read these fields when they run, so a tap always indexes the most recently loaded
     * list.
     */
    private List<OHListModel.DataBean.ProvinceListBean> provinceListBeans = new ArrayList<>();
    private List<OHListModel.DataBean.LSOpenHouseListBean> lsListBeans = new ArrayList<>();
    private List<OHListModel.DataBean.OHListBean> ohListBeans = new ArrayList<>();
    private List<SolutionInfoModel.DataBean.VideoListBean> videoListBeans = new ArrayList<>();
    /**
     * Phone number read from shared preferences in getInfo. Every request sends it, and every
     * launched screen receives it as the account id.
     */
    private String accountPhone;
    /**
     * Request code used to match the SearchActivity result in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 33; // 搜索回调
    /**
     * Request code matched in onRequestPermissionsResult after the camera permission prompt.
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 34;
    private ExitTipDialog exitTipDialog;
    /**
     * Both fields are static, so their values are shared by all instances of this fragment and
     * outlive any one of them until resetPosition runs. closeOH and praiseOH write their results
     * into the row at mPosition. praiseOH reads mLargePosition in its "large" branch.
     */
    private static int mPosition,mLargePosition;
    /**
     * Compared with the server's JoinType and PraiseType values: 1 means already joined or
     * praised, 0 means not. Any other value makes changeJoinOHStatus and changePraiseOHStatus do
     * nothing.
     */
    private int OPEN = 1,CLOSE = 0;
    private String TAG = "HMall@MarketingFragment";
    /**
     * Province filter sent with OHList. It is null until a province is tapped, and
     * resetPosition(2) sets it to an empty string.
     */
    private String province;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing, container, false);
        // getInfo must run before the first request so accountPhone is set, and initView must run
        // before getOHList because the request reads et_search's text.
        getInfo();
        initView(view);
        initSwipeViewAndsetting();
        // An empty flag makes this first response build the province adapters. Later reloads pass
        // "oh" and keep the existing ones.
        getOHList("");
        return view;
    }

    private void getInfo() {
        accountPhone = SPUtil.getStringByKey(getContext(),"phoneNum");
    }

    private void initView(View view) {
        rl_return = view.findViewById(R.id.rl_return);
        rl_all_area = view.findViewById(R.id.rl_all_area);
        et_search = view.findViewById(R.id.et_search);
        img_scan_marketing = view.findViewById(R.id.img_scan_marketing);
        img_cancel = view.findViewById(R.id.img_cancel);
        tv_all_area  =view.findViewById(R.id.tv_all_area);
        lv_area  =view.findViewById(R.id.lv_area);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        gv_oh_large = view.findViewById(R.id.gv_oh_large);
        gv_oh = view.findViewById(R.id.gv_oh);
        gv_all_area = view.findViewById(R.id.gv_all_area);
        rl_return.setOnClickListener(this);
        img_scan_marketing.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
        tv_all_area.setOnClickListener(this);
        rl_all_area.setOnClickListener(this);
        et_search.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, for example after returning from a detail or
        // apply screen, so join and praise changes made there appear. "oh" keeps the province
        // adapters and their highlighted position. On first display this request runs alongside
        // the one from onCreateView.
        getOHList("oh");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static row index so the next instance starts at 0, and empties the province
        // filter.
        resetPosition(2);
    }

    private void initSwipeViewAndsetting() {
        swipe_refresh_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull gesture calls onRefresh. Both callbacks of getOHList stop the spinner again.
        swipe_refresh_layout.setOnRefreshListener(this);
    }

    /**
     * 资讯列表
     */
    private void getOHList(final String flag) {
        // The wait dialog shown here is cancelled in both onResponse and onFailure.
        WaitDialog.show(getContext()); // 等待框
        // A new Retrofit client is built on every call; each request method in this class repeats
        // the same construction.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // The query uses the current search text and province. et_search is filled only from the
        // search screen's result and is cleared when a province is tapped.
        Call<OHListModel> call = apiStore.OHList(accountPhone,et_search.getText().toString(),province);
        call.enqueue(new Callback<OHListModel>() {
            @Override
            public void onResponse(Call<OHListModel> call, Response<OHListModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if(swipe_refresh_layout != null)
                        swipe_refresh_layout.setRefreshing(false);
                    // Stops here once the fragment is detached, because the adapters below need a
                    // Context. The wait dialog and refresh spinner have already been stopped
                    // above, so they never stay on screen.
                    if(getContext() == null) return;
                    // Status 0 means success. Any other status, or an empty body, leaves the lists
                    // and adapters as they were and shows no message.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        provinceListBeans = response.body().getData().getProvinceList();
                        ohListBeans = response.body().getData().getOHList();
                        lsListBeans = response.body().getData().getLSOpenHouseList();
                        // A null or empty province list keeps whatever province adapters were
                        // built earlier.
                        if(provinceListBeans != null && provinceListBeans.size() != 0){
                            // Province adapters and handlers are rebuilt only when the flag is
                            // empty or anything other than "oh". Province taps reload with "oh",
                            // so the position set through setPosition stays on the same adapter
                            // instead of being replaced.
                            if(TextUtils.isEmpty(flag) || !flag.equals("oh")){
                                // One adapter instance backs both the strip and the grid, so
                                // setPosition and notifyDataSetChanged from either view update
                                // both.
                                final OHProvinceListAdapter ohProvinceListAdapter = new OHProvinceListAdapter(getContext(),provinceListBeans);
                                lv_area.setAdapter(ohProvinceListAdapter);
                                gv_all_area.setAdapter(ohProvinceListAdapter);
                                lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // A strip tap sets the filter, highlights the tapped item
                                        // and resets the row index to 0. It then clears the search
                                        // text, so the reload is filtered by province alone.
                                        province = provinceListBeans.get(i).getProvinceName();
                                        ohProvinceListAdapter.setPosition(i);
                                        ohProvinceListAdapter.notifyDataSetChanged();
                                        resetPosition(1);
                                        et_search.setText("");
                                        getOHList("oh");
                                    }

                                });

                                gv_all_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        province = provinceListBeans.get(i).getProvinceName();
                                        ohProvinceListAdapter.setPosition(i);
                                        ohProvinceListAdapter.notifyDataSetChanged();
                                        // Same steps as a strip tap, and also toggles
                                        // rl_all_area's visibility through setArea.
                                        setArea();
                                        resetPosition(1);
                                        et_search.setText("");
                                        getOHList("oh");
                                    }
                                });
                            }
                        }

                        // A new adapter is created on every successful load, even with "oh", so
                        // this list always shows the latest response. A tap opens OHForumActivity
                        // with the item's code, title, content type and content URL.
                        if(lsListBeans != null){
                            Log.d(TAG," getOHList   lsListBeans == "+lsListBeans.size());
                            ohLargeListAdapter = new OHLargeListAdapter(getContext(),lsListBeans);
                            gv_oh_large.setAdapter(ohLargeListAdapter);
                            gv_oh_large.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent  = new Intent(getContext(), OHForumActivity.class);
                                    intent.putExtra("LSOHCode",lsListBeans.get(position).getLSOHCode());
                                    intent.putExtra("title",lsListBeans.get(position).getTitle());
                                    intent.putExtra("accountPhone",accountPhone);
                                    intent.putExtra("ContentType",lsListBeans.get(position).getContentType());
                                    intent.putExtra("ContentUrl",lsListBeans.get(position).getContentUrl());

                                    startActivity(intent);
                                }
                            });
                        }
                        // The OH list adapter is also rebuilt on each load, so its three row
                        // callbacks below are registered again on every new adapter.
                        if(ohListBeans != null){
                            ohListAdapter = new OHListAdapter(getContext(),ohListBeans);
                            gv_oh.setAdapter(ohListAdapter);
                            gv_oh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The index is recorded here as well. The detail screen
                                    // receives only the row's ohCode and the phone number.
                                    mPosition = position;
                                    Intent intent  = new Intent(getContext(), OHDetailActivity.class);
                                    intent.putExtra("ohCode",ohListBeans.get(position).getOHCode());
                                    intent.putExtra("accountPhone",accountPhone);
                                    startActivity(intent);
                                }
                            });

                            ohListAdapter.setOnForumClickLister(new OHListAdapter.OnForumClickLister() {
                                @Override
                                public void OnForumClickLister(View view, int position) {
                                    mPosition = position;
                                    // This callback toggles registration: it records the row
                                    // index, then passes the row's JoinType and title to
                                    // changeJoinOHStatus.
                                    changeJoinOHStatus(ohListBeans.get(position).getOHCode(),ohListBeans.get(position).getJoinType(),ohListBeans.get(position).getTitle());
                                }
                            });

                            ohListAdapter.setOnMemberClickLister(new OHListAdapter.OnMemberClickLister() {
                                @Override
                                public void OnMemberClickLister(View view, int position) {

                                }
                            });

                            ohListAdapter.setOnPraiseClickLister(new OHListAdapter.OnPraiseClickLister() {
                                @Override
                                public void OnPraiseClickLister(View view, int position) {
                                    mPosition = position;
                                    // Records the row index and sends the row's PraiseType with
                                    // type "oh", so praiseOH updates ohListBeans and
                                    // ohListAdapter.
                                    changePraiseOHStatus(ohListBeans.get(position).getOHCode(),ohListBeans.get(position).getPraiseType(),"oh");
                                }
                            });
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<OHListModel> call, Throwable e) {
                // On a network failure the lists stay unchanged. A toast is shown only while the
                // fragment is attached.
                WaitDialog.cancel();
                if(swipe_refresh_layout != null)
                    swipe_refresh_layout.setRefreshing(false);
                if(getContext() != null)
                    Toast.makeText(getContext(),R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 已报名时确认取消报名，未报名时进入报名页面
     */
    private void  changeJoinOHStatus(String ohCode,int isJoin,String title){
        // JoinType 1 leads to a confirmation dialog and a cancel request. JoinType 0 opens the
        // apply screen.
        if(isJoin ==  OPEN){  // 已经报名
            closeJoinOHStatus(ohCode,isJoin,title);
        }else if(isJoin == CLOSE){ // 未报名
            openJoinOHStatus(ohCode,isJoin,title);
        }
    }

    private void openJoinOHStatus(String ohCode,int isJoin,String title){
        // Sends OPEN (1) as a string extra. Registration itself happens in ApplyOHActivity, and
        // the row's new state shows after the reload in onResume.
        joinOH(ohCode,OPEN,title);
    }

    private void closeJoinOHStatus(String ohCode,int isJoin, String title) {
        // Passes CLOSE, so confirming the dialog sends joinType "0" to the server.
        showTip(ohCode, CLOSE);
    }

    private void showTip(final String ohCode, final int joinType) {
        // A new dialog is created on each call and kept in the field so both button listeners can
        // dismiss it.
        exitTipDialog = new ExitTipDialog(getContext(), R.style.MyDialog);
        exitTipDialog.setMessage("确定要取消报名？");
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // Only the confirm button sends the cancel request; the other button just
                // dismisses the dialog.
                exitTipDialog.dismiss();
                closeOH(ohCode, joinType);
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

    private void closeOH(String ohCode, final int joinType) {
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // joinType is sent as a string, and the remaining four arguments are sent empty.
        Call<OHParticpationModel> call = apiStore.joinOH(ohCode, accountPhone, String.valueOf(joinType),"","","","");
        call.enqueue(new Callback<OHParticpationModel>() {
            @Override
            public void onResponse(Call<OHParticpationModel> call, Response<OHParticpationModel> response) {
                if(response != null){
                    WaitDialog.cancel();
                    // Stops when the body is missing or the fragment is detached. The wait dialog
                    // is already cancelled by then.
                    if (response.body() == null || getContext() == null) return;
                    if(response.body().getStatus() == 0){
                        Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        // Updates the row at mPosition in place instead of reloading. For example,
                        // confirming cancellation on row 3 sets its JoinType to 0 and its
                        // participation count to the server's returned number, then redraws the
                        // list.
                        ohListBeans.get(mPosition).setJoinType(joinType);
                        ohListBeans.get(mPosition).setParticpationNum(response.body().getData().getParticpationNum());
                        ohListAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHParticpationModel> call, Throwable e) {
                WaitDialog.cancel();
                if(getContext() == null) return;
                Toast.makeText(getContext(),R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void joinOH(String ohCode, int joinType, String title) {
        // Opens the registration screen with the row's code, the requested join type, the title
        // and the phone number.
        Intent intent  = new Intent(getContext(), ApplyOHActivity.class);
        intent.putExtra("ohCode",ohCode);
        intent.putExtra("joinType",String.valueOf(joinType));
        intent.putExtra("title",title);
        intent.putExtra("accountPhone",accountPhone);
        startActivity(intent);
    }

    /**
     * 已点赞时取消点赞，未点赞时点赞
     */
    private void  changePraiseOHStatus(String ohCode, int isPraise, String type){
        // Toggles the praise state: PraiseType 1 sends 0 (remove praise), 0 sends 1 (add praise).
        // type passes through unchanged to pick which list gets updated.
        if(isPraise ==  OPEN){  // 已经点赞
            closePraiseOHStatus(ohCode,isPraise,type);
        }else if(isPraise == CLOSE){ // 未点赞
            openPraiseOHStatus(ohCode,isPraise,type);
        }
    }


    private void openPraiseOHStatus(String ohCode, int isPraise,String type) {
        // Example: a row whose PraiseType is 0 arrives here and sends "1" to the server.
        praiseOH(ohCode,OPEN,type);
    }

    private void  closePraiseOHStatus(String ohCode,int isPraise,String type){
        // Example: a row whose PraiseType is 1 arrives here and sends "0" to the server.
        praiseOH(ohCode,CLOSE,type);
    }

    private void praiseOH(final String ohCode, final int praiseType, final String type) {
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // praiseType is sent as a string: "1" to praise, "0" to remove praise.
        Call<OHPraiseModel> call = apiStore.praiseOH(ohCode,accountPhone,String.valueOf(praiseType));
        call.enqueue(new Callback<OHPraiseModel>() {
            @Override
            public void onResponse(Call<OHPraiseModel> call, Response<OHPraiseModel> response) {
                if(response != null){
                    WaitDialog.cancel();
                    if (response.body() == null || getContext() == null) return;
                    if(response.body().getStatus() == 0){
                        // type picks the list to update. "oh" updates ohListBeans at mPosition,
                        // "large" updates lsListBeans at mLargePosition, and any other value only
                        // cancels the wait dialog.
                        if(type.equals("oh")){
                            Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                            // Stores the praise state that was sent, not one read from the
                            // response, together with the server's new praise count.
                            ohListBeans.get(mPosition).setPraiseType(praiseType);
                            ohListBeans.get(mPosition).setPraiseNum(response.body().getData().getPraiseNum());
                            ohListAdapter.notifyDataSetChanged();
                        }else if(type.equals("large")){
                            Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                            lsListBeans.get(mLargePosition).setPraiseType(praiseType);
                            lsListBeans.get(mLargePosition).setPraiseNum(response.body().getData().getPraiseNum());
                            ohLargeListAdapter.notifyDataSetChanged();
                        }
                    }else{
                        Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHPraiseModel> call, Throwable e) {
                WaitDialog.cancel();
                if(getContext() == null) return;
                Toast.makeText(getContext(),R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_search: // 搜索
                // The extra marks the caller for SearchActivity. The chosen text comes back to
                // onActivityResult under REQUEST_SEARCH.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("Marketing","Marketing");
                startActivityForResult(intent, REQUEST_SEARCH);
                break;

            case R.id.img_cancel:
                // This button, rl_all_area and tv_all_area all do the same thing: toggle the area
                // panel's visibility.
                setArea();
                break;

            case R.id.img_scan_marketing: // 扫描
                // Without camera permission, an explanation dialog appears first. Only its
                // positive button triggers the permission request, whose result arrives in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(getContext()).setTitle("权限说明").setMessage("示例应用需要获取相机权限以便为您扫描二维码").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The fragment's own requestPermissions is used, so the result is
                            // delivered to this fragment's onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_ID);
                        }
                    }).create().show();

                } else {
                    goScan();
                }
                break;

            case R.id.rl_all_area:
                setArea();
                break;

            case R.id.tv_all_area:
                setArea();
                break;

            case R.id.rl_return:
                // Closes the screen by finishing the activity held in
                // UserConferenceContentActivity.instance.
                UserConferenceContentActivity.instance.finish();
                break;
        }
    }

    private void goScan() {
        // The scan result is delivered through this callback and passed to handlerResult; it does
        // not go through this fragment's onActivityResult.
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
        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            // An empty grantResults array is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                refuseCameraPermissionsDialog();
            }
        }
    }

    private void refuseCameraPermissionsDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens this app's page in the system settings, where the user can grant
                        // the camera permission by hand.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(), "No permission for " + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }

    /**
     *  扫码结果处理
     */
    private void handlerResult(int resultCode, Intent data) {
        // A null Intent is ignored for both result codes, and so is a null success text below.
        if (data == null) return;
        switch (resultCode) {
            case MNScanManager.RESULT_SUCCESS:
                // 扫描成功
                String content = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                if(content != null){
                    Log.d(TAG, "handlerResult  content == "+ content);
                    // The markers are tested with contains in this order, and the first match
                    // wins. The payload is everything after the first underscore anywhere in the
                    // text: "OHCode_123" opens the detail screen with ohCode "123".
                    if (!TextUtils.isEmpty(content) && content.contains("OHCode_")) {  // 活动邀约的二维码
                        Intent intent  = new Intent(getContext(), OHDetailActivity.class);

                        intent.putExtra("ohCode",content.substring(content.indexOf("_")+1,content.length()));
                        intent.putExtra("accountPhone",accountPhone);
                        startActivity(intent);

                    }else if(!TextUtils.isEmpty(content) && content.contains("LSGroupID_")){ // 群组二维码
                        // The group code goes to joinMyGroup, which fetches this account's group
                        // profile before opening the voice screen.
                        joinMyGroup(content.substring(content.indexOf("_")+1,content.length()));
                    } else if(!TextUtils.isEmpty(content) && content.contains("LSHTMLID_")){ // Html文件二维码
                        // getSolution's type argument selects the screen to open: 1 for an HTML
                        // page, 2 for the video player, 3 for the gift screen.
                        getSolution(content.substring(content.indexOf("_")+1,content.length()),1);
                    } else if(!TextUtils.isEmpty(content) && content.contains("LSRoomID_")){ // 直播进入二维码
                        // The room id is saved under "LSRoomID" in preferences before the solution
                        // is fetched, using the same text that is passed as the solution code.
                        SPUtil.putStringContent(getContext(),"LSRoomID",content.substring(content.indexOf("_")+1,content.length()));
                        getSolution(content.substring(content.indexOf("_")+1,content.length()),2);
                    } else if(!TextUtils.isEmpty(content) && content.contains("LSGift_")){ // 礼品
                        getSolution(content.substring(content.indexOf("_")+1,content.length()),3);
                    } else if(!TextUtils.isEmpty(content) && content.contains("OHPrize_")){ // OH抽奖结果二维码
                        Intent intent  = new Intent(getContext(), PrizeResultActivity.class);
                        intent.putExtra("accountPhone",accountPhone);
                        // The whole scanned text, marker included, is passed to the prize result
                        // screen.
                        intent.putExtra("content",content);
                        startActivity(intent);
                    } else if(!TextUtils.isEmpty(content) && content.contains("LSOHSurvey")){ //OH线下签到+扫码调查二维码
                        // Example: "LSOHSurvey_A1_T9" splits into three parts and opens the survey
                        // with LSOHCode "A1" and TrolleyId "T9". Any other number of parts, or a
                        // different first part, shows a toast instead. split always returns at
                        // least one element, so reading parts[0] first is within range.
                        String[] parts = content.split("_");
                        if(!TextUtils.isEmpty(parts[0]) && parts[0].equals("LSOHSurvey") && parts.length == 3){
                            Intent intent  = new Intent(getContext(), LuckDrawQuestionActivity.class);
                            intent.putExtra("LSOHCode",parts[1]);
                            intent.putExtra("accountPhone",accountPhone);
                            intent.putExtra("TrolleyId",parts[2]);
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(),"请扫答题抽奖码",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if(!TextUtils.isEmpty(content) && content.contains("LSOHSIGNIN")){ //OH签到二维码
                        // The whole text is sent to the server for sign-in, and the only feedback
                        // is the server's message shown as a toast.
                        ohQcode(content);
                    }else if(!TextUtils.isEmpty(content) && content.contains("LSOHQSCODE")){ //OH扫码二维码
                        Intent intent  = new Intent(getContext(), LuckDrawQuestionActivity.class);
                        // The whole scanned text is passed on unparsed for the survey screen to
                        // read.
                        intent.putExtra("QRCodeContent",content);
                        intent.putExtra("accountPhone",accountPhone);
                        startActivity(intent);
                    }
                    else {  // other type
                        // Text with none of the known markers gets a toast centred on the screen.
                        Toast toast = Toast.makeText(getContext(),"请扫描正确的二维码",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0); // 屏幕居中
                        toast.show();
                    }
                }
                break;

            case MNScanManager.RESULT_FAIL:
                // 扫描失败
                String errorCode = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                // On a failed scan the error text from the scanner is shown as a toast.
                Toast.makeText(getContext(), errorCode, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SEARCH:  // 搜索
                if (resultCode == Activity.RESULT_OK) {
                    // Clears the row index and province, shows the chosen text, and reloads with
                    // an empty flag so the province adapters are rebuilt from the new response.
                    String recordSearch = data.getStringExtra("recordContent");
                    resetPosition(2);
                    et_search.setText(recordSearch);
                    getOHList("");
                }
        }
    }

    /**
     *  二维码
     */
    private void ohQcode(String content) {
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Sends the full scanned text along with the phone number.
        Call<OHCodeModel> call = apiStore.ohQcode(accountPhone,content);
        call.enqueue(new Callback<OHCodeModel>() {
            @Override
            public void onResponse(Call<OHCodeModel> call, Response<OHCodeModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null || getContext() == null) return;
                    // Both outcomes show the server's message. Nothing else on this screen
                    // changes.
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHCodeModel> call, Throwable e) {
                WaitDialog.cancel();
                if(getContext() == null) return;
                Toast.makeText(getContext(),R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches a solution by code and opens the screen that matches type. A non-zero status or an
     * empty body does nothing and shows no message.
     */
    private void getSolution(String SolutionCode,final int type){
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<SolutionInfoModel> call = apiStore.getSolution(SolutionCode,accountPhone);
        call.enqueue(new Callback<SolutionInfoModel>() {
            @Override
            public void onResponse(Call<SolutionInfoModel> call, Response<SolutionInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (getContext() == null) return;
                    if (response.body() != null && response.body().getStatus() == 0) {
                        // "scanType" is stored as "video" for every successful response before the
                        // branch, whatever the type.
                        SPUtil.putStringContent(getContext(),"scanType","video");
                        if(type == 1){
                            Intent intent  = new Intent(getContext(), NoticeDetailsActivity.class);
                            intent.putExtra("title",response.body().getData().getTitle());
                            intent.putExtra("noticeUrl",response.body().getData().getHtmlUrl());
                            startActivity(intent);
                        }else if(type == 2){ //视频
                            videoListBeans = response.body().getData().getVideoList();
                            // A list with exactly one video opens the player with that video's
                            // file id and the solution's details. A list with more than one opens
                            // nothing. A null or empty list shows a no-video toast.
                            if(videoListBeans != null && videoListBeans.size() != 0){
                                if(videoListBeans != null && videoListBeans.size() == 1){
                                    Intent intent  = new Intent(getContext(),SuperPlayerActivity.class);
                                    intent.putExtra("Appid",response.body().getData().getVideoAppid()); // appid
                                    intent.putExtra("Fileid",videoListBeans.get(0).getVideoFileid()); // fileid
                                    intent.putExtra("Body",response.body().getData().getTitle());//标题
                                    intent.putExtra("SolutionId",response.body().getData().getSolutionId());
                                    intent.putExtra("accountId",accountPhone);
                                    intent.putExtra("PdfUrl",response.body().getData().getPdfUrl()); //PDF链接
                                    intent.putExtra("Intro",response.body().getData().getIntro());//方案简介
                                    intent.putExtra("FloatWindow",response.body().getData().getFloatWindow());
                                    intent.putExtra("ScanCount",response.body().getData().getScanCount());
                                    intent.putExtra("Rule",response.body().getData().getRule());
                                    startActivity(intent);
                                }
                            }else{
                                Toast.makeText(getContext(),"抱歉，该方案暂无视频",Toast.LENGTH_SHORT).show();
                            }
                        }else if(type == 3){ //礼品详情
                            Intent intent  = new Intent(getContext(), ApplyGiftActivity.class);
                            intent.putExtra("title",response.body().getData().getTitle());
                            // The solution id is passed to the gift screen under the name
                            // categoryId.
                            intent.putExtra("categoryId",response.body().getData().getSolutionId());
                            intent.putExtra("accountId",accountPhone);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SolutionInfoModel> call, Throwable e) {
                WaitDialog.cancel();
                if(getContext() == null) return;
                Toast.makeText(getContext(),R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void joinMyGroup(final String GroupId){
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Only the phone number is sent. The scanned GroupId is not part of the request; it is
        // only forwarded to the voice screen with the compere name, head image and uid from the
        // response.
        Call<GroupInfoModel> call = apiStore.myGroupInfo(accountPhone);
        call.enqueue(new Callback<GroupInfoModel>() {
            @Override
            public void onResponse(Call<GroupInfoModel> call, Response<GroupInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (getContext() == null) return;
                    // A non-zero status or an empty body opens nothing and shows no message.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        SPUtil.putStringContent(getContext(),"scanType","video");
                        Intent intent  = new Intent(getContext(),GroupVoiceInfoActivity.class);
                        intent.putExtra("accountId",accountPhone);
                        intent.putExtra("name",response.body().getData().getCompereName());
                        intent.putExtra("headImag",response.body().getData().getHeadImage());
                        intent.putExtra("uid",response.body().getData().getAgoraUid());
                        intent.putExtra("GroupId",GroupId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<GroupInfoModel> call, Throwable e) {
                WaitDialog.cancel();
                if(getContext() == null) return;
                Toast.makeText(getContext(),R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setArea(){
        // Toggles between VISIBLE and GONE based on the current state. A panel that is INVISIBLE
        // becomes GONE.
        if(rl_all_area.getVisibility() == View.GONE){
            rl_all_area.setVisibility(View.VISIBLE);
        }else{
            rl_all_area.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        // A pull to refresh keeps the province and search text, resets only the row index, and
        // reloads without rebuilding the province adapters.
        resetPosition(1);
        getOHList("oh");
    }

    // mode 1 普通，2点击搜索，清除数据
    private void resetPosition(int mode) {
        // Mode 1 resets only the row index. Any other value also clears the province: onDestroy
        // and the search result pass 2 for this.
        if(mode == 1){
            mPosition = 0;
        }else{
            mPosition = 0;
            province = "";
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on Enter key-down, so the matching key-up does not trigger a second reload.
        // Returning false lets the key event continue to other handlers.
        if((keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN)){
            shutUpSoftKeyBoard();
            resetPosition(1);
            getOHList("oh");
        }
        return false;
    }

    /**
     * 关闭软键盘
     */
    public void  shutUpSoftKeyBoard(){
        // isActive checks whether the input method is active for any view, and toggleSoftInput
        // with HIDE_NOT_ALWAYS then toggles the keyboard state.
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(im.isActive()){
            im.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
