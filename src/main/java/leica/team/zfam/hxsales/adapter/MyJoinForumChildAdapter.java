/*
 * Binds one group's forums to the rows of a nested list. Each row shows start and end time, title,
 * speaker, participation and praise counts and location, with icons chosen from praiseType and
 * joinType. Three tappable areas per row (members block, like block, schedule icon) report the row
 * position to listener interfaces that the outer adapter registers after constructing this one.
 * Listeners are attached once per inflated view and read the position from the view's tag, which
 * is reset on every bind.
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
import leica.team.zfam.hxsales.model.MyForumModel;

public class MyJoinForumChildAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    /**
     * Kept by reference, so removals the outer adapter makes to this list appear on the next bind.
     */
    private List<MyForumModel> mList;
    private int flag;

    public MyJoinForumChildAdapter(Context ctx, List<MyForumModel> list) {
        context = ctx;
        mList = list;
        mInflate = LayoutInflater.from(ctx);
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
        // Ids are plain positions, so they shift when an earlier item is removed.
        return position;
    }

    public class ViewHolder {
        private TextView tv_time_start, tv_time_end, tv_title, tv_speaker, tv_member, tv_like, tv_address;
        private ImageView img_schedule, img_member, img_like;
        private RelativeLayout rl_member, rl_like;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied.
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

        holder.tv_time_start.setText(mList.get(position).getStartTime());
        holder.tv_time_end.setText(mList.get(position).getEndTime());
        holder.tv_title.setText(mList.get(position).getTitle());
        // The localized main_speaker label is joined directly to the name, with no separator
        // added.
        holder.tv_speaker.setText(context.getResources().getString(R.string.main_speaker) + mList.get(position).getSpeakerName());
        // Counts are shown as the model's raw strings; after a successful request the outer
        // adapter replaces them with the server's leftCount.
        holder.tv_member.setText(mList.get(position).getParticpationNum());
        holder.tv_like.setText(mList.get(position).getPraiseNum());
        holder.tv_address.setText(mList.get(position).getLocation());

        // 1：已赞
        if (mList.get(position).getPraiseType() == 1) {
            // Any praiseType other than 1, including 0, shows the unliked heart.
            holder.img_like.setBackgroundResource(R.drawable.heart);
        } else {
            holder.img_like.setBackgroundResource(R.drawable.heart_noclick);
        }

        // 1：已参加，2：已结束
        if (mList.get(position).getJoinType() == 1) {
            holder.img_schedule.setBackgroundResource(R.drawable.richeng);
            holder.img_schedule.setEnabled(true);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        } else if (mList.get(position).getJoinType() == 2) {
            holder.img_schedule.setBackgroundResource(R.drawable.forum_end);
            // A disabled view does not fire its click listener, so an ended forum (joinType 2)
            // cannot send a join toggle.
            holder.img_schedule.setEnabled(false);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            // Every other joinType, such as 0, shows the not-joined icon and stays clickable.
            holder.img_schedule.setBackgroundResource(R.drawable.richeng_noclick);
            holder.img_schedule.setEnabled(true);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        }

        // Tags are reset on every bind because the click listeners are attached only once per
        // view; otherwise a recycled row would report the position it was first bound to.
        holder.img_schedule.setTag(position);
        holder.rl_like.setTag(position);
        holder.rl_member.setTag(position);

        // hasOnClickListeners keeps one listener per view across recycling. The listener reads the
        // interface field at click time, so a listener set later still takes effect, and a null
        // one makes the tap do nothing.
        if (!holder.rl_member.hasOnClickListeners()) {
            holder.rl_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * All three stay null until the outer adapter sets them, and taps are ignored until then.
     */
    private OnMemberClickLister mMemberClickLister;
    private OnPraiseClickLister mPraiseClickLister;
    private OnForumClickLister mForumClickLister;

    /*参会人员的点击事件回调接口*/
    public interface OnMemberClickLister {
        void OnMemberClickLister(View v, int postion);
    }

    /**
     * Replaces any earlier listener; since the click handlers read the field on every tap, the
     * change applies to rows already bound.
     */
    public void setOnMemberClickLister(OnMemberClickLister mMemberClickLister) {
        this.mMemberClickLister = mMemberClickLister;
    }

    /*赞的点击事件回调接口*/
    public interface OnPraiseClickLister {
        void OnPraiseClickLister(View v, int position);
    }

    public void setOnPraiseClickLister(OnPraiseClickLister mPraiseClickLister) {
        this.mPraiseClickLister = mPraiseClickLister;
    }

    /*论坛按钮的点击事件*/
    public interface OnForumClickLister {
        void OnForumClickLister(View v, int position);
    }

    public void setOnForumClickLister(OnForumClickLister mForumClickLister) {
        this.mForumClickLister = mForumClickLister;
    }
}
