/*
 * Shows the steps of one schedule day as list rows with time, title, content, an optional "more"
 * tip and an importance marker. Rows are reused through a ViewHolder kept in the row's tag, and
 * every bind sets text, visibility and enabled state again so reused rows carry nothing over. Only
 * steps whose type name is exactly "Forum" show the tip and have a title area that can be tapped;
 * taps go to the listener set through setOnScheduleClickLister, with the row's position.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MyScheduleModel;

// 我的日程  适配器
public class MyScheduleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<MyScheduleModel.DataBean.PersonScheduleBean.DayListBean.StepListBean> mList;

    public MyScheduleAdapter(Context context, List<MyScheduleModel.DataBean.PersonScheduleBean.DayListBean.StepListBean> list) {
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
        // Inflates and looks up the child views only when there is no view to reuse; otherwise the
        // holder comes from the reused view's tag.
        ViewHolder holder;
        View view = convertView;
        if(convertView == null){
            holder = new ViewHolder();
            view = mInflate.inflate(R.layout.item_my_schedule, null);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.rl_title = view.findViewById(R.id.rl_title);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_more = view.findViewById(R.id.tv_more);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.img_important = view.findViewById(R.id.img_important);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv_time.setText(mList.get(position).getTime());
        holder.tv_title.setText(mList.get(position).getTitle());
        holder.tv_content.setText(mList.get(position).getContent());
        holder.tv_more.setText(mList.get(position).getMoreInfoTip());

        // The type name is checked for null or empty first, so equals is never called on null. Any
        // name other than "Forum", in any letter case, and any empty name hide the tip and disable
        // the title area.
        if (!TextUtils.isEmpty(mList.get(position).getStepTypeName())) {
            if (mList.get(position).getStepTypeName().equals("Forum")) {
                holder.tv_more.setVisibility(View.VISIBLE);
                // A disabled view does not pass clicks to its listener, so only Forum steps reach
                // the schedule click callback.
                holder.rl_title.setEnabled(true);
            }else{
                holder.tv_more.setVisibility(View.GONE);
                holder.rl_title.setEnabled(false);
            }
        }else{
            holder.tv_more.setVisibility(View.GONE);
            holder.rl_title.setEnabled(false);
        }

        // An important value of 1 shows the marker; other values use INVISIBLE rather than GONE,
        // so the marker's space stays and the title does not move between rows.
        if (mList.get(position).getImportant() == 1){
            holder.img_important.setVisibility(View.VISIBLE);
        }else{
            holder.img_important.setVisibility(View.INVISIBLE);
        }

        // The position is written to the tag on every bind and read when tapped; the listener is
        // attached only once, so the view's first listener stays for its whole life.
        holder.rl_title.setTag(position);
        if (!holder.rl_title.hasOnClickListeners()) {
            holder.rl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mScheduleClickLister != null)
                        mScheduleClickLister.OnScheduleClickLister(v, (Integer) v.getTag());
                }
            });
        }

        return view;
    }

    /**
     * Null until setOnScheduleClickLister is called, and taps on the title are ignored while it is
     * null.
     */
    private OnScheduleClickLister mScheduleClickLister;

    public void setOnScheduleClickLister(OnScheduleClickLister scheduleClickLister) {
        this.mScheduleClickLister = scheduleClickLister;
    }

    public interface OnScheduleClickLister{
        void OnScheduleClickLister(View v, int pos);
    }

    public class ViewHolder{
        private TextView tv_time;
        private RelativeLayout rl_title;
        private TextView tv_title;
        private TextView tv_more;
        private TextView tv_content;
        private ImageView img_important;
    }

}
