/*
 * Shows a meeting's day-by-day schedule for the account phone passed in the launching Intent.
 * onCreate reads the phone, binds the views, then fetches the schedule once. On a status-0 reply
 * the day list feeds a horizontal calendar strip, and the chosen day's steps fill the grid below
 * it. The field schedule picks which day getSchedule shows; a calendar tap sets it, and once per
 * screen getDate sets it after a delay to preselect today. The schedule-document link opens a PDF
 * viewer or a web detail screen, depending on the URL's extension.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.MeetingScheduleAdapter;
import leica.team.zfam.hxsales.adapter.MeetingScheduleCalendarAdapter;
import leica.team.zfam.hxsales.model.MeetingModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MeetingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private HorizontalListView lv_calendar;
    private GridView gv_schedule;
    /**
     * dayListBeans carries the check flags the calendar adapter draws, and personScheduleBeans is
     * what getSchedule reads; both are set from getDayList() of the same reply.
     */
    private List<MeetingModel.DataBean.ScheduleBean.DayListBean> dayListBeans = new ArrayList<>();
    private List<MeetingModel.DataBean.ScheduleBean.DayListBean> personScheduleBeans = new ArrayList<>();
    private MeetingScheduleCalendarAdapter calendarAdapter;
    private LinearLayout ll_schedule_no;
    private TextView tv_expo_schedule;
    private String accountPhone, DocumentUrl;
    /**
     * Index into personScheduleBeans of the day shown in the grid. It starts at 0, so the first
     * day shows until a tap or getDate changes it.
     */
    private int schedule = 0;
    private ImageView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        // Order matters: the request sends accountPhone, and its callback writes into the views
        // that initView binds.
        getInfo();
        initView();
        getMySchedule();
    }

    private void getInfo() {
        accountPhone = getIntent().getStringExtra("accountPhone");
    }

    private void initView() {
        rl_back = findViewById(R.id.rl_back);
        ll_schedule_no = findViewById(R.id.ll_schedule_no);
        tv_expo_schedule = findViewById(R.id.tv_expo_schedule);
        imageView2 = findViewById(R.id.imageView2);
        lv_calendar = findViewById(R.id.lv_calendar);
        gv_schedule = findViewById(R.id.gv_schedule);
        rl_back.setOnClickListener(this);
        tv_expo_schedule.setOnClickListener(this);
    }

    private void getMySchedule() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.store.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = retrofit.create(ApiStore.class);
        apiStore.meetingSchedule(accountPhone).enqueue(new Callback<MeetingModel>() {
            @Override
            public void onResponse(Call<MeetingModel> call, Response<MeetingModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Only status 0 counts as success. Any other status skips getSchedule, so the
                    // no-schedule view keeps its layout visibility.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        dayListBeans = response.body().getData().getSchedule().getDayList();
                        personScheduleBeans = response.body().getData().getSchedule().getDayList();
                        DocumentUrl = response.body().getData().getDocumentUrl();
                        if (!TextUtils.isEmpty(response.body().getData().getMainImageUrl())) {
                            Glide.with(MeetingActivity.this).load(response.body().getData().getMainImageUrl()).into(imageView2);
                        }
                        if (dayListBeans != null && dayListBeans.size() != 0) {
                            calendarAdapter = new MeetingScheduleCalendarAdapter(MeetingActivity.this, dayListBeans);
                            lv_calendar.setAdapter(calendarAdapter);
                            // Sent only when the day list is non-empty, which lets getDate safely
                            // index entry 0. The handler waits a further 40 ms before running it.
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            lv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Leaves exactly one day checked. For example, tapping
                                    // position 2 of 4 checks day 2 and clears days 0, 1 and 3.
                                    for (int i = 0; i < dayListBeans.size(); i++) {
                                        if (i == position) {
                                            dayListBeans.get(i).setCheck(true);
                                        } else {
                                            dayListBeans.get(i).setCheck(false);
                                        }
                                    }
                                    calendarAdapter.notifyDataSetChanged();
                                    schedule = position;
                                    getSchedule();
                                }
                            });
                        }
                        // Fills the grid at once with day schedule (0 on first load), or shows the
                        // no-schedule view if the list is empty. getDate may later switch the grid
                        // to today's entry.
                        getSchedule();
                    }
                }
            }

            @Override
            public void onFailure(Call<MeetingModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(MeetingActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a fresh grid adapter from the step list of the day at index schedule. When the list
     * is null or empty, it shows the no-schedule layout instead.
     */
    private void getSchedule() {
        if (personScheduleBeans != null && personScheduleBeans.size() > 0) {
            ll_schedule_no.setVisibility(View.GONE);
            MeetingScheduleAdapter meetingScheduleAdapter = new MeetingScheduleAdapter(this, personScheduleBeans.get(schedule).getStepList());
            gv_schedule.setAdapter(meetingScheduleAdapter);

        } else {
            ll_schedule_no.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Created during construction on the UI thread, so it posts to that thread's looper. The
     * isFirst flag makes today's preselection run at most once per activity instance.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DOWNLOAD_FINISH) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirst) {
                            getDate();
                            isFirst = false;
                        }
                    }
                }, 40);
            }
        }
    };
    private boolean isFirst = true;
    private final int DOWNLOAD_FINISH = 2;
    private String TAG = "HMall@MeetingActivity";

    //    if 选择展会时间段, 当前时间
    private void getDate() {
        String strDateFormat = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strDateFormat);
        Date mData = new Date(System.currentTimeMillis());
        String nowDate = simpleDateFormat.format(mData);
        boolean isTodayListed = false;
        for (int i = 0; i < dayListBeans.size(); i++) {
            if (nowDate.contains(dayListBeans.get(i).getDate())) {
                dayListBeans.get(i).setCheck(true);
                schedule = i;
                isTodayListed = true;
            } else {

                dayListBeans.get(i).setCheck(false);
            }
        }
        // Safe because DOWNLOAD_FINISH is only sent for a non-empty list.
        if (isTodayListed == false) {
            dayListBeans.get(0).setCheck(true);
        }

        // Redraws the calendar checks and then the grid, so both reflect the same day.
        calendarAdapter.notifyDataSetChanged();
        getSchedule();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_expo_schedule) {
            if (!TextUtils.isEmpty(DocumentUrl)) {

                // Compares the text after the last dot, case-sensitively. For example, "a/b.pdf"
                // gives "pdf" and opens ManualActivity. "a/b.PDF" or a URL with no dot
                // (lastIndexOf -1 yields the whole string) opens NoticeDetailsActivity instead.
                if (DocumentUrl.substring(DocumentUrl.lastIndexOf(".") + 1, DocumentUrl.length()).equals("pdf")) {
                    Intent manualIntent = new Intent(this, ManualActivity.class);
                    manualIntent.putExtra("FileUrl", DocumentUrl);
                    startActivity(manualIntent);
                } else {
                    Intent noticeIntent = new Intent(this, NoticeDetailsActivity.class);
                    noticeIntent.putExtra("noticeUrl", DocumentUrl);
                    startActivity(noticeIntent);
                }
            }

        }
    }
}
