/*
 * Feeds an AdapterView with category titles from a list of strings and highlights one selected
 * index. getView reuses recycled cells through a ViewHolder kept in the view tag, sets the title,
 * then picks text size and colour by comparing the position with the stored selection. Each cell
 * also gets a fixed pixel width derived from the screen width. setSelection only stores the index,
 * so the highlight moves on the next redraw, such as after notifyDataSetChanged.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;

public class ProductTitleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<String> mList;
    /**
     * Starts at 0, so the first title is highlighted before any setSelection call; an index
     * outside the list highlights nothing.
     */
    private int location = 0;//选中在第几项

    public ProductTitleAdapter(Context context, List<String> mList) {
        this.context = context;
        this.mList = mList;
        this.mInflate = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Child views are looked up only when a cell is first inflated; recycled cells get them
        // back from the tag.
        if (null == convertView) {
            mHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_product_title, null);
            mHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            mHolder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
            mHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tv_category.setText(mList.get(position));
        // Set to VISIBLE on every bind, whatever state the recycled cell had.
        mHolder.view.setVisibility(View.VISIBLE);
        // Both branches set size and colour, so a recycled cell never keeps the previous
        // highlight; int sizes here are in sp.
        if(location == position){
            mHolder.tv_category.setTextSize(18);
            mHolder.tv_category.setTextColor(mHolder.tv_category.getResources().getColor(R.color.little_green_theme));
        }else {
            mHolder.tv_category.setTextSize(16);
            mHolder.tv_category.setTextColor(mHolder.tv_category.getResources().getColor(R.color.black));
        }

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        // Width is (screen pixels - 80) / 4 with integer division, so four cells fill the screen
        // minus 80 px; a 1080 px screen gives (1080 - 80) / 4 = 250 px per cell.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width - 48 - 16 * 2) / 4, RelativeLayout.LayoutParams.MATCH_PARENT);
        mHolder.rl.setLayoutParams(params);
        return convertView;
    }

    /**
     * 设置选中位置
     * @param position
     */
    public void setSelection(int position){
        // Only stores the index; nothing is redrawn until the adapter is notified.
        location = position;
    }

    public class ViewHolder {
        private TextView tv_category;
        private View view;
        private RelativeLayout rl;
    }
}
