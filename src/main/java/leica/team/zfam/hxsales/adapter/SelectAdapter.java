/*
 * Shows a list of strings as selectable rows. The row whose position matches a static current
 * position is drawn in the highlight color and border, and every other row is drawn gray. A string
 * flag passed at construction decides whether the icon next to each label appears. The static
 * reset method is the only way to move the highlight, and it changes state shared by every
 * instance.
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

import java.util.List;

import leica.team.zfam.hxsales.R;

public class SelectAdapter extends BaseAdapter {
    private List<String> mList;
    private LayoutInflater mInflate;
    private Context context;
    /**
     * Static, so one value is shared by all SelectAdapter instances. It starts at 0, so the first
     * row is highlighted until reset is called.
     */
    private static int mCurrentPosition = 0;
    private String flag;


    /**
     * Only the exact, case-sensitive flag "OH" hides the icon; null, empty or any other flag shows
     * it.
     */
    public SelectAdapter(Context context, List<String> mList,String flag) {
        this.context=context;
        this.mList=mList;
        this.mInflate=LayoutInflater.from(context);
        this.flag=flag;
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
        // The holder stored in the tag lets recycled rows reuse their three looked-up views.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new  ViewHolder();
            convertView=mInflate.inflate(R.layout.item_select,null);
            viewHolder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            viewHolder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            viewHolder.rl_select= (RelativeLayout) convertView.findViewById(R.id.rl_select);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_select.setText(mList.get(position));

        // Visibility is set on every bind, in both directions, so a recycled row never keeps a
        // hidden icon from an earlier flag.
        if(!TextUtils.isEmpty(flag)){
            if(flag.equals("OH")){
                viewHolder.img_select.setVisibility(View.GONE);
            }else{
                viewHolder.img_select.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.img_select.setVisibility(View.VISIBLE);
        }
        // 高亮当前选中项
        if (mCurrentPosition == position) {
            viewHolder.tv_select.setTextColor(context.getResources().getColor(R.color.little_green_theme));
            viewHolder.img_select.setBackgroundResource(R.drawable.smile_click);
            viewHolder.rl_select.setBackgroundResource(R.drawable.border_white_blue);
        } else {
            viewHolder.tv_select.setTextColor(context.getResources().getColor(R.color.gray));
            viewHolder.img_select.setBackgroundResource(R.drawable.smile_noclick);
            viewHolder.rl_select.setBackgroundResource(R.drawable.border_white_gray2);
        }
        return convertView;
    }

    public class ViewHolder{
        private TextView tv_select;
        private ImageView img_select;
        private RelativeLayout rl_select;
    }

    /**
     * 更新当前选中项的位置
     *
     * @param position
     */
    public static void reset(int position) {
        // Only stores the position; rows on screen keep their old colors until getView runs again.
        // A negative or out-of-range value leaves no row highlighted.
        mCurrentPosition = position;
    }
}
