/*
 * Binds one category's commodity models into grid cells, showing each model's name and a
 * background that marks whether its check flag is set. CommodityTypeAdapter builds a new instance
 * for each child row and sets the flags.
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
import leica.team.zfam.hxsales.model.CommodityTypeChildModel;

/**
 * 商品类别页面(二级页面)类型-适配器
 */
public class CommodityTypeChildAdapter extends BaseAdapter{
    private Context context;
    private List<CommodityTypeChildModel> mList;
    private LayoutInflater mInflate;

    public CommodityTypeChildAdapter(Context context, List<CommodityTypeChildModel> mList) {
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
        // No holder is kept, so the TextView is looked up on every bind and a recycled cell is
        // fully re-set below.
        if (convertView==null){
            convertView = mInflate.inflate(R.layout.item_product_type,null);
        }

        TextView tv_product_type = convertView.findViewById(R.id.tv_product_type);
        tv_product_type.setText(mList.get(position).getCommodity_name());
        // Both branches set a background so a recycled cell never keeps the highlight of the item
        // it showed before.
        if (mList.get(position).isCheck()){//isCheck选中项

            tv_product_type.setBackgroundResource(R.drawable.background_my_product_type);
        }else {
            tv_product_type.setBackgroundResource(R.drawable.background_my);

        }
        return convertView;
    }
}
