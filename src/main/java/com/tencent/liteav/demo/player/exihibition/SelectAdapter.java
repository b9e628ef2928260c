/*
 * Draws each string as a selectable row, highlighting the row at one position with blue text, a
 * clicked icon and a blue border, and drawing every other row in gray. The highlighted position is
 * a static field, so every SelectAdapter instance shares it and reset sets it. It starts at 0,
 * which highlights the first row. A flag equal to OH hides the icon in every row.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.player.R;

import java.util.List;

public class SelectAdapter extends BaseAdapter {

    private LayoutInflater mInflate;
    private List<String> mList;
    private Context context;
    private String flag;
    /**
     * Static, so one value serves all instances and persists across screens for the life of the
     * process.
     */
    private static int mCurrentPosition;

    public SelectAdapter(Context context, List<String> list, String flag) {
        this.context = context;
        this.mList = list;
        mInflate = LayoutInflater.from(context);
        this.flag = flag;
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
        ViewHolder viewHolder ;
        if(convertView==null){
            viewHolder =new ViewHolder();
            // Inflated with a null parent, so the root layout parameters in item_select are not
            // resolved against the list.
            convertView = mInflate.inflate(R.layout.item_select, null);
            viewHolder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            viewHolder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            viewHolder.rl_select = (RelativeLayout) convertView.findViewById(R.id.rl_select);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_select.setText(mList.get(position));

        if (!TextUtils.isEmpty(flag) && flag.equals("OH")) {
            viewHolder.img_select.setVisibility(View.GONE);
        } else {
            viewHolder.img_select.setVisibility(View.VISIBLE);
        }

        if (mCurrentPosition == position) {
            viewHolder.tv_select.setTextColor(context.getResources().getColor(R.color.blue));
            viewHolder.img_select.setBackgroundResource(R.drawable.smile_click);
            viewHolder.rl_select.setBackgroundResource(R.drawable.border_white_blue_radiu);
        } else {
            viewHolder.tv_select.setTextColor(context.getResources().getColor(R.color.gray));
            viewHolder.img_select.setBackgroundResource(R.drawable.smile_noclick);
            viewHolder.rl_select.setBackgroundResource(R.drawable.border_white_gray_radiu);
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView img_select;
        private TextView tv_select;
        private RelativeLayout rl_select;
    }

    /**
     * Changes only the stored index; rows already drawn keep their look until the list redraws
     * them.
     */
    public static void reset(int position) {
        mCurrentPosition = position;
    }

}
