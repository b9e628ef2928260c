/*
 * Lists the products of an order, showing the first image, name, price with a label for the kind
 * of price, and quantity. A details link appears only when the product has extra info. Taps on
 * that link go, with the row position, to the OnAddInfoClickLister given through
 * setOnAddInfoClickLister. With no listener set, taps do nothing.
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
import leica.team.zfam.hxsales.data_model.OrderProductListModel;

public class OrderProductListAdapter extends BaseAdapter {

    private List<OrderProductListModel> mList;
    private Context context;
    private LayoutInflater mInflate;
    /**
     * Stays null until setOnAddInfoClickLister is called; the click handler checks for that.
     */
    private OnAddInfoClickLister mAddInfoClickLister;


    public OrderProductListAdapter(Context context, List<OrderProductListModel> list) {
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
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_order_product_list, null);
        }
        ImageView imgProduct = convertView.findViewById(R.id.img_product);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvPrice = convertView.findViewById(R.id.tv_price);
        TextView tvPriceTips = convertView.findViewById(R.id.tv_price_tips);
        TextView tvProductNum = convertView.findViewById(R.id.tv_product_num);
        TextView tvDetail = convertView.findViewById(R.id.tv_detail);

        // The link shows only for a non-empty add-info list. Both branches set visibility because
        // the row view may be recycled.
        if(mList.get(position).getAddInfoList()!=null&&mList.get(position).getAddInfoList().size()!=0){
            tvDetail.setVisibility(View.VISIBLE);
        }else {
            tvDetail.setVisibility(View.GONE);
        }

        // The position is stored in the tag on every bind, but the listener is attached only once
        // per view. The listener reads the tag at click time, so a recycled view reports the row
        // it now shows, not the one it was made for.
        tvDetail.setTag(position);
        if (!tvDetail.hasOnClickListeners()) {
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAddInfoClickLister != null) {
                        mAddInfoClickLister.OnAddInfoClickLister(view, (Integer) view.getTag());
                    }
                }
            });
        }

        // The URL field may hold several URLs joined by ';', and only the first is loaded. A value
        // without ';' is used whole.
        String[] urls = mList.get(position).getProductUrl().split(";");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();
        Glide.with(context)
                .load(urls[0])
                .apply(options)
                .into(imgProduct);

        tvName.setText(mList.get(position).getProductName());
        tvPrice.setText("￥" + mList.get(position).getProductPrice());
        tvProductNum.setText("x "+ mList.get(position).getProductNumber());

        // Order type codes map to price labels: "1-1" retail, "1-2" personal member, "2-1" company
        // member. Any other code clears the label.
        if (mList.get(position).getOrder_Type().equals("1-1")){
            tvPriceTips.setText("(商城零售价)");
        }else if (mList.get(position).getOrder_Type().equals("1-2")){
            tvPriceTips.setText("(个人会员价)");
        }else if (mList.get(position).getOrder_Type().equals("2-1")){
            tvPriceTips.setText("(单位会员价)");
        }else {
            tvPriceTips.setText("");
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener. Passing null turns the details taps into no-ops.
     */
    public void setOnAddInfoClickLister(OnAddInfoClickLister lister) {
        mAddInfoClickLister = lister;
    }

    public interface OnAddInfoClickLister {
        void OnAddInfoClickLister(View view, int position);
    }
}
