/*
 * Shows the steps of one meeting day as rows with a time, a title, optional content, a
 * more-information hint and an importance marker, and reports taps on the title area to one
 * callback. getView reuses rows through a ViewHolder and sets every view's text and visibility
 * from the step on each bind, so no state leaks between recycled rows. Only steps whose type name
 * is Forum get an enabled title area and a visible hint. The row position sits in the title area's
 * tag and is read by a listener attached once per view, so a tap reports the item the row
 * currently shows.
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
import leica.team.zfam.hxsales.model.MeetingModel;

public class MeetingScheduleAdapter extends BaseAdapter{
    private Context context;
    private List<MeetingModel.DataBean.ScheduleBean.DayListBean.StepListBean> mList;
    private LayoutInflater mInflate;
    //声明点击回调
    private OnScheduleClickLister mScheduleClickLister;

    public MeetingScheduleAdapter(Context context, List<MeetingModel.DataBean.ScheduleBean.DayListBean.StepListBean> mList) {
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
            convertView = mInflate.inflate(R.layout.item_my_schedule, null);
            mViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            mViewHolder.rl_title = (RelativeLayout) convertView.findViewById(R.id.rl_title);
            mViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            mViewHolder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            mViewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            mViewHolder.img_important = (ImageView) convertView.findViewById(R.id.img_important);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.tv_time.setText(mList.get(position).getTime());//时间
        mViewHolder.tv_more.setText(mList.get(position).getMoreInfoTip());//更多信息提示
        mViewHolder.tv_title.setText(mList.get(position).getTitle());//title
        // Empty or null content hides the content view with GONE so it takes no space; otherwise
        // it is made visible again, which matters when a recycled row last held a step without
        // content.
        if (!TextUtils.isEmpty(mList.get(position).getContent())){
            mViewHolder.tv_content.setVisibility(View.VISIBLE);
            //内容中的 "rn" 表示换行，替换为 \r\n 显示
            if(mList.get(position).getContent().contains("rn")){
                mViewHolder.tv_content.setText(mList.get(position).getContent().replace("rn","\r\n"));//content 内容
            }else {
                mViewHolder.tv_content.setText(mList.get(position).getContent());//content 内容
            }
        }else {
            mViewHolder.tv_content.setVisibility(View.GONE);
        }

        // Only a type name exactly equal to Forum, case included, shows the hint and enables the
        // title area; a disabled view does not fire its click listener, so taps on other steps
        // never reach the callback. The isEmpty test runs first so a null name is never asked to
        // compare.
        if (!TextUtils.isEmpty(mList.get(position).getStepTypeName()) && mList.get(position).getStepTypeName().equals("Forum")){
            mViewHolder.tv_more.setVisibility(View.VISIBLE);
            mViewHolder.rl_title.setEnabled(true);
        }else {
            mViewHolder.tv_more.setVisibility(View.GONE);
            mViewHolder.rl_title.setEnabled(false);
        }

        // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned whether or not
        // the step is important; any value other than 1 hides it.
        if (mList.get(position).getImportant() == 1){
            mViewHolder.img_important.setVisibility(View.VISIBLE);
        }else {
            mViewHolder.img_important.setVisibility(View.INVISIBLE);
        }
        // Set on every bind before the listener check, because the single listener reads the
        // position from this tag at click time.
        mViewHolder.rl_title.setTag(position);//传递点击的位置
        //标题的点击回调
        if (!mViewHolder.rl_title.hasOnClickListeners()){//加一个判断防止重复
            mViewHolder.rl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mScheduleClickLister != null){
                        mScheduleClickLister.OnScheduleClickLister(v,(int)v.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    public class ViewHolder{
        private TextView tv_time, tv_title, tv_more, tv_content;
        private RelativeLayout rl_title;
        private ImageView img_important;
    }

    /**
     * Replaces the earlier callback; null makes title taps do nothing.
     */
    public void setOnScheduleClickLister(OnScheduleClickLister mScheduleClickLister) {
        this.mScheduleClickLister = mScheduleClickLister;
    }
    //日程点击回调接口
    public interface OnScheduleClickLister{
        void OnScheduleClickLister(View view,int position);
    }
}
