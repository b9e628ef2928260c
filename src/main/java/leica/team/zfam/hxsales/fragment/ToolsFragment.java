/*
 * Shows the conference tools screen. When the view is created it reads the device language and the
 * stored phone number, asks the server for the account's conference data, and fills the
 * invitation, hotel and forum images and two grids from the reply. Taps on the images open fixed
 * screens, and taps in the invitation grid open a details page. Taps in the registration grid go
 * through enterExhibition, which picks a screen by item id. When the account level is not 2, a
 * registration tap first shows a code dialog, and a successful code check reloads the data and
 * then opens the tapped item.
 */
package leica.team.zfam.hxsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.Feedback2Activity;
import leica.team.zfam.hxsales.UserConference.ForumIntroductionActivity;
import leica.team.zfam.hxsales.UserConference.HotelInfoActivity;
import leica.team.zfam.hxsales.UserConference.MyScheduleActivity;
import leica.team.zfam.hxsales.UserConference.SiteMapActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;
import leica.team.zfam.hxsales.adapter.UserInviteAdapter;
import leica.team.zfam.hxsales.adapter.UserRegisterAdapter;
import leica.team.zfam.hxsales.model.ExpoLevelModel;
import leica.team.zfam.hxsales.model.MyGroupMuteModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.UserVerificationDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own click listener for the return row and the three images; the grids get separate
 * item listeners, set up on each successful load.
 */
public class ToolsFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout rl_return;
    private RelativeLayout rl_introduction;  //参会度，信息
    private RelativeLayout rl_info;
    private ImageView img_invitation, img_hotel, img_forum;
    private TextView tv_introduction, tv_info;
    private MyGridView gv_introduction, gv_info;
    /**
     * Start empty and are replaced, possibly by null, with the lists from each successful load;
     * the grid listeners and enterExhibition read these fields at tap time rather than the list
     * the grid was built with.
     */
    private List<ExpoLevelModel.DataBean.InviteItemListBean> inviteItemListBeans = new ArrayList<>();
    private List<ExpoLevelModel.DataBean.RegisterItemListBean> registerItemListBeans = new ArrayList<>();
    private String language; //系统语言
    /**
     * Kept as a field so the dialog's own yes and no listeners can reach it to dismiss it and read
     * the entered code.
     */
    private UserVerificationDialog verificationDialog;

    private String accountPhone;
    private String TAG = "HMall@ToolsFragment";

    /**
     * Stays null until a load succeeds, so a tap on the invitation image before that passes no
     * URL.
     */
    private String url;  //jump to invitation URL
    private int accountLevel;   //认证状态，2：已认证


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools, container, false);

        // initView must run first so the views exist before the asynchronous load writes to them,
        // and getInfo must run before expoLevel because the request sends the language and phone
        // it sets.
        initView(view);
        getInfo();
        // Position 0 and an empty type match no branch in enterExhibition, so the first load only
        // fills the screen and opens nothing.
        expoLevel(0, "");
        return view;
    }

    private void getInfo() {
        // Any language code containing zh maps to zh_CN and every other code to en_US; for example
        // zh gives zh_CN, while en or fr gives en_US.
        language = Locale.getDefault().getLanguage();
        if (language.contains("zh")) {
            language = "zh_CN";
        } else {
            language = "en_US";
        }
        // Read from stored preferences; it identifies the account in both requests and is passed
        // on to the hotel, schedule, feedback and forum screens.
        accountPhone = SPUtil.getStringByKey(getContext(), "phoneNum");
    }

    private void initView(View view) {
        rl_return = view.findViewById(R.id.rl_return);
        rl_introduction = view.findViewById(R.id.rl_introduction);
        rl_info = view.findViewById(R.id.rl_info);
        tv_introduction = view.findViewById(R.id.tv_introduction);
        tv_info = view.findViewById(R.id.tv_info);
        img_invitation = view.findViewById(R.id.img_invitation);
        img_hotel = view.findViewById(R.id.img_hotel);
        img_forum = view.findViewById(R.id.img_forum);
        gv_introduction = view.findViewById(R.id.gv_introduction);
        gv_info = view.findViewById(R.id.gv_info);

        // The grid views are not wired here; they get their item listeners only after data
        // arrives, in expoLevel.
        rl_return.setOnClickListener(this);
        img_invitation.setOnClickListener(this);
        img_hotel.setOnClickListener(this);
        img_forum.setOnClickListener(this);
    }

    /**
     * mPosition and type are only carried into the callback, where enterExhibition replays a
     * pending registration tap after the data is refreshed.
     */
    private void expoLevel(int mPosition, String type) {
        // The wait dialog stays up until the callback cancels it, either on a reply or on a
        // failure.
        WaitDialog.show(getContext());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = retrofit.create(ApiStore.class);
        final Call<ExpoLevelModel> modelCall = apiStore.expoLevel(accountPhone, language);

        modelCall.enqueue(new Callback<ExpoLevelModel>() {
            @Override
            public void onResponse(Call<ExpoLevelModel> call, Response<ExpoLevelModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Stops before touching views or Glide when the fragment is no longer
                    // attached, since the reply can arrive after the user has left.
                    if (getContext() == null) return;

                    // Only a reply with status 0 updates the screen; any other status leaves the
                    // previous contents and fields as they were and shows no message.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.app_icon2)
                                .error(R.drawable.app_icon2);

                        // Every image below is loaded with 20-pixel rounded corners.
                        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(20));

                        Glide.with(getContext()).load(response.body().getData().getBGI()).apply(options1).into(img_invitation);
                        // A null or empty image address hides the forum image instead of leaving a
                        // blank tile; the hotel image below follows the same rule.
                        if (response.body().getData().getForumImage() != null && !TextUtils.isEmpty(response.body().getData().getForumImage())) {
                            Glide.with(getContext()).load(response.body().getData().getForumImage()).apply(options1).into(img_forum);
                            img_forum.setVisibility(View.VISIBLE);
                        } else {
                            img_forum.setVisibility(View.GONE);
                        }

                        if (response.body().getData().getHotelImage() != null && !TextUtils.isEmpty(response.body().getData().getHotelImage())) {
                            Glide.with(getContext()).load(response.body().getData().getHotelImage()).apply(options1).into(img_hotel);
                            img_hotel.setVisibility(View.VISIBLE);
                        } else {
                            img_hotel.setVisibility(View.GONE);
                        }

                        // Refreshed on each load, so once a code check succeeds and the server
                        // reports level 2, later registration taps skip the dialog.
                        accountLevel = response.body().getData().getAccountLevel();
                        url = response.body().getData().getE_Invitation();

                        inviteItemListBeans = response.body().getData().getInviteItemList();
                        registerItemListBeans = response.body().getData().getRegisterItemList();

                        // Runs after the lists are replaced, so a tap that was waiting on
                        // verification uses the fresh list; with type info it indexes
                        // registerItemListBeans at mPosition, so that position must exist in the
                        // new list.
                        enterExhibition(mPosition, type);

                        // A null list hides the whole section, title included.
                        if (inviteItemListBeans != null) {
                            rl_introduction.setVisibility(View.VISIBLE);
                            tv_introduction.setText(response.body().getData().getInviteItemTitle());
                            UserInviteAdapter adapter = new UserInviteAdapter(getContext(), inviteItemListBeans);
                            gv_introduction.setAdapter(adapter);
                            // Each item opens the details page with that item's URL, title and
                            // icon, plus the type extra user used by every details launch here.
                            gv_introduction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(getContext(), NoticeDetailsActivity.class);
                                    intent.putExtra("noticeUrl", inviteItemListBeans.get(i).getUrl());
                                    intent.putExtra("title", inviteItemListBeans.get(i).getTitle());
                                    intent.putExtra("icon", inviteItemListBeans.get(i).getIcon());
                                    intent.putExtra("type", "user");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            rl_introduction.setVisibility(View.GONE);
                        }

                        if (registerItemListBeans != null) {
                            rl_info.setVisibility(View.VISIBLE);
                            tv_info.setText(response.body().getData().getRegisterItemTitle());
                            UserRegisterAdapter adapter = new UserRegisterAdapter(getContext(), registerItemListBeans);
                            gv_info.setAdapter(adapter);
                            gv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Level 2 opens the item at once; any other level asks for a
                                    // code first and carries the tapped position and the info type
                                    // through the dialog and the request.
                                    if (accountLevel == 2) {
                                        enterExhibition(i, "info");
                                    } else {
                                        showVerification(i, "info");
                                    }

                                }
                            });
                        } else {
                            rl_info.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ExpoLevelModel> call, Throwable t) {
                // Cancelled before the attachment check so the dialog is closed even when the
                // fragment is gone.
                WaitDialog.cancel();
                if (getContext() == null) return;
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Chooses a screen from type and, for info, from the item id at mPosition: item07 and item12
     * open the details page with title and URL, item08 the schedule, item10 the site map and
     * item11 feedback. Other ids and other types, including the empty type of the first load,
     * start nothing.
     */
    private void enterExhibition(int mPosition, String type) {
        if (type.equals("hotel")) {
            Intent intent = new Intent(getContext(), HotelInfoActivity.class);
            intent.putExtra("accountPhone", accountPhone);
            startActivity(intent);
        } else if (type.equals("info")) {
            if (registerItemListBeans.get(mPosition).getItemId().equals("item07")) {
                Intent intent = new Intent(getContext(), NoticeDetailsActivity.class);
                intent.putExtra("title", registerItemListBeans.get(mPosition).getTitle());
                intent.putExtra("noticeUrl", registerItemListBeans.get(mPosition).getUrl());
                intent.putExtra("type", "user");
                startActivity(intent);
            } else if (registerItemListBeans.get(mPosition).getItemId().equals("item08")) {
                Intent intent = new Intent(getContext(), MyScheduleActivity.class);
                intent.putExtra("accountPhone", accountPhone);
                startActivity(intent);
            } else if (registerItemListBeans.get(mPosition).getItemId().equals("item10")) {
                Intent intent = new Intent(getContext(), SiteMapActivity.class);
                startActivity(intent);
            } else if (registerItemListBeans.get(mPosition).getItemId().equals("item11")) {
                Intent intent = new Intent(getContext(), Feedback2Activity.class);
                intent.putExtra("accountPhone", accountPhone);
                startActivity(intent);
            } else if (registerItemListBeans.get(mPosition).getItemId().equals("item12")) {
                Intent intent = new Intent(getContext(), NoticeDetailsActivity.class);
                intent.putExtra("title", registerItemListBeans.get(mPosition).getTitle());
                intent.putExtra("noticeUrl", registerItemListBeans.get(mPosition).getUrl());
                intent.putExtra("type", "user");
                startActivity(intent);
            }
        }
    }

    /**
     * position and llType are final so the yes listener can hand them on to icodeRegister.
     */
    private void showVerification(final int position, final String llType) {
        verificationDialog = new UserVerificationDialog(getContext(), R.style.MyDialog);
        verificationDialog.setNoOnclickListener(new UserVerificationDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                verificationDialog.dismiss();
            }
        });
        verificationDialog.setYesOnclickListener(new UserVerificationDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                verificationDialog.dismiss();
                // The tapped position and type ride along with the code so a successful check can
                // reopen the same item.
                icodeRegister(verificationDialog.getCode(), position, llType);
            }
        });
        // Not cancellable, so back or an outside tap cannot close it; only the yes or no buttons
        // end it.
        verificationDialog.setCancelable(false);
        verificationDialog.show();
    }

    private void icodeRegister(String code, final int mPosition, final String type) {
        WaitDialog.show(getContext());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Sends the stored phone number and the code typed in the dialog; the reply carries a
        // status and a message that is shown in either case.
        final Call<MyGroupMuteModel> modelCall = apiStore.icodeRegister(accountPhone, code);

        modelCall.enqueue(new Callback<MyGroupMuteModel>() {
            @Override
            public void onResponse(Call<MyGroupMuteModel> call, Response<MyGroupMuteModel> response) {
                if (response != null) {
                    WaitDialog.cancel();

                    // A missing body, or a screen already left, ends silently, and the wait dialog
                    // is already closed at this point.
                    if (response.body() == null || getContext() == null) {
                        return;
                    }

                    // Status 0 means the code was accepted: expoLevel reloads with the same
                    // position and type, which refreshes the account level and then opens the
                    // tapped item through enterExhibition. Any other status only shows the
                    // server's message.
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        expoLevel(mPosition, type);
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyGroupMuteModel> call, Throwable t) {
                WaitDialog.cancel();
                if (getContext() == null) return;
                Toast.makeText(getContext(), R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                // Closes the hosting activity through its static instance rather than through this
                // fragment's own activity reference.
                UserConferenceContentActivity.instance.finish();
                break;

            case R.id.img_invitation:
                Intent invitationIntent = new Intent(getContext(), NoticeDetailsActivity.class);
                invitationIntent.putExtra("noticeUrl", url);
                // The title is a fixed string here, unlike the grid items, whose titles come from
                // the server.
                invitationIntent.putExtra("title", "邀请函");
                invitationIntent.putExtra("type", "user");
                startActivity(invitationIntent);
                break;

            case R.id.img_hotel:
                // Same screen and extra as the hotel branch of enterExhibition.
                Intent intent = new Intent(getContext(), HotelInfoActivity.class);
                intent.putExtra("accountPhone", accountPhone);
                startActivity(intent);
                break;

            case R.id.img_forum:
                Intent forumIntent = new Intent(getContext(), ForumIntroductionActivity.class);
                forumIntent.putExtra("accountPhone", accountPhone);
                startActivity(forumIntent);
                break;
        }
    }

}
