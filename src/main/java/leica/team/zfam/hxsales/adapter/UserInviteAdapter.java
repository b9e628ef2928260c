/*
 * Shows a list of invite items as rows of a title and an icon, loading each icon through Glide
 * from the item's icon field and reusing rows the list hands back.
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

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.ExpoLevelModel;

public class UserInviteAdapter extends BaseAdapter {
    private Context context;
    private List<ExpoLevelModel.DataBean.InviteItemListBean> mList;
    private LayoutInflater mInflate;

    public UserInviteAdapter(Context context, List<ExpoLevelModel.DataBean.InviteItemListBean> mList) {

        this.context = context;
        // Kept by reference, so the owner must notify the adapter after changing the list.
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
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title;
        ImageView icon;

        // Inflate only when there is no recycled row; the lookups and bindings below run on every
        // call so a reused row shows its new item.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_user_conference, null);
        }
        title = (TextView) convertView.findViewById(R.id.tv_category);
        icon = (ImageView) convertView.findViewById(R.id.img_category);
        
        title.setText(mList.get(position).getTitle());
        // Loaded with Glide's default options, without a placeholder or error image.
        Glide.with(context).load(mList.get(position).getIcon()).into(icon);

        return convertView;
    }
}
