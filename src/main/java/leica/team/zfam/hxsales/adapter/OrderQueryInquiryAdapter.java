/*
 * Draws a delivery tracking timeline from a list of entries, each row showing a time, a status
 * text, a dot and a line down to the next row. The entry at position 0 is drawn as the current
 * step, in green with a filled dot, and all other entries are grey with an empty dot. The last row
 * hides its downward line so the timeline ends at the final dot.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.OrderQueryModel;

public class OrderQueryInquiryAdapter extends BaseAdapter {

    private List<OrderQueryModel.ServiceOrderBean.LogisticsinfoBean.LastResultBean.DataBean> mList;
    private Context context;
    private LayoutInflater mInflate;
    private int flag=0;

    public OrderQueryInquiryAdapter(Context context, List<OrderQueryModel.ServiceOrderBean.LogisticsinfoBean.LastResultBean.DataBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_order_query_inquiry, null);
        }
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        ImageView imgNumber = (ImageView) convertView.findViewById(R.id.img_number);
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
        View vLineDown = convertView.findViewById(R.id.v_line_down);

        // Both colour branches run on every bind, because a recycled row may still carry the other
        // style.
        if(position==0){
            tvTime.setTextColor(Color.parseColor("#1afa29"));
            tvState.setTextColor(Color.parseColor("#1afa29"));
            imgNumber.setImageResource(R.drawable.spot);
        }else{
            tvTime.setTextColor(Color.parseColor("#8a8a8a"));
            tvState.setTextColor(Color.parseColor("#8a8a8a"));
            imgNumber.setImageResource(R.drawable.spot_no);
        }

        // INVISIBLE rather than GONE keeps the line's space in the layout, so the last row's dot
        // and text stay in the same place as in the other rows.
        if (position==mList.size()-1){
            vLineDown.setVisibility(View.INVISIBLE);
        }else{
            vLineDown.setVisibility(View.VISIBLE);
        }

        tvTime.setText(mList.get(position).getTime());
        tvState.setText(mList.get(position).getContext());
        return convertView;
    }

}
