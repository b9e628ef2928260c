/*
 * Lays out the meeting's days as selectable date cells and reports a tap on a date to one
 * callback. Each cell's styling follows the day's check flag, and its width comes from the screen
 * width and the number of days: up to three days share the screen equally, more than three get a
 * fixed quarter of it each. The cell position is kept in the date view's tag and read at click
 * time by a listener attached once per view. The adapter never changes the check flags itself, so
 * a new selection shows only after the caller updates the list and redraws.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MeetingModel;

/**
 * 会议日程日历adapter类
 */
public class MeetingScheduleCalendarAdapter extends BaseAdapter {
    private Context context;
    private List<MeetingModel.DataBean.ScheduleBean.DayListBean> mList;
    private LayoutInflater mInflate;
    //声明点击回调
    private OnCalendarClickLister mCalendarClickLister;

    public MeetingScheduleCalendarAdapter(Context context, List<MeetingModel.DataBean.ScheduleBean.DayListBean> mList) {
        this.context = context;
        this.mList = mList;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView==null){
            mViewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_schedule_calendar, null);
            mViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            mViewHolder.rl_calendar = (RelativeLayout) convertView.findViewById(R.id.rl_calendar);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.tv_time.setText(mList.get(position).getDate());//日期
        // Both branches set background and text color so a recycled cell never keeps another day's
        // styling: checked days get the blue background with white text, the others the white
        // background with the green theme color.
        if (mList.get(position).isCheck()){
            mViewHolder.tv_time.setBackground(context.getResources().getDrawable(R.drawable.background_my_schedule_blue));
            mViewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            mViewHolder.tv_time.setBackground(context.getResources().getDrawable(R.drawable.background_my_schedule_white));
            mViewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        }

        // This is the full screen width in pixels, not the width of the parent view.
        int width = context.getResources().getDisplayMetrics().widthPixels;//getDisplayMetrics()方法来获取

        //超过3天时每项占屏宽的1/4，否则平分屏宽
        if (mList.size() > 3){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 4, RelativeLayout.LayoutParams.MATCH_PARENT);
            mViewHolder.rl_calendar.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / mList.size(), RelativeLayout.LayoutParams.MATCH_PARENT);
            mViewHolder.rl_calendar.setLayoutParams(layoutParams);
        }

        // Refreshed on each bind so the listener attached at first inflation reports the day this
        // cell now shows.
        mViewHolder.tv_time.setTag(position);//传递点击的位置
        //日期的点击回调
        if (!mViewHolder.tv_time.hasOnClickListeners()){//加一个判断防止重复
            mViewHolder.tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCalendarClickLister != null){
                        mCalendarClickLister.OnCalendarClickLister(v,(int)v.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    public class ViewHolder{
        private TextView tv_time;
        private RelativeLayout rl_calendar;
    }

    /**
     * Replaces the earlier callback; null makes date taps do nothing.
     */
    public void setOnCalendarClickLister(OnCalendarClickLister mCalendarClickLister) {
        this.mCalendarClickLister = mCalendarClickLister;
    }
    //日历点击回调接口
    public interface OnCalendarClickLister{
        void OnCalendarClickLister(View view,int position);
    }
}
