/*
 * Shows commodity links as pictures, and only entries that carry an Android app link are visible.
 * getView reuses rows through a ViewHolder tag. For an entry with such a link it loads the entry's
 * picture URL as a bitmap, using a default image as placeholder and error image. Every other entry
 * is collapsed. The app link decides visibility, while the picture URL is what gets loaded, so an
 * entry with a link but an empty picture URL is still shown and not hidden.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.CommodityLevelDetailModel;
import leica.team.zfam.hxsales.util.Util;

public class ProductLinkAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflate;

    /**
     * Link entries from the commodity level data. Each one supplies both the Android app link that
     * is checked and the picture URL that is loaded.
     */
    private List<CommodityLevelDetailModel.DataBean.LinkListBean> mList;

    private int flag;

    private Util util_instance;

    public ProductLinkAdapter(Context mContext, List<CommodityLevelDetailModel.DataBean.LinkListBean> list) {
        this.context = mContext;
        mList = list;
        mInflate = LayoutInflater.from(mContext);
        util_instance = Util.getInstance();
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
    public long getItemId(int l) {
        return l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holdView;

        // A holder is created only for a freshly inflated row, and recycled rows reuse the one in
        // their tag.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_product_introduction, null);
            holdView.img_product_induction = (ImageView) convertView.findViewById(R.id.img_product_induction);

            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        // only links with an Android app link show their picture
        if (mList.get(position).getAppLinkAndroid() != null && !TextUtils.isEmpty(mList.get(position).getAppLinkAndroid())) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.default_img);
            requestOptions.error(R.drawable.default_img);
            requestOptions.dontAnimate();
            // RESOURCE caches the decoded bitmap on disk for rows that are scrolled back into
            // view.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // This loads as a Bitmap into a view target bound to the ImageView, so a recycled row's
            // earlier load is replaced and the placeholder and error image are shown.
            Glide.with(context)
                    .asBitmap()
                    .load(mList.get(position).getPictureUrl())
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(holdView.img_product_induction));
            // Visibility is restored because a recycled row may have been set GONE for an entry
            // with no app link.
            holdView.img_product_induction.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the row's space, so entries without an app link leave no gap in the
            // list.
            holdView.img_product_induction.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        private ImageView img_product_induction;
    }
}
