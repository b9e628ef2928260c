/*
 * Binds a list of preferential items into rows that show an image, a name and one or more price
 * lines, and highlights one selected row. The account type string and the VIP switch value are
 * fixed at construction, and together they decide which price lines every row gets. getView builds
 * or reuses a row through ViewHolder, loads the image with Glide, composes the price text, then
 * picks a red or plain background by comparing the position with the index stored by setSelection.
 * A new selection shows only once the list redraws its rows.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import leica.team.zfam.hxsales.model.PreferentialDetailModel;

public class PreferentialDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<PreferentialDetailModel.DataBean> mList;
    private String accountType;
    /**
     * Only the value 1 turns on the member price lines; any other value leaves just the retail
     * line.
     */
    private int switch_vip_choose_status;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is red until setSelection
     * changes it, and a negative or out-of-range value highlights no row.
     */
    private int location = 0;

    public PreferentialDetailAdapter(Context context, List<PreferentialDetailModel.DataBean> list, String accountType, int switch_vip_choose_status) {
        this.context = context;
        this.mList = list;
        mInflate = LayoutInflater.from(context);
        this.accountType = accountType;
        this.switch_vip_choose_status = switch_vip_choose_status;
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
        ViewHolder viewHolder;
        // The row is inflated only when the list has no recycled view to offer, and its child
        // views are cached in the tag so scrolling skips repeated findViewById calls.
        if ((convertView == null)) {
            viewHolder = new ViewHolder();
            // Because it is inflated with a null parent, the layout params on the row's XML root
            // are not applied.
            convertView = mInflate.inflate(R.layout.item_preferential_detail, null);
            viewHolder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            viewHolder.img_product = (ImageView) convertView.findViewById(R.id.img_product);
            viewHolder.tv_product = (TextView) convertView.findViewById(R.id.tv_product);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .fitCenter()
                .dontAnimate();

        // A new load into a recycled ImageView replaces the request it had for an earlier row. The
        // app icon shows while loading and again on failure.
        Glide.with(context).load(mList.get(position).getImageUrl())
                .apply(options).into(viewHolder.img_product);

        viewHolder.tv_product.setText(mList.get(position).getName());
        // Each branch starts with setText, which wipes lines left by the row this view showed
        // before, and append then adds more lines. Example for account type "2" with normal 100,
        // individual 90 and an empty company price: the text is "￥100（商城零售价）" then a new line with
        // "￥90（个人会员价）". If the normal price is empty, the text is cleared first and the member
        // lines that follow each begin with a newline.
        if (switch_vip_choose_status == 1) {
            // Account type "2" can show up to three lines: retail, individual member and company
            // member. The isEmpty check keeps a null account type from reaching equals.
            if (!TextUtils.isEmpty(accountType) && accountType.equals("2")) {
                if (!TextUtils.isEmpty(mList.get(position).getPriceNormal()))
                    viewHolder.tv_price.setText("￥" + mList.get(position).getPriceNormal() + "（商城零售价）");
                else
                    viewHolder.tv_price.setText("");
                if (!TextUtils.isEmpty(mList.get(position).getPriceIndividual()))
                    viewHolder.tv_price.append("\n" + "￥" + mList.get(position).getPriceIndividual() + "（个人会员价）");
                if (!TextUtils.isEmpty(mList.get(position).getPriceCompany()))
                    viewHolder.tv_price.append("\n" + "￥" + mList.get(position).getPriceCompany() + "（单位会员价）");

            } else if (!TextUtils.isEmpty(accountType) && accountType.equals("1")) {
                if (!TextUtils.isEmpty(mList.get(position).getPriceNormal()))
                    viewHolder.tv_price.setText("￥" + mList.get(position).getPriceNormal() + "（商城零售价）");
                else
                    viewHolder.tv_price.setText("");
                if (!TextUtils.isEmpty(mList.get(position).getPriceIndividual()))
                    viewHolder.tv_price.append("\n" + "￥" + mList.get(position).getPriceIndividual() + "（个人会员价）");

            } else {
                if (!TextUtils.isEmpty(mList.get(position).getPriceNormal()))
                    viewHolder.tv_price.setText("￥" + mList.get(position).getPriceNormal() + "（商城零售价）");
                else
                    viewHolder.tv_price.setText("");

            }
        } else {
            if (!TextUtils.isEmpty(mList.get(position).getPriceNormal()))
                viewHolder.tv_price.setText("￥" + mList.get(position).getPriceNormal() + "（商城零售价）");
            else
                viewHolder.tv_price.setText("");

        }

        // The background is set in both branches because a recycled row may still carry the red
        // highlight from another position.
        if (location == position) {
            viewHolder.rl_content.setBackgroundResource(R.drawable.background_home_red);
        } else {
            viewHolder.rl_content.setBackgroundResource(R.drawable.background_home);
        }

        return convertView;
    }

    /**
     * Holds the four child views, which are looked up once when the row is inflated.
     */
    public class ViewHolder {
        private RelativeLayout rl_content;
        private ImageView img_product;
        private TextView tv_product;
        private TextView tv_price;
    }

    /**
     * This only stores the index. The caller has to refresh the list, for example with
     * notifyDataSetChanged, before the highlight moves.
     */
    public void setSelection(int location) {
        this.location = location;
    }
}
