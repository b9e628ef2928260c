/*
 * Binds on-sale search results to the same product-list row layout used for commodity results,
 * inflating a row only when none is recycled. Each row shows the first picture URL, the plain name
 * and the normal price. The spare text view is hidden and the protect-number block removed.
 * tv_tips is never written here, so it shows whatever the layout or a recycled row left in it.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.SearchModel;

public class SearchOnsaleAdapter extends BaseAdapter{
    private List<SearchModel.OnSaleListBean> mList;
    private LayoutInflater mInflate;
    private Context context;

    private int flag;

    /**
     * The list is kept by reference and read fresh on every bind.
     */
    public SearchOnsaleAdapter(Context context, List<SearchModel.OnSaleListBean> mList) {
        this.context=context;
        this.mList=mList;
        this.mInflate=LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView=mInflate.inflate(R.layout.fragment_one_list_item,null);
        }
        // Views are found by id on every call because no holder is cached in the row's tag.
        RelativeLayout rl_protect_number= (RelativeLayout) convertView.findViewById(R.id.rl_protect_number);
        ImageView iv_machine_icon= (ImageView) convertView.findViewById(R.id.iv_machine_icon);
        TextView tv_machine_name= (TextView) convertView.findViewById(R.id.tv_machine_name);
        TextView tv_price= (TextView) convertView.findViewById(R.id.tv_price);
        TextView tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);

        TextView tv_price_code= (TextView) convertView.findViewById(R.id.tv_price_code);
        TextView tv_price_company= (TextView) convertView.findViewById(R.id.tv_price_company);
        TextView tv_stock= (TextView) convertView.findViewById(R.id.tv_stock);
        TextView tv_sales_volume= (TextView) convertView.findViewById(R.id.tv_sales_volume);
        TextView tv= (TextView) convertView.findViewById(R.id.tv);

        String img_url = mList.get(position).getCommodity_picture_url();
        // Only the text before the first semicolon is loaded: "a.jpg;b.jpg" loads a.jpg.
        String urls [] = img_url.split(";");

        //Glide加载图片简单用法
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.app_icon)//占位符，在图片未加载出时
                .error(R.drawable.app_icon)//错误占位符,在网络无法连接时加载的
                .dontAnimate();
        Glide.with(context).load(urls[0]).apply(requestOptions).into(iv_machine_icon);

        // Unlike the commodity rows, the serial number is not appended to the name here.
        tv_machine_name.setText(mList.get(position).getCommodity_name());
		tv_price.setText("￥" + mList.get(position).getCommodity_price_normal() + "(商城零售价)");
        tv.setVisibility(View.INVISIBLE);
        // The block is hidden on every row, so the layout's space is reclaimed for all on-sale
        // results.
        rl_protect_number.setVisibility(View.GONE);
        return convertView;
    }

}
