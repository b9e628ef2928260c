/*
 * Binds forum entries to item_ohlist rows, filling title, subtitle, organizer, counts, date and
 * city, and choosing the heart and schedule drawables from each entry's praise and join flags.
 * getView inflates a row only when no recycled view is given, caches its children in a ViewHolder
 * kept as the row's tag, and rebinds all content on every call. The member area, like area and
 * schedule image forward clicks to three optional callbacks that can be set at any time through
 * the setters, and the row position travels as each view's tag. Visibility is never changed here,
 * so every view keeps what the layout declares.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.OHListModel;

/**
 * 功能描述　: 论坛列表适配器
 */

public class OHListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference with no copy; getCount, getItem and getView read it live on each call.
     */
    private List<OHListModel.DataBean.OHListBean> mList;
    private LayoutInflater mInflate;

    public OHListAdapter(Context context, List<OHListModel.DataBean.OHListBean> mList) {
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
        // The position itself is returned as the id, so ids follow list slots, not entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the findViewById lookups happen only for a new row; a recycled row gets
        // its cached holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_ohlist, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

            holder.tv_theme = (TextView) convertView.findViewById(R.id.tv_theme);
            holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);

            holder.tv_member = (TextView) convertView.findViewById(R.id.tv_member);
            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);

            holder.img_schedule = (ImageView) convertView.findViewById(R.id.img_schedule);
            holder.img_member = (ImageView) convertView.findViewById(R.id.img_member);
            holder.img_like = (ImageView) convertView.findViewById(R.id.img_like);

            holder.rl_member = (RelativeLayout) convertView.findViewById(R.id.rl_member);
            holder.rl_like = (RelativeLayout) convertView.findViewById(R.id.rl_like);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Shows only what follows the first 年: for "AB年CD" indexOf returns 2, so substring(3, 5)
        // yields "CD". Without a 年, indexOf gives -1, the start is 0 and the full text appears.
        holder.tv_time.setText(mList.get(position).getDate().substring(mList.get(position).getDate().indexOf("年") + 1,
                mList.get(position).getDate().length()));//12月15日
        holder.tv_title.setText(mList.get(position).getTitle());
        holder.tv_theme.setText(mList.get(position).getSubTitle());
        // The company field shows the organizer; tv_address below gets the full date and the city
        // separated by three spaces.
        holder.tv_company.setText(mList.get(position).getOrganizer());
        holder.tv_member.setText(mList.get(position).getParticpationNum() + "");
        holder.tv_like.setText(mList.get(position).getPraiseNum() + "");
        holder.tv_address.setText(mList.get(position).getDate() + "   " + mList.get(position).getCity());
        // A praiseType of exactly 1 shows the filled heart; every other value shows the unclicked
        // one.
        if (mList.get(position).getPraiseType() == 1) {//已赞过
            holder.img_like.setBackgroundResource(R.drawable.heart);
        } else {//未赞
            holder.img_like.setBackgroundResource(R.drawable.heart_noclick);
        }

        // The schedule image is enabled and the title gets the same colour either way; joinType
        // only decides which schedule drawable is drawn.
        if (mList.get(position).getJoinType() == 1) {//已报名
            holder.img_schedule.setBackgroundResource(R.drawable.richeng);
            holder.img_schedule.setEnabled(true);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        } else {//未报名
            holder.img_schedule.setBackgroundResource(R.drawable.richeng_noclick);
            holder.img_schedule.setEnabled(true);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        }
        // Positions are stored on every bind so a recycled row's existing listeners report the
        // entry now shown, not the one it was created for.
        holder.img_schedule.setTag(position);
        holder.rl_like.setTag(position);
        holder.rl_member.setTag(position);


        // A listener is attached only the first time a view is bound; later binds reuse it, since
        // it looks up the callback and the tag when the click happens.
        if (!holder.rl_member.hasOnClickListeners()) {
            holder.rl_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before a callback is set, or after it is set to null, are dropped.
                    if (mMemberClickLister != null) {
                        mMemberClickLister.OnMemberClickLister(v, (int) v.getTag());
                    }
                }
            });
        }
        if (!holder.rl_like.hasOnClickListeners()) {
            holder.rl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPraiseClickLister != null) {
                        mPraiseClickLister.OnPraiseClickLister(v, (int) v.getTag());
                    }
                }
            });
        }

        if (!holder.img_schedule.hasOnClickListeners()) {
            holder.img_schedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mForumClickLister != null) {
                        mForumClickLister.OnForumClickLister(v, (int) v.getTag());
                    }
                }
            });
        }

        return convertView;
    }


    /**
     * Receiver of member-area clicks; null until setOnMemberClickLister is called.
     */
    private OnMemberClickLister mMemberClickLister;
    //参会人数点击事件
    public interface OnMemberClickLister{
        /**
         * Called with the clicked view and the row position taken from its tag.
         */
        void OnMemberClickLister(View view, int postion);
    }
    public void setOnMemberClickLister(OnMemberClickLister mMemberClickLister) {
        this.mMemberClickLister = mMemberClickLister;
    }

    private OnPraiseClickLister mPraiseClickLister;
    //点赞点击事件
    public interface OnPraiseClickLister{
        void OnPraiseClickLister(View view, int postion);
    }
    public void setOnPraiseClickLister(OnPraiseClickLister mPraiseClickLister) {
        this.mPraiseClickLister = mPraiseClickLister;
    }

    private OnForumClickLister mForumClickLister;
    //参加论坛点击事件
    public interface OnForumClickLister{
        void OnForumClickLister(View view, int postion);
    }
    public void setOnForumClickLister(OnForumClickLister mForumClickLister) {
        this.mForumClickLister = mForumClickLister;
    }

    /**
     * Caches the views found at inflate time so rebinding a recycled row needs no lookups; stored
     * as the row's tag.
     */
    public class ViewHolder {
        private TextView tv_time;
        private TextView tv_title;

        private TextView tv_theme;
        private TextView tv_company;

        private TextView tv_member;
        private TextView tv_like;
        private TextView tv_address;

        private ImageView img_schedule;//日程按钮
        private ImageView img_member;
        private ImageView img_like;//点赞按钮

        private RelativeLayout rl_member;
        private RelativeLayout rl_like;
    }
}
