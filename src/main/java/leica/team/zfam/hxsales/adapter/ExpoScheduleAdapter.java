/*
 * Binds a list of schedule steps to rows that show time, title, content and a more-info tip. Only
 * steps whose type name is exactly Forum show the tip and get a clickable title area. A click on
 * that area is passed, with the row's current position, to a listener registered through
 * setOnScheduleClickLister. Rows are recycled through a ViewHolder stored in each view's tag.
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

public class ExpoScheduleAdapter extends BaseAdapter {
    private Context context;
    private List<MyScheduleModel.DataBean.ExpoScheduleBean.DayListBeanX.StepListBeanX> mList;
    private LayoutInflater mInflate;
    /**
     * Optional; while it is null, title clicks do nothing.
     */
    private OnScheduleClickLister mScheduleClickLister;

    public ExpoScheduleAdapter(Context context, List<MyScheduleModel.DataBean.ExpoScheduleBean.DayListBeanX.StepListBeanX> mList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_my_schedule, null);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            viewHolder.rl_title = (RelativeLayout) convertView.findViewById(R.id.rl_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.img_important = (ImageView) convertView.findViewById(R.id.img_important);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_time.setText(mList.get(position).getTime());
        viewHolder.tv_title.setText(mList.get(position).getTitle());
        viewHolder.tv_content.setText(mList.get(position).getContent());
        viewHolder.tv_more.setText(mList.get(position).getMoreInfoTip());
        // Exact, case-sensitive match on Forum; null or empty type names fall to the else branch,
        // which hides the tip and disables the title so it ignores clicks.
        if (!TextUtils.isEmpty(mList.get(position).getStepTypeName())&&mList.get(position).getStepTypeName().equals("Forum")) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            viewHolder.rl_title.setEnabled(true);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
            viewHolder.rl_title.setEnabled(false);
        }
        // Any value other than 1 hides the icon; INVISIBLE rather than GONE keeps its space, so
        // rows line up whether or not a step is important.
        if (mList.get(position).getImportant() == 1) {
            viewHolder.img_important.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_important.setVisibility(View.INVISIBLE);
        }
        // The position is re-tagged on every bind, so a recycled row reports the position it shows
        // now.
        viewHolder.rl_title.setTag(position);
        // A listener is attached only once per row view and reads the tag at click time instead of
        // capturing position, which keeps the reported position correct after recycling.
        if (!viewHolder.rl_title.hasOnClickListeners()) {
            viewHolder.rl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mScheduleClickLister != null) {
                        mScheduleClickLister.OnScheduleClickLister(v, (int) v.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_time, tv_title, tv_more, tv_content;
        private RelativeLayout rl_title;
        private ImageView img_important;
    }

    /**
     * Callback for taps on an enabled title area, receiving the tapped view and its list position.
     */
    public interface OnScheduleClickLister {
        void OnScheduleClickLister(View view, int position);
    }

    public void setOnScheduleClickLister(OnScheduleClickLister onScheduleClickLister) {
        mScheduleClickLister = onScheduleClickLister;
    }
}
