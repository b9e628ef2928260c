/*
 * Lists message entries on the consultation page, one row per entry with its message text, time
 * and a reply status label. Rows with a reply get a green "已回复" label and, when the entry's review
 * value is 0, a visible review icon. Rows without a reply restore the label's default colors and
 * hide the icon.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.ConsultationListModel;

/**
 * 咨询页面-列表适配器
 */

public class ConsultationAdapter extends BaseAdapter {
    private Context context;
    private List<ConsultationListModel.MessageListBean> mList;
    private LayoutInflater mInflate;

    public ConsultationAdapter(Context context, List<ConsultationListModel.MessageListBean> mList) {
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
        //找到布局文件
        if (convertView==null){
            convertView = mInflate.inflate(R.layout.item_notice,null);
            // Saved once per inflated row: the label's original ColorStateList goes into its tag
            // so an unreplied row can restore it after a recycled view was turned green.
            TextView tv_read_default = convertView.findViewById(R.id.tv_notice_read);
            tv_read_default.setTag(tv_read_default.getTextColors());
        }

        TextView tv_notice_name = convertView.findViewById(R.id.tv_notice_name);
        TextView tv_notice_date = convertView.findViewById(R.id.tv_notice_date);
        TextView tv_notice_read = convertView.findViewById(R.id.tv_notice_read);
        ImageView img_review = convertView.findViewById(R.id.img_review);
        tv_notice_name.setText(mList.get(position).getLeaveMessage());                              //留言内容
        tv_notice_date.setText(mList.get(position).getLeaveDatetime());                             //留言时间
        tv_notice_read.setVisibility(View.VISIBLE);
        // Only 0 counts as unreplied; any other reply value takes the replied branch.
        if (mList.get(position).getIsReply()== 0){
            tv_notice_read.setText("未回复");
            tv_notice_read.setTextColor((ColorStateList) tv_notice_read.getTag());
            img_review.setVisibility(View.GONE);
        }else {
            tv_notice_read.setText("已回复");

            tv_notice_read.setTextColor(Color.parseColor("#00ce7d"));
            // The icon shows only for replied entries whose review value is 0; any other review
            // value hides it, as does the unreplied branch.
            if (mList.get(position).getIsReview() == 0){
                img_review.setVisibility(View.VISIBLE);
            }else {
                img_review.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
