/*
 * Lists contact entries, each with a title, content text and an icon that Glide loads from the
 * entry's icon URL. A ViewHolder in the view tag keeps the two TextViews and the ImageView, so
 * recycled rows reuse them without new lookups. Every bind sets all three values again, so a
 * reused row shows only the current entry once its icon has loaded.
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
import leica.team.zfam.hxsales.model.QAMainModel;

public class QAContactAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<QAMainModel.ContactInfoBean.ContactListBean> mList;

    public QAContactAdapter(Context context, List<QAMainModel.ContactInfoBean.ContactListBean> mList) {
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
        // The holder is built once per inflated row and read back from the tag for recycled rows.
        ViewHolder myHolder;
        if (null == convertView) {
            myHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_contact, null);
            myHolder.tv_title = convertView.findViewById(R.id.tv_title);
            myHolder.tv_content = convertView.findViewById(R.id.tv_content);
            myHolder.img_type = convertView.findViewById(R.id.img_type);

            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }

        // Title and content are set without an empty check; a null value shows as empty text.
        myHolder.tv_title.setText(mList.get(position).getTitle());
        myHolder.tv_content.setText(mList.get(position).getContent());

        // app_icon is used as placeholder and on error, and dontAnimate turns off Glide's
        // transition when the icon arrives.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.app_icon).dontAnimate();
        Glide.with(context).load(mList.get(position).getIconUrl()).apply(options).into(myHolder.img_type);

        return convertView;
    }

    public class ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private ImageView img_type;
    }
}
