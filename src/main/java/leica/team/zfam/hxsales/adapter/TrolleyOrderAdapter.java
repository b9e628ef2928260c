/*
 * Binds a list of order detail entries to rows of an Android list: each row shows the entry's
 * first picture, name and count, a unit price labelled by the order type given at construction,
 * and a line total to two decimals. Rows are recycled, so getView rebinds every field on each call
 * and stores the row's position in view tags. Three click listeners, attached once per row view,
 * read that tag at click time and pass the position to whichever callback the owner set through
 * the three setters.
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
import leica.team.zfam.hxsales.data_model.TrolleyOrderModel;
import leica.team.zfam.hxsales.util.Util;

public class TrolleyOrderAdapter extends BaseAdapter {
    private String TAG = "HMall@TrolleyOrderAdapter";

    private Context context;
    private List<TrolleyOrderModel.OrderDetailListBean> mList;
    private LayoutInflater mInflate;
    private Util util_instance;
    /**
     * Only picks the label written after the unit price in getView; it is compared against "1-1",
     * "1-2" and "2-1".
     */
    private String OrderType;//订单类型
    /**
     * The three callbacks are read when a click happens, not when a row is bound, so the setters
     * may be called before or after the list is shown; a callback left null makes that click do
     * nothing.
     */
    private OnItemClickLister mItemClickLister;
    private OnDetaileLister mDetaileLister;
    private OnAddInfoClickLister mAddInfoClickLister;

    public void setOnItemClickLister(OnItemClickLister listener) {
        mItemClickLister = listener;
    }

    public TrolleyOrderAdapter(Context context, List<TrolleyOrderModel.OrderDetailListBean> mList, String orderType) {
        this.context = context;
        // The list is kept by reference, not copied, so later changes to it show only after the
        // owner notifies the adapter.
        this.mList = mList;
        mInflate = LayoutInflater.from(context);
        util_instance = Util.getInstance();
        OrderType = orderType;
    }

    public void setOnDetaileLister(OnDetaileLister listener) {
        mDetaileLister = listener;
    }

    public void setOnAddInfoClickLister(OnAddInfoClickLister listener) {
        mAddInfoClickLister = listener;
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
    public View getView(final int position, View view, ViewGroup parent) {
        ImageView img_logo;
        TextView tv_machine, tv_number, tv_time, tv_price, tv_product6, tv_product2, tv_reOrder,
                tv_detail;
        RelativeLayout rl_history;
        final View v;

        // Inflate only when the list has no recycled row to offer; all lookups and bindings below
        // run on every call so a reused row shows its new entry.
        if (view == null) {
            v = mInflate.inflate(R.layout.history_order_list_item, null);
        } else {
            v = view;
        }

        rl_history = (RelativeLayout) v.findViewById(R.id.rl_history);
        img_logo = (ImageView) v.findViewById(R.id.iv_history_machine_icon);
        tv_machine = (TextView) v.findViewById(R.id.tv_history_machine_name);
        tv_reOrder = (TextView) v.findViewById(R.id.tv_re_order);
        tv_time = (TextView) v.findViewById(R.id.tv_time);
        tv_price = (TextView) v.findViewById(R.id.tv_price);
        tv_number = (TextView) v.findViewById(R.id.tv_number);
        tv_product6 = (TextView) v.findViewById(R.id.tv_product6);
        tv_product2 = (TextView) v.findViewById(R.id.tv_product2);
        tv_detail = (TextView) v.findViewById(R.id.tv_detail);

        // The detail link appears only when the entry has at least one add-info record; a null
        // list counts as empty.
        if (mList.get(position).getAddInfoList() == null || mList.get(position).getAddInfoList().size() == 0) {
            tv_detail.setVisibility(View.GONE);
        } else {
            tv_detail.setVisibility(View.VISIBLE);
        }

        String media_list = mList.get(position).getCommodity_PictureUrl();
        // The picture field may hold several URLs separated by semicolons and only the first is
        // shown, e.g. "a.jpg;b.jpg" loads a.jpg, while a value with no semicolon is used whole.
        String[] picArray = media_list.split(";");

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();
        Glide.with(context).load(picArray[0]).apply(options).into(img_logo);

        // Labels: 1-1 mall retail price, 1-2 personal member price, 2-1 company member price; any
        // other type sets no price text here.
        if (OrderType.equals("1-1")) {
            tv_price.setText(mList.get(position).getCommodity_UnitPrice() + "(商城零售价)");

        } else if (OrderType.equals("1-2")) {
            tv_price.setText(mList.get(position).getCommodity_UnitPrice() + "(个人会员价)");
        } else if (OrderType.equals("2-1")) {
            tv_price.setText(mList.get(position).getCommodity_UnitPrice() + "(单位会员价)");
        }
        // The unit price string is parsed as a double and multiplied by the count, e.g. price
        // "12.5" with count 3 gives "37.50".
        tv_product6.setText(String.format("%.2f", Double.valueOf(mList.get(position).getCommodity_UnitPrice()) * mList.get(position).getCommodity_Count()));

        tv_machine.setText(mList.get(position).getCommodity_Name());
        // Appending an empty string turns the count into text; setText with a bare int would be
        // taken as a string resource id.
        tv_number.setText(mList.get(position).getCommodity_Count() + "");
        tv_product2.setText(mList.get(position).getCommodity_Count() + "");

        // Refreshed on every bind because the listeners below are attached only once per row view
        // and read the position from the tag; without this a recycled row would report the
        // position it had before.
        rl_history.setTag(position);
        tv_reOrder.setTag(position);
        tv_detail.setTag(position);

        // The guard keeps one listener per view across recycling rather than adding a new one on
        // each bind.
        if (!tv_reOrder.hasOnClickListeners()) {
            tv_reOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mItemClickLister != null) {

                        mItemClickLister.OnItemClickLister(v, ((int) v.getTag()));
                    }
                }
            });
        }

        if (!rl_history.hasOnClickListeners()) {
            // A tap anywhere on the row container goes to the detail callback.
            rl_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetaileLister != null) {
                        mDetaileLister.OnDetaileLister(v, ((int) v.getTag()));
                    }
                }
            });
        }

        if (!tv_detail.hasOnClickListeners()) {
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddInfoClickLister != null) {
                        mAddInfoClickLister.OnAddInfoClickLister(v, ((int) v.getTag()));
                    }
                }
            });
        }


        return v;
    }

    /**
     * Called with the re-order view and the tapped row's position.
     */
    public interface OnItemClickLister {
        void OnItemClickLister(View view, int position);
    }

    public interface OnDetaileLister {
        void OnDetaileLister(View view, int position);
    }

    /**
     * Called with the detail link view and the tapped row's position.
     */
    public interface OnAddInfoClickLister {
        void OnAddInfoClickLister(View view, int position);
    }
}
