/*
 * Lists the parcels of one order, one row per waybill, each showing the logistics company, waybill
 * number, remark and a nested list of item names. A row with a company gets copy, tracking and
 * help controls. Copy puts the waybill number on the clipboard, tracking opens LogisticsActivity
 * with the account phone, waybill, company and order code, and the help icon toggles a panel.
 * Per-row values are captured in final locals because the instance fields are overwritten by each
 * bind.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.LogisticsActivity;
import leica.team.zfam.hxsales.data_model.TrolleyOrderModel;

/**
 * “包裹编号”布局-适配器
 */
public class DeliverGoodsAdapter extends BaseAdapter{
    private String TAG = "HMall@DeliverGoodsAdapter";
    private Context context;
    private List<TrolleyOrderModel.WayBillListBean> mList;
    private LayoutInflater mInflate;
    /**
     * Given once by the constructor and sent with every tracking request, whichever row is tapped.
     */
    private String accountPhone,TrolleyOrder_Code;
    /**
     * Overwritten on every getView, so they hold the last row bound, not the row a later click
     * belongs to.
     */
    private String wayBillNumber,logisticsCompany;
    private int flag,location=0;

    public DeliverGoodsAdapter(Context context, List<TrolleyOrderModel.WayBillListBean> mList,String accountPhone,String TrolleyOrder_Code) {
        this.context = context;
        this.mList = mList;
        this.accountPhone = accountPhone;
        this.TrolleyOrder_Code = TrolleyOrder_Code;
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
        if (convertView==null){
            convertView = mInflate.inflate(R.layout.item_deliver_goods,null);
        }

        TextView tv_logistics_company = convertView.findViewById(R.id.tv_logistics_company);
        TextView tv_logistics_number = convertView.findViewById(R.id.tv_logistics_number);
        // Nested list of the parcel's item names, fed by its own DeliverGoodsInfoAdapter.
        ListView lv_deliver_goods_info = convertView.findViewById(R.id.lv_deliver_goods_info);
        TextView tv_remarks_content = convertView.findViewById(R.id.tv_remarks_content);
        Button btn_logistics_number_copy = convertView.findViewById(R.id.btn_logistics_number_copy);    //复制按钮
        Button btn_logistics = convertView.findViewById(R.id.btn_logistics);                            //物流追踪按钮
        ImageView img_question = convertView.findViewById(R.id.img_question);

        RelativeLayout rl_question = convertView.findViewById(R.id.rl_question);
        // The help panel starts hidden on every bind, so a recycled row never shows a panel opened
        // for another parcel.
        rl_question.setVisibility(View.GONE);
        tv_remarks_content.setText(mList.get(position).getInfo_WayBillRemark());                //备注内容
        logisticsCompany = mList.get(position).getInfo_LogisticsCompany();
        wayBillNumber = mList.get(position).getInfo_WayBillNumber();
        // 本行的值，供点击事件使用
        final String rowLogisticsCompany = logisticsCompany;
        final String rowWayBillNumber = wayBillNumber;
        // An empty or missing company means there is no shipping data: both labels show the
        // placeholder text and all three controls are hidden.
        if (TextUtils.isEmpty(logisticsCompany)||logisticsCompany==null){
            tv_logistics_company.setText("暂无信息");
            tv_logistics_number.setText("暂无信息");
            btn_logistics.setVisibility(View.GONE);
            btn_logistics_number_copy.setVisibility(View.GONE);
            img_question.setVisibility(View.GONE);

        }else {
            // Either a short code or the Chinese name maps to the same label; for example,
            // "shunfeng" and "顺丰速运" both show 顺丰速运. Any other company gives an empty label but
            // keeps the controls and number visible.
            if (logisticsCompany.equals("ztky") || logisticsCompany.equals("中铁快运")){
                tv_logistics_company.setText("中铁快运");
            }else if (logisticsCompany.equals("顺丰速运") || logisticsCompany.equals("shunfeng")){
                tv_logistics_company.setText("顺丰速运");
            }else if (logisticsCompany.equals("德邦快递") || logisticsCompany.equals("debangkuaidi")){
                tv_logistics_company.setText("德邦快递");
            }else {
                tv_logistics_company.setText("");
            }

            tv_logistics_number.setText(wayBillNumber);
            btn_logistics.setVisibility(View.VISIBLE);
            btn_logistics_number_copy.setVisibility(View.VISIBLE);
            img_question.setVisibility(View.VISIBLE);
        }

        // The item list must not be null. When it is empty, the adapter of the recycled
        // ListView is cleared.
        if (mList.get(position).getInfo_WayBillSelect().size()!=0){                               //json数组
            DeliverGoodsInfoAdapter deliverGoodsInfoAdapter = new DeliverGoodsInfoAdapter(context,mList.get(position).getInfo_WayBillSelect());
            lv_deliver_goods_info.setAdapter(deliverGoodsInfoAdapter);
        }else {
            lv_deliver_goods_info.setAdapter(null);
        }
        btn_logistics_number_copy.setOnClickListener(new View.OnClickListener() {                 //复制运单编号
            @Override
            public void onClick(View v) {
                // Copies the waybill number captured for this row; "simple text" is the clip's
                // description label, not the copied content.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("simple text",rowWayBillNumber));
                Toast.makeText(context,"复制成功!",Toast.LENGTH_LONG).show();
            }
        });
        btn_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra is concatenated with "", which turns the value into a String and a
                // null into the text "null". The phone and order code come from the constructor;
                // the waybill and company come from this row.
                Intent intent = new Intent(context,LogisticsActivity.class);
                intent.putExtra("账户手机号",""+accountPhone);
                intent.putExtra("wayBillNumber",""+rowWayBillNumber);
                intent.putExtra("logisticsCompany",""+rowLogisticsCompany);
                intent.putExtra("Order_Code",""+TrolleyOrder_Code);                       //订单编码
                context.startActivity(intent);
            }
        });

        img_question.setOnClickListener(new View.OnClickListener() {                             //问号图片点击事件
            @Override
            public void onClick(View v) {
                // The help panel is toggled on each tap. It is hidden again whenever the row is
                // bound.
                if (rl_question.getVisibility()==View.GONE){
                    rl_question.setVisibility(View.VISIBLE);
                }else {
                    rl_question.setVisibility(View.GONE);
                }
            }
        });
        return convertView;
    }
    private OnItemClickLister mItemClickLister;

    public void setOnItemClickLister(OnItemClickLister itemClickLister) {
        mItemClickLister = itemClickLister;
    }

    public void setSeclection(int position) {                              //设置选中
        location = position;
    }

    /**
     * Callback that receives the clicked view and its position.
     */
    public interface OnItemClickLister {
        void OnItemClickLister(View v, int position);
    }

}
