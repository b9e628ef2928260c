/*
 * Binds a list of room-info models to list rows, one row per entry, and uses a holder kept in each
 * row's tag so recycled rows skip the view lookups. Each row shows the room name and the check-in
 * text, with every "rn" letter pair in that text turned into a line break. It also shows a picture
 * with rounded corners, loaded by Glide from the model's URL, with the app icon as placeholder and
 * error image.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import leica.team.zfam.hxsales.model.RoomInfoListModel;

public class RoomInfoChildAdapter extends BaseAdapter {
    private List<RoomInfoListModel> mList;
    private LayoutInflater mInflate;
    private Context context;

    /**
     * The list is kept by reference, so the count and the rows always read its current contents.
     */
    public RoomInfoChildAdapter(Context context, List<RoomInfoListModel> mList) {
        this.context=context;
        this.mList=mList;
        this.mInflate=LayoutInflater.from(context);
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
        // The row position doubles as the id, so an id names a slot rather than a particular room.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new  ViewHolder();
            // Inflating without a parent drops the layout parameters declared on the item layout's
            // root.
            convertView=mInflate.inflate(R.layout.item_room_info_child_item,null);
            viewHolder.tv_room_info_name = (TextView) convertView.findViewById(R.id.tv_room_info_name);
            viewHolder.tv_check_in = (TextView) convertView.findViewById(R.id.tv_check_in);
            viewHolder.img_room = (ImageView) convertView.findViewById(R.id.img_room);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_room_info_name.setText(mList.get(position).getRoomInfoName());

        // Only non-empty check-in text is rewritten; null or empty text goes to setText unchanged.
        // For example, "14:00rnNo pets" is shown on two lines.
        if(!TextUtils.isEmpty(mList.get(position).getCheckIn())){
            // 不为空时判断是否含有换行标记
            if(mList.get(position).getCheckIn().contains("rn")){// 替换换行符
                String info = mList.get(position).getCheckIn();
                // replaceAll takes a regular expression, but "rn" has no special characters, so
                // every literal "rn" is replaced, including one inside an ordinary word such as
                // "return".
                info=info.replaceAll("rn","\n");
                viewHolder.tv_check_in.setText(info);
            }else{
                viewHolder.tv_check_in.setText(mList.get(position).getCheckIn());
            }
        }else{
            viewHolder.tv_check_in.setText(mList.get(position).getCheckIn());
        }

        //Glide加载图片简单用法
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.app_icon)//占位符，在图片未加载出时
                .error(R.drawable.app_icon);//错误占位符,在网络无法连接时加载的
        //Glide 加载圆角图片
        RequestOptions roundedCorners = RequestOptions.bitmapTransform(new RoundedCorners(20));
        // Both option sets are merged onto one request, so the row gets the placeholder and error
        // icon plus a 20-pixel corner radius.
        Glide.with(context).load(mList.get(position).getPictureUrl()).apply(requestOptions).apply(roundedCorners).into(viewHolder.img_room);
        return convertView;
    }

    public class ViewHolder{
        private TextView tv_room_info_name,tv_check_in;
        private ImageView img_room;
    }
}
