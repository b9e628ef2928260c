/*
 * Lists provinces as rows of a name and a round image loaded from a URL, with one row highlighted.
 * getView compares each position with mPosition and gives the match white text on a checked
 * background with a blue border; every other row gets black text on a plain background.
 * setPosition only stores the new index, so the list shows the change after the adapter is
 * redrawn, for example through notifyDataSetChanged.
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
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.model.OHListModel;

public class OHProvinceListAdapter extends BaseAdapter {

    private List<OHListModel.DataBean.ProvinceListBean> mList;
    private Context context;
    private LayoutInflater mInflate;
    /**
     * Starts at 0, so the first province is highlighted before any setPosition call.
     */
    private int mPosition=0;//当前选中的位置

    public class ViewHolder {
        private RelativeLayout   rl_area;
        private TextView      tv_area;
        private CircleImageView img_area;
        private ImageView img_focus;
    }

    public OHProvinceListAdapter(Context context, List<OHListModel.DataBean.ProvinceListBean> list) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_province, null);
            holder.rl_area = convertView.findViewById(R.id.rl_area);
            holder.tv_area = convertView.findViewById(R.id.tv_area);
            holder.img_area = convertView.findViewById(R.id.img_area);
            holder.img_focus = convertView.findViewById(R.id.img_focus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_area.setText(mList.get(position).getProvinceName());
        // The app icon shows while the image loads and when loading fails. Glide replaces any
        // earlier request on this recycled ImageView.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon);
        Glide.with(context)
                .load(mList.get(position).getImageUrl())
                .apply(options)
                .into(holder.img_area);

        // Both branches set all three looks, because a recycled row may still carry the
        // highlighted style of another position.
        if(position==mPosition){
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_area.setBackgroundResource(R.drawable.background_check_order);
            holder.img_focus.setBackground(context.getResources().getDrawable(R.drawable.border_blue_white));
        }else{
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_area.setBackgroundResource(R.drawable.border_tran_white);
            holder.img_focus.setBackground(context.getResources().getDrawable(R.drawable.border_tran_white));
        }

        return convertView;
    }


    /**
     * Takes a row index in mList. Nothing is redrawn by this call alone.
     */
    public void setPosition(int position){
        mPosition=position;
    }


}
