/*
 * Loads a survey for the account named in the intent, shows its questions in a grid, and posts the
 * answers back as JSON. onCreate reads the locale and phone number, then getExpo fetches the
 * question list with Retrofit. The submit button starts a thread that copies answers from
 * classListBeans into beanList, after which a Handler message runs surveyExpo on the main thread.
 * A successful submission sends another message that calls getExpo again, so the screen reloads
 * from the server. The waiting dialog is shown before each request and cancelled when it finishes.
 */
package leica.team.zfam.hxsales.UserConference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.FeedbackAdapter;
import leica.team.zfam.hxsales.adapter.SelectAdapter;
import leica.team.zfam.hxsales.model.ExpoModel;
import leica.team.zfam.hxsales.model.ExpoSurveyModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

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

public class Feedback2Activity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_feedback, rl_back;
    private Button btn_sure;
    private GridView gv_feedback;
    private FeedbackAdapter feedbackAdapter;
    private OkHttpClient client;
    private String accountPhone, language;
    /**
     * Questions from the latest getExpo response; the adapter is given this same list, and addData
     * later reads the answers from these beans.
     */
    private List<ExpoModel.DataBean.ClassListBean> classListBeans = new ArrayList<>();
    /**
     * Request beans built by addData and read by surveyExpo; the list is replaced as a whole,
     * never changed in place.
     */
    private List<ExpoSurveyModel.ClassListBean> beanList = new ArrayList<>();
    private String TAG = "Store@FeedBackActivity";
    /**
     * Created while the activity is constructed on the main thread, so the no-arg constructor
     * binds it to the main looper. Message 0 submits the answers and message 1 reloads the survey.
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
                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback2);
        client = new OkHttpClient();
        initView();
        // getInfo must run before getExpo, because the request sends accountPhone and language.
        getInfo();
        getExpo();
    }

    /**
     * 初始化view
     */
    private void initView() {
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        gv_feedback = (GridView) findViewById(R.id.gv_feedback);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        rl_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    /**
     * 获取信息
     */
    private void getInfo() {
        language = Locale.getDefault().getLanguage();
        // Any language code containing "zh" maps to "zh_CN" and every other code to "en_US"; for
        // example "zh" gives "zh_CN" and "fr" gives "en_US".
        if (language.contains("zh")) {
            language = "zh_CN";
        } else {
            language = "en_US";
        }

        // This is null when the intent has no such extra, and it is sent as is in both requests.
        accountPhone = getIntent().getStringExtra("accountPhone");
    }

    /**
     * 获取展会
     */
    private void getExpo() {
        // show replaces any dialog already up, so a reload after a submission shows a fresh one.
        WaitDialog.show(Feedback2Activity.this);
        Retrofit mRetrofit = new Retrofit.Builder().baseUrl("https://api.mall.example:1203")
                //设置 网络请求 Url
                .addConverterFactory(GsonConverterFactory.create())//设置 使用Gson解析
                .build();
        ApiStore request = mRetrofit.create(ApiStore.class);
        // On Android, Retrofit delivers these callbacks on the main thread, so the views below are
        // changed directly.
        Call<ExpoModel> call = request.getExpo(accountPhone, language);
        call.enqueue(new retrofit2.Callback<ExpoModel>() {
            @Override
            public void onResponse(Call<ExpoModel> call, Response<ExpoModel> response) {
                if (response != null) {
                    // The dialog is dismissed for every response, including one without a body.
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(Feedback2Activity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 0 shows the grid and the submit button, status 1 shows rl_feedback
                    // and hides submit, and any other status only shows the server's message.
                    if (response.body().getStatus() == 0) {
                        rl_feedback.setVisibility(View.GONE);
                        btn_sure.setVisibility(View.VISIBLE);
                        // This replaces the list that addData reads, so a later submit uses the
                        // questions from this load.
                        classListBeans = response.body().getData().getClassList();
                        // A null class list leaves the grid without an adapter and hides submit.
                        if (classListBeans != null) {
                            feedbackAdapter = new FeedbackAdapter(Feedback2Activity.this, classListBeans);
                            gv_feedback.setAdapter(feedbackAdapter);

                        } else {
                            btn_sure.setVisibility(View.GONE);
                        }
                    } else if (response.body().getStatus() == 1) {
                        rl_feedback.setVisibility(View.VISIBLE);
                        btn_sure.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(Feedback2Activity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExpoModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(Feedback2Activity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_sure:
                // Request building runs off the main thread; its result reaches surveyExpo through
                // mHandler message 0.
                new addDataThread().start();
                break;
        }
    }

    /**
     * Turns each answered question in classListBeans into a request bean in a new list that then
     * replaces beanList,
     * keeping question order; items of any other type are skipped.
     */
    private void addData() {
        List<ExpoSurveyModel.ClassListBean> list = new ArrayList<>();
        for (int i = 0; i < classListBeans.size(); i++) {
            ExpoSurveyModel.ClassListBean classListBean = new ExpoSurveyModel.ClassListBean();
            if (classListBeans.get(i).getType().equals("Mark")) {    //星级
                classListBean.setType("Mark");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                List<ExpoSurveyModel.ClassListBean.MarkContentListBean> markContentListBeans = new ArrayList<>();
                for (int j = 0; j < classListBeans.get(i).getMarkContentList().size(); j++) {
                    ExpoSurveyModel.ClassListBean.MarkContentListBean markContentListBean = new ExpoSurveyModel.ClassListBean.MarkContentListBean();
                    markContentListBean.setLevelId(classListBeans.get(i).getMarkContentList().get(j).getLevelId());
                    // A star value of 0 is sent as mark "5", otherwise the star value itself; for
                    // example, stars 0 and 3 become "5" and "3".
                    if (classListBeans.get(i).getMarkContentList().get(j).getStar() == 0) {
                        markContentListBean.setMark(String.valueOf(5));
                    } else {
                        markContentListBean.setMark(String.valueOf(classListBeans.get(i).getMarkContentList().get(j).getStar()));
                    }
                    markContentListBeans.add(markContentListBean);
                }
                classListBean.setMarkContentList(markContentListBeans);
                list.add(classListBean);
            } else if (classListBeans.get(i).getType().equals("Select")) {   //单选
                classListBean.setType("Select");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                // A null or empty selection falls back to the first entry of the select list, so
                // an unanswered Select question is sent with its first option.
                if (classListBeans.get(i).getSelectResult() != null && !TextUtils.isEmpty(classListBeans.get(i).getSelectResult())) {
                    classListBean.setSelectContent(classListBeans.get(i).getSelectResult());
                } else {
                    classListBean.setSelectContent(classListBeans.get(i).getSelectList().get(0));
                }
                list.add(classListBean);
            } else if (classListBeans.get(i).getType().equals("Text")) {   //文本
                classListBean.setType("Text");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                classListBean.setTextContent(classListBeans.get(i).getTextResult());
                list.add(classListBean);
            } else if (classListBeans.get(i).getType().equals("Mutliple")) {  //多选
                classListBean.setType("Mutliple");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                // Mutliple and Mix copy the select result without any fallback, so an unanswered
                // one carries a null select content.
                classListBean.setSelectContent(classListBeans.get(i).getSelectResult());
                list.add(classListBean);
            } else if (classListBeans.get(i).getType().equals("Mix")) {  //选项加文本
                classListBean.setType("Mix");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                classListBean.setTextContent(classListBeans.get(i).getTextResult());
                classListBean.setSelectContent(classListBeans.get(i).getSelectResult());
                list.add(classListBean);
            }
        }
        // The finished list is assigned once at the end, so beanList holds either the old answers
        // or the complete new set.
        beanList = list;

    }

    /**
     * 调查问卷
     */
    private void surveyExpo() {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < beanList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("LevelId", beanList.get(i).getLevelId());
                jsonObject.put("Type", beanList.get(i).getType());
                // org.json's put removes the key when the value is null, so for example a Text
                // item has no SelectContent key at all.
                jsonObject.put("SelectContent", beanList.get(i).getSelectContent());
                jsonObject.put("TextContent", beanList.get(i).getTextContent());
                JSONArray markContentArray = new JSONArray();
                // Items that are not Mark still get an empty MarkContentList array.
                if (beanList.get(i).getMarkContentList() == null || beanList.get(i).getMarkContentList().size() == 0) {
                } else {
                    for (int j = 0; j < beanList.get(i).getMarkContentList().size(); j++) {
                        JSONObject markContentObject = new JSONObject();
                        markContentObject.put("LevelId", beanList.get(i).getMarkContentList().get(j).getLevelId());
                        markContentObject.put("Mark", beanList.get(i).getMarkContentList().get(j).getMark());
                        markContentArray.put(markContentObject);
                    }
                }
                jsonObject.put("MarkContentList", markContentArray);

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The dialog is shown once the payload is built; each of the two callbacks cancels it.
        WaitDialog.show(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ClassList", jsonArray);
            // The body has the shape {"ClassList": [...], "account_phonenum": phone}.
            jsonObject.put("account_phonenum", accountPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request request = new Request.Builder().url("https://api.mall.example:1203/api/mainpage/expo/survey").post(requestBody).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp runs its callbacks on a worker thread, so the UI work is posted to the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WaitDialog.cancel();
                        Toast.makeText(Feedback2Activity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response != null) {
                    WaitDialog.cancel();
                    // The body is read into a string before the response is closed, because it
                    // cannot be read after closing.
                    String responseText = response.body().string();
                    response.close();
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        // Status and Msg are read as strings; a missing key throws a JSONException
                        // that is only logged, so no toast appears.
                        final String status = jsonObject.getString("Status");
                        final String msg = jsonObject.getString("Msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only status "0" counts as success, and message 1 then reloads
                                // the survey through getExpo.
                                if (status.equals("0")) {
                                    mHandler.sendEmptyMessage(1);
                                    Toast.makeText(Feedback2Activity.this, msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Feedback2Activity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectAdapter.reset(0);
    }

    /**
     * add线程
     */
    private class addDataThread extends Thread {
        @Override
        public void run() {
            super.run();
            // addData completes before message 0 is sent, so beanList is fully built when the main
            // thread reads it.
            addData();
            mHandler.sendEmptyMessage(0);
        }
    }

}
