/*
 * Renders sale categories as tabs, with the selected tab highlighted. getView reuses rows via
 * ViewHolder. It colours a tab red with white text when its position matches the stored selection,
 * and black text on a white border otherwise. It also sizes every tab to a quarter of the screen
 * width after a margin. setSelection only stores the index, so the caller refreshes the list to
 * repaint.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MainInfoModel;

public class PreferentialTitleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<MainInfoModel.DataBean.OnSaleListBean> mList;
    /**
     * Selected tab index. It starts at 0, so the first tab is highlighted until setSelection is
     * called.
     */
    private int location = 0;

    public PreferentialTitleAdapter(Context context, List<MainInfoModel.DataBean.OnSaleListBean> list) {
        this.context = context;
        this.mList = list;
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
        ViewHolder viewHolder;
        if ((convertView == null)) {
            viewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_product_title, null);
            viewHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            viewHolder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_category.setText(mList.get(position).getName());
        // Both branches reset the size, colour and background so that a recycled tab does not keep
        // a previous highlight.
        if (location == position) {
            viewHolder.tv_category.setTextSize(12f);
            viewHolder.tv_category.setTextColor(viewHolder.tv_category.getResources().getColor(R.color.white));
            viewHolder.tv_category.setBackgroundResource(R.drawable.background_red_radius);
        } else {
            viewHolder.tv_category.setTextSize(12f);
            viewHolder.tv_category.setTextColor(viewHolder.tv_category.getResources().getColor(R.color.black));
            viewHolder.tv_category.setBackgroundResource(R.drawable.border_tran_white);
        }

        // Example: on a 1080-pixel-wide screen each tab is (1080 - 100) / 4 = 245 pixels wide,
        // with integer division dropping any remainder. New layout params are created on every
        // bind.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width - 100) / 4, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewHolder.rl.setLayoutParams(lp);
        return convertView;
    }

    public class ViewHolder {
        private RelativeLayout rl;
        private TextView tv_category;
    }

    /**
     * This stores the index only. The highlight moves when the list next rebuilds its rows.
     */
    public void setSelection(int location) {
        this.location = location;
    }
}
