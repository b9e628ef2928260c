/*
 * Lists reserved room types, each with a picture, a style name and room counts. A ViewHolder in
 * the view tag keeps the image and the three text views, so recycled rows skip the lookups. Glide
 * loads the picture with rounded corners and the app icon as fallback. The two text lines depend
 * on whether the entry's current reserved count equals its reserved count: when equal, only one
 * line carries text; otherwise both counts are shown.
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
import leica.team.zfam.hxsales.model.ReserveRoomModel;

public class ReserveAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater mInflate;
    private List<ReserveRoomModel> mList;

    public ReserveAdapter(Context context, List<ReserveRoomModel> mList) {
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
        if (null == convertView) {
            mHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_reserve_info, null);
            mHolder.img_room = convertView.findViewById(R.id.img_room);
            mHolder.tv_title = convertView.findViewById(R.id.tv_title);
            mHolder.tv_info_new = convertView.findViewById(R.id.tv_info_new);
            mHolder.tv_info_old = convertView.findViewById(R.id.tv_info_old);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Two option sets are applied in turn: the first adds the placeholder and error image, and
        // the second adds rounded corners with a 20 px radius.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.app_icon);
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(context).load(mList.get(position).getPictureUrl()).apply(options).apply(myOptions).into(mHolder.img_room);

        mHolder.tv_title.setText(mList.get(position).getRoomStyleName());
        // Equal counts, for example 3 and 3, give an empty first line and "3" followed by the
        // hotel_room_no_change text. Current 4 against 3 gives "4" followed by hotel_room, and the
        // second line formats hotel_room_change with 3.
        if(mList.get(position).getReserveRoomsCurrent() == mList.get(position).getReserveRooms()) {
            // Cleared explicitly so a recycled row does not keep the previous entry's first line.
            mHolder.tv_info_new.setText("");
            mHolder.tv_info_old.setText(mList.get(position).getReserveRoomsCurrent() + context.getResources().getString(R.string.hotel_room_no_change));
        }else {
            mHolder.tv_info_new.setText(mList.get(position).getReserveRoomsCurrent() + context.getResources().getString(R.string.hotel_room));
            // hotel_room_change serves as the format string, so it needs one placeholder that fits
            // the value returned by getReserveRooms.
            mHolder.tv_info_old.setText(String.format(context.getResources().getString(R.string.hotel_room_change), mList.get(position).getReserveRooms()));
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView img_room;
        private TextView tv_title;
        private TextView tv_info_new;
        private TextView tv_info_old;
    }
}
