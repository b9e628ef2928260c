/*
 * Lists product detail entries, with each row showing a product name and its quantity written as
 * "x n".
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
import leica.team.zfam.hxsales.data_model.ProductDetailsModel;

public class ProductDetailedAdapter extends BaseAdapter {

    private Context context;
    private List<ProductDetailsModel> mList;
    private int location = 0;

    private LayoutInflater mInflate;
    private int flag;
    private OnItemClickLister mItemClickLister;

    public ProductDetailedAdapter(Context context, List<ProductDetailsModel> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated only when no recycled view exists. Its text views are looked up
        // again on each bind.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_product_detailed, null);
        }

        TextView tv_product_detailed = (TextView) convertView.findViewById(R.id.tv_product_detailed);
        TextView tv_product_detailed_num = (TextView) convertView.findViewById(R.id.tv_product_detailed_num);
        tv_product_detailed.setText(mList.get(position).getProductName());
        // Example: a quantity of 3 shows as "x 3".
        tv_product_detailed_num.setText("x " + mList.get(position).getProductNumber());

        return convertView;
    }

    /**
     * Stores the callback for later use. It replaces any listener set before.
     */
    public void setOnItemClickLister(OnItemClickLister itemClickLister) {
        this.mItemClickLister = itemClickLister;
    }

    /**
     * Callback that receives the clicked view and its position.
     */
    public interface OnItemClickLister {
        void OnItemClickLister(View view, int position);
    }

        public void setSeclection(int location) {
            this.location = location;
        }
}
