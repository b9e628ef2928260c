/*
 * Shows the details of one forum session and lets the user toggle a like and their attendance for
 * it. onCreate binds the views, reads the account phone and forum code from the launching Intent,
 * then fetches the details, which fill the views and set praiseType, joinType and both counters. A
 * tap on the like or attend row flips the matching field before the request is sent, and each
 * error path flips it back, so the field holds the state the server last accepted. An attendance
 * request answered with status 2 opens a confirmation dialog that either resends the request with
 * checkCrash "1" or resets joinType to 0.
 */
package leica.team.zfam.hxsales.UserConference;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.model.ForumCodeModel;
import leica.team.zfam.hxsales.model.ForumCountModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles its own clicks; the view ids are dispatched in onClick.
 */
public class ForumDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private String title;
    private ImageView img_heart;
    private ImageView img_member;
    private TextView tv_heart;
    private TextView tv_member;
    private RelativeLayout rl_heart;
    private RelativeLayout rl_member;

    private CircleImageView img_head;
    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_name;
    private TextView tv_position;
    private TextView tv_forum_title;
    private TextView tv_forum_introduction;
    private TextView tv_member_all;

    /**
     * Flipped before each like request is sent and restored from the callback's copy when the
     * request fails.
     */
    private int praiseType;//1:点赞；0：取消点赞
    /**
     * Only 0 and 1 can be toggled; 2 matches neither branch of changeJoinForumStatus, and
     * rl_member is disabled for it.
     */
    private int joinType;//0 :未参加，1：参加，2：已结束

    /**
     * Parsed from the server's string counts. It is adjusted by one after each accepted toggle,
     * but the labels show the server's getLeftCount instead.
     */
    private int praiseNum;//点赞人数
    private int particpationNum;//参加人数

    /**
     * OPEN and CLOSE line up with the 1/0 codes of both praiseType and joinType, so a single
     * comparison serves both.
     */
    private int OPEN = 1;
    private int CLOSE = 0;

    /**
     * Both come from Intent extras and are sent with every request below.
     */
    private String accountPhone;
    private String forumCode;

    private String TAG = "HMall@ForumDetailActivity";

    /**
     * Kept in a field so the anonymous button listeners can dismiss the dialog they belong to.
     */
    private ExitTipDialog exitTipDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail);
        // initView must run first because the response callbacks write into the bound views.
        initView();
        // getInfo must run before forumCode, since the request sends accountPhone and forumCode.
        getInfo();
        forumCode();
    }

    private void getInfo(){
        accountPhone = getIntent().getStringExtra("accountPhone");
        forumCode = getIntent().getStringExtra("forumCode");
        title = getIntent().getStringExtra("title");

    }

    private void initView(){
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        tv_title = (TextView)findViewById(R.id.tv_title);
        img_heart = (ImageView)findViewById(R.id.img_heart);
        img_member = (ImageView)findViewById(R.id.img_member);
        tv_heart = (TextView)findViewById(R.id.tv_heart);
        tv_member = (TextView)findViewById(R.id.tv_member);
        rl_heart = (RelativeLayout)findViewById(R.id.rl_heart);
        rl_member = (RelativeLayout)findViewById(R.id.rl_member);
        img_head = (CircleImageView)findViewById(R.id.img_head);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_position = (TextView)findViewById(R.id.tv_position);
        tv_forum_title = (TextView)findViewById(R.id.tv_forum_title);
        tv_forum_introduction = (TextView)findViewById(R.id.tv_forum_introduction);
        tv_member_all = (TextView)findViewById(R.id.tv_member_all);

        rl_back.setOnClickListener(this);
        rl_heart.setOnClickListener(this);
        rl_member.setOnClickListener(this);
        tv_member_all.setOnClickListener(this);
    }

    /**
     * 获取论坛详情信息
     */
    private void forumCode(){
        WaitDialog.show(ForumDetailActivity.this);
        // A new Retrofit instance with a Gson converter is built for each request; praiseForum and
        // joinForum repeat this setup.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203").addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(ApiStore.class).forumCode(accountPhone,forumCode).enqueue(new Callback<ForumCodeModel>() {
            @Override
            public void onResponse(Call<ForumCodeModel> call, Response<ForumCodeModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // When the body is null or the status is not 0, nothing is filled in, and
                    // praiseType and joinType keep their default of 0.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        praiseType = response.body().getData().getPraiseType();
                        joinType = response.body().getData().getJoinType();
                        tv_forum_title.setText(response.body().getData().getForumTitle());//论坛主题
                        tv_name.setText(getResources().getString(R.string.main_speaker) + " " + response.body().getData().getSpeakerName());//主讲人名称
                        tv_position.setText(getResources().getString(R.string.forum_position) + response.body().getData().getSpeakerIntro());//主讲人职位
                        tv_time.setText(getResources().getString(R.string.forum_time) + response.body().getData().getDate() +"    "+
                                response.body().getData().getStartTime() + " ~ " +
                                response.body().getData().getEndTime());//论坛时间
                        tv_address.setText(getResources().getString(R.string.forum_address) + response.body().getData().getLocation());//论坛会议室
                        tv_forum_introduction.setText(response.body().getData().getForumIntro());//论坛简介
                        Glide.with(ForumDetailActivity.this).load(response.body().getData().getSpeakerImage()).into(img_head);
                        //点赞
                        praiseNum = Integer.parseInt(response.body().getData().getPraiseNum());//点赞人数
                        particpationNum = Integer.parseInt(response.body().getData().getParticpationNum());//参加人数
                        tv_heart.setText(getResources().getString(R.string.heart) + " (" + praiseNum + ")");
                        // The attendance row has three looks. 1 shows the joined icon, 2 shows the
                        // ended icon and disables the row, and any other value shows the
                        // not-joined icon.
                        if (joinType == 1){//参加
                            img_member.setBackgroundResource(R.drawable.richeng);
                            tv_member.setText(getResources().getString(R.string.member_join) + " (" + particpationNum + ")");
                        }else if(joinType == 2){//已结束
                            img_member.setBackgroundResource(R.drawable.forum_end);
                            tv_member.setText(getResources().getString(R.string.member_end) + " (" + particpationNum + ")");
                            rl_member.setEnabled(false);
                        }else{//未参加
                            img_member.setBackgroundResource(R.drawable.richeng_noclick);
                            tv_member.setText(getResources().getString(R.string.member) + " (" + particpationNum + ")");
                        }
                        if (praiseType == 1){//为 1 时，人员已经点赞，否则为未点赞
                            img_heart.setBackgroundResource(R.drawable.heart);
                        }else{
                            img_heart.setBackgroundResource(R.drawable.heart_noclick);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCodeModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(ForumDetailActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, the two rows toggle state, and tv_member_all opens the member
        // list.
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_heart://点赞
                changePraiseForumStatus();
                break;
            case R.id.rl_member://参会
                changeJoinForumStatus();
                break;
            case R.id.tv_member_all://全部成员
                // The member list receives only forumCode, not the account phone.
                Intent intent = new Intent(ForumDetailActivity.this,ForumMemberActivity.class);
                intent.putExtra("forumCode",forumCode);
                startActivity(intent);
                break;
        }
    }


    //******************点赞********************

    private void changePraiseForumStatus(){
        //判断点赞状态
        if (praiseType == OPEN){
            // The like state is inverted: a liked forum (1) sends 0, and an unliked one (0) sends
            // 1. Any other value sends nothing.
            closePraiseForumStatus();
        }else if(praiseType == CLOSE){
            openPraiseForumStatus();
        }
    }

    private void openPraiseForumStatus(){
        praiseType = OPEN;
        praiseForum(praiseType);
    }

    private void closePraiseForumStatus(){
        praiseType = CLOSE;
        praiseForum(praiseType);
    }

    /**
     * The final parameter shadows the field and keeps the requested state for the callback.
     * Example: liked (1), tap, field becomes 0 and "0" is sent; on failure the field is set back
     * to 1.
     */
    private void praiseForum(final int praiseType){
        WaitDialog.show(ForumDetailActivity.this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203").addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(ApiStore.class).praiseForum(accountPhone,forumCode,String.valueOf(praiseType)).enqueue(new Callback<ForumCountModel>() {
            @Override
            public void onResponse(Call<ForumCountModel> call, Response<ForumCountModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        // With no body there is nothing to apply, so the optimistic flip is
                        // undone.
                        ForumDetailActivity.this.praiseType = praiseType == OPEN ? CLOSE : OPEN;
                        Toast.makeText(ForumDetailActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatus() == 0) {
                        if (praiseType == OPEN){
                            // praiseNum tracks the change locally, while the label shows the count
                            // returned in getLeftCount.
                            praiseNum = praiseNum + 1;
                            tv_heart.setText(getResources().getString(R.string.heart) + " (" + response.body().getData().getLeftCount() + ")");
                            img_heart.setBackgroundResource(R.drawable.heart);
                        }else{
                            praiseNum = praiseNum - 1;
                            tv_heart.setText(getResources().getString(R.string.heart) + " (" + response.body().getData().getLeftCount() + ")");
                            img_heart.setBackgroundResource(R.drawable.heart_noclick);
                        }
                        //提示
                        Toast.makeText(ForumDetailActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-zero status means the server refused, so the field returns to its
                        // state before the tap.
                        ForumDetailActivity.this.praiseType = praiseType == OPEN ? CLOSE : OPEN;
                        //提示
                        Toast.makeText(ForumDetailActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCountModel> call, Throwable t) {
                WaitDialog.cancel();
                // Network failure reverts the field in the same way as a refused request.
                ForumDetailActivity.this.praiseType = praiseType == OPEN ? CLOSE : OPEN;
                Toast.makeText(ForumDetailActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //******************参加********************

    /**
     * 参会状态改变
     */
    private void changeJoinForumStatus(){
        //判断参加状态
        if (joinType == OPEN){
            // Only 1 (joined) and 0 (not joined) lead to a request. An ended forum (2) reaches
            // neither branch, and its row is disabled anyway.
            closeJoinForumStatus();
        }else if(joinType == CLOSE){
            openJoinForumStatus();
        }
    }

    private void openJoinForumStatus(){
        joinType = OPEN;
        // checkCrash is "0" on the first attempt; showTip resends with "1" once the user confirms
        // the conflict.
        joinForum(joinType,"0");
    }

    private void closeJoinForumStatus(){
        joinType = CLOSE;
        joinForum(joinType,"0");
    }

    /**
     * The final joinType parameter is the requested state, which the callback uses to revert the
     * field or choose the label.
     */
    private void joinForum(final int joinType,String checkCrash){
        WaitDialog.show(ForumDetailActivity.this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203").addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(ApiStore.class).joinForum(accountPhone,forumCode,String.valueOf(joinType),checkCrash).enqueue(new Callback<ForumCountModel>() {
            @Override
            public void onResponse(Call<ForumCountModel> call, Response<ForumCountModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        // Missing body: undo the flip made by open or closeJoinForumStatus.
                        ForumDetailActivity.this.joinType = joinType == OPEN ? CLOSE : OPEN;
                        Toast.makeText(ForumDetailActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatus() == 0) {
                        if (joinType == OPEN){
                            particpationNum = particpationNum + 1;
                            // The label text changes with the state: member_join after joining,
                            // member after leaving. The count comes from getLeftCount.
                            tv_member.setText(getResources().getString(R.string.member_join) + " (" + response.body().getData().getLeftCount() + ")");
                            img_member.setBackgroundResource(R.drawable.richeng);
                        }else{
                            particpationNum = particpationNum - 1;
                            tv_member.setText(getResources().getString(R.string.member) + " (" + response.body().getData().getLeftCount() + ")");
                            img_member.setBackgroundResource(R.drawable.richeng_noclick);
                        }
                        //提示
                        Toast.makeText(ForumDetailActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }else if (response.body().getStatus() == 2) {//有冲突
                        // The server's message is shown, and the requested type is passed along so
                        // a confirmation can resend it.
                        showTip(response.body().getMsg(),joinType);
                    }else{
                        // Any other status is a refusal, so the field is flipped back and the
                        // server's message is shown.
                        ForumDetailActivity.this.joinType = joinType == OPEN ? CLOSE : OPEN;
                        //提示
                        Toast.makeText(ForumDetailActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCountModel> call, Throwable t) {
                WaitDialog.cancel();
                // On network failure the field returns to its state before the tap.
                ForumDetailActivity.this.joinType = joinType == OPEN ? CLOSE : OPEN;
                Toast.makeText(ForumDetailActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提示框
     * @param msg
     */
    private void showTip(String msg, final int type){
        // A new dialog is created on every conflict, replacing the one stored in the field.
        exitTipDialog = new ExitTipDialog(ForumDetailActivity.this,R.style.MyDialog);
        exitTipDialog.setMessage(msg);
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                // Resends the same requested type with "1"; this shows the wait dialog again and
                // runs the full callback a second time.
                joinForum(type,"1");
            }
        });
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling resets joinType to 0 whichever type was requested. Example: not
                // joined (0), tap, field 1, status 2, cancel, field back to 0.
                setJoinType();
                exitTipDialog.dismiss();
            }
        });
        exitTipDialog.show();
    }

    /**
     * 取消参加，改变参加点状态
     */
    private void setJoinType(){
        // The icon and label are not touched here, because they only changed after an accepted
        // request.
        joinType = CLOSE;
    }
}
