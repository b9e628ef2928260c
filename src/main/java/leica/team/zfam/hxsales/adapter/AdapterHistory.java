/*
 * Shows a user's order history in a RecyclerView. Each row shows a status label and colour, a pay
 * button for unpaid orders, up to four Glide-loaded product thumbnails, and the order code, total
 * price, item count and commit date. Click handlers are attached once per holder. The pay button
 * opens PayActivity or OffLinePayActivity for a result, depending on the order's payment method
 * string. The delete button passes the row position to a listener the caller registers. Tapping
 * the row opens TrolleyOrderActivity. Payment and row views are stored in static Util fields, and
 * account data comes from the HistoryOrderActivity fields accountPhone and accountType.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.OffLinePayActivity;
import leica.team.zfam.hxsales.activity_base.PayActivity;
import leica.team.zfam.hxsales.activity_base.TrolleyOrderActivity;
import leica.team.zfam.hxsales.activity_list.HistoryOrderActivity;
import leica.team.zfam.hxsales.model.HistoryModel;
import leica.team.zfam.hxsales.util.Util;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewHolder> {


    /**
     * This is the caller's list, used directly; the adapter never adds or removes items itself.
     */
    private List<HistoryModel.OrderListLiteBean> historieList;
    private HistoryOrderActivity activity;
    /**
     * Fetched once in the constructor and used only as a non-null guard before the images are
     * bound.
     */
    private Util util_instance;
    /**
     * Null until setOnDeleteClickListener is called; while it is null, delete taps do nothing.
     */
    private OnDeleteClickLister mDeleteClickListener;

    /**
     * Receives the tapped delete view and the adapter position of its row, so the caller can
     * remove that order.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public AdapterHistory(List<HistoryModel.OrderListLiteBean> historieList, HistoryOrderActivity activity) {
        this.historieList = historieList;
        this.activity = activity;
        util_instance = Util.getInstance();
    }

    @Override
    public AdapterHistory.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_order_list_item_all, null);
        final ViewHolder holder = new ViewHolder(view);


        holder.tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before anything else to block a repeat tap. It is
                // switched back on here only when the holder has no adapter position, for example
                // while its item is being removed. In every other case it stays disabled and is
                // kept in Util.view_pay.
                holder.tv_go_pay.setEnabled(false);
                int postion = holder.getAdapterPosition();
                if (postion == RecyclerView.NO_POSITION) {
                    holder.tv_go_pay.setEnabled(true);
                    return;
                }
                Util.view_pay = holder.tv_go_pay;
                // The exact payment method string picks the screen. "在线支付" opens PayActivity with
                // request code 12, and "对公转账" opens OffLinePayActivity with request code 11. Any
                // other value starts no activity.
                if(historieList.get(postion).getOrder_PaymentMethod().equals("在线支付")){
                    Intent intent = new Intent(activity,PayActivity.class);
                    intent.putExtra("仪器名称",""+historieList.get(postion).getOnlinePay_Title());
                    // This extra is filled from getOrder_TotalPrice(), the same value sent as the
                    // order amount on the offline path.
                    intent.putExtra("单价",""+historieList.get(postion).getOrder_TotalPrice());
                    intent.putExtra("仪器订购数量",""+historieList.get(postion).getOrder_TotalCount());
                    intent.putExtra("订单号",""+historieList.get(postion).getOrder_Code());
                    intent.putExtra("手机号",""+activity.accountPhone);
                    // A fixed marker string sent with the online path only; the offline intent
                    // does not carry it.
                    intent.putExtra("提交订单界面","判断");
                    intent.putExtra("账户类型",""+activity.accountType);
                    intent.putExtra("Order_Type",""+historieList.get(postion).getOrder_Type());
                    activity.startActivityForResult(intent,12);

                }else if(historieList.get(postion).getOrder_PaymentMethod().equals("对公转账")){
                    Intent intent = new Intent(activity,OffLinePayActivity.class);
                    intent.putExtra("手机号",""+activity.accountPhone);
                    intent.putExtra("订单号",""+historieList.get(postion).getOrder_Code());
                    intent.putExtra("订单金额",""+historieList.get(postion).getOrder_TotalPrice());
                    intent.putExtra("仪器名称",""+historieList.get(postion).getOnlinePay_Title());
                    intent.putExtra("Order_Type",""+historieList.get(postion).getOrder_Type());
                    activity.startActivityForResult(intent,11);
                }
            }
        });

        holder.tv_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position goes through the view's tag and is read straight back. Because v is
                // tv_delete_order itself, the listener receives the same position: for the third
                // row, the tag is 2 and onDeleteClick gets 2.
                holder.tv_delete_order.setTag(position);
                if (mDeleteClickListener!=null){
                    mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                }
            }
        });


        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the pay button: disabled at once, re-enabled only when the
                // position is gone, and otherwise kept in Util.view_history_order_row.
                holder.rootView.setEnabled(false);
                int postion = holder.getAdapterPosition();
                if (postion == RecyclerView.NO_POSITION) {
                    holder.rootView.setEnabled(true);
                    return;
                }
                Util.view_history_order_row = holder.rootView;
                Intent intent = new Intent(activity,TrolleyOrderActivity.class);
                // The order code and phone are passed as they are, without "" concatenation, so a
                // null value stays null instead of becoming "null". This screen is started without
                // expecting a result.
                intent.putExtra("TrolleyOrder_Code",historieList.get(postion).getOrder_Code());
                intent.putExtra("accountPhone",activity.accountPhone);
                activity.startActivity(intent);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final AdapterHistory.ViewHolder holder, int position) {

        // An empty or null list binds nothing, so the holder keeps whatever it showed before.
        if (historieList!=null&&historieList.size()>0){
            final HistoryModel.OrderListLiteBean model = historieList.get(position);

            // Order status: 0 unpaid, 1 confirmed and awaiting shipment, 2 shipped, 3 completed
            if (model!=null&&model.getOrder_Status()==0){
                holder.tv_tips.setText("未支付");
                holder.tv_tips.setTextColor(activity.getResources().getColor(R.color.default_gray));
                holder.tv_go_pay.setVisibility(View.VISIBLE);
            }else if (model!=null&&model.getOrder_Status()==1){
                holder.tv_tips.setText("订单已确认，待发货");
                holder.tv_tips.setTextColor(activity.getResources().getColor(R.color.default_gray));
                holder.tv_go_pay.setVisibility(View.INVISIBLE);
            }else if (model!=null&&model.getOrder_Status()==2){
                holder.tv_tips.setText("已发货");
                holder.tv_tips.setTextColor(activity.getResources().getColor(R.color.little_green_theme));
                holder.tv_go_pay.setVisibility(View.INVISIBLE);
            }else if (model!=null&&model.getOrder_Status()==3){
                holder.tv_tips.setText("已完成");
                holder.tv_tips.setTextColor(activity.getResources().getColor(R.color.default_gray));
                holder.tv_go_pay.setVisibility(View.INVISIBLE);
            }

            // Check type "2" replaces the status text and colour set just above. It does not
            // change the pay button's visibility, which still follows the status.
            if (model.getInfo_CheckType()!=null){
                if (model.getInfo_CheckType().equals("2")){
                    holder.tv_tips.setText("已驳回");
                    holder.tv_tips.setTextColor(activity.getResources().getColor(R.color.feedback_reason));
                }
            }

            if (util_instance!=null) {
                if (activity!=null) {
                    // At most four pictures are shown; with more than four, only the first four
                    // appear. With exactly one picture, the product name is shown as well. A list
                    // of zero pictures hides all images and the name.
                    int size = model.getCommodity_PictureList().size();

                    // The app icon is shown while loading and on failure. dontAnimate turns off
                    // Glide's transition animation when the image appears.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.app_icon)
                            .error(R.drawable.app_icon)
                            .dontAnimate();
                    if (size>=4) {

                        // Each picture entry may hold several paths separated by ';', and only the
                        // first is loaded. "a.jpg;b.jpg" loads "a.jpg", and an entry with no ';'
                        // loads whole.
                        String[] imageName1 = model.getCommodity_PictureList().get(0).split(";");
                        String[] imageName2 = model.getCommodity_PictureList().get(1).split(";");
                        String[] imageName3 = model.getCommodity_PictureList().get(2).split(";");
                        String[] imageName4 = model.getCommodity_PictureList().get(3).split(";");
                        Glide.with(activity).load(imageName1[0]).apply(options).into(holder.machi_image1);
                        Glide.with(activity).load(imageName2[0]).apply(options).into(holder.machi_image2);
                        Glide.with(activity).load(imageName3[0]).apply(options).into(holder.machi_image3);
                        Glide.with(activity).load(imageName4[0]).apply(options).into(holder.machi_image4);

                        holder.machi_image1.setVisibility(View.VISIBLE);
                        holder.machi_image2.setVisibility(View.VISIBLE);
                        holder.machi_image3.setVisibility(View.VISIBLE);
                        holder.machi_image4.setVisibility(View.VISIBLE);
                        holder.tv_name.setVisibility(View.GONE);

                    }else if (size==3){

                        String[] imageName1 = model.getCommodity_PictureList().get(0).split(";");
                        String[] imageName2 = model.getCommodity_PictureList().get(1).split(";");
                        String[] imageName3 = model.getCommodity_PictureList().get(2).split(";");
                        Glide.with(activity).load(imageName1[0]).apply(options).into(holder.machi_image1);
                        Glide.with(activity).load(imageName2[0]).apply(options).into(holder.machi_image2);
                        Glide.with(activity).load(imageName3[0]).apply(options).into(holder.machi_image3);

                        holder.machi_image1.setVisibility(View.VISIBLE);
                        holder.machi_image2.setVisibility(View.VISIBLE);
                        holder.machi_image3.setVisibility(View.VISIBLE);
                        // Unused slots are set to GONE rather than left alone, because a recycled
                        // holder could otherwise still show images from a row with more pictures.
                        holder.machi_image4.setVisibility(View.GONE);
                        holder.tv_name.setVisibility(View.GONE);

                    }else if (size==2){

                        String[] imageName1 = model.getCommodity_PictureList().get(0).split(";");
                        String[] imageName2 = model.getCommodity_PictureList().get(1).split(";");
                        Glide.with(activity).load(imageName1[0]).apply(options).into(holder.machi_image1);
                        Glide.with(activity).load(imageName2[0]).apply(options).into(holder.machi_image2);

                        holder.machi_image1.setVisibility(View.VISIBLE);
                        holder.machi_image2.setVisibility(View.VISIBLE);
                        holder.machi_image3.setVisibility(View.GONE);
                        holder.machi_image4.setVisibility(View.GONE);
                        holder.tv_name.setVisibility(View.GONE);

                    }else if (size==1){

                        String[] imageName1 = model.getCommodity_PictureList().get(0).split(";");
                        Glide.with(activity).load(imageName1[0]).apply(options).into(holder.machi_image1);

                        holder.machi_image1.setVisibility(View.VISIBLE);
                        holder.machi_image2.setVisibility(View.GONE);
                        holder.machi_image3.setVisibility(View.GONE);
                        holder.machi_image4.setVisibility(View.GONE);

                        // The name comes from the first entry of the name list, so with exactly
                        // one picture that list needs at least one element.
                        holder.tv_name.setText(model.getCommodity_NameList().get(0));
                        holder.tv_name.setVisibility(View.VISIBLE);
                    }else {
                        // Reached only for an empty picture list, since a list size can't be
                        // negative.
                        holder.machi_image1.setVisibility(View.GONE);
                        holder.machi_image2.setVisibility(View.GONE);
                        holder.machi_image3.setVisibility(View.GONE);
                        holder.machi_image4.setVisibility(View.GONE);
                        holder.tv_name.setVisibility(View.GONE);
                    }
                }
            }
            holder.machi_tv_code.setText(model.getOrder_Code());
            // The total is prefixed with "￥" and the count is wrapped as "共N件", so a count of 3
            // shows "共3件".
            holder.machi_tv_single_price.setText("￥"+model.getOrder_TotalPrice());
            holder.machine_tv_number.setText("共"+String.valueOf(model.getOrder_TotalCount())+"件");
            holder.machine_tv_order_time.setText(model.getOrder_Commit_Date());
        }
    }

    @Override
    public int getItemCount() {
        // Both branches of the conditional give the list size, so this equals historieList.size();
        // a null list fails here.
        return historieList.size()==0?0:historieList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; every view it needs is cached in its own
     * fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView machi_image1;
        private ImageView machi_image2;
        private ImageView machi_image3;
        private ImageView machi_image4;
        private TextView machi_tv_code;
        private TextView tv_name;
        private TextView machi_tv_single_price;
        private TextView machine_tv_number;
        private TextView machine_tv_order_time;
        private TextView tv_go_pay;
        private TextView tv_tips;
        private TextView tv_delete_order;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            machi_image1 = itemView.findViewById(R.id.iv_history_machine_icon1);
            machi_image2 = itemView.findViewById(R.id.iv_history_machine_icon2);
            machi_image3 = itemView.findViewById(R.id.iv_history_machine_icon3);
            machi_image4 = itemView.findViewById(R.id.iv_history_machine_icon4);

            // Although the view id names a machine, the field holds the order code set during
            // binding.
            machi_tv_code = itemView.findViewById(R.id.tv_history_machine_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            machi_tv_single_price = itemView.findViewById(R.id.tv_price);
            machine_tv_number = itemView.findViewById(R.id.tv_number);
            machine_tv_order_time = itemView.findViewById(R.id.tv_time);
            tv_go_pay = itemView.findViewById(R.id.tv_pay);
            tv_delete_order = itemView.findViewById(R.id.tv_delete_order);

        }
    }

}
