/*
 * Shows every question asked about one product and lets the user post a new one. The serial
 * number, phone number and answer permission come in through the launching Intent and are kept in
 * fields. getQAAll sends the serial number to the qaAll endpoint and, on a status 0 reply,
 * rebuilds the list adapter from the returned data. Tapping a row opens QADetailActivity for that
 * row's question code and passes the phone number and permission along. QAAsk posts the typed
 * question and, when the server accepts it, calls getQAAll again so the new question shows up.
 */
package leica.team.zfam.hxsales.qa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.QAAllAdapter;
import leica.team.zfam.hxsales.model.QAAllModel;
import leica.team.zfam.hxsales.model.QAAnswerAskModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 产品问答 所有问题
 */
public class QAAllQuestionActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_return;
    private ListView lv_question;
    private String SerialNumber;
    /**
     * Replaced by each successful load. The row click listener reads it at click time, so a tapped
     * position maps to the row shown by the adapter built from this same list.
     */
    private List<QAAllModel.DataBean> qaAllList = new ArrayList<>();
    private String TAG = "HMall@QAAllQuestionActivity";
    private QAAllAdapter allAdapter;
    private TextView tv_put_ask;
    private EditText et_ask;
    /**
     * Read from the Intent with false as the default. It is only forwarded to the detail screen,
     * where it decides whether the answer box is shown.
     */
    private boolean AnswerPermission;
    private String account_phone;

    /**
     * initView must run before getQAAll because the request callback writes into lv_question.
     * getIntentValue must also run before it, since the request is keyed by SerialNumber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_all_question);
        initView();
        getIntentValue();
        getQAAll();

    }

    /**
     * Runs right after onCreate as well as whenever the screen returns to the foreground, so the
     * list is fetched again each time, for example after coming back from a detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getQAAll();
    }

    private void getIntentValue() {
        SerialNumber = this.getIntent().getStringExtra("SerialNumber");
        account_phone = this.getIntent().getStringExtra("account_phone");
        AnswerPermission = this.getIntent().getBooleanExtra("AnswerPermission", false);
        Log.d(TAG, "  SerialNumber == " + SerialNumber);
    }

    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        lv_question = (ListView) findViewById(R.id.lv_question);
        tv_put_ask = (TextView) findViewById(R.id.tv_put_ask);
        et_ask = (EditText) findViewById(R.id.et_ask);
        rl_return.setOnClickListener(this);
        tv_put_ask.setOnClickListener(this);
    }

    /**
     * Shows the wait dialog, builds a Retrofit client with a Gson converter and queues the qaAll
     * call; both callbacks cancel the dialog. A reply that is null, has no body or carries a
     * status other than 0 leaves the current list as it is and shows no message.
     */
    private void getQAAll() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        request.qaAll(SerialNumber)
                .enqueue(new Callback<QAAllModel>() {
                    @Override
                    public void onResponse(Call<QAAllModel> call, final Response<QAAllModel> response) {
                        WaitDialog.cancel();
                        if (response != null && response.body() != null && response.body().getStatus() == 0) {
                            qaAllList = response.body().getData();
                            // If the returned data is null, the adapter and click listener are
                            // left untouched.
                            if (qaAllList != null) {
                                Log.d(TAG, " Successful qaAllList == " + qaAllList.size());
                                allAdapter = new QAAllAdapter(QAAllQuestionActivity.this, qaAllList);
                                lv_question.setAdapter(allAdapter);

                                lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(QAAllQuestionActivity.this, QADetailActivity.class);
                                        intent.putExtra("account_phone", account_phone);
                                        // Type 1 makes the detail screen show the asker's avatar,
                                        // name and date, plus the answer box when AnswerPermission
                                        // is true.
                                        intent.putExtra("type", 1);
                                        intent.putExtra("AnswerPermission", AnswerPermission);
                                        intent.putExtra("QuestionCode", qaAllList.get(position).getQuestionCode());
                                        startActivity(intent);
                                    }
                                });
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<QAAllModel> call, Throwable t) {
                        WaitDialog.cancel();

                        Toast.makeText(QAAllQuestionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.tv_put_ask:
                // Blank input only shows a prompt toast, and no request is sent.
                if (!TextUtils.isEmpty(et_ask.getText().toString())) {
                    QAAsk();
                    // The field can be cleared here because QAAsk has already read its text into
                    // the queued request.
                    et_ask.setText("");

                } else {
                    Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Posts the question text for SerialNumber under account_phone and, unlike getQAAll, shows no
     * wait dialog. Both status outcomes toast the server's message, and only status 0 triggers a
     * reload of the list.
     */
    private void QAAsk() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        request.qaAsk(SerialNumber, account_phone, et_ask.getText().toString())
                .enqueue(new Callback<QAAnswerAskModel>() {
                    @Override
                    public void onResponse(Call<QAAnswerAskModel> call, final Response<QAAnswerAskModel> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus() == 0) {
                                Toast.makeText(QAAllQuestionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                getQAAll();


                            } else {
                                Toast.makeText(QAAllQuestionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    // Network or conversion failures show the shared request_failure string. The
                    // typed text was already cleared in onClick, so the user has to type it again.
                    @Override
                    public void onFailure(Call<QAAnswerAskModel> call, Throwable t) {
                        Toast.makeText(QAAllQuestionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
