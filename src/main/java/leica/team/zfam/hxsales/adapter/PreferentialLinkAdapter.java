/*
 * Shows a list of image URL strings as a column of pictures and collapses rows whose string is
 * empty. getView reuses rows through a ViewHolder tag. For a non-empty string it starts a Glide
 * bitmap load that uses a default image as both placeholder and error fallback. For an empty or
 * null string it clears any pending load on that view and hides the row.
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
import leica.team.zfam.hxsales.util.Util;

public class PreferentialLinkAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflate;

    private List<String> mList;

    private int flag;

    private Util util_instance;

    public PreferentialLinkAdapter(Context mContext, List<String> list) {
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

        // A holder is created and stored in the tag only for a freshly inflated row. Recycled rows
        // hand back the holder they already carry.
        if (convertView == null) {
            holdView = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_product_introduction, null);
            holdView.img_product_induction = (ImageView) convertView.findViewById(R.id.img_product_induction);

            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        // TextUtils.isEmpty treats null and "" the same way, so both go to the hidden branch.
        if (!TextUtils.isEmpty(mList.get(position))) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.default_img);
            requestOptions.error(R.drawable.default_img);
            requestOptions.dontAnimate();
            // RESOURCE caches the decoded result on disk, so scrolling back to a row reuses it and
            // skips decoding the source again.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // This loads as a Bitmap into a target bound to the ImageView, so a new load on a
            // recycled row replaces the earlier one and shows the placeholder meanwhile.
            Glide.with(context)
                    .asBitmap()
                    .load(mList.get(position))
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(holdView.img_product_induction));
            // Visibility is set back because a recycled row may have been set GONE for an empty
            // entry.
            holdView.img_product_induction.setVisibility(View.VISIBLE);
        } else {
            // Clearing cancels any load started while this recycled view showed another entry, so
            // that load cannot finish into the hidden row later.
            Glide.with(context).clear(holdView.img_product_induction);
            holdView.img_product_induction.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        private ImageView img_product_induction;
    }
}
