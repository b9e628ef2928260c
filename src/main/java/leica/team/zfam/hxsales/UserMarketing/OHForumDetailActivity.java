/*
 * Shows one forum's details fetched from the server and lets the user toggle a like and a join on
 * it. onCreate binds the views, reads the account phone and forum codes from the launching Intent,
 * then requests the detail; its callback fills the texts and seeds praiseType and joinType. A tap
 * on the heart or member row flips the matching field at once and sends the new value. A
 * successful reply redraws the icon and the count from the server's number, while an error reply
 * or a network failure flips the field back. Each request shows WaitDialog until its callback
 * runs.
 */
package leica.team.zfam.hxsales.UserMarketing;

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
import leica.team.zfam.hxsales.model.OHParticpationModel;
import leica.team.zfam.hxsales.model.OHPraiseModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OHForumDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_title;
    /**
     * Values sent to the server as "1" or "0" and compared against praiseType and joinType. CLOSE
     * equals the default an unset int field holds, so both toggles start as CLOSE until the detail
     * reply arrives.
     */
    private int OPEN = 1;
    private int CLOSE = 0;
    private String TAG = "HMall@ForumDetailActivity";

    /**
     * 0/1
     * 热成与否
     */
    private int praiseType;
    /**
     * Judging by how the detail callback draws the member row, 1 means joined, 2 means the forum
     * has ended, and 0 or any other value means not joined. Only 0 and 1 can be toggled by a tap.
     */
    private int joinType;
    /**
     * Local counters moved by one on each successful toggle. The labels themselves show the count
     * the server returns, not these fields.
     */
    private int praiseNum;
    private int particpationNum;
    private ImageView img_heart;
    private ImageView img_member;
    private TextView tv_heart;
    private TextView tv_member;
    /**
     * Read from the Intent extras and sent unchanged as the identifying arguments of every request
     * in this class. Any of them is null if its extra is missing.
     */
    private String accountPhone;
    private String forumCode;
    private String LSOHCode;
    private String title;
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
     * The order matters. The views must exist before any callback writes to them, and the extras
     * must be read before getForumDetail() sends them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail);
        initView();
        getInfo();
        getForumDetail();
    }

    private void getInfo() {
        accountPhone = getIntent().getStringExtra("accountPhone");
        forumCode = getIntent().getStringExtra("forumCode");
        LSOHCode = getIntent().getStringExtra("LSOHCode");
        title = getIntent().getStringExtra("title");
    }


    private void initView() {
        rl_back = this.findViewById(R.id.rl_back);
        tv_title = this.findViewById(R.id.tv_title);
        img_heart = this.findViewById(R.id.img_heart);
        img_member = this.findViewById(R.id.img_member);
        tv_heart = this.findViewById(R.id.tv_heart);
        tv_member = this.findViewById(R.id.tv_member);
        rl_heart = this.findViewById(R.id.rl_heart);
        rl_member = this.findViewById(R.id.rl_member);

        img_head = this.findViewById(R.id.img_head);
        tv_time = this.findViewById(R.id.tv_time);
        tv_address = this.findViewById(R.id.tv_address);
        tv_name = this.findViewById(R.id.tv_name);
        tv_position = this.findViewById(R.id.tv_position);
        tv_forum_title = this.findViewById(R.id.tv_forum_title);
        tv_forum_introduction = this.findViewById(R.id.tv_forum_introduction);
        tv_member_all = this.findViewById(R.id.tv_member_all);

        rl_back.setOnClickListener(this);
        rl_heart.setOnClickListener(this);
        rl_member.setOnClickListener(this);
        tv_member_all.setOnClickListener(this);
        tv_member_all.setVisibility(View.GONE);
    }

    private void getForumDetail() {
        // A new Retrofit instance with a Gson converter is built for each call, so the reply JSON
        // is mapped onto ForumCodeModel.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(ApiStore.class).OHForumLargeDetail(accountPhone, forumCode, LSOHCode).enqueue(new Callback<ForumCodeModel>() {
            @Override
            public void onResponse(Call<ForumCodeModel> call, Response<ForumCodeModel> response) {
                if (response != null) {
                    // The dialog is dismissed before the status check, so it also closes on error
                    // replies.
                    WaitDialog.cancel();
                    // Status 0 marks success. Any other status, or an empty body, leaves the
                    // screen unfilled and both toggle fields at CLOSE, with no message shown.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        praiseType = response.body().getData().getPraiseType();
                        joinType = response.body().getData().getJoinType();
                        tv_forum_title.setText(response.body().getData().getForumTitle());
                        tv_name.setText(getResources().getString(R.string.main_speaker)+" "+response.body().getData().getSpeakerName());
                        // Each two-letter "rn" sequence in the server text is turned into a line
                        // break. The location and introduction texts below are treated the same
                        // way.
                        tv_position.setText(response.body().getData().getSpeakerIntro().replace("rn","\n"));
                        tv_time.setText(getResources().getString(R.string.forum_time) + response.body().getData().getDate() + "    " + response.body().getData().getStartTime() + " ~ " + response.body().getData().getEndTime());
                        tv_address.setText(response.body().getData().getLocation().replace("rn","\n"));
                        tv_forum_introduction.setText(response.body().getData().getForumIntro().replace("rn","\n"));
                        Glide.with(getApplicationContext()).load(response.body().getData().getSpeakerImage()).into(img_head);

                        // The counts arrive as strings and are parsed to ints. Text that is not a
                        // whole number makes Integer.parseInt throw NumberFormatException inside
                        // the callback.
                        praiseNum = Integer.parseInt(response.body().getData().getPraiseNum());
                        particpationNum = Integer.parseInt(response.body().getData().getParticpationNum()) ;
                        tv_heart.setText(getResources().getString(R.string.heart) + " (" + praiseNum + ")");
                        // Example: joinType 2 shows the ended icon and disables rl_member, so taps
                        // on that row never reach changeJoinForumStatus.
                        if (joinType == 1) {
                            img_member.setBackgroundResource(R.drawable.richeng);
                            tv_member.setText(getResources().getString(R.string.member_join) + " (" + particpationNum + ")");
                        } else if (joinType == 2){
                            img_member.setBackgroundResource(R.drawable.forum_end);
                            tv_member.setText(getResources().getString(R.string.member_end) + " (" + particpationNum +")");
                            rl_member.setEnabled(false);
                        } else {
                            img_member.setBackgroundResource(R.drawable.richeng_noclick);
                            tv_member.setText(getResources().getString(R.string.member) + " (" + particpationNum + ")");
                        }
                        if (praiseType == 1) {
                            img_heart.setBackgroundResource(R.drawable.heart);
                        } else {
                            img_heart.setBackgroundResource(R.drawable.heart_noclick);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumCodeModel> call, Throwable throwable) {
                WaitDialog.cancel();
                Toast.makeText(OHForumDetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back, heart and member rows are handled here. Clicks from any other id match no
        // case and do nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_heart:
                changePraiseForumStatus();
                break;
            case R.id.rl_member:
                changeJoinForumStatus();
                break;
        }
    }

    /**
     * Example: praiseType 1 becomes 0 and "0" is sent, while 0 becomes 1 and "1" is sent. Any
     * other value coming from the server matches neither branch, so no request goes out.
     */
    private void changePraiseForumStatus() {
        if (praiseType == OPEN) {
            closePraiseForumStatus();
        } else if (praiseType == CLOSE) {
            openPraiseForumStatus();
        }
    }

    private void openPraiseForumStatus() {
        // The field changes before the reply arrives. If the request fails, praiseForum's
        // callbacks restore the previous value.
        praiseType = OPEN;
        praiseForum(praiseType);
    }

    private void closePraiseForumStatus() {
        praiseType = CLOSE;
        praiseForum(praiseType);
    }

    /**
     * The parameter shadows the field. The callbacks therefore read the value that was sent and
     * must write the field through OHForumDetailActivity.this.
     */
    private void praiseForum(final int praiseType) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(ApiStore.class).praiseOHLarge(accountPhone, forumCode, LSOHCode,String.valueOf(praiseType)).enqueue(new Callback<OHPraiseModel>() {
            @Override
            public void onResponse(Call<OHPraiseModel> call, Response<OHPraiseModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0) {
                        if (praiseType == OPEN) {
                            praiseNum = praiseNum + 1;
                            // The label shows getPraiseNum from the reply, so it matches the
                            // server's count even if praiseNum differs from it.
                            tv_heart.setText(getResources().getString(R.string.heart) + " (" + response.body().getData().getPraiseNum() + ")");
                            img_heart.setBackgroundResource(R.drawable.heart);
                        } else {
                            praiseNum = praiseNum - 1;
                            tv_heart.setText(getResources().getString(R.string.heart) + " (" + response.body().getData().getPraiseNum() + ")");
                            img_heart.setBackgroundResource(R.drawable.heart_noclick);
                        }
                        // The toast text is whatever message the server returned with the
                        // successful reply.
                        Toast.makeText(OHForumDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Rollback on a non-zero status or an empty body: having sent 1 restores
                        // 0, and having sent 0 restores 1. The icon is left alone because it only
                        // changes on success.
                        OHForumDetailActivity.this.praiseType = praiseType == OPEN ? CLOSE : OPEN;
                        Toast.makeText(OHForumDetailActivity.this, response.body() != null ? response.body().getMsg() : getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHPraiseModel> call, Throwable throwable) {
                WaitDialog.cancel();
                // A network or conversion failure rolls the field back in the same way as an error
                // reply.
                OHForumDetailActivity.this.praiseType = praiseType == OPEN ? CLOSE : OPEN;
                Toast.makeText(OHForumDetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors changePraiseForumStatus for joinType. The ended value 2 and any other value are left
     * alone and send nothing.
     */
    private void changeJoinForumStatus() {
        if (joinType == OPEN) {
            closeJoinForumStatus();
        } else if (joinType == CLOSE) {
            openJoinForumStatus();
        }
    }

    private void openJoinForumStatus() {
        joinType = OPEN;
        joinForum(joinType);
    }

    private void closeJoinForumStatus() {
        joinType = CLOSE;
        joinForum(joinType);
    }

    /**
     * Follows the same flow as praiseForum, calling joinOHLarge. The joined label uses member_join
     * and the unjoined label uses member, matching how the detail callback draws them.
     */
    private void joinForum(final int joinType) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(ApiStore.class).joinOHLarge(accountPhone, forumCode, LSOHCode,String.valueOf(joinType)).enqueue(new Callback<OHParticpationModel>() {
            @Override
            public void onResponse(Call<OHParticpationModel> call, Response<OHParticpationModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() != null && response.body().getStatus() == 0) {
                        if (joinType == OPEN) {
                            particpationNum = particpationNum + 1;
                            tv_member.setText(getResources().getString(R.string.member_join) + " (" + response.body().getData().getParticpationNum() + ")");
                            img_member.setBackgroundResource(R.drawable.richeng);
                        } else {
                            particpationNum = particpationNum - 1;
                            tv_member.setText(getResources().getString(R.string.member) + " (" + response.body().getData().getParticpationNum() + ")");
                            img_member.setBackgroundResource(R.drawable.richeng_noclick);
                        }
                        Toast.makeText(OHForumDetailActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    } else {
                        // Rolls joinType back to its value before the tap when the server reports
                        // a non-zero status or sends no body.
                        OHForumDetailActivity.this.joinType = joinType == OPEN ? CLOSE : OPEN;
                        Toast.makeText(OHForumDetailActivity.this, response.body() != null ? response.body().getMsg() : getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OHParticpationModel> call, Throwable throwable) {
                WaitDialog.cancel();
                // A failed request restores joinType the same way, so the next tap toggles from
                // the state the server still holds.
                OHForumDetailActivity.this.joinType = joinType == OPEN ? CLOSE : OPEN;
                Toast.makeText(OHForumDetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
