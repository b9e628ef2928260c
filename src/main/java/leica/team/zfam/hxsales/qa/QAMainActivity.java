/*
 * Shows a question-and-answer home screen built from a single Retrofit request sent when the
 * activity is created. The reply fills three views: a quick-question list, a second question list,
 * and a grid of contact entries. Taps on either list open QADetailActivity with the question code.
 * Taps on a contact entry either ask for confirmation and then start a dial, SMS or mail intent,
 * or open a web page. SerialNumber, account_phone and AnswerPermission are fields shared by the
 * request, the item-click handlers and onClick, which pass them on to the next screens.
 */
package leica.team.zfam.hxsales.qa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.MyListView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;
import leica.team.zfam.hxsales.adapter.QAContactAdapter;
import leica.team.zfam.hxsales.adapter.QAMainLiteAdapter;
import leica.team.zfam.hxsales.adapter.QAMainQuestionAdapter;
import leica.team.zfam.hxsales.model.QAMainModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QAMainActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_return;
    private RelativeLayout rl_down;
    private TextView tv_view_all;
    /**
     * Starts empty and is replaced by the reply's list, which may be null. The collapsed view
     * shows a five-item subList of it. The full list is used when expanding and for every tap
     * lookup.
     */
    private List<QAMainModel.QuickQuestionListBean> questionListBeanList = new ArrayList<>();
    private MyListView lv_lite, lv_question;
    private MyGridView gv_contact;
    private QAMainQuestionAdapter questionAdapter;
    /**
     * Read from the launching intent. It is sent with the request and forwarded to the
     * all-questions screen.
     */
    private String SerialNumber;
    private List<QAMainModel.LiteListBean> liteListBeans = new ArrayList<>();
    private List<QAMainModel.ContactInfoBean.ContactListBean> contactInfoBeans = new ArrayList<>();
    private String TAG = "HMall@QAMainActivity";
    private TextView tv_tip;
    private String account_phone;
    /**
     * Stays false until a successful reply sets it, so a tap on tv_view_all before the reply
     * arrives forwards false.
     */
    private boolean AnswerPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_main);
        // The views must be bound before the request callbacks use them. The intent values must be
        // read before getQAMain, because the request sends them.
        initView();
        getIntentValue();
        getQAMain();
    }

    private void getIntentValue() {
        SerialNumber = getIntent().getStringExtra("SerialNumber");
        account_phone = getIntent().getStringExtra("account_phone");
        Log.d(TAG, "  SerialNumber == " + SerialNumber);
    }

    private void initView() {
        rl_return = findViewById(R.id.rl_return);
        rl_down = findViewById(R.id.rl_down);
        tv_view_all = findViewById(R.id.tv_view_all);
        tv_tip = findViewById(R.id.tv_tip);
        gv_contact = findViewById(R.id.gv_contact);
        lv_question = findViewById(R.id.lv_question);
        lv_lite = findViewById(R.id.lv_lite);
        rl_return.setOnClickListener(this);
        rl_down.setOnClickListener(this);
        tv_view_all.setOnClickListener(this);
    }

    private void getQAMain() {
        WaitDialog.show(QAMainActivity.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // The call is asynchronous. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callbacks can touch views directly.
        apiStore.qaMain(SerialNumber,account_phone).enqueue(new retrofit2.Callback<QAMainModel>() {
            @Override
            public void onResponse(Call<QAMainModel> call, Response<QAMainModel> response) {
                // The wait dialog is closed here for any reply and in onFailure.
                WaitDialog.cancel();
                // A status of 0 counts as success. Any other status, or a reply with no body, only
                // shows the failure toast and leaves the screen as it was.
                if (response != null && response.body() != null && response.body().getStatus() == 0) {
                    questionListBeanList = response.body().getQuickQuestionList();
                    liteListBeans = response.body().getLiteList();
                    contactInfoBeans = response.body().getContactInfo().getContactList();

                    AnswerPermission = response.body().isAnswerPermission();

                    if (questionListBeanList != null) {
                        // Only the first five questions are shown until the list is expanded
                        if (questionListBeanList.size() > 5) {
                            rl_down.setVisibility(View.VISIBLE);
                            // The subList keeps indices 0 to 4 of the full list. With 8 questions,
                            // five rows show, and a tap at position 3 reads element 3 of the full
                            // list, which is the same question.
                            questionAdapter = new QAMainQuestionAdapter(QAMainActivity.this, questionListBeanList.subList(0, 5));
                            lv_question.setAdapter(questionAdapter);
                        } else {
                            rl_down.setVisibility(View.GONE);
                            questionAdapter = new QAMainQuestionAdapter(QAMainActivity.this, questionListBeanList);
                            lv_question.setAdapter(questionAdapter);
                        }

                        lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(QAMainActivity.this, QADetailActivity.class);
                                intent.putExtra("account_phone", account_phone);
                                // The value 0 marks a tap from this list. Taps from the lite list
                                // send 1, so the detail screen can tell the two sources apart.
                                intent.putExtra("type", 0);
                                intent.putExtra("AnswerPermission", AnswerPermission);
                                intent.putExtra("QuestionCode", questionListBeanList.get(position).getQuestionCode());
                                startActivity(intent);
                            }
                        });
                    }

                    // An empty or null lite list hides the list, shows the tip and changes the
                    // label text. The tv_view_all click still opens the all-questions screen in
                    // both cases.
                    if (liteListBeans == null || liteListBeans.size() == 0) {
                        tv_view_all.setText("去提问");
                        lv_lite.setVisibility(View.GONE);
                        tv_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_view_all.setText("查看全部");
                        tv_tip.setVisibility(View.GONE);
                        lv_lite.setVisibility(View.VISIBLE);
                        QAMainLiteAdapter liteAdapter = new QAMainLiteAdapter(QAMainActivity.this, liteListBeans);
                        lv_lite.setAdapter(liteAdapter);
                        lv_lite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent =  new Intent(QAMainActivity.this, QADetailActivity.class);
                                intent.putExtra("account_phone", account_phone);
                                intent.putExtra("type", 1);
                                intent.putExtra("AnswerPermission", AnswerPermission);
                                intent.putExtra("QuestionCode", liteListBeans.get(position).getQuestionCode());
                                startActivity(intent);
                            }
                        });
                    }

                    if (contactInfoBeans != null) {
                        QAContactAdapter contactAdapter = new QAContactAdapter(QAMainActivity.this, contactInfoBeans);
                        gv_contact.setAdapter(contactAdapter);
                        gv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The type is matched by substring in the order Phone, Message,
                                // EMail, Html, and the first match wins. A type matching none of
                                // them does nothing. The entry's content is used as the number,
                                // the address or the URL.
                                if (contactInfoBeans.get(position).getType().contains("Phone"))
                                    showTip("phone", contactInfoBeans.get(position).getContent());
                                else if (contactInfoBeans.get(position).getType().contains("Message"))
                                    showTip("message", contactInfoBeans.get(position).getContent());
                                else if (contactInfoBeans.get(position).getType().contains("EMail"))
                                    showTip("email", contactInfoBeans.get(position).getContent());
                                else if (contactInfoBeans.get(position).getType().contains("Html")) {
                                    Intent intent = new Intent(QAMainActivity.this, NoticeDetailsActivity.class);
                                    intent.putExtra("noticeUrl", contactInfoBeans.get(position).getContent());
                                    // The title is a single space rather than an empty value.
                                    intent.putExtra("title", " ");
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                } else {
                    Toast.makeText(QAMainActivity.this, R.string.request_failure,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QAMainModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(QAMainActivity.this, R.string.request_failure,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The tip must be one of "phone", "message" or "email". Any other key leaves the dialog
     * message unset, and confirming does nothing.
     */
    private void showTip(String tip, String content) {
        ExitTipDialog exitTipDialog = new ExitTipDialog(this, R.style.MyDialog);
        if (tip.equals("phone")) {
            exitTipDialog.setMessage("确认拨打电话吗？");
        } else if (tip.equals("message")) {
            exitTipDialog.setMessage("确认发送信息吗？");
        } else if (tip.equals("email")) {
            exitTipDialog.setMessage("确认发送邮件吗？");
        }


        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // The dialog is dismissed before the intent starts, so it does not stay behind the
                // launched app.
                exitTipDialog.dismiss();
                if (tip.equals("phone")) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    QAMainActivity.this.startActivity(dialIntent);
                } else if (tip.equals("message")) {
                    // The smsto scheme opens a messaging app addressed to the number.
                    Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:" + content));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    QAMainActivity.this.startActivity(intent);
                } else if (tip.equals("email")) {
                    Intent emailIntent=new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:" + content));
                    // Only the mail launch is guarded. If no installed app handles mailto, a toast
                    // is shown instead of letting ActivityNotFoundException end the activity.
                    try {
                        QAMainActivity.this.startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(QAMainActivity.this, "未找到可发送邮件的应用",
                                Toast.LENGTH_SHORT).show();
                    }
                }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                this.finish();
                break;
            case R.id.rl_down:
                // Expand to the full question list
                rl_down.setVisibility(View.GONE);
                // rl_down is visible only after a reply with more than five questions. Rebuilding
                // the adapter with the full list here therefore replaces the five-item view.
                questionAdapter = new QAMainQuestionAdapter(this, questionListBeanList);
                lv_question.setAdapter(questionAdapter);
                questionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_view_all:
                // The same SerialNumber, account_phone and AnswerPermission values are passed on
                // to the all-questions screen.
                Intent intent = new Intent(this, QAAllQuestionActivity.class);
                intent.putExtra("SerialNumber", SerialNumber);
                intent.putExtra("account_phone", account_phone);
                intent.putExtra("AnswerPermission", AnswerPermission);
                startActivity(intent);
                break;
        }
    }
}
