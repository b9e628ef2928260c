/*
 * Lists product types by commodity name and marks one selected position with its own background
 * drawable. getView inflates a row only when no recycled view is supplied and looks up the text
 * view on every bind. The index set through setSeclection decides the background on the next
 * redraw. A click listener can be registered through setOnItemClickLister and is held in a field.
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
import leica.team.zfam.hxsales.model.ProductTypeModel;

public class ProductTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<ProductTypeModel> mList;
    private OnItemClickLister mItemClickLister;

    /**
     * Selected position; 0 by default, so the first type starts highlighted.
     */
    private int location = 0;
    private int flag;


    public ProductTypeAdapter(Context context, List<ProductTypeModel> mList) {
        this.context = context;
        this.mList = mList;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflate.inflate(R.layout.item_product_type, null);
        }
        // Found on every bind because no holder is cached in the view tag.
        TextView tv_product_type = convertView.findViewById(R.id.tv_product_type);

        tv_product_type.setText(mList.get(position).getCommodity_name());

        // Both branches set a background, so a reused row drops the previous selection look.
        if(location == position){
            tv_product_type.setBackgroundResource(R.drawable.background_my_product_type);
        }else {
            tv_product_type.setBackgroundResource(R.drawable.background_my);
        }
        return convertView;
    }

    public void setOnItemClickLister(OnItemClickLister itemClickLister) {
        this.mItemClickLister = itemClickLister;
    }

    /**
     * Takes effect on the next getView, so call notifyDataSetChanged afterwards.
     */
    public void setSeclection(int position) {
        this.location = position;
    }

    public interface OnItemClickLister {
        void OnItemClickLister(View view, int pos);
    }
}
