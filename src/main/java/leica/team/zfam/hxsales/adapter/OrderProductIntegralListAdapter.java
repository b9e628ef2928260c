/*
 * Lists the products of an order paid with points, showing each product's image, name, points per
 * unit, quantity and points total. getView reuses only the inflated layout and looks up its child
 * views on every call. It works out the total itself from the unit points and the count.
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
import leica.team.zfam.hxsales.data_model.OrderProductIntegralListModel;

public class OrderProductIntegralListAdapter extends BaseAdapter {

    private List<OrderProductIntegralListModel> mList;
    private Context context;
    private LayoutInflater mInflate;

    public OrderProductIntegralListAdapter (Context context, List<OrderProductIntegralListModel> list) {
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
        // Only the layout is reused here. The child views are found again below, which works
        // because every row uses the same layout.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_order_product_integral_list, null);
        }
        ImageView imgProduct = convertView.findViewById(R.id.img_product);//商品图片
        TextView tvName = convertView.findViewById(R.id.tv_name);//商品名称
        TextView tvPrice = convertView.findViewById(R.id.tv_price);//兑换积分
        TextView tvProductAllPrice = convertView.findViewById(R.id.tv_product_all_price);//合计积分
        TextView tvProductAll = convertView.findViewById(R.id.tv_product_all);//商品件数
        TextView tvProductNum = convertView.findViewById(R.id.tv_product_num);//商品数量

        // dontAnimate skips Glide's fade, so a recycled row's picture swaps in with no transition.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();
        Glide.with(context)
                .load(mList.get(position).getCommodity_picture_url())
                .apply(options)
                .into(imgProduct);

        tvName.setText(mList.get(position).getCommodity_name());
        tvPrice.setText("兑换积分："+mList.get(position).getChange_unit_integral());
        tvProductNum.setText("x "+ mList.get(position).getChange_count());
        tvProductAll.setText("共计"+mList.get(position).getChange_count()+"件商品，合计积分：");

        // The total is count times unit points in double arithmetic, printed with no decimals and
        // rounded half up. For example, 3 × 25.5 = 76.5 is shown as 77.
        tvProductAllPrice.setText(String.format("%.0f",Integer.valueOf(mList.get(position).getChange_count())*
                Double.valueOf(mList.get(position).getChange_unit_integral())));


        return convertView;
    }
}
