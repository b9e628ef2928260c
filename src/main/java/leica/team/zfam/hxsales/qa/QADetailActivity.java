/*
 * Shows one question with its answers, lets the user like an answer and, when allowed, post a new
 * answer. The question code, phone number, answer permission and display type come from the
 * Intent. getQADetail sends the code and phone number to the qaDetail endpoint and fills the
 * header and answer list from a status 0 reply. The type field picks the header layout: 1 shows
 * the asker's avatar, name and date plus the answer box if permitted, and any other value shows a
 * plain image and hides both. Liking goes through changeAgree, which patches one list entry in
 * place, while posting an answer triggers a full reload through getQADetail.
 */
package leica.team.zfam.hxsales.qa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.QADetailAdapter;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.model.QAAgreeModel;
import leica.team.zfam.hxsales.model.QAAnswerAskModel;
import leica.team.zfam.hxsales.model.QADetailModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 产品问答 问题详情
 * type 1  显示提问者信息，有回答权限时可回答
 */
public class QADetailActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_return;
    private TextView tv_top;
    private TextView tv_question;
    private TextView tv_qusetion_info;
    private CircleImageView img_question;
    private ImageView img_question1;
    private ListView lv_question_detail;
    private TextView tv_put_answer;
    private String QuestionCode;//问题ID
    /**
     * Shared with the adapter built in getQADetail. changeAgree edits its entries directly and
     * then notifies that adapter, so both must refer to the same list object.
     */
    private List<QADetailModel.DataBean.AnswerListBean> answerListBeans = new ArrayList<>();
    private String TAG = "HMall@QAAllQuestionActivity";
    private QADetailAdapter detailAdapter;
    /**
     * Defaults to 0 when the Intent has no "type" extra, which selects the plain header;
     * QAAllQuestionActivity passes 1.
     */
    private int type;
    private EditText et_answer;
    private String account_phone;
    /**
     * Only takes effect when type is 1; with any other type the answer box is hidden regardless of
     * this flag.
     */
    private boolean AnswerPermission;
    private RelativeLayout rl_put_answer;

    /**
     * Views are looked up and Intent values read before the request, because the request needs
     * QuestionCode and its callback writes into those views. There is no onResume reload here, so
     * the data is refreshed only after an answer is posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);
        initView();
        getIntentValue();
        getQADetail();


    }

    private void getIntentValue() {
        account_phone = this.getIntent().getStringExtra("account_phone");
        QuestionCode = this.getIntent().getStringExtra("QuestionCode");
        AnswerPermission = this.getIntent().getBooleanExtra("AnswerPermission", false);
        type = this.getIntent().getIntExtra("type", 0);
    }

    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_qusetion_info = (TextView) findViewById(R.id.tv_qusetion_info);
        img_question = (CircleImageView) findViewById(R.id.img_question);
        img_question1 = (ImageView) findViewById(R.id.img_question1);
        lv_question_detail = (ListView) findViewById(R.id.lv_question_detail);
        tv_put_answer = (TextView) findViewById(R.id.tv_put_answer);
        rl_put_answer = (RelativeLayout) findViewById(R.id.rl_put_answer);
        et_answer = (EditText) findViewById(R.id.et_answer);
        rl_return.setOnClickListener(this);
        tv_put_answer.setOnClickListener(this);


    }

    /**
     * A reply that is null, has no body or carries a non-zero status leaves the screen unchanged
     * and shows no message, while transport failures show request_failure. Each successful call
     * creates a new adapter, so a reload after answering replaces any like states patched by
     * changeAgree with the server's values.
     */
    private void getQADetail() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        request.qaDetail(QuestionCode, account_phone)
                .enqueue(new Callback<QADetailModel>() {
                    @Override
                    public void onResponse(Call<QADetailModel> call, final Response<QADetailModel> response) {
                        WaitDialog.cancel();
                        if (response != null && response.body() != null && response.body().getStatus() == 0) {
                            tv_question.setText(response.body().getData().getQuestionContent());
                            if (type == 1) {
                                // With an empty image URL Glide is skipped, but the
                                // CircleImageView is still made visible with whatever the layout
                                // gives it.
                                if (!TextUtils.isEmpty(response.body().getData().getQuestionHeadImage()))
                                    Glide.with(QADetailActivity.this).load(response.body().getData().getQuestionHeadImage()).into(img_question);
                                img_question.setVisibility(View.VISIBLE);
                                img_question1.setVisibility(View.GONE);
                                // Joins the asker's name and the question date around the fixed
                                // middle text, giving "name 提问于 date".
                                tv_qusetion_info.setText(response.body().getData().getQuestionUserName() + " 提问于 " + response.body().getData().getQuestionDate());
                                if (AnswerPermission) {
                                    rl_put_answer.setVisibility(View.VISIBLE);
                                } else {
                                    rl_put_answer.setVisibility(View.GONE);
                                }
                            } else {
                                img_question1.setVisibility(View.VISIBLE);
                                img_question.setVisibility(View.GONE);
                                tv_qusetion_info.setVisibility(View.GONE);
                                rl_put_answer.setVisibility(View.GONE);
                            }
                            answerListBeans = response.body().getData().getAnswerList();
                            if (answerListBeans != null) {
                                Log.d(TAG, "  qaAllList == " + answerListBeans.size());
                                // type is handed to the adapter along with the answer list.
                                detailAdapter = new QADetailAdapter(QADetailActivity.this, answerListBeans, type);
                                lv_question_detail.setAdapter(detailAdapter);

                                // A listener is registered on each new adapter. The position it
                                // reports indexes answerListBeans, and the answer code to send is
                                // taken from that entry.
                                detailAdapter.setAgreeClickLister(new QADetailAdapter.OnAgreeClickLister() {
                                    @Override
                                    public void OnAgreeClickLister(View v, int position) {
                                        changeAgree(answerListBeans.get(position).getAnswerCode(), position);
                                    }
                                });
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<QADetailModel> call, Throwable t) {
                        WaitDialog.cancel();
                        Toast.makeText(QADetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 点赞
     */
    private void changeAgree(String code, final int position) {
        // Sends the answer code with account_phone to qaAgree. On status 0, the reply's agree flag
        // and count are copied into the entry at position and the adapter is redrawn instead of
        // reloading everything. For example, a row showing 3 likes that the server now reports as
        // 4 and agreed shows 4. Any other status only toasts the server's message.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        request.qaAgree(code, account_phone)
                .enqueue(new Callback<QAAgreeModel>() {
                    @Override
                    public void onResponse(Call<QAAgreeModel> call, final Response<QAAgreeModel> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus() == 0) {
                                Toast.makeText(QADetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                answerListBeans.get(position).setAgree(response.body().getData().isAgree());
                                answerListBeans.get(position).setAgreeCount(response.body().getData().getAgreeCount());
                                detailAdapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(QADetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<QAAgreeModel> call, Throwable t) {
                        Toast.makeText(QADetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.tv_put_answer:
                // Empty input only shows a prompt toast, and nothing is sent.
                if (!TextUtils.isEmpty(et_answer.getText().toString())) {
                    QAAnswer();
                    // Clearing right after the call works because QAAnswer has already read the
                    // text into the queued request.
                    et_answer.setText("");


                } else {
                    Toast.makeText(this, "请输入您的回答", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Posts the answer under QuestionCode and account_phone without a wait dialog. On status 0 the
     * server's message is toasted and getQADetail reloads the question so the new answer appears;
     * otherwise only the message is shown.
     */
    private void QAAnswer() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        request.qaAnswer(QuestionCode, account_phone, et_answer.getText().toString())
                .enqueue(new Callback<QAAnswerAskModel>() {
                    @Override
                    public void onResponse(Call<QAAnswerAskModel> call, final Response<QAAnswerAskModel> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus() == 0) {
                                Toast.makeText(QADetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                getQADetail();


                            } else {
                                Toast.makeText(QADetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    // On a transport or conversion failure the answer text has already been
                    // cleared in onClick, so it has to be typed again.
                    @Override
                    public void onFailure(Call<QAAnswerAskModel> call, Throwable t) {
                        Toast.makeText(QADetailActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
