/*
 * A RecyclerView adapter for a row of selectable date options, each with a name and a date range.
 * An item whose choose flag is set is drawn in green. setData replaces the whole contents and
 * redraws every row. A tap on a day's area calls an optional listener with that position, and the
 * listener decides what to do, for example changing the choose flags and calling setData again.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.HotelDateTypeModel;

public class HotelDateAdapter extends RecyclerView.Adapter<HotelDateAdapter.HotelDateHolder> {
    private Context context;
    /**
     * The adapter owns this list. It is final and only refilled through setData, so changing the
     * caller's list later has no effect here.
     */
    private final List<HotelDateTypeModel.DataBean> mList = new ArrayList<>();
    private LayoutInflater mInflate;

    public HotelDateAdapter(Context context) {
        this.context = context;
        mInflate = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into the list. A null or empty argument leaves the list empty, and
     * the notify call runs either way, so the rows are cleared.
     */
    public void setData(List<HotelDateTypeModel.DataBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HotelDateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflate.inflate(R.layout.item_hotel_date, parent, false);
        return new HotelDateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelDateHolder holder, int position) {
        holder.tv_day.setText(mList.get(position).getChoiceName());
        holder.tv_date.setText(mList.get(position).getDateRange());
        // When the item is chosen, both texts and the indicator view turn green. Otherwise the
        // texts turn dark grey and the indicator becomes transparent, which resets any green left
        // on a recycled holder.
        if (mList.get(position).isChoose()) {
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.little_green_theme));
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.little_green_theme));
            holder.view.setBackgroundResource(R.color.little_green_theme);
        } else {
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.gray_dark));
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.gray_dark));
            holder.view.setBackgroundResource(R.color.transparent);
        }
        // The tag is updated on every bind, and the single listener attached below reads it at tap
        // time. A recycled holder therefore reports its current position.
        holder.rl_day.setTag(position);
        if (!holder.rl_day.hasOnClickListeners()) {
            holder.rl_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mScheduleClickLister != null) {
                        mScheduleClickLister.OnScheduleClickLister(v, (int) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the day container, the two texts and the indicator view once, when the holder is
     * created.
     */
    public static class HotelDateHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_day;
        private TextView tv_day;
        private TextView tv_date;
        private View view;

        public HotelDateHolder(@NonNull View itemView) {
            super(itemView);
            rl_day = itemView.findViewById(R.id.rl_day);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_date = itemView.findViewById(R.id.tv_date);
            view = itemView.findViewById(R.id.view);
        }
    }

    /**
     * This is null until it is set. The click handler checks for null before calling it.
     */
    private OnScheduleClickLister mScheduleClickLister;

    public interface OnScheduleClickLister {
        void OnScheduleClickLister(View v, int position);
    }

    public void setOnScheduleClickLister(OnScheduleClickLister mScheduleClickLister) {
        this.mScheduleClickLister = mScheduleClickLister;
    }
}
