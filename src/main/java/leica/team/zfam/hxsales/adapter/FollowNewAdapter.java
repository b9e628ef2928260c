/*
 * Binds collected (followed) goods into fragment_follow_item rows of a RecyclerView through
 * BaseRecyclerViewAdapter. onBindData looks up the row's views, shows the in-use marker, the first
 * picture via Glide, name with serial number, price and remark. It also wires a delete button and
 * a whole-row click that report the row position to listeners registered with the two setters.
 * Click listeners are attached once per view and read the position from the view's tag at click
 * time, so reused holders report their current row.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.FollowListModel;
import leica.team.zfam.hxsales.util.SPUtil;

public class FollowNewAdapter extends BaseRecyclerViewAdapter<FollowListModel.CollectListBean> {

    private Context context;
    /**
     * Holds the list passed to the base class as well; onBindData reads from mList.get(position)
     * rather than from its item parameter.
     */
    private List<FollowListModel.CollectListBean> mList;

    public FollowNewAdapter(Context context, List<FollowListModel.CollectListBean> data) {
        super(context, data, R.layout.fragment_follow_item);
        this.context = context;
        this.mList = data;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, FollowListModel.CollectListBean item, final int position) {
        RelativeLayout rl_meeting_list_item_two;
        RelativeLayout rl_protect_number;

        ImageView iv_machine_icon;
        ImageView iv_in_use;
        TextView tv_machine_name;
        TextView tv_price;
        TextView tv_tips;
        TextView tv_price_code;
        TextView tv_price_company;
        TextView tv_stock;
        TextView tv_sales_volume;
        TextView tv;
        TextView tv_delete;

        rl_meeting_list_item_two = (RelativeLayout) holder.getView(R.id.rl_meeting_list_item_two);
        rl_protect_number = (RelativeLayout) holder.getView(R.id.rl_protect_number);
        iv_machine_icon = (ImageView) holder.getView(R.id.iv_machine_icon);
        iv_in_use = (ImageView) holder.getView(R.id.iv_in_use);
        tv_machine_name = (TextView) holder.getView(R.id.tv_machine_name);
        tv_price = (TextView) holder.getView(R.id.tv_price);
        tv_tips = (TextView) holder.getView(R.id.tv_tips);
        tv_price_code = (TextView) holder.getView(R.id.tv_price_code);
        tv_price_company = (TextView) holder.getView(R.id.tv_price_company);
        tv_stock = (TextView) holder.getView(R.id.tv_stock);
        tv_sales_volume = (TextView) holder.getView(R.id.tv_sales_volume);
        tv = (TextView) holder.getView(R.id.tv);
        tv_delete = (TextView) holder.getView(R.id.tv_delete);

        // The position is stored in the tags on every bind, while the listeners below are created
        // only once per view. A reused holder therefore reports its new position, because the
        // listener reads the tag when clicked.
        tv_delete.setTag(position);
        rl_meeting_list_item_two.setTag(position);

        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(view, (int) view.getTag());
                    }
                }
            });
        }
        if (!rl_meeting_list_item_two.hasOnClickListeners()) {
            rl_meeting_list_item_two.setOnClickListener(new View.OnClickListener() {//整个   item点击事件
                @Override
                public void onClick(View view) {
                    if (mItemClickLister != null) {
                        mItemClickLister.OnItemClickLister(view, (int) view.getTag());
                    }
                }
            });
        }

        // An inUse value of 1 hides the marker; any other value shows it.
        if (mList.get(position).getInUse() == 1) {
            iv_in_use.setVisibility(View.GONE);
        } else {
            iv_in_use.setVisibility(View.VISIBLE);
        }

        // The picture field may hold several URLs separated by ';'; only the first is loaded.
        // Without a ';', the whole string is urls[0].
        String urls[] = mList.get(position).getCommodity_picture_url().split(";");

        // The same app icon serves while loading and when loading fails; dontAnimate turns off the
        // fade-in.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();
        Glide.with(context).load(urls[0]).apply(options).into(iv_machine_icon);

        // The serial number follows the name in full-width brackets, e.g. name Scope and serial
        // 123 give "Scope【123】".
        tv_machine_name.setText(mList.get(position).getCommodity_name() + "【" + mList.get(position).getCommodity_serial_number() + "】");

        // The stored account type picks a branch, but each of the three branches writes the same
        // text: a normal price of 99 shows as "￥99(商城零售价)".
        String accountType = SPUtil.getStringByKey(context, "account_type");

        if (accountType.equals("2")) {
            tv_price.setText("￥" + mList.get(position).getCommodity_price_normal() + "(商城零售价)");
        } else if (accountType.equals("1")) {
            tv_price.setText("￥" + mList.get(position).getCommodity_price_normal() + "(商城零售价)");
        } else {
            tv_price.setText("￥" + mList.get(position).getCommodity_price_normal() + "(商城零售价)");
        }

        // INVISIBLE hides tv but keeps its space in the layout.
        tv.setVisibility(View.INVISIBLE);

        // An empty or null remark clears the text so a recycled row does not keep another item's
        // remark.
        if (!TextUtils.isEmpty(mList.get(position).getRemark())) {
            tv_tips.setText(mList.get(position).getRemark());
        } else {
            tv_tips.setText("");
        }

        // The protect-number block is hidden for every row.
        rl_protect_number.setVisibility(View.GONE);
    }

    /**
     * May be null; the delete click handler checks before calling it.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    /**
     * Receives the clicked view and the row position taken from its tag.
     */
    public interface OnDeleteClickLister {
        public void onDeleteClick(View view, int id);
    }

    /**
     * May be null; the row click handler checks before calling it.
     */
    private OnItemClickLister mItemClickLister;

    public void setOnItemClickLister(OnItemClickLister mItemClickLister) {
        this.mItemClickLister = mItemClickLister;
    }

    /**
     * Receives the clicked row view and its position taken from its tag.
     */
    public interface OnItemClickLister {
        public void OnItemClickLister(View view, int id);
    }
}
