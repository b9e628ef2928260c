/*
 * Shows the expo's schedule days as a row of date cells, drawing the selected day with a blue
 * background and white text and the others with a white background and green text. Each cell's
 * width comes from the screen width: a quarter of it when there are more than three days,
 * otherwise an equal share for each day. Cell views are reused through a ViewHolder kept in the
 * tag, and taps on a date go to the listener set through setOnCalendarClickLister, with its
 * position.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MyScheduleModel;

// 我的日程  日历 适配器
public class MyScheduleCalendarAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<MyScheduleModel.DataBean.ExpoScheduleBean.DayListBeanX> mList;

    public MyScheduleCalendarAdapter(Context context, List<MyScheduleModel.DataBean.ExpoScheduleBean.DayListBeanX> list) {
        this.context = context;
        this.mList = list;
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
        return  position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a cell and stores its holder in the tag only when no view is given to reuse.
        ViewHolder holder;
        View view = convertView;
        if(convertView == null){
            holder = new ViewHolder();
            view = mInflate.inflate(R.layout.item_schedule_calendar, null);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.rl_calendar= view.findViewById(R.id.rl_calendar);

            view.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv_time.setText(mList.get(position).getDate());

        // isCheck picks the style, and both branches set the background and the text color, so a
        // reused cell never keeps the old selection style.
        if (mList.get(position).isCheck()) {
            holder.tv_time.setBackground(context.getResources().getDrawable(R.drawable.background_my_schedule_blue));
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tv_time.setBackground(context.getResources().getDrawable(R.drawable.background_my_schedule_white));
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        }

        // The width is read from the display metrics, which give the full screen width in pixels,
        // not the width of the parent view.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕信息
        int width = dm.widthPixels; //屏幕的宽
        // With a 1080 pixel screen and 5 days, each cell is 1080 / 4 = 270 pixels, so four fit on
        // screen and the rest must be scrolled. With 2 days each cell is 540 pixels and the days
        // fill the width. getView only runs for an existing position, so the list is never empty
        // when the division runs.
        if (mList.size() > 3) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 4, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.rl_calendar.setLayoutParams(layoutParams);
        }else{
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width /mList.size(), ViewGroup.LayoutParams.MATCH_PARENT);
            holder.rl_calendar.setLayoutParams(layoutParams);
        }


        // The tag holds the current position for the single listener attached below, which reads
        // it when tapped, so recycled cells report the right day.
        holder.tv_time.setTag(position);
        if (!holder.tv_time.hasOnClickListeners()) {
            holder.tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCalendarClickLister != null)
                        mCalendarClickLister.OnCalendarClickLister(v, (Integer) v.getTag());
                }
            });
        }

        return view;
    }

    /**
     * Null until setOnCalendarClickLister is called; taps on dates are ignored until then.
     */
    private OnCalendarClickLister mCalendarClickLister;

    public void setOnCalendarClickLister(OnCalendarClickLister calendarClickLister) {
        this.mCalendarClickLister = calendarClickLister;
    }

    public interface OnCalendarClickLister{
        void OnCalendarClickLister(View v, int pos);
    }

    public class ViewHolder{
        private TextView tv_time;
        private RelativeLayout rl_calendar;
    }

}
