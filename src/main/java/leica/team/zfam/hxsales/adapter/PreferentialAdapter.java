/*
 * Lists discount offers, each row with an image, a name, a price description and a go button. Rows
 * reuse their views through ViewHolder, and images load through Glide with the app icon as
 * placeholder and error picture. A tap on the go button is passed, with the row position, to the
 * OnGoClickLister given through setOnGoClickLister.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.PreferentialModel;

public class PreferentialAdapter extends BaseAdapter {

    private List<PreferentialModel.DataBean.Level2ListBean> mList;
    private Context context;
    private LayoutInflater mInflate;
    private OnGoClickLister mGoClickLister;

    public class ViewHolder {
        private ImageView img_product;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_go;

    }

    public PreferentialAdapter(Context context, List<PreferentialModel.DataBean.Level2ListBean> list) {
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
            convertView = mInflate.inflate(R.layout.item_preferential, null);
            holder.img_product = convertView.findViewById(R.id.img_product);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_go = convertView.findViewById(R.id.tv_go);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // fitCenter scales the image to fit inside the view without cropping. dontAnimate skips
        // the fade when a recycled row gets a new image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .fitCenter()
                .dontAnimate();
        Glide.with(context)
                .load(mList.get(position).getImageUrl())
                .apply(options)
                .into(holder.img_product);

        holder.tv_name.setText(mList.get(position).getName());
        // An empty price intro clears the TextView's text.
        if (!TextUtils.isEmpty(mList.get(position).getPriceIntro())){
            holder.tv_price.setText(mList.get(position).getPriceIntro());
        } else {
            holder.tv_price.setText("");
        }

        //设置带参数的点击事件
        holder.tv_go.setTag(position);
        // The listener is attached once per recycled view, and the position is read from the tag,
        // which is refreshed on every bind, when the tap happens. Without that, a reused button
        // would report the row it was first made for.
        if (!holder.tv_go.hasOnClickListeners()) {
            holder.tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, taps are ignored.
                    if (mGoClickLister != null) {
                        mGoClickLister.OnGoClickLister(view,(Integer) view.getTag());
                    }
                }
            });
        }

        return convertView;
    }

    // 设置tv_go的点击监听
    public void setOnGoClickLister(OnGoClickLister lister) {
        // Replaces any earlier listener, and every row's button uses the new one on its next tap.
        mGoClickLister = lister;
    }

    public interface OnGoClickLister {
        void OnGoClickLister(View view,int position);
    }
}
