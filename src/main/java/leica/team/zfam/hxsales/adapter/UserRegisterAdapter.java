/*
 * Shows a list of register items as rows of a title and an icon, using the same row layout as the
 * invite list. Icons load through Glide with the app icon shown while loading and when loading
 * fails, and rows the list hands back are reused.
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
import leica.team.zfam.hxsales.model.ExpoLevelModel;

public class UserRegisterAdapter extends BaseAdapter {
    private Context context;
    private List<ExpoLevelModel.DataBean.RegisterItemListBean> mList;
    private LayoutInflater mInflate;

    public UserRegisterAdapter(Context context, List<ExpoLevelModel.DataBean.RegisterItemListBean> mList) {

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

        // Inflate only when there is no recycled row; everything below runs on every call so a
        // reused row is fully rebound.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_user_conference, null);

        }

        title = (TextView) convertView.findViewById(R.id.tv_category);
        icon = (ImageView) convertView.findViewById(R.id.img_category);
        title.setText(mList.get(position).getTitle());
        // Built anew on each bind; with animation off, the fetched icon replaces the placeholder
        // at once instead of fading in.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();
        Glide.with(context).load(mList.get(position).getIcon()).apply(options).into(icon);

        return convertView;
    }
}
