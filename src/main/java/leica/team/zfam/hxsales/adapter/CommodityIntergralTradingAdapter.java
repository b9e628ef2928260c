/*
 * Lists integral transactions in item_integral_list rows with model, source, date and signed
 * amount, where the amount's sign picks the icon, text colour and prefix. refresh replaces the
 * contents of the list the adapter already holds instead of swapping in a new list.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.IntegralTradingModel;

public class CommodityIntergralTradingAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    private List<IntegralTradingModel> mList;
    private int flag;

    public CommodityIntergralTradingAdapter(Context mContext, List<IntegralTradingModel> mList) {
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
            view = mInflate.inflate(R.layout.item_integral_list, null);
        }

        ImageView img_integral_use = (ImageView) view.findViewById(R.id.img_integral_use);
        TextView tv_integral_name = (TextView) view.findViewById(R.id.tv_integral_name);
        TextView tv_integral_source = (TextView) view.findViewById(R.id.tv_integral_source);
        TextView tv_integral_date = (TextView) view.findViewById(R.id.tv_integral_date);
        TextView tv_integral_add = (TextView) view.findViewById(R.id.tv_integral_add);



        //型号
        tv_integral_name.setText(mList.get(i).getCommodity_instrumentmodel());

        tv_integral_source.setText("积分来源：" + mList.get(i).getIntegral_source_phonenum());
        //积分生成日期
        tv_integral_date.setText(mList.get(i).getCreate_date());
        // Negative values already carry their minus sign and are shown as they are; zero and
        // positive values get "+", e.g. -30 shows "-30", 0 shows "+0" and 50 shows "+50".
        if (mList.get(i).getIntegral_value() < 0) {
            //支出
            img_integral_use.setImageResource(R.drawable.integral_exchange);
            tv_integral_add.setText("" + mList.get(i).getIntegral_value());
            tv_integral_add.setTextColor(Color.parseColor("#00ce7d"));
        } else {
            //收入
            img_integral_use.setImageResource(R.drawable.integral_purchase);
            tv_integral_add.setText("+" + mList.get(i).getIntegral_value());
            tv_integral_add.setTextColor(Color.parseColor("#B62600"));
        }


        return view;
    }


    /**
     * 刷新列表
     *
     * @param list
     */
    public void refresh(List<IntegralTradingModel> list) {
        // A null argument leaves the list unchanged; passing the adapter's own list clears it
        // first and then has nothing left to copy. Only the list contents change here, and
        // redrawing is left to the caller.
        if (list != null) {
            mList.clear();
            for (IntegralTradingModel model : list) {
                mList.add(model);
            }
        }
    }
}
