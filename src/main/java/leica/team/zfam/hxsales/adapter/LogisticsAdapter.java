/*
 * Renders a shipment's tracking entries as a timeline of time and status text. The entry at
 * position 0 gets a highlight color and the spot drawable, and every other entry gets a second
 * color and spot_no. The order of the list therefore decides which entry stands out.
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
import leica.team.zfam.hxsales.data_model.LogisticsModel;

public class LogisticsAdapter extends BaseAdapter {
    private int flag;
    private Context context;
    private List<LogisticsModel.Kuaidi100Bean.DataBean> mList;
    private LayoutInflater mInflate;



    public LogisticsAdapter(Context context, List<LogisticsModel.Kuaidi100Bean.DataBean> mList) {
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
        if(convertView==null){
            convertView=mInflate.inflate(R.layout.item_order_query_inquiry,null);
        }
        TextView tv_time=convertView.findViewById(R.id.tv_time);
        ImageView img_number=convertView.findViewById(R.id.img_number);
        TextView tv_state=convertView.findViewById(R.id.tv_state);
        View v_line_down=convertView.findViewById(R.id.v_line_down);

        // Both branches set the colors and icon because row views are recycled. Without the else
        // branch, a reused first row would keep its highlight.
        if (position==0){
            tv_time.setTextColor(Color.parseColor("#0097ba"));
            tv_state.setTextColor(Color.parseColor("#0097ba"));
            img_number.setImageResource(R.drawable.spot);
        }else {
            tv_time.setTextColor(Color.parseColor("#8a8a8a"));
            tv_state.setTextColor(Color.parseColor("#8a8a8a"));
            img_number.setImageResource(R.drawable.spot_no);
        }
        // The time and status texts come straight from the model strings, with no formatting.
        tv_time.setText(mList.get(position).getTime());
        tv_state.setText(mList.get(position).getContext());

        return convertView;
    }


}
