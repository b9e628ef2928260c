/*
 * Binds one row per forum session: time span, title, speaker, attendance and like counts, and
 * location. The title and like icon are styled from the item's join and praise state. Three click
 * targets (attendee area, like area and schedule icon) each carry the row position in their tag
 * and report it to their own listener, set through the matching setter. A listener left unset
 * makes its tap do nothing. Listeners are attached once per row view and depend on the tags
 * refreshed on every bind to stay correct on recycled rows.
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
import leica.team.zfam.hxsales.model.OHForumModel;

/**
 * oh forum更多方案adapter
 */
public class OHForumIntroductionAdapter extends BaseAdapter {
    /**
     * Session rows in display order; the positions reported to listeners index into this list.
     */
    private List<OHForumModel.DataBean.ForumListBean> mList;
    private Context context;

    private LayoutInflater mInflate;
    private OnMemberClickLister mMemberClickLister;
    private OnPraiseClickLister mPraiseClickLister;
    private OnForumClickLister mForumClickLister;

    public OHForumIntroductionAdapter(Context context, List<OHForumModel.DataBean.ForumListBean> mList) {
        this.context = context;
        this.mList = mList;
        this.mInflate = LayoutInflater.from(context);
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
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_forum_introduction, null);
            holder.tv_time_start = (TextView) convertView.findViewById(R.id.tv_time_start);
            holder.tv_time_end = (TextView) convertView.findViewById(R.id.tv_time_end);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_speaker = (TextView) convertView.findViewById(R.id.tv_speaker);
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

        holder.tv_time_start.setText(mList.get(position).getStartTime());//开始时间 start time
        holder.tv_time_end.setText(mList.get(position).getEndTime());//结束时间 end time
        holder.tv_title.setText(mList.get(position).getTitle());//题目 title
        // The speaker line is a localized prefix from resources followed by the speaker's name.
        holder.tv_speaker.setText(context.getResources().getString(R.string.main_speaker) + mList.get(position).getSpeakerName());//说明人 speaker name
        holder.tv_member.setText(mList.get(position).getParticpationNum());//参加的人数 number of people joined
        holder.tv_like.setText(mList.get(position).getPraiseNum());//点赞的人数 number of people praised
        holder.tv_address.setText(mList.get(position).getLocation());//演讲地点 location of hall

        //设置时间颜色 set time color
        holder.tv_time_start.setTextColor(context.getResources().getColor(R.color.little_green_theme));

        //隐藏日程图标 hide schedule icon
        holder.img_schedule.setVisibility(View.GONE);

        // 是否点赞 isPraise or not
        if (mList.get(position).getPraiseType() == 1) {
            // A praiseType of 1 shows the filled heart, and any other value shows the outline. The
            // adapter never changes praiseType itself, so the heart only changes after the item is
            // updated and the list rebound.
            holder.img_like.setBackgroundResource(R.drawable.heart);
        } else {
            holder.img_like.setBackgroundResource(R.drawable.heart_noclick);
        }

        // 是否参加 isJoin forum or not
        if (mList.get(position).getJoinType() == 1) {
            // 可参加 can join forum
            holder.img_schedule.setBackgroundResource(R.drawable.richeng);
            // The schedule icon's background and enabled state are still set for each join state
            // even though the icon is hidden above.
            holder.img_schedule.setEnabled(true);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));

        } else if (mList.get(position).getJoinType() == 2) {
            // 已结束  the forum already end
            holder.img_schedule.setBackgroundResource(R.drawable.forum_end);
            // A joinType of 2 is the only state that disables the schedule icon and greys the
            // title. Every other value keeps both active with the green title.
            holder.img_schedule.setEnabled(false);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            // 已参加  the forum already joined
            holder.img_schedule.setBackgroundResource(R.drawable.richeng_noclick);
            holder.img_schedule.setEnabled(true);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        }

        // 设置位置
        holder.img_schedule.setTag(position);
        // Positions are re-tagged on every bind because the listeners below are created once and
        // read the tag at click time, so a recycled row reports its new position.
        holder.rl_like.setTag(position);
        holder.rl_member.setTag(position);

        // 对控件进行回调
        if (!holder.rl_member.hasOnClickListeners()) {//参加人数详情 forum's joined people list information
            // Attached only when the view has no click listener yet, so each row view keeps one
            // listener for its lifetime instead of gaining a new one per bind.
            holder.rl_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMemberClickLister != null) {
                        mMemberClickLister.OnMemberClickLister(v, (int) v.getTag());
                    }

                }
            });
        }

        // Like-area taps go to the praise listener with the row position; updating the count and
        // heart is left to that listener and a later rebind.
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

        // Schedule icon taps go to the forum listener with the row position.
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
     * Caches each row's child views so recycled rows skip the view lookups.
     */
    public class ViewHolder {
        private TextView tv_time_start, tv_time_end, tv_title, tv_speaker, tv_member, tv_like, tv_address;
        private ImageView img_schedule, img_member, img_like;//日程、参会人员、喜欢 //calendar, member list, like
        private RelativeLayout rl_member, rl_like;
    }


    /**
     * Receives the tapped attendee area and its row position in mList.
     */
    public interface OnMemberClickLister {
        void OnMemberClickLister(View v, int position);
    }

    public void setOnMemberClickLister(OnMemberClickLister mMemberClickLister) {
        this.mMemberClickLister = mMemberClickLister;
    }

    /**
     * Receives the tapped like area and its row position in mList.
     */
    public interface OnPraiseClickLister {
        void OnPraiseClickLister(View v, int position);
    }

    public void setOnPraiseClickLister(OnPraiseClickLister mPraiseClickLister) {
        this.mPraiseClickLister = mPraiseClickLister;
    }

    /**
     * Receives the tapped schedule icon and its row position in mList.
     */
    public interface OnForumClickLister {
        void OnForumClickLister(View v, int position);
    }

    public void setOnForumClickLister(OnForumClickLister mForumClickLister) {
        this.mForumClickLister = mForumClickLister;
    }
}
