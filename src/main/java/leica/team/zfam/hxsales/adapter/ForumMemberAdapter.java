/*
 * Shows forum members as rows with a name and a round head image, taking the items from a list
 * that the caller owns. Rows are inflated once and reused through a ViewHolder kept in the view's
 * tag. Head images load through Glide on each bind.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.model.ForumMemberModel;

public class ForumMemberAdapter extends BaseAdapter {
    private Context context;
    private List<ForumMemberModel.DataBean.AccountListBean> mList;
    private LayoutInflater mInflate;

    public ForumMemberAdapter(Context context, List<ForumMemberModel.DataBean.AccountListBean> list) {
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

    /**
     * Binds the name and starts an image load on every call, so a recycled row always shows the
     * current member.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and the child lookups happen only when there is no recycled view. Otherwise
        // the holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_forum_member, null);
            viewHolder.img_head = convertView.findViewById(R.id.img_head);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(mList.get(position).getName());
        // Glide loads the image URL asynchronously into the circular image view, which replaces
        // whatever the row showed before.
        Glide.with(context).load(mList.get(position).getHeadImage()).into(viewHolder.img_head);
        return convertView;
    }

    public class ViewHolder {
        private CircleImageView img_head;
        private TextView tv_name;
    }

    private OnCalendarClickLister mCalendarClickLister;

    public interface OnCalendarClickLister {
        void OnCalendarClickLister(View v, int position);
    }

    public void setOnCalendarClickLister(OnCalendarClickLister mCalendarClickLister) {
        this.mCalendarClickLister = mCalendarClickLister;
    }
}
