/*
 * Shows hotels as rows with the name, the address, an optional reservation preview, the phone
 * number and a rounded picture, plus a marker for a full hotel. Rows are reused through a
 * ViewHolder kept in the tag. On each bind the row is measured so that the picture and its
 * background can be stretched to the row's full height. A tap on the phone line calls an optional
 * listener with the position.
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
import leica.team.zfam.hxsales.model.HotelInfoModel;

public class HotelInfoAdapter extends BaseAdapter {
    private Context context;
    private List<HotelInfoModel.DataBean.HotelListBean> mList;
    private LayoutInflater mInflate;

    public HotelInfoAdapter(Context context, List<HotelInfoModel.DataBean.HotelListBean> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when none is recycled, and its child views are looked up once
        // and stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_hotel_info, null);
            viewHolder.tv_hotel_name = convertView.findViewById(R.id.tv_hotel_name);
            viewHolder.tv_hotel_address = convertView.findViewById(R.id.tv_hotel_address);
            viewHolder.tv_hotel_order = convertView.findViewById(R.id.tv_hotel_order);
            viewHolder.tv_hotel_ordered = convertView.findViewById(R.id.tv_hotel_ordered);
            viewHolder.tv_hotel_mobile = convertView.findViewById(R.id.tv_hotel_mobile);
            viewHolder.img_hotel = convertView.findViewById(R.id.img_hotel);
            viewHolder.img_full_room = convertView.findViewById(R.id.img_full_room);
            viewHolder.img_bg = convertView.findViewById(R.id.img_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_hotel_name.setText(mList.get(position).getHotelName());
        viewHolder.tv_hotel_address.setText(mList.get(position).getAddress());
        // The label and preview text are set when a preview exists and cleared otherwise. Every "rn" in the preview
        // becomes a line break.
        if (!TextUtils.isEmpty(mList.get(position).getReservePreview())) {
            if (mList.get(position).getReservePreview().contains("rn")) {
                viewHolder.tv_hotel_ordered.setText(context.getResources().getString(R.string.hotel_ordered));
                viewHolder.tv_hotel_order.setText(mList.get(position).getReservePreview().replaceAll("rn", "\n"));
            } else {
                viewHolder.tv_hotel_ordered.setText(context.getResources().getString(R.string.hotel_ordered));
                viewHolder.tv_hotel_order.setText(mList.get(position).getReservePreview());
            }

        } else {
            viewHolder.tv_hotel_ordered.setText("");
            viewHolder.tv_hotel_order.setText("");
        }
        // Two spaces separate the localised phone label from the number.
        viewHolder.tv_hotel_mobile.setText(context.getResources().getString(R.string.phone) + "  " + mList.get(position).getPhone());
        // While the request is pending the app icon is shown, and it stays if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon2)//加载资源占位符
                .error(R.drawable.app_icon2);//加载失败显示
        // Rounds the corners of the loaded bitmap with a radius of 20 pixels.
        RequestOptions override = RequestOptions.bitmapTransform(new RoundedCorners(20));//圆角值，单位是像素
        Glide.with(context).load(mList.get(position).getPictureUrl()).apply(options).apply(override).into(viewHolder.img_hotel);
        // The full-room marker is set to visible or gone on every bind, so a recycled row never
        // keeps the marker from another hotel.
        if (mList.get(position).isNoVacancy()) {//是否满房
            viewHolder.img_full_room.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_full_room.setVisibility(View.GONE);
        }
        // The position tag is refreshed on every bind. The listener is attached only once, and it
        // reads the tag at tap time, so it always reports the row's current item.
        viewHolder.tv_hotel_mobile.setTag(position);
        if (!viewHolder.tv_hotel_mobile.hasOnClickListeners()) {
            viewHolder.tv_hotel_mobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPhoneClickLister != null) {
                        mPhoneClickLister.OnPhoneClickLister(v, (int) v.getTag());
                    }
                }
            });
        }
        // Measures the row at no more than the screen width, with a zero height spec, which is
        // UNSPECIFIED. The row therefore takes the natural height of its text content.
        convertView.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), 0);
        int measuredHeight = convertView.getMeasuredHeight();
        // The picture's own LayoutParams object has its height set to the measured row height and
        // is then assigned to both images, so both share one instance. For example, a row that
        // measures 300 px makes both the picture and the background 300 px tall.
        ViewGroup.LayoutParams layoutParams = viewHolder.img_hotel.getLayoutParams();
        layoutParams.height = measuredHeight;
        viewHolder.img_bg.setLayoutParams(layoutParams);
        viewHolder.img_hotel.setLayoutParams(layoutParams);
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_hotel_name;
        private TextView tv_hotel_address;
        private TextView tv_hotel_order;
        private TextView tv_hotel_ordered;
        private TextView tv_hotel_mobile;
        private ImageView img_hotel;
        private ImageView img_full_room;
        private ImageView img_bg;
    }

    private OnPhoneClickLister mPhoneClickLister;

    public interface OnPhoneClickLister {
        void OnPhoneClickLister(View v, int poistion);
    }

    public void setOnPhoneClickLister(OnPhoneClickLister mPhoneClickLister) {
        this.mPhoneClickLister = mPhoneClickLister;
    }
}
