/*
 * Lists goods that can be redeemed with points, showing a picture, name, item number and a points
 * price. Which price is shown depends on the account type and VIP switch stored through SPUtil.
 * Both values are read again on every bind, so rows follow the latest stored settings. Tapping a
 * row opens IntegralLevel2Activity with the item number and the price text the row shows. For
 * accounts other than types "1" and "2", it first stores 0 under switch_vip_choose.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.content.Intent;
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
import leica.team.zfam.hxsales.activity_base.IntegralLevel2Activity;
import leica.team.zfam.hxsales.model.IntegralLevelModel;
import leica.team.zfam.hxsales.util.SPUtil;

public class IntegralLevel1Adapter extends BaseAdapter {
    private int flag;
    private Context context;
    private List<IntegralLevelModel.DataBean> mList;
    private LayoutInflater mInflate;


    public IntegralLevel1Adapter(Context context, List<IntegralLevelModel.DataBean> mList) {
        this.context=context;
        this.mList=mList;
        mInflate= LayoutInflater.from(context);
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

        if (convertView==null){
            convertView=mInflate.inflate(R.layout.item_commdity_intergral_list,null);
        }
        RelativeLayout rl_content=convertView.findViewById(R.id.rl_content);
        ImageView img_shopping=convertView.findViewById(R.id.img_shopping);
        TextView tv_name=convertView.findViewById(R.id.tv_name);
        TextView tv_art_no=convertView.findViewById(R.id.tv_art_no);
        final TextView tv_integral=convertView.findViewById(R.id.tv_integral);
        TextView tv_exchange=convertView.findViewById(R.id.tv_exchange);
        final String account_type=SPUtil.getStringByKey(context,"account_type");//账户属性
        // A switch value of 0 selects the retail points price, and any other value selects the
        // price for the account's own type.
        int switch_vip_choose=SPUtil.getIntegerByKey(context,"switch_vip_choose");

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();
        Glide.with(context)
                .load(mList.get(position).getCommodity_picture_url())
                .apply(options)
                .into(img_shopping);
        tv_name.setText(mList.get(position).getCommodity_name());
        // The item number is shown after the fixed prefix "货号：".
        tv_art_no.setText("货号："+mList.get(position).getCommodity_material_number());

        // Type "1" with a nonzero switch shows the individual price, and type "2" with a nonzero
        // switch shows the company price. Every other case, including any switch of 0, shows the
        // retail price. For example, type "2" with switch 1 shows
        // getCommodity_integral_price_company().
        if (account_type.equals("1")){
            //消费者账号
            if(switch_vip_choose==0){
                tv_integral.setText(mList.get(position).getCommodity_integral_retail_price());
                tv_integral.setVisibility(View.VISIBLE);
            }else {
                tv_integral.setText(mList.get(position).getCommodity_integral_price_individual());
                tv_integral.setVisibility(View.VISIBLE);
            }
        }else if (account_type.equals("2")){
            //医务人员执业证账号
            if(switch_vip_choose==0){
                tv_integral.setText(mList.get(position).getCommodity_integral_retail_price());
                tv_integral.setVisibility(View.VISIBLE);
            }else {
                tv_integral.setText(mList.get(position).getCommodity_integral_price_company());
                tv_integral.setVisibility(View.VISIBLE);
            }
        }else {
            //游客、未登录、未认证
            tv_integral.setText(mList.get(position).getCommodity_integral_retail_price());
            tv_integral.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's position and account type, and recycled rows get a
        // fresh listener on each bind.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (account_type.equals("1")||account_type.equals("2")){
                   //消费者账号、医务人员执业证账号
                   Intent intent=new Intent(context, IntegralLevel2Activity.class);
                   intent.putExtra("material_number",mList.get(position).getCommodity_material_number());
                   // The displayed text is passed instead of re-reading the model, so the next
                   // screen receives the same price the row showed.
                   intent.putExtra("integral",tv_integral.getText().toString());
                   context.startActivity(intent);
               }else {
                   //未登录
                   SPUtil.putIntegerContent(context,"switch_vip_choose",0);
                   Intent intent =new Intent(context,IntegralLevel2Activity.class);
                   intent.putExtra("material_number",mList.get(position).getCommodity_material_number());
                   intent.putExtra("integral",tv_integral.getText().toString());
                   context.startActivity(intent);
               }
            }
        });
        return convertView;
    }

}
