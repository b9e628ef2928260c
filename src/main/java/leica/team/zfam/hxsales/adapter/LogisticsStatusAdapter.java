/*
 * Lists shipments, and each row shows a status icon chosen from the numeric state, the order code
 * and the text of its first tracking entry. The inflated row view is reused, while its child views
 * are looked up on each bind. Every bind sets the icon, the code and the content text, so a
 * recycled row keeps nothing from the shipment it showed before.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.LogisticsStatusModel;

public class LogisticsStatusAdapter extends BaseAdapter {
    private int flag;
    private Context context;
    private List<LogisticsStatusModel.KudiDiListBean> mList;
    private LayoutInflater mInflate;
    private OnItemClickLister mItemClickLister;
    private int location=0;
    private String TAG="HMall@" + LogisticsStatusAdapter.class.getSimpleName();
    public LogisticsStatusAdapter(Context context, List<LogisticsStatusModel.KudiDiListBean> mList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=mInflate.inflate(R.layout.item_logistics_status,null);
        }
        ImageView img_status=convertView.findViewById(R.id.img_status);
        TextView tv_order_code=convertView.findViewById(R.id.tv_order_code);
        TextView tv_content=convertView.findViewById(R.id.tv_content);
        // The state string is parsed as an integer. A null or non-numeric state throws
        // NumberFormatException. Only 0, 1, 3 and 5 set an icon; for other values the image is
        // cleared.
        if (Integer.valueOf(mList.get(position).getState())==0){
            //在途中
            img_status.setImageResource(R.drawable.logistics_on_the_way);
        }else if(Integer.valueOf(mList.get(position).getState())==1){
            //已揽收
            img_status.setImageResource(R.drawable.logistics_collect);
        }else if (Integer.valueOf(mList.get(position).getState())==3){
            //已签收
            img_status.setImageResource(R.drawable.logistics_sign_for);
        }else if (Integer.valueOf(mList.get(position).getState())==5){
            //派件中
            img_status.setImageResource(R.drawable.logistics_pie);
        }else {
            // Clearing the image keeps a recycled row from showing the previous shipment's icon.
            // For example, a state of 2 ends up here.
            img_status.setImageDrawable(null);
        }

        // The order code is shown as the model gives it.
        tv_order_code.setText(mList.get(position).getOrderCode());
        // Shows the first tracking entry, or empty text when there are none.
        if (mList.get(position).getData().isEmpty()){
            // The empty text matters on recycled rows, which would otherwise keep the previous
            // shipment's entry.
            tv_content.setText("");
        }else {
            // getData() must be non-null, because isEmpty is called on it before this branch is
            // reached.
            tv_content.setText(mList.get(position).getData().get(0).getContext());
        }

        return convertView;
    }
    /**
     * 点击事件
     */
    public interface OnItemClickLister {
        void OnItemClickLister(View view, int position);
    }
    public void setOnItemClickLister(OnItemClickLister mItemClickLister) {
        this.mItemClickLister = mItemClickLister;
    }

    /**
     * Stores the given position in location.
     */
    public void setSeclection(int position){
        this.location=position;
    }

}
