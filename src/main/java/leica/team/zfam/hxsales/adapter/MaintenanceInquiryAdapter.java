/*
 * Draws a repair job's phases as a vertical timeline. Each row shows a phase number, time and
 * description, plus a progress bar when the phase carries a percent. The connector lines above and
 * below are hidden at the ends of the list, and three model flags decide the highlight of the
 * lines, the number badge and the text. Every visual property is set in both branches, so a
 * recycled row shows only the current phase.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MaintenanceInquiryModel;

public class MaintenanceInquiryAdapter extends BaseAdapter {
    private int flag;
    private Context context;
    private List<MaintenanceInquiryModel.RepairInfoBean.RepairPhasesBean> mList;
    private LayoutInflater mInflate;

    public MaintenanceInquiryAdapter(Context context, List<MaintenanceInquiryModel.RepairInfoBean.RepairPhasesBean> mList) {
        this.context=context;
        this.mList=mList;
        mInflate= LayoutInflater.from(context);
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
        if (convertView==null){
            convertView=mInflate.inflate(R.layout.item_maintenance_inquiry,null);
        }
        TextView tv_time=convertView.findViewById(R.id.tv_time);
        TextView tv_number=convertView.findViewById(R.id.tv_number);
        TextView tv_state=convertView.findViewById(R.id.tv_state);
        TextView tv_progress=convertView.findViewById(R.id.tv_progress);
        ProgressBar progress_bar=convertView.findViewById(R.id.progress_bar);
        View v_line_up=convertView.findViewById(R.id.v_line_up);
        View v_line_down=convertView.findViewById(R.id.v_line_down);

        //设置第一个没有上面的线，设置最后一个没有底下的线
        if (position==0){
            // The first row hides its upper connector.
            v_line_up.setVisibility(View.INVISIBLE);
        }else{
            v_line_up.setVisibility(View.VISIBLE);
        }

        // With three phases, only row 2 hides its lower line. With a single phase, position 0 is
        // also the last, so both of its lines are hidden.
        if (position==(mList.size()-1)){
            // INVISIBLE keeps the line's space, so the row's layout does not shift.
            v_line_down.setVisibility(View.INVISIBLE);
        }else{
            v_line_down.setVisibility(View.VISIBLE);
        }

        //如果进行的状态有百分比
        if (mList.get(position).isBHasPercent()){
            tv_progress.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.VISIBLE);
            // A percent of 40 shows "40%" and sets the bar's progress to 40.
            tv_progress.setText(mList.get(position).getPercent()+"%");
            progress_bar.setProgress(mList.get(position).getPercent());
        }else {
            // GONE removes both views from the layout, so rows without a percent take no space for
            // them.
            tv_progress.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
        }

        //设置12345红色圈
        if (mList.get(position).isBRedCircle()){
            // The red-circle flag colors both connectors and switches the number badge to the
            // ended background.
            v_line_up.setBackgroundResource(R.color.feedback_reason);
            v_line_down.setBackgroundResource(R.color.feedback_reason);
            tv_number.setBackgroundResource(R.drawable.background_maintenance_inquiry);
        }else {
            v_line_up.setBackgroundResource(R.color.gray);
            v_line_down.setBackgroundResource(R.color.gray);
            tv_number.setBackgroundResource(R.drawable.background_maintenance_inquiry_unend);
        }

        //设置字体颜色
        if (mList.get(position).isBRedText()){
            // The red-text flag colors the time and description together.
            tv_time.setTextColor(context.getResources().getColor(R.color.feedback_reason));
            tv_state.setTextColor(context.getResources().getColor(R.color.feedback_reason));
        }else {
            tv_time.setTextColor(context.getResources().getColor(R.color.black));
            tv_state.setTextColor(context.getResources().getColor(R.color.black));
        }

        tv_time.setText(mList.get(position).getTimes());
        // Concatenating with an empty string makes the phase a String, so it is shown as text.
        tv_number.setText(mList.get(position).getPhase()+"");
        tv_state.setText(mList.get(position).getPhaseDesc());
        return convertView;
    }

}
