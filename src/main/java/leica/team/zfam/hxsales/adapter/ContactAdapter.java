/*
 * Shows contact entries, each row with a title, content text and an icon that Glide loads from a
 * URL. Rows use the holder pattern: the three views are found once when a row is inflated, kept in
 * a ViewHolder stored as the view's tag, and reused on later binds.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.ContactModel;

/**
 * 联系方式-列表适配器
 */

public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<ContactModel.DataBean.ContactListBean> mList;
    private LayoutInflater mInflate;

    public ContactAdapter(Context context, List<ContactModel.DataBean.ContactListBean> mList) {
        this.context = context;
        this.mList = mList;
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
        ViewHolder genericViewHolder = null;
        if (convertView==null){
            //找到布局文件
            genericViewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_contact,null);
            genericViewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            genericViewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            genericViewHolder.img_type = convertView.findViewById(R.id.img_type);
            //设置布局Tag
            convertView.setTag(genericViewHolder);
        }else {
            genericViewHolder = (ViewHolder)convertView.getTag();
        }

        //赋值
        genericViewHolder.tv_title.setText(mList.get(position).getTitle());
        genericViewHolder.tv_content.setText(mList.get(position).getContent());

        // Options are built per bind. The app icon is shown while the image loads and also when
        // loading fails, and dontAnimate lets a recycled row swap icons without a transition.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)               //占位图
                .error(R.drawable.app_icon)                     //异常图
                .dontAnimate();
        // Glide ties the request to the context's lifecycle, and because the target ImageView is
        // reused, a new load into it replaces the earlier request for that view, so a quick scroll
        // does not leave an older icon in a row.
        Glide.with(context)                   //上下文，配合 RequestOptions(配置选项) 加载图标到ImageView
                .load(mList.get(position).getIconUrl())
                .apply(options)
                .into(genericViewHolder.img_type);
        return convertView;
    }
    /**
     * Filled once per inflated row and read back from the tag on later binds.
     */
    public class  ViewHolder{
        private TextView tv_title;
        private TextView tv_content;
        private ImageView img_type;
    }
}
