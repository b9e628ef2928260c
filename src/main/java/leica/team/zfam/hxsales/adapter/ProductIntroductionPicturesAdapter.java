/*
 * Shows a list of picture URL strings with one image per row, using a default image as placeholder
 * and failure fallback. getView reuses rows through a ViewHolder tag and starts a Glide bitmap
 * load for every entry. No row is hidden or cleared based on its URL, which differs from the link
 * adapters that share this row layout.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.util.Util;

public class ProductIntroductionPicturesAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflate;

    private List<String> mList;

    /**
     * Index-free list of URLs. Positions map straight to list indices, and getItemId returns the
     * position itself.
     */
    private int flag;

    private Util util_instance;

    public ProductIntroductionPicturesAdapter(Context mContext, List<String> list) {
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

        // A holder is created only for a freshly inflated row. Recycled rows return the one stored
        // in their tag.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_product_introduction, null);
            holdView.img_product_induction = (ImageView) convertView.findViewById(R.id.img_product_induction);

            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        // The options are rebuilt on every bind and applied to this single request.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_img);
        requestOptions.error(R.drawable.default_img);
        requestOptions.dontAnimate();
        // RESOURCE keeps the decoded result on disk, so returning to a row skips decoding the
        // source again.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // This loads as a Bitmap straight into the ImageView, so a new load for a recycled row
        // replaces the one still pending for it.
        Glide.with(context)
                .asBitmap()
                .load(mList.get(position))
                .apply(requestOptions)
                .into(holdView.img_product_induction);
        return convertView;
    }


    class ViewHolder {
        private ImageView img_product_induction;
    }
}
