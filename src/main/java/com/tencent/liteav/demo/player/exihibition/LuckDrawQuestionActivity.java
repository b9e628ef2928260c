/*
 * Loads a questionnaire for the current user, shows it in a grid, collects the answers and posts
 * them back to the server. onCreate reads four intent extras, then getExpo fetches the questions
 * through Retrofit, using the QR-code endpoint when QRCodeContent is non-empty and the
 * large-survey endpoint with LSOHCode and TrolleyId otherwise. Pressing the confirm button runs
 * addData on a worker thread to turn the displayed questions into submission beans. It then posts
 * message 0, so that surveyExpo runs through the handler, validates the answers, builds the JSON
 * body and posts it with OkHttp. A success status shows a dialog whose button closes the screen.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.ExpoModel;
import com.tencent.liteav.demo.player.model.ExpoSurveyModel;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.TipDialog;
import com.tencent.liteav.demo.player.util.WaitDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LuckDrawQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_feedback;
    private TextView tv_tip;
    private RelativeLayout rl_back;
    private GridView gv_feedback;
    private Button btn_sure;
    private String accountPhone;
    /**
     * TrolleyId, LSOHCode and QRCodeContent come from the intent; a non-empty QRCodeContent
     * switches both the question request and the submit request to the QR-code variant.
     */
    private String TrolleyId;
    private String LSOHCode;
    private String QRCodeContent;
    private OkHttpClient client;
    private FeedbackAdapter feedbackAdapter;


    /**
     * Question list returned by getExpo and handed to FeedbackAdapter; addData later reads the
     * answer fields (star, select result, text result) from these same objects.
     */
    private List<ExpoModel.DataBean.ClassListBean> classListBeans = new ArrayList<>();
    /**
     * Submission beans rebuilt from classListBeans by addData and serialized by surveyExpo; both
     * methods are synchronized on the activity, so the list is not cleared while it is being read.
     */
    private List<ExpoSurveyModel.ClassListBean> beanList = new ArrayList<>();

    private String TAG = "HMall@LuckDrawQuestionActivity";

    /**
     * Created with the activity, so its messages run on the main thread. Message 0 submits the
     * collected answers. Message 1 starts a reload and immediately queues 2, so the screen
     * finishes without waiting for that reload. Message 2 finishes the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    surveyExpo();
                    break;
                case 1:
                    getExpo();
                    mHandler.sendEmptyMessage(2);
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_question);
        // One client kept for the activity's lifetime and reused by every surveyExpo submission.
        client = new OkHttpClient();
        initView();
        // getInfo must run before getExpo, because getExpo chooses its endpoint and arguments from
        // the extras that getInfo stores.
        getInfo();
        getExpo();

    }

    /**
     * 初始化组件
     */
    private void initView() {
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        gv_feedback = (GridView) findViewById(R.id.gv_feedback);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        rl_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);



    }

    /**
     * 获取传递的数据
     */
    private void getInfo() {
        accountPhone = getIntent().getStringExtra("accountPhone");
        TrolleyId = getIntent().getStringExtra("TrolleyId");
        LSOHCode = getIntent().getStringExtra("LSOHCode");
        QRCodeContent = getIntent().getStringExtra("QRCodeContent");
        Log.d(TAG, " accountPhone == " + accountPhone + "  TrolleyId == " + TrolleyId + "   LSOHCode == " + LSOHCode + "   QRCodeContent == " + QRCodeContent);
    }

    /**
     * 获取问卷题目
     */
    private void getExpo() {
        WaitDialog.show(this);
        // The Gson converter maps the response JSON into ExpoModel; the host is the same one the
        // submit URLs in surveyExpo use.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.mall.example:1203").addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore apiStore = retrofit.create(ApiStore.class);

        Call<ExpoModel> call = null;
        // An empty or null QR content falls back to the large-survey request keyed by phone,
        // LSOHCode and TrolleyId.
        if (!TextUtils.isEmpty(QRCodeContent)) {

            call = apiStore.qcodeQuestion(accountPhone, QRCodeContent);
        } else {
            call = apiStore.OHLargeSurvey(accountPhone, LSOHCode, TrolleyId);
        }
        call.enqueue(new retrofit2.Callback<ExpoModel>() {
            @Override
            public void onResponse( Call<ExpoModel> call, Response<ExpoModel> response) {
                // On Android, Retrofit delivers this callback on the main thread, so views can be
                // changed here directly.
                if (response != null) {
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(LuckDrawQuestionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 0 shows the question grid and the confirm button. Status 1 hides them
                    // and shows the server message in the tip panel instead. Any other status only
                    // toasts the message.
                    if (response.body().getStatus() == 0) {

                        rl_feedback.setVisibility(View.GONE);
                        btn_sure.setVisibility(View.VISIBLE);
                        // The server list replaces the field that addData reads; the adapter is
                        // only attached when the list is present.
                        classListBeans = response.body().getData().getClassList();

                        if (classListBeans != null) {
                            feedbackAdapter = new FeedbackAdapter(LuckDrawQuestionActivity.this, classListBeans);
                            gv_feedback.setAdapter(feedbackAdapter);
                        }


                    } else if (response.body().getStatus() == 1) {
                        tv_tip.setText(response.body().getMsg());

                        rl_feedback.setVisibility(View.VISIBLE);
                        btn_sure.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(LuckDrawQuestionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure( Call<ExpoModel> call,  Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(LuckDrawQuestionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void onClick( View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.btn_sure) {
            // 在子线程中收集答案
            new addDataThread().start();
        }

    }

    /**
     * Collects answers off the main thread, then hands control back through mHandler, because
     * surveyExpo shows toasts and dialogs that need the main thread.
     */
    private class addDataThread extends Thread {

        @Override
        public void run() {
            super.run();

            addData();
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 获取适配器中的值
     */
    private synchronized void addData() {
        beanList.clear();
        for (int i = 0; i < classListBeans.size(); i++) {
            ExpoSurveyModel.ClassListBean bean = new ExpoSurveyModel.ClassListBean();
            //评分
            if (classListBeans.get(i).getType().equals("Mark")) {
                bean.setType("Mark");
                bean.setLotteryId(classListBeans.get(i).getLotteryId());
                bean.setLevelId(classListBeans.get(i).getLevelId());
                List<ExpoSurveyModel.ClassListBean.MarkContentListBean> list = new ArrayList<>();
                for (int j = 0; j < classListBeans.get(i).getMarkContentList().size(); j++) {
                    ExpoSurveyModel.ClassListBean.MarkContentListBean listBean = new ExpoSurveyModel.ClassListBean.MarkContentListBean();
                    listBean.setLevelId(classListBeans.get(i).getMarkContentList().get(j).getLevelId());
                    if (classListBeans.get(i).getMarkContentList().get(j).getStar() == 0) {
                        listBean.setMark(String.valueOf(5));
                    } else {
                        listBean.setMark(String.valueOf(classListBeans.get(i).getMarkContentList().get(j).getStar()));
                    }
                    list.add(listBean);
                }
                bean.setMarkContentList(list);
                beanList.add(bean);
            } else if (classListBeans.get(i).getType().equals("Select")) {
                bean.setType("Select");
                bean.setLotteryId(classListBeans.get(i).getLotteryId());
                bean.setLevelId(classListBeans.get(i).getLevelId());
                // A Select answer is therefore never empty when the options list has entries,
                // which lets it pass the check in surveyExpo.
                if (classListBeans.get(i).getSelectResult() != null && !TextUtils.isEmpty(classListBeans.get(i).getSelectResult())) {
                    bean.setSelectContent(classListBeans.get(i).getSelectResult());
                } else {
                    bean.setSelectContent(classListBeans.get(i).getSelectList().get(0));
                }
                beanList.add(bean);


            } else if (classListBeans.get(i).getType().equals("Text")) {
                bean.setType("Text");
                bean.setLotteryId(classListBeans.get(i).getLotteryId());
                bean.setLevelId(classListBeans.get(i).getLevelId());
                bean.setTextContent(classListBeans.get(i).getTextResult());
                beanList.add(bean);
            } else if (classListBeans.get(i).getType().equals("Mutliple")) {
                bean.setType("Mutliple");
                bean.setLotteryId(classListBeans.get(i).getLotteryId());
                bean.setLevelId(classListBeans.get(i).getLevelId());
                // Unlike Select, an empty selection stays empty here, so surveyExpo rejects the
                // submission until an option is picked.
                bean.setSelectContent(classListBeans.get(i).getSelectResult());
                beanList.add(bean);
            } else if (classListBeans.get(i).getType().equals("Mix")) {
                bean.setType("Mix");
                bean.setLotteryId(classListBeans.get(i).getLotteryId());
                bean.setLevelId(classListBeans.get(i).getLevelId());
                bean.setTextContent(classListBeans.get(i).getTextResult());
                bean.setSelectContent(classListBeans.get(i).getSelectResult());
                beanList.add(bean);
            }
        }
    }

    /**
     * 提交调查
     */
    private synchronized void surveyExpo() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < beanList.size(); i++) {

            JSONObject obj = new JSONObject();
            try {
                if ((beanList.get(i).getType().equals("Select") || beanList.get(i).getType().equals("Mutliple") || beanList.get(i).getType().equals("Mix")) && TextUtils.isEmpty(beanList.get(i).getSelectContent())) {
                    Toast.makeText(LuckDrawQuestionActivity.this, "请认真答完所有选项题", Toast.LENGTH_SHORT).show();
                    return;
                }
                obj.put("LotteryId", beanList.get(i).getLotteryId());
                obj.put("LevelId", beanList.get(i).getLevelId());
                obj.put("Type", beanList.get(i).getType());
                obj.put("SelectContent", beanList.get(i).getSelectContent());
                obj.put("TextContent", beanList.get(i).getTextContent());

                JSONArray contentListArray = new JSONArray();
                // Only Mark items carry ratings; every other type is sent with an empty
                // MarkContentList array.
                if (beanList.get(i).getMarkContentList() != null && beanList.get(i).getMarkContentList().size() != 0) {
                    for (int j = 0; j < beanList.get(i).getMarkContentList().size(); j++) {
                        JSONObject objChirld = new JSONObject();
                        objChirld.put("LevelId", beanList.get(i).getMarkContentList().get(j).getLevelId());
                        objChirld.put("Mark", beanList.get(i).getMarkContentList().get(j).getMark());

                        contentListArray.put(objChirld);
                    }

                }
                obj.put("MarkContentList", contentListArray);


                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        WaitDialog.show(this);

        JSONObject jsonbject = new JSONObject();
        try {

            jsonbject.put("ClassList", jsonArray);
            // In QR mode the question code is the text after the first underscore: "abc_123" gives
            // "123". With no underscore, indexOf returns -1, so the whole string is sent.
            if (!TextUtils.isEmpty(QRCodeContent)) {
                jsonbject.put("PhoneNumber", accountPhone);

                jsonbject.put("QuestionCode", QRCodeContent.substring(QRCodeContent.indexOf("_") + 1));


                Log.d(TAG, "  QuestionCode == " + QRCodeContent.substring(QRCodeContent.indexOf("_") + 1));
            } else {
                jsonbject.put("account_phonenum", accountPhone);
                jsonbject.put("LSOHCode", LSOHCode);
                jsonbject.put("TrolleyId", TrolleyId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonbject.toString());
        Request request = null;
        // The endpoint choice mirrors the one in getExpo, so answers go back to the survey they
        // came from.
        if (!TextUtils.isEmpty(QRCodeContent)) {
            request = new Request.Builder().url("https://api.mall.example:1203/api/oh/qrcode/question/submit").post(requestBody).build();
        } else {

            request = new Request.Builder().url("https://api.mall.example:1203/api/oh/largescale/survey/submit").post(requestBody).build();
        }
        // OkHttp runs these callbacks on a background thread, which is why UI work is posted
        // through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure( okhttp3.Call call,  IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WaitDialog.cancel();
                        Toast.makeText(LuckDrawQuestionActivity.this,  R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse( okhttp3.Call call,  okhttp3.Response response) throws IOException {
                if (response != null) {
                    WaitDialog.cancel();
                    // The body can be read only once; the response is closed right after to
                    // release the connection.
                    String responeDate = response.body().string();
                    response.close();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responeDate);
                        // A Status of "0" means accepted and shows the confirmation dialog; any
                        // other value shows Msg as a toast. A missing key or unparseable body
                        // falls into the catch and shows the generic failure text.
                        final String status = jsonObject.getString("Status");
                        final String msg = jsonObject.getString("Msg");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (status.equals("0")) {
                                    showTip(msg);
                                } else {

                                    Toast.makeText(LuckDrawQuestionActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }


                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LuckDrawQuestionActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            }
        });


    }

    /**
     * 提示框
     *
     * @param msg
     */
    private void showTip(String msg) {
        final TipDialog tipDialog = new TipDialog(this, R.style.MyDialog);
        tipDialog.setMessage(msg);
        tipDialog.setScreen(1);
        tipDialog.setYesOnclickListener("确定", new TipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                tipDialog.dismiss();
                finish();
            }
        });
        tipDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectAdapter.reset(0);
    }
}
