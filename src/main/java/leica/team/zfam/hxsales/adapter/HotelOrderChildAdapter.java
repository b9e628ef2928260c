/*
 * Shows room reservations, one row per room, with a title, two guest names, a detail line for each
 * guest and a rounded room picture loaded through Glide. Items come from a list that the caller
 * owns and are read directly by position. Rows are inflated once and reused through a ViewHolder
 * in the tag. No click handling is attached.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.HotelOrderListModel;

public class HotelOrderChildAdapter extends BaseAdapter {
    private Context context;
    private List<HotelOrderListModel> mList;
    private LayoutInflater mInflate;

    public HotelOrderChildAdapter(Context context, List<HotelOrderListModel> list) {
        super();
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

    /**
     * Sets every text and starts the image load on each call, so a recycled row shows only the
     * current item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up only when a new row is inflated. A reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_hotel_order_child_item, null);
            viewHolder.tv_room_info_name = convertView.findViewById(R.id.tv_room_info_name);
            viewHolder.tv_name1 = convertView.findViewById(R.id.tv_name1);
            viewHolder.tv_name2 = convertView.findViewById(R.id.tv_name2);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            viewHolder.tv_content2 = convertView.findViewById(R.id.tv_content2);
            viewHolder.img_room = convertView.findViewById(R.id.img_room);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_room_info_name.setText(mList.get(position).getTitle());
        viewHolder.tv_name1.setText(mList.get(position).getName1());
        viewHolder.tv_name2.setText(mList.get(position).getName2());
        // The first guest's sex, phone number and expo ID are joined with two spaces. For example,
        // the values a, b and c give "a  b  c", and any value that is null appears as the text
        // "null".
        viewHolder.tv_content.setText(mList.get(position).getSex1() + "  " + mList.get(position).getPhoneNumber1() + "  " + mList.get(position).getExpoId1());
        // The second guest's details are built the same way from the fields ending in 2.
        viewHolder.tv_content2.setText(mList.get(position).getSex2() + "  " + mList.get(position).getPhoneNumber2() + "  " + mList.get(position).getExpoId2());
        // The app icon is shown while the picture loads and also stays in place if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)//加载资源占位符
                .error(R.drawable.app_icon);//加载失败显示
        RequestOptions override = RequestOptions.bitmapTransform(new RoundedCorners(20));//圆角值，单位是像素
        // The placeholder options are applied first and then a 20-pixel corner rounding, before
        // the image loads into the room picture.
        Glide.with(context).load(mList.get(position).getPictureUrl()).apply(options).apply(override).into(viewHolder.img_room);
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_room_info_name;
        private TextView tv_name1;
        private TextView tv_name2;
        private TextView tv_content;
        private TextView tv_content2;
        private ImageView img_room;
    }
}
