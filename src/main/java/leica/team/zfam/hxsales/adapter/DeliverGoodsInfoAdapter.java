/*
 * Shows a list of item-name strings, one TextView per entry, for the nested list inside each
 * parcel row of DeliverGoodsAdapter.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;

/**
 * 发货物流类-适配器
 */
public class DeliverGoodsInfoAdapter extends BaseAdapter{
    private Context context;
    private List<String> mList;
    private LayoutInflater mInflate;
    private int flag;

    public DeliverGoodsInfoAdapter(Context context, List<String> mList) {
        this.context = context;
        this.mList = mList;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // mList must not be null; DeliverGoodsAdapter only creates this adapter when the parcel's
        // list is non-empty.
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
        // No holder is kept, so the TextView is looked up on every bind and a recycled row only
        // has its text replaced.
        if (convertView==null){
            convertView = mInflate.inflate(R.layout.item_deliver_goods_info,null);
        }

        TextView tv_name_list = convertView.findViewById(R.id.tv_name_list);
        tv_name_list.setText(mList.get(position));                                //物品
        return convertView;
    }
}
