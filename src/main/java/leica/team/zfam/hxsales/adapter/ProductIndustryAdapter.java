/*
 * Shows the industries of a commodity level as tiles with a name and a picture, reusing the home
 * category tile layout. Each bind reuses the recycled view, looks up its children, sets the
 * industry name and loads the industry picture with Glide, using the app icon as placeholder and
 * error image.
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

public class ProductIndustryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<CommodityLevelDetailModel.DataBean.IndustryListBean> mList;

    public ProductIndustryAdapter(Context context, List<CommodityLevelDetailModel.DataBean.IndustryListBean> industryList) {
        this.context = context;
        this.mList = industryList;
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
        // A recycled tile keeps its inflated layout, but its children are found again on every
        // bind because no holder is stored.
        if ((convertView == null)) {
            convertView = mInflate.inflate(R.layout.item_home_category, null);
        }
        TextView tv_category = (TextView) convertView.findViewById(R.id.tv_category);
        ImageView img_category = (ImageView) convertView.findViewById(R.id.img_category);
        tv_category.setText(mList.get(position).getCommodity_industry());
        // dontAnimate makes a loaded picture replace the placeholder at once, with no transition
        // played.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();

        // Loading into the same ImageView cancels the request it had for an earlier industry, so a
        // recycled tile ends up showing only this entry's picture.
        Glide.with(context).load(mList.get(position).getCommodity_industry_picture())
                .apply(options).into(img_category);
        return convertView;
    }
}
