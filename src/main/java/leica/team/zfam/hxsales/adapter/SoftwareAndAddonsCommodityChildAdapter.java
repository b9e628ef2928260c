/*
 * Fills each cell of the commodity grid shown under a group of the software-and-addons list. A
 * cell is inflated only when none is recycled, and its views are found again on every bind. Each
 * cell shows the remark, the name with serial number, the normal price and the first picture URL.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import leica.team.zfam.hxsales.model.SoftwareAndAddonsCommodityModel;

public class SoftwareAndAddonsCommodityChildAdapter extends BaseAdapter{
    private List<SoftwareAndAddonsCommodityModel> mList;
    private LayoutInflater mInflate;
    private Context context;

    private int flag;

    /**
     * The list is the group's item list passed in by the parent adapter, kept by reference.
     */
    public SoftwareAndAddonsCommodityChildAdapter(Context context, List<SoftwareAndAddonsCommodityModel> mList) {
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
            convertView=mInflate.inflate(R.layout.item_home_product,null);
        }
        ImageView img_product= (ImageView) convertView.findViewById(R.id.img_product);
        TextView tv_product= (TextView) convertView.findViewById(R.id.tv_product);
        TextView tv_price= (TextView) convertView.findViewById(R.id.tv_price);
        TextView tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);

        // tv_tips is only written when the remark has text; otherwise the cell keeps whatever text
        // it already shows, including that of a recycled cell.
        if(!TextUtils.isEmpty(mList.get(position).getRemark())){
            tv_tips.setText(mList.get(position).getRemark());
        }
        // Name "X" with serial "123" is shown as "X【123】", and a price of 99 as "￥99(商城零售价)".
        tv_product.setText(mList.get(position).getCommodity_name()+"【"+mList.get(position).getCommodity_serial_number()+"】");
        tv_price.setText("￥"+mList.get(position).getCommodity_price_normal()+"(商城零售价)");

        String img_url=mList.get(position).getCommodity_picture_url();
        // Only the first of the semicolon-separated URLs is used: "a.jpg;b.jpg" loads a.jpg, and
        // an empty value yields one empty element.
        String urls []=img_url.split(";");
        //Glide加载图片简单用法
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.app_icon)//占位符，在图片未加载出时
                .error(R.drawable.app_icon)//错误占位符,在网络无法连接时加载的
                .dontAnimate();
        // dontAnimate avoids a fade, so a recycled cell switches straight to the new picture or
        // the app icon.
        Glide.with(context).load(urls[0]).apply(requestOptions).into(img_product);

        return convertView;
    }
}
