/*
 * Loads a feedback survey for the order code and phone number passed in the starting Intent, shows
 * it in a grid, and posts the answers back. onCreate reads the extras, binds the views and fetches
 * the survey with Retrofit. Status 0 fills the grid and shows the submit button, and status 1
 * shows the feedback layout instead. Pressing submit runs addData on a worker thread to copy
 * answers from classListBeans into beanList, then messages mHandler. mHandler runs surveySubmit on
 * the main thread, and a successful reply sends another message that reloads the survey.
 */
package leica.team.zfam.hxsales.UserMarketing;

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
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.OHFeedbackAdapter;
import leica.team.zfam.hxsales.adapter.SelectAdapter;
import leica.team.zfam.hxsales.model.OHSurveyModel;
import leica.team.zfam.hxsales.model.SurveySubmitModel;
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

public class OHFeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private RelativeLayout rl_feedback;
    private GridView gv_feedback;
    private Button btn_sure;

    /**
     * Read from the Intent and sent both as query arguments when fetching and as PhoneNumber and
     * OHCode when submitting.
     */
    private String accountPhone;
    private String ohCode;
    /**
     * Replaced by each successful fetch. The same list instance is handed to OHFeedbackAdapter,
     * and addData later reads the star, select and text results from its items.
     */
    private List<OHSurveyModel.DataBean.ClassListBean> classListBeans = new ArrayList<>();
    /**
     * Rebuilt by addData on the worker thread and read by surveySubmit on the main thread. Both
     * methods lock the activity, so one finishes before the other starts.
     */
    private List<SurveySubmitModel.ClassListBean> beanList = new ArrayList<>();
    private OHFeedbackAdapter feedbackAdapter;
    private String TAG = "HMall@OHFeedbackActivity";
    /**
     * One client reused for every submit. The survey fetch goes through Retrofit instead.
     */
    private OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ohfeedback);
        client = new OkHttpClient();
        // Must run before getOHSurvey, because the request uses ohCode and accountPhone.
        getInfo();
        initView();
        getOHSurvey();
    }


    private void getInfo(){
        accountPhone = getIntent().getStringExtra("accountPhone");
        ohCode = getIntent().getStringExtra("ohCode");
        Log.d(TAG, "   ohCode == " + ohCode);
    }


    private void initView(){
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        gv_feedback = (GridView) findViewById(R.id.gv_feedback);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        rl_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    /**
     * Shows the wait dialog and builds a fresh Retrofit instance on every call. It is called from
     * onCreate and again through mHandler after each successful submit. Retrofit on Android
     * delivers these callbacks on the main thread, so views are touched directly.
     */
    private void getOHSurvey(){
        WaitDialog.show(OHFeedbackActivity.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<OHSurveyModel> call = apiStore.OHSurvey(ohCode, accountPhone);
        call.enqueue(new retrofit2.Callback<OHSurveyModel>() {
            @Override
            public void onResponse(Call<OHSurveyModel> call, final Response<OHSurveyModel> response) {
                if (response != null){
                    // The dialog is only cancelled inside the non-null branch; a failed call is
                    // handled in onFailure instead.
                    WaitDialog.cancel();
                    if (response.body() == null){
                        Toast.makeText(OHFeedbackActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 0 gives a survey to fill in, status 1 only swaps which layout is
                    // visible, and any other status shows the server's message.
                    if (response.body().getStatus() == 0){
                        rl_feedback.setVisibility(View.GONE);
                        btn_sure.setVisibility(View.VISIBLE);
                        classListBeans = response.body().getData().getClassList();
                        // On a null or empty class list the grid is not given a new adapter, so it
                        // keeps whatever adapter it already had.
                        if (classListBeans != null && classListBeans.size() != 0){
                            feedbackAdapter = new OHFeedbackAdapter(OHFeedbackActivity.this,classListBeans);
                            gv_feedback.setAdapter(feedbackAdapter);
                        }
                    }else if (response.body().getStatus() == 1){
                        rl_feedback.setVisibility(View.VISIBLE);
                        btn_sure.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(OHFeedbackActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<OHSurveyModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(OHFeedbackActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back :
                finish();
                break;
            case R.id.btn_sure :
                // addData runs off the main thread, and the actual request is started later
                // through mHandler.
                new addDataThread().start();
                break;
        }
    }

    private class addDataThread extends Thread{
        @Override
        public void run() {
            super.run();
            addData();
            // Sent only after addData returns, so surveySubmit sees a fully built beanList.
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Rebuilds beanList with one entry per item whose type is Mark, Select, Text, Mutliple or Mix.
     * Items of any other type are skipped, so they are never submitted. For example, a Mark item
     * with stars 0 and 3 followed by a Text item "ok" gives two entries: marks "5" and "3", then
     * text "ok".
     */
    private synchronized void addData(){
        beanList.clear();
        // Checking for null in the loop condition turns a null list into an empty beanList rather
        // than an exception.
        for (int i = 0 ; classListBeans != null && i < classListBeans.size() ; i ++){
            SurveySubmitModel.ClassListBean classListBean = new SurveySubmitModel.ClassListBean();
            if (classListBeans.get(i).getType().equals("Mark")){
                classListBean.setType("Mark");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                List<SurveySubmitModel.ClassListBean.MarkContentListBean> list = new ArrayList<>();
                for (int j = 0 ; j < classListBeans.get(i).getMarkContentList().size() ; j ++){
                    SurveySubmitModel.ClassListBean.MarkContentListBean bean = new SurveySubmitModel.ClassListBean.MarkContentListBean();
                    bean.setLevelId(classListBeans.get(i).getMarkContentList().get(j).getLevelId());
                    // Unrated items default to 5 stars
                    if (classListBeans.get(i).getMarkContentList().get(j).getStar() == 0){
                        // Marks are stored as strings, so a star of 3 becomes "3".
                        bean.setMark(String.valueOf(5));
                    }else {
                        bean.setMark(String.valueOf(classListBeans.get(i).getMarkContentList().get(j).getStar()));
                    }
                    list.add(bean);
                }
                classListBean.setMarkContentList(list);
                beanList.add(classListBean);
            }else if (classListBeans.get(i).getType().equals("Select")){
                classListBean.setType("Select");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                // With no choice made, the first option is sent. For example, a select list of "A"
                // and "B" with an empty result submits "A".
                if (classListBeans.get(i).getSelectResult() != null && !TextUtils.isEmpty(classListBeans.get(i).getSelectResult())){
                    classListBean.setSelectContent(classListBeans.get(i).getSelectResult());
                }else {
                    classListBean.setSelectContent(classListBeans.get(i).getSelectList().get(0));
                }
                beanList.add(classListBean);
            }else if (classListBeans.get(i).getType().equals("Text")){
                classListBean.setType("Text");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                classListBean.setTextContent(classListBeans.get(i).getTextResult());
                beanList.add(classListBean);
            }else if (classListBeans.get(i).getType().equals("Mutliple")){
                // Mutliple and Mix copy their results as they are, with no default, so an
                // unanswered item carries null content.
                classListBean.setType("Mutliple");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                classListBean.setSelectContent(classListBeans.get(i).getSelectResult());
                beanList.add(classListBean);
            }else if (classListBeans.get(i).getType().equals("Mix")){
                classListBean.setType("Mix");
                classListBean.setLevelId(classListBeans.get(i).getLevelId());
                classListBean.setTextContent(classListBeans.get(i).getTextResult());
                classListBean.setSelectContent(classListBeans.get(i).getSelectResult());
                beanList.add(classListBean);
            }
        }
    }

    // 意见反馈提交
    private synchronized void surveySubmit(){
        Log.d(TAG, " surveySubmit ");
        WaitDialog.show(OHFeedbackActivity.this);
        // Each beanList entry becomes an object with LevelId, Type, SelectContent, TextContent and
        // a MarkContentList array. In org.json, putting a null value removes the key, so null
        // contents are left out of that object.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0 ; i < beanList.size() ; i ++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("LevelId",beanList.get(i).getLevelId());
                jsonObject.put("Type",beanList.get(i).getType());
                jsonObject.put("SelectContent",beanList.get(i).getSelectContent());
                jsonObject.put("TextContent",beanList.get(i).getTextContent());

                // Always added, even for non-Mark items, which get an empty array.
                JSONArray markArray = new JSONArray();
                if (beanList.get(i).getMarkContentList() != null && beanList.get(i).getMarkContentList().size() != 0){
                    for (int j = 0 ; j < beanList.get(i).getMarkContentList().size() ; j ++){
                        JSONObject markObject = new JSONObject();
                        markObject.put("LevelId",beanList.get(i).getMarkContentList().get(j).getLevelId());
                        markObject.put("Mark",beanList.get(i).getMarkContentList().get(j).getMark());
                        markArray.put(markObject);
                    }
                }
                jsonObject.put("MarkContentList",markArray);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The body sent is an object holding ClassList, PhoneNumber and OHCode.
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("ClassList",jsonArray);
            payLoad.put("PhoneNumber",accountPhone);
            payLoad.put("OHCode",ohCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "  jsonArray == " + jsonArray.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),payLoad.toString());
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/oh/survey/submit")
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks on a background thread, which is why toasts and messages go
        // through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WaitDialog.cancel();
                        Toast.makeText(OHFeedbackActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response != null){
                    WaitDialog.cancel();
                    // The body is read fully into a string before the response is closed; after
                    // closing it cannot be read again.
                    String responseStr = response.body().string();
                    response.close();
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // org.json's getString coerces a numeric Status to text, so both 0 and "0"
                        // match below. A missing Status or Msg key throws and leads to the failure
                        // toast.
                        final String status = jsonObject.getString("Status");
                        final String msg = jsonObject.getString("Msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (status.equals("0")){
                                    // Success reloads the survey through message 1, so the screen
                                    // reflects the server's new status.
                                    mHandler.sendEmptyMessage(1);
                                    Toast.makeText(OHFeedbackActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(OHFeedbackActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(OHFeedbackActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Created on the main thread when the activity is constructed, so both cases run there.
     * Message 0 submits the answers and message 1 refetches the survey.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0 :
                    surveySubmit();
                    break;
                case 1 :
                    getOHSurvey();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including ones caused by a configuration change.
        SelectAdapter.reset(0);
    }
}
