/*
 * Lays out a row of date cells for a forum calendar. Each cell's width comes from the screen
 * width, and its colour and enabled state come from the item's visible and checked flags. Taps go
 * to one listener, set through setOnCalendarClickLister, together with the row position kept in
 * the cell's tag.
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
import leica.team.zfam.hxsales.model.OHForumModel;

/**
 * OH forum In Calendar Adapter
 */
public class OHForumInCalendarAdapter extends BaseAdapter {
    private List<OHForumModel.DataBean.ForumCalendarBean.CalendarListBean> mList;
    private Context context;
    private LayoutInflater mInflate;
    private OnCalendarClickLister mCalendarClickLister;

    public OHForumInCalendarAdapter(Context context, List<OHForumModel.DataBean.ForumCalendarBean.CalendarListBean> mList) {
        this.context = context;
        this.mList = mList;
        this.mInflate = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_forum_calendar, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every literal "rn" in the display text becomes a line break, splitting the label over
        // several lines.
        holder.tv_time.setText(mList.get(position).getShowInfo().replaceAll("rn", "\n"));//日期 display date

        // 超过4个时每项占屏幕宽度的五分之一，否则平分屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;//标准像素比
        int width = dm.widthPixels;//像素宽度（自己设备的px是不一样的）
        RelativeLayout.LayoutParams params;
        // Example on a 1080-pixel-wide screen: seven items give 216 px each, and three items give
        // 360 px each. getView only runs when getCount is above zero, so the divisor in the else
        // branch is at least one.
        if (mList.size() != 0 && mList.size() > 4) {
            params = new RelativeLayout.LayoutParams(width / 5, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.tv_time.setLayoutParams(params);
        } else {
            params = new RelativeLayout.LayoutParams(width / mList.size(), ViewGroup.LayoutParams.MATCH_PARENT);
            holder.tv_time.setLayoutParams(params);
        }

        if (mList.get(position).getVisible() == 0) {//没有主题
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.default_gray));
            holder.tv_time.setEnabled(false);
        } else if (mList.get(position).getVisible() == 1) {//可选
            // Among selectable dates, a checked one is drawn in the green theme colour; unchecked
            // ones are black.
            if (mList.get(position).getChecked() == 1) {
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.little_green_theme));
            } else {
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.tv_time.setEnabled(true);
        } else if (mList.get(position).getVisible() == 2) {//不可选
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_time.setEnabled(false);
        }
        // The tag is refreshed on every bind so a recycled cell reports its current position when
        // clicked.
        holder.tv_time.setTag(position);

        // 回调
        if (!holder.tv_time.hasOnClickListeners()) {
            holder.tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCalendarClickLister != null) {
                        mCalendarClickLister.OnCalendarClickLister(v, (int) v.getTag());
                    }

                }
            });
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_time;
    }

    /**
     * Receives the tapped cell and its position in mList.
     */
    public interface OnCalendarClickLister {
        void OnCalendarClickLister(View v, int position);
    }

    public void setOnCalendarClickLister(OnCalendarClickLister CalendarClickLister) {

        this.mCalendarClickLister = CalendarClickLister;

    }
}
