/*
 * Shows a list of forum sessions, one row per item, built from a list that the caller owns. The
 * row holds the time range, the title, the speaker, the participant and like counts and the
 * location. It also draws like and schedule icons whose state depends on each item's praise type
 * and join type. Rows are inflated once and reused through a ViewHolder stored in the view's tag.
 * Taps on the member area, the like area and the schedule icon go to three optional listeners,
 * each with the row's position.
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
import leica.team.zfam.hxsales.model.ForumIntroductionModel;

public class ForumIntroductionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter keeps this reference and does not copy it. Changes the caller makes to the list
     * appear on the next redraw, and the count comes straight from its size.
     */
    private List<ForumIntroductionModel.DataBean.ForumListBean> mList;
    private LayoutInflater mInflate;

    public ForumIntroductionAdapter(Context context, List<ForumIntroductionModel.DataBean.ForumListBean> list) {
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
     * Fills one row. Each field and colour is set on every call, because a reused view still shows
     * whatever the previous item left on it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // With no view to recycle, a new row is inflated and its child views are looked up once.
        // After that, a reused row gets its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_forum_introduction, null);
            viewHolder.tv_time_start = convertView.findViewById(R.id.tv_time_start);
            viewHolder.tv_time_end = convertView.findViewById(R.id.tv_time_end);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_speaker = convertView.findViewById(R.id.tv_speaker);
            viewHolder.tv_member = convertView.findViewById(R.id.tv_member);
            viewHolder.tv_like = convertView.findViewById(R.id.tv_like);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.img_schedule = convertView.findViewById(R.id.img_schedule);
            viewHolder.img_member = convertView.findViewById(R.id.img_member);
            viewHolder.img_like = convertView.findViewById(R.id.img_like);
            viewHolder.rl_member = convertView.findViewById(R.id.rl_member);
            viewHolder.rl_like = convertView.findViewById(R.id.rl_like);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_time_start.setText(mList.get(position).getStartTime());
        viewHolder.tv_time_end.setText(mList.get(position).getEndTime());
        viewHolder.tv_title.setText(mList.get(position).getTitle());
        // The localised speaker label is placed directly in front of the name, with no separator
        // added here.
        viewHolder.tv_speaker.setText(context.getResources().getString(R.string.main_speaker) + mList.get(position).getSpeakerName());
        viewHolder.tv_member.setText(mList.get(position).getParticpationNum());
        viewHolder.tv_like.setText(mList.get(position).getPraiseNum());
        viewHolder.tv_address.setText(mList.get(position).getLocation());
        // Any praise type other than 1 shows the unclicked heart.
        if (mList.get(position).getPraiseType() == 1) {//1  赞
            viewHolder.img_like.setBackgroundResource(R.drawable.heart);
        } else {
            viewHolder.img_like.setBackgroundResource(R.drawable.heart_noclick);
        }
        // Join type 1 and every value other than 2 show a schedule icon that is enabled and a
        // green title. Only type 2 greys the title and disables the icon.
        if (mList.get(position).getJoinType() == 1) {//1  已参与   2 已过期
            viewHolder.img_schedule.setBackgroundResource(R.drawable.richeng);
            viewHolder.img_schedule.setEnabled(true);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        } else if (mList.get(position).getJoinType() == 2) {
            viewHolder.img_schedule.setBackgroundResource(R.drawable.forum_end);
            // While disabled, the schedule icon does not fire its click listener, so the forum
            // callback cannot be reached for that row.
            viewHolder.img_schedule.setEnabled(false);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            viewHolder.img_schedule.setBackgroundResource(R.drawable.richeng_noclick);
            viewHolder.img_schedule.setEnabled(true);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.little_green_theme));
        }
        // The position is written into each clickable view's tag on every bind. Because the click
        // handlers read the tag when the tap happens, a recycled row reports its current item
        // rather than the one it was created for.
        viewHolder.img_schedule.setTag(position);
        viewHolder.rl_like.setTag(position);
        viewHolder.rl_member.setTag(position);
        // A listener is attached only the first time a view is bound. Later binds of the same
        // recycled view reuse it and only refresh the tag.
        if (!viewHolder.rl_member.hasOnClickListeners()) {
            viewHolder.rl_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMemberClickLister != null) {
                        mMemberClickLister.OnMemberClickLister(v, (int) v.getTag());
                    }
                }
            });
        }
        if (!viewHolder.rl_like.hasOnClickListeners()) {
            viewHolder.rl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPraiseClickLister != null) {
                        mPraiseClickLister.OnPraiseClickLister(v, (int) v.getTag());
                    }
                }
            });
        }
        if (!viewHolder.img_schedule.hasOnClickListeners()) {
            viewHolder.img_schedule.setOnClickListener(new View.OnClickListener() {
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

    public class ViewHolder {
        private TextView tv_time_start;
        private TextView tv_time_end;
        private TextView tv_title;
        private TextView tv_speaker;
        private TextView tv_member;
        private TextView tv_like;
        private TextView tv_address;
        private ImageView img_schedule;
        private ImageView img_member;
        private ImageView img_like;
        private RelativeLayout rl_member;
        private RelativeLayout rl_like;
    }

    /**
     * This stays null until the setter is called. Each click handler checks for null first, so a
     * tap with no listener registered does nothing.
     */
    private OnMemberClickLister mMemberClickLister;

    public interface OnMemberClickLister {
        void OnMemberClickLister(View v, int poistion);
    }

    public void setOnMemberClickLister(OnMemberClickLister mMemberClickLister) {
        this.mMemberClickLister = mMemberClickLister;
    }

    private OnPraiseClickLister mPraiseClickLister;

    public interface OnPraiseClickLister {
        void OnPraiseClickLister(View v, int poistion);
    }

    public void setOnPraiseClickLister(OnPraiseClickLister mPraiseClickLister) {
        this.mPraiseClickLister = mPraiseClickLister;
    }

    private OnForumClickLister mForumClickLister;

    public interface OnForumClickLister {
        void OnForumClickLister(View v, int poistion);
    }

    public void setOnForumClickLister(OnForumClickLister mForumClickLister) {
        this.mForumClickLister = mForumClickLister;
    }
}
