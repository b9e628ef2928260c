/*
 * Lists integral exchange order records in item_integral_order_list rows, each with a Glide-loaded
 * picture, the exchange date, the item name, the integral cost per unit and the count. Each call
 * to getView reuses the recycled row if there is one and fills all five views from the entry at
 * that position.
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
import leica.team.zfam.hxsales.data_model.OrderformIntegralModel;

public class CommodityIntergralOrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    private List<OrderformIntegralModel> mList;
    private int flag;

    public CommodityIntergralOrderAdapter(Context mContext, List<OrderformIntegralModel> mList) {
        this.context = mContext;
        this.mList = mList;
        this.mInflate = LayoutInflater.from(mContext);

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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only the inflated row is reused; its children are looked up again on every call.
        if (view == null) {
            view = mInflate.inflate(R.layout.item_integral_order_list, null);
        }

        ImageView img_integral = (ImageView) view.findViewById(R.id.img_integral);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        TextView tv_integral_num = (TextView) view.findViewById(R.id.tv_integral_num);


        // Built again on each bind; the app icon serves both while loading and on failure, and
        // dontAnimate turns off Glide's fade so a recycled row switches images at once.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)//占位图
                .error(R.drawable.app_icon)//错误样式
                .dontAnimate();
        //图片加载
        Glide.with(context)
                .load(mList.get(i).getCommodity_picture_url())
                .apply(options)
                .into(img_integral);
        //日期
        tv_date.setText(mList.get(i).getChange_date());
        //商品名称
        tv_name.setText(mList.get(i).getCommodity_name());
        //兑换积分
        tv_integral.setText("兑换积分：" + mList.get(i).getChange_unit_integral());
        //兑换数量
        tv_integral_num.setText("x " + mList.get(i).getChange_count());


        return view;
    }


}
