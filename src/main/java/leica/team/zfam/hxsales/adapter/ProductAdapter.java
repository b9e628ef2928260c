/*
 * Binds commodities into product cards that show an image, the name with its serial number, the
 * retail price and a tips label. Recycled rows are reused, but their child views are looked up
 * again with findViewById on every bind because no holder is kept. The image comes from the first
 * entry of a semicolon-separated picture URL field and is loaded with Glide, using the app icon as
 * placeholder and error image.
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
import leica.team.zfam.hxsales.data_model.ProductInfoModel;

public class ProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<ProductInfoModel.CommodityListBean> mList;
    private int flag;

    public ProductAdapter(Context context, List<ProductInfoModel.CommodityListBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if ((convertView == null)) {
            convertView = mInflate.inflate(R.layout.item_home_product, null);
        }
        ImageView img_product = (ImageView) convertView.findViewById(R.id.img_product);
        TextView tv_Name = (TextView) convertView.findViewById(R.id.tv_product);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        TextView tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);

        // The tips label shows only when the name contains "MT20i", and the match is
        // case-sensitive. INVISIBLE keeps the label's space so the card layout does not shift, and
        // it also resets a recycled row that had the label shown.
        if (mList.get(position).getCommodity_name().contains("MT20i")) {
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.INVISIBLE);
        }


        // Example: name "X" and serial "S1" give "X【S1】".
        tv_Name.setText(mList.get(position).getCommodity_name() + "【" + mList.get(position).getCommodity_serial_number() + "】");
        tv_price.setText("￥" + mList.get(position).getCommodity_price_normal() +
                "(商城零售价)");

        // product image: first of the ';'-separated picture URLs
        String[] img_url = mList.get(position).getCommodity_picture_url().split(";");
        // No transformation is set, so Glide chooses one from the ImageView's scale type.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();

        // Example: "a.jpg;b.jpg" loads "a.jpg". A value with no ';' is loaded whole.
        Glide.with(context).load(img_url[0])
                .apply(options).into(img_product);

        return convertView;
    }

}
