/*
 * Fills a list of rows with each team member's name and circular head image, reusing row views
 * through a ViewHolder and loading each image with Glide from the model's URL.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.GroupUserInfoModel;
import com.tencent.liteav.demo.player.util.CircleImageView;

import java.util.List;

/**
 * 团队讲解员信息列表Adapter
 */
public class GroupUserInfoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<GroupUserInfoModel> mList;

    public GroupUserInfoAdapter(Context context, List<GroupUserInfoModel> mList) {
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
        // Row ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are inflated once and then reused via the tag holder, so both the name and the
        // image are set again on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_group_user_info, null);
            holder.tv_group_user_info = (TextView) convertView.findViewById(R.id.tv_group_user_info);
            holder.img_group_user_info = (CircleImageView) convertView.findViewById(R.id.img_group_user_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_group_user_info.setText(mList.get(position).getCompereName());
        // One drawable serves as the placeholder while loading and as the fallback when loading
        // fails, so a recycled row shows the default image rather than a previous member's avatar
        // until the new one arrives.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang);
        // Because each load targets the same ImageView when a row is reused, Glide replaces any
        // request left from that row's earlier position, and the request follows the context's
        // lifecycle.
        Glide.with(context)
                .load(mList.get(position).getUrlOwnerHeadImage())
                .apply(requestOptions)
                .into(holder.img_group_user_info);

        return convertView;
    }

    public class ViewHolder {
        private TextView tv_group_user_info;
        private CircleImageView img_group_user_info;
    }
}
