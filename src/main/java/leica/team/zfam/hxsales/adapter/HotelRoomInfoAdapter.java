/*
 * Binds room-type entries to rows that show a name, intro, price, selected count, remaining rooms
 * and a rounded picture, and passes taps on to callbacks the host registers. Row views are
 * recycled through a ViewHolder kept in each view's tag, so every bind rewrites all of the row's
 * texts, tags and listeners. Plus and minus taps go to the ModifyCountInterface with the row
 * position and the count TextView, so the host changes the count itself. Taps on the count go to
 * the OnEditNumClickLister, and picture taps open PhotoActivity. setModifyCountInterface must be
 * called before any plus or minus tap, because those listeners call it without a null check.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.content.Intent;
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
import leica.team.zfam.hxsales.activity_base.PhotoActivity;
import leica.team.zfam.hxsales.model.RoomInfoModel;

public class HotelRoomInfoAdapter extends BaseAdapter {
    private Context context;
    private List<RoomInfoModel.DataBean.RoomListBean> mList;
    private LayoutInflater mInflate;
    private ModifyCountInterface modifyCountInterface;
    private OnEditNumClickLister mEditNumClickLister;
    public HotelRoomInfoAdapter(Context context, List<RoomInfoModel.DataBean.RoomListBean> mList) {
        this.context=context;
        this.mList=mList;
        mInflate= LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
       // holder is final so the anonymous click listeners below can capture it. On a recycled row
       // it is the holder that was created for that view on its first bind.
       final ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=mInflate.inflate(R.layout.item_hotel_room_info,null);
            holder.tv_hotel_name=convertView.findViewById(R.id.tv_hotel_name);
            holder.tv_hotel_info=convertView.findViewById(R.id.tv_hotel_info);
            holder.tv_reduce=convertView.findViewById(R.id.tv_reduce);
            holder.tv_add=convertView.findViewById(R.id.tv_add);
            holder.tv_num_room=convertView.findViewById(R.id.tv_num_room);
            holder.tv_room_remaining=convertView.findViewById(R.id.tv_room_remaining);
            holder.tv_price=convertView.findViewById(R.id.tv_price);
            holder.img_hotel=convertView.findViewById(R.id.img_hotel);
            // Storing the holder in the tag lets later binds skip findViewById. The else branch
            // relies on every recycled view carrying this tag.
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.tv_hotel_name.setText(mList.get(position).getRoomStyleName());
        holder.tv_hotel_info.setText(mList.get(position).getRoomStyleIntro());
        holder.tv_price.setText(mList.get(position).getPrice());
        // Concatenating with an empty string makes the value a String, so the CharSequence form of
        // setText is used.
        holder.tv_num_room.setText(mList.get(position).getReserveRooms()+"");
        // The line is built as label, space, count, space, unit. For example, 3 remaining rooms
        // gives "<surplus label> 3 <room label>".
        holder.tv_room_remaining.setText(context.getResources().getString(R.string.hotel_room_surplus)+" "+
                mList.get(position).getRemainingRooms()+" "+context.getResources().getString(R.string.hotel_room));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon);
        // The picture is cut with 20 pixel rounded corners, and the app icon is used as both
        // placeholder and error image.
        RequestOptions roundedCorners = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(context)
                .load(mList.get(position).getPictureUrl())
                .apply(roundedCorners)
                .apply(options)
                .into(holder.img_hotel);
        // The position tags are rewritten on every bind, so a recycled row reports its current
        // position. The count view's listener reads its tag for exactly this reason.
        holder.tv_reduce.setTag(position);
        holder.tv_add.setTag(position);
        holder.tv_num_room.setTag(position);
        // The plus and minus listeners are replaced on each bind, and each captures this call's
        // position.
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doIncrease(position,(holder.tv_num_room));
            }
        });

        holder.tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(position,holder.tv_num_room);
            }
        });

        // The count listener is attached only on a view's first bind. It stays correct after
        // recycling because it reads the position from the view's tag instead of capturing it, and
        // it does nothing while no OnEditNumClickLister is set.
        if (!holder.tv_num_room.hasOnClickListeners()){
            holder.tv_num_room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mEditNumClickLister) {
                        mEditNumClickLister.OnEditNumClickLister(v, (Integer) v.getTag());
                    }
                }
            });
        }

        holder.img_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's picture URL and flag 0 to PhotoActivity.
                Intent mIntent=new Intent(context, PhotoActivity.class);
                mIntent.putExtra("url",mList.get(position).getPictureUrl());
                mIntent.putExtra("flag",0);
                context.startActivity(mIntent);

            }
        });
        return convertView;
    }
    public class ViewHolder{
        private TextView tv_hotel_name;//房间类型名称
        private TextView tv_hotel_info;//房间类型简介
        private TextView tv_reduce;//减
        private TextView tv_add;//加
        private TextView tv_num_room;//选中的房间的数量
        private TextView tv_room_remaining;//剩余房间数量
        private TextView tv_price;//价格
        private ImageView img_hotel;//图片
    }
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface){
        this.modifyCountInterface = modifyCountInterface;
    }
    /**
     * Callback for the plus and minus buttons. showCountView is the row's count TextView, so the
     * host can update the shown number in place.
     */
    public interface ModifyCountInterface{
        public void doIncrease(int position, View showCountView);
        public void doDecrease(int position, View showCountView);
        public void childDelete(int position);
    }

    /**
     * 点击事件
     */
    public interface OnEditNumClickLister {
        void OnEditNumClickLister(View view, int position);
    }
    public void setOnEditNumClickLister(OnEditNumClickLister mEditNumClickLister) {
        this.mEditNumClickLister = mEditNumClickLister;
    }


}
