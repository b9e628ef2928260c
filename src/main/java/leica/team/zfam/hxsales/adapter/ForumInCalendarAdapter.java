/*
 * Shows forum calendar entries as a horizontal strip of TextViews, each sized to a share of the
 * screen width. Every entry's visible and checked flags set its text colour and whether it accepts
 * taps. A tap passes the entry's position, read from the view's tag, to the listener set through
 * setOnCalendarClickLister.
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
import leica.team.zfam.hxsales.model.ForumIntroductionModel;

/**
 * The list size drives both getCount and the width of every cell, so all cells get the same width.
 */
public class ForumInCalendarAdapter extends BaseAdapter {

    private Context context;
    private List<ForumIntroductionModel.DataBean.ForumCalendarBean.CalendarListBean> mList;
    public ForumInCalendarAdapter(Context context, List<ForumIntroductionModel.DataBean.ForumCalendarBean.CalendarListBean> mList) {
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

    private LayoutInflater mInflate;

    @Override
    public View getView(final int mPosition, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_forum_calendar, null);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The literal two letters "rn" in the server text become line breaks, e.g. "09:00rn12:00"
        // is shown on two lines.
        holder.tv_time.setText(mList.get(mPosition).getShowInfo().replaceAll("rn","\n"));

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int screenWidth = dm.widthPixels;

        //按条目数平分屏幕宽度，最多5列
        if (mList.size() == 0 || mList.size() <= 4){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth/mList.size(), ViewGroup.LayoutParams.MATCH_PARENT);
            holder.tv_time.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth/5, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.tv_time.setLayoutParams(layoutParams);
        }

        // visible 0: grey and disabled; 1: enabled, green when checked and black otherwise; 2:
        // black but disabled. Other values keep the recycled view's colour and state. A disabled
        // TextView does not deliver its click, so only visible 1 entries reach the listener.
        if (mList.get(mPosition).getVisible() == 0){
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.default_gray));
            holder.tv_time.setEnabled(false);
        } else if (mList.get(mPosition).getVisible() == 1){
            if (mList.get(mPosition).getChecked() == 1) {
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.little_green_theme));
            }else {
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.tv_time.setEnabled(true);
        }else if (mList.get(mPosition).getVisible() == 2){
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_time.setEnabled(false);
        }

        // Tag is refreshed on every bind while the listener is added only once, so a recycled view
        // reports its current position.
        holder.tv_time.setTag(mPosition);

        //listview的子项的点击事件
        if (!holder.tv_time.hasOnClickListeners()) {
            holder.tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCalendarClickLister != null){
                        mCalendarClickLister.OnCalendarClickLister(view, (int) view.getTag());
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * May be null; the click handler checks before calling it.
     */
    private OnCalendarClickLister mCalendarClickLister;

    public void setOnCalendarClickLister(OnCalendarClickLister mCalendarClickLister) {
        this.mCalendarClickLister = mCalendarClickLister;
    }

    /**
     * Receives the tapped TextView and the entry's position in the list.
     */
    public interface OnCalendarClickLister {
        void OnCalendarClickLister(View v, int position);
    }


    /**
     * Caches the single TextView of an item_forum_calendar row.
     */
    public class ViewHolder {
        private TextView tv_time;
    }
}
