/*
 * Shows the signed-in account's conference schedule as a horizontal calendar of days above two
 * grids: personal sessions and expo sessions for the selected day. getMySchedule fetches both day
 * lists for the accountPhone passed in the launching intent, builds the calendar and then fills
 * the grids through getPersonSchedule and getExpoSchedule. The field selectedDay is the one index
 * shared by the calendar, the personal list and the expo list, so all three must line up day by
 * day. After each load a Handler message checks a day: today's date on the first load, or the
 * previously selected index on later loads. Tapping a grid item opens ForumDetailActivity for that
 * session.
 */
package leica.team.zfam.hxsales.UserConference;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ExpoScheduleAdapter;
import leica.team.zfam.hxsales.adapter.MyScheduleAdapter;
import leica.team.zfam.hxsales.adapter.MyScheduleCalendarAdapter;
import leica.team.zfam.hxsales.model.MyScheduleModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyScheduleActivity extends AppCompatActivity implements View.OnClickListener{
    private String accountPhone;
    private RelativeLayout rl_back;
    private ImageView img_expo_schedule,img_cancel;
    private HorizontalListView lv_calendar;
    private GridView gv_schedule,gv_expo_schedule;
    private MyScheduleCalendarAdapter calendarAdapter;
    /**
     * Backs the calendar adapter, and its per-day check flags drive the calendar highlight; it is
     * replaced wholesale on every successful load.
     */
    private List<MyScheduleModel.DataBean.ExpoScheduleBean.DayListBeanX> dayListBeans = new ArrayList<>();
    private List<MyScheduleModel.DataBean.PersonScheduleBean.DayListBean> personScheduleBeans = new ArrayList<>();
    /**
     * Assigned from the same expo day list as dayListBeans, so a calendar position is also a valid
     * position here.
     */
    private List<MyScheduleModel.DataBean.ExpoScheduleBean.DayListBeanX> expoScheduleBeans = new ArrayList<>();
    /**
     * Index of the selected day, used against the calendar, personal and expo lists alike, so it
     * must stay below the size of each.
     */
    private int selectedDay = 0;
    private LinearLayout ll_schedule_no;
    private RelativeLayout rl_expo_schedule,rl_schedule;
    /**
     * True until the first loaded schedule has been pre-selected by getDate; later loads keep the
     * user's selectedDay instead.
     */
    private boolean isFirst = true;

    private final int DOWNLOAD_FINISH = 2;
    /**
     * Runs on the main thread, so the posted Runnable can touch the calendar adapter and the grids
     * directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case DOWNLOAD_FINISH:
                    // The selection step runs 40 ms after the message rather than at once, after
                    // the calendar adapter has been attached.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirst){
                                getDate();
                                isFirst = false;
                            }else {
                                // On a reload dayListBeans is a new list from the response, so the
                                // check on the current selectedDay is applied to it again.
                                dayListBeans.get(selectedDay).setCheck(true);
                                calendarAdapter.notifyDataSetChanged();
                            }
                        }
                    },40);
                    break;
            }
        }
    };


    private String TAG  = "HMall@MyScheduleActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);
        // accountPhone must be read before getMySchedule uses it, and the views must exist before
        // the callback fills them.
        getInfo();
        initView();
        getMySchedule();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onCreate this loads once on creation, then again each time the activity
        // comes back to the foreground, such as after returning from ForumDetailActivity.
        getMySchedule();
    }

    /**
     * 获取传过来的信息
     */
    private void getInfo(){
        Intent intent = getIntent();
        accountPhone = intent.getStringExtra("accountPhone");
    }

    /**
     * 初始化控件
     */
    private void initView(){
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        ll_schedule_no = (LinearLayout)findViewById(R.id.ll_schedule_no);
        rl_expo_schedule = (RelativeLayout)findViewById(R.id.rl_expo_schedule);
        rl_schedule = (RelativeLayout)findViewById(R.id.rl_schedule);
        img_expo_schedule = (ImageView)findViewById(R.id.img_expo_schedule);
        img_cancel = (ImageView)findViewById(R.id.img_cancel);
        lv_calendar = (HorizontalListView) findViewById(R.id.lv_calendar);
        gv_schedule = (GridView)findViewById(R.id.gv_schedule);
        gv_expo_schedule = (GridView)findViewById(R.id.gv_expo_schedule);
        rl_back.setOnClickListener(this);
        img_expo_schedule.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
        rl_expo_schedule.setOnClickListener(this);
    }

    /**
     * 获取我的日程详情
     */
    private void getMySchedule(){
        WaitDialog.show(this);
        // A new Retrofit client is built for every call; the result arrives on the main thread
        // through the callback.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<MyScheduleModel> call = apiStore.mySchedule(accountPhone);
        call.enqueue(new Callback<MyScheduleModel>() {
            @Override
            public void onResponse(Call<MyScheduleModel> call, Response<MyScheduleModel> response) {
                if (null != response){
                    WaitDialog.cancel();
                    // Status 0 is the only case treated as success; a null body or any other
                    // status only closes the wait dialog.
                    if (null != response.body() && response.body().getStatus() == 0){
                        // The calendar days and the expo days come from the same expo day list,
                        // while personal days come from a separate list that is indexed by the
                        // same position.
                        dayListBeans = response.body().getData().getExpoSchedule().getDayList();
                        personScheduleBeans = response.body().getData().getPersonSchedule().getDayList();
                        expoScheduleBeans = response.body().getData().getExpoSchedule().getDayList();
                        if (null == dayListBeans || dayListBeans.size() == 0){

                        }else {
                            // The adapter is rebuilt on every load, which is why the handler must
                            // re-check a day afterwards.
                            calendarAdapter = new MyScheduleCalendarAdapter(MyScheduleActivity.this,dayListBeans);
                            lv_calendar.setAdapter(calendarAdapter);
                            // Hands the day selection to mHandler: getDate on the first load, or a
                            // re-check of selectedDay after that.
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            lv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Exactly one day ends up checked: the tapped position. Both
                                    // grids are then rebuilt for that index.
                                    for (int i = 0;i < dayListBeans.size();i++){
                                        if (i == position){
                                            dayListBeans.get(i).setCheck(true);
                                        }else {
                                            dayListBeans.get(i).setCheck(false);
                                        }
                                    }
                                    calendarAdapter.notifyDataSetChanged();
                                    selectedDay = position;
                                    getPersonSchedule();
                                    getExpoSchedule();
                                }
                            });
                        }
                        // Runs on every successful response. The grids show the day at the current
                        // selectedDay index, which is 0 until a day is tapped.
                        getPersonSchedule();
                        getExpoSchedule();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyScheduleModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(MyScheduleActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取我的日程
     */
    private void getPersonSchedule(){
        // With no personal days at all, the empty-schedule placeholder is shown and the grid keeps
        // whatever adapter it had.
        if (null == personScheduleBeans || personScheduleBeans.size() <= 0){
            ll_schedule_no.setVisibility(View.VISIBLE);
        }else {
            ll_schedule_no.setVisibility(View.GONE);
            // A fresh adapter is built on each call from the step list at selectedDay, which must
            // be a valid index into personScheduleBeans.
            MyScheduleAdapter adapter = new MyScheduleAdapter(MyScheduleActivity.this,personScheduleBeans.get(selectedDay).getStepList());
            gv_schedule.setAdapter(adapter);
            adapter.setOnScheduleClickLister(new MyScheduleAdapter.OnScheduleClickLister() {
                @Override
                public void OnScheduleClickLister(View v, int position) {
                    Intent intent = new Intent(MyScheduleActivity.this,ForumDetailActivity.class);
                    intent.putExtra("accountPhone",accountPhone);
                    // The step is looked up at click time, so it reflects the lists and selectedDay
                    // index current when tapped.
                    intent.putExtra("forumCode",personScheduleBeans.get(selectedDay).getStepList().get(position).getStepCode());
                    intent.putExtra("title",personScheduleBeans.get(selectedDay).getStepList().get(position).getTitle());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取展会日程
     */
    private void getExpoSchedule(){
        // With no expo days, the expo grid is left unchanged.
        if (null == expoScheduleBeans || expoScheduleBeans.size() <= 0){
        }else {
            ExpoScheduleAdapter adapter = new ExpoScheduleAdapter(MyScheduleActivity.this,expoScheduleBeans.get(selectedDay).getStepList());
            gv_expo_schedule.setAdapter(adapter);
            adapter.setOnScheduleClickLister(new ExpoScheduleAdapter.OnScheduleClickLister() {
                @Override
                public void OnScheduleClickLister(View v, int position) {
                    Intent intent = new Intent(MyScheduleActivity.this,ForumDetailActivity.class);
                    intent.putExtra("accountPhone",accountPhone);
                    // As in the personal grid, the step is read at tap time using the current
                    // selectedDay and list.
                    intent.putExtra("forumCode",expoScheduleBeans.get(selectedDay).getStepList().get(position).getStepCode());
                    intent.putExtra("title",expoScheduleBeans.get(selectedDay).getStepList().get(position).getTitle());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 根据当前日期默认选中目录中的日期
     */
    private void getDate(){
        // A day is checked when today's yyyy-MM-dd text contains its date text, so an exact match
        // or any substring of it matches. selectedDay follows the checked day and both grids
        // refresh.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date=new Date(System.currentTimeMillis());
        boolean hasCheck = false;
        // The loop runs over every day without breaking, so if several days match, the last match
        // becomes selectedDay, though each matching day stays checked.
        for(int i = 0;i < dayListBeans.size();i++){
            if (dateFormat.format(date).contains(dayListBeans.get(i).getDate())){
                dayListBeans.get(i).setCheck(true);
                hasCheck = true;
                selectedDay = i;
            }else {
                dayListBeans.get(i).setCheck(false);
            }
        }
        // If nothing matches today, the first day is selected. This relies on dayListBeans being
        // non-empty, which holds because the handler is only triggered from the non-empty branch.
        if (hasCheck == false){
            dayListBeans.get(0).setCheck(true);
            selectedDay = 0;
        }
        // calendarAdapter is set before the handler message is sent, so it is non-null here.
        calendarAdapter.notifyDataSetChanged();
        getPersonSchedule();
        getExpoSchedule();
    }

    @Override
    public void onClick(View v) {
        TranslateAnimation in = null;
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;

            // Slides from one own-width to the right back into place over 200 ms. The animation is
            // set on rl_schedule when the expo panel opens, and closing through this button has no
            // animation.
            case R.id.img_expo_schedule:
                in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
                in.setDuration(200);
                if (rl_expo_schedule.getVisibility() == View.GONE){
                    rl_expo_schedule.setVisibility(View.VISIBLE);
                    rl_schedule.setAnimation(in);
                }else {
                    rl_expo_schedule.setVisibility(View.GONE);
                }
                break;

            case R.id.img_cancel:
            // Tapping the expo panel's own background closes it just as the cancel icon does.
            case R.id.rl_expo_schedule:
                in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
                in.setDuration(200);
                // When visible, the panel slides out to the right by its own width over 200 ms
                // while hidden; when hidden, it is shown at once without animation.
                if (rl_expo_schedule.getVisibility() == View.VISIBLE){
                    rl_expo_schedule.setAnimation(in);
                    rl_expo_schedule.setVisibility(View.GONE);
                }else {
                    rl_expo_schedule.setVisibility(View.VISIBLE);

                }
                break;
        }
    }
}
