/*
 * Feeds an AdapterView with video entries, each showing a title and a thumbnail that Glide loads
 * from the entry's picture URL. A row is inflated only when no recycled view is supplied, and its
 * child views are found again on each bind. The adapter keeps no selection or listener state and
 * reads the constructor's list directly, so changes to that list appear once the adapter is
 * notified.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.CommodityLevelDetailModel;

public class ProductVideoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<CommodityLevelDetailModel.DataBean.VideoListBean> mList;

    public ProductVideoAdapter(Context context, List<CommodityLevelDetailModel.DataBean.VideoListBean> mList) {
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
            convertView = mInflate.inflate(R.layout.item_product_video, null);
        }
        // No ViewHolder is used, so both lookups run on every bind.
        TextView tv_category = convertView.findViewById(R.id.tv_category);
        ImageView img_category = convertView.findViewById(R.id.img_category);

        tv_category.setText(mList.get(position).getTitle());

        // app_icon shows while loading and when the load fails; a new Glide load into the same
        // ImageView replaces the earlier request, so a recycled row shows its own picture.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.app_icon);
        Glide.with(context).load(mList.get(position).getPictureUrl()).apply(options).into(img_category);
        return convertView;
    }
}
