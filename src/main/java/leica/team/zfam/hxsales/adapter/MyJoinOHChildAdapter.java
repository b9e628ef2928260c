/*
 * Fills each row of the nested event list from one MyMarketingChildModel: its text fields, a heart
 * that reflects praiseType, an ended badge that replaces the status area when finished is 1, and a
 * code button whose label and icon depend on signInType. Clicks are not handled here: feedback,
 * praise and code taps are passed on with the row position to listeners that the parent adapter
 * sets. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MyMarketingChildModel;

public class MyJoinOHChildAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    /**
     * The caller's list is kept, so model changes made by the parent show on the next redraw.
     */
    private List<MyMarketingChildModel> mList;
    private OnFeedbackClickLister mFeedbackClickLister;
    private OnCodeClickLister mCodeClickLister;
    private OnPraiseClickLister mPraiseClickLister;

    public MyJoinOHChildAdapter(Context context, List<MyMarketingChildModel> mList) {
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
        View v = null;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout_ attributes on the row's root are not
            // applied.
            v = mInflate.inflate(R.layout.item_my_ohlist, null);
            holder.tv_join_code = (TextView) v.findViewById(R.id.tv_join_code);
            holder.tv_feedback = (TextView) v.findViewById(R.id.tv_feedback);
            holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
            holder.tv_theme = (TextView) v.findViewById(R.id.tv_theme);
            holder.tv_member = (TextView) v.findViewById(R.id.tv_member);
            holder.tv_like = (TextView) v.findViewById(R.id.tv_like);
            holder.tv_address = (TextView) v.findViewById(R.id.tv_address);
            holder.tv_company = (TextView) v.findViewById(R.id.tv_company);
            holder.img_like = (ImageView) v.findViewById(R.id.img_like);
            holder.rl_like = (RelativeLayout) v.findViewById(R.id.rl_like);
            holder.rl_status = (RelativeLayout) v.findViewById(R.id.rl_status);
            holder.img_end = (ImageView) v.findViewById(R.id.img_end);
            holder.view_sliver = v.findViewById(R.id.view_sliver);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        holder.tv_title.setText(mList.get(position).getTitle());
        holder.tv_theme.setText(mList.get(position).getSubTitle());
        // Concatenating with "" turns the count into text; passing an int straight to setText
        // would treat it as a string resource id.
        holder.tv_member.setText("" + mList.get(position).getParticpationNum());
        holder.tv_like.setText("" + mList.get(position).getPraiseNum());
        // Date and city are joined by three spaces, e.g. "2020-05-01   Shanghai".
        holder.tv_address.setText(mList.get(position).getDate() + "   " + mList.get(position).getCity());
        holder.tv_company.setText(mList.get(position).getOrganizer());

        // praiseType 1 draws the filled heart; any other value, including 0, draws the empty one.
        if (mList.get(position).getPraiseType() == 1) {
            holder.img_like.setBackgroundResource(R.drawable.heart);
        } else {
            holder.img_like.setBackgroundResource(R.drawable.heart_noclick);
        }
        /**
         * 是否已结束
         */
        if (mList.get(position).getFinished() == 1) {
            // Every branch sets all three visibilities, since a recycled row keeps whatever an
            // earlier item left; finished values other than 1 restore the status area and divider.
            holder.img_end.setVisibility(View.VISIBLE);
            holder.rl_status.setVisibility(View.GONE);
            holder.view_sliver.setVisibility(View.GONE);
        } else {
            holder.img_end.setVisibility(View.GONE);
            holder.rl_status.setVisibility(View.VISIBLE);
            holder.view_sliver.setVisibility(View.VISIBLE);
        }

        // signInType 1 is the value the parent writes after a successful sign-in, which switches
        // the button to its finished label and icon.
        if (mList.get(position).getSignInType() == 1) {
            holder.tv_join_code.setText(context.getResources().getText(R.string.my_sign_code_end));
            holder.tv_join_code.setTextColor(context.getResources().getColor(R.color.little_green_theme));
            Drawable drawable = context.getResources().getDrawable(R.drawable.satisfaction);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to the drawable's own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_join_code.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.tv_join_code.setText(context.getResources().getText(R.string.my_sign_code));
            holder.tv_join_code.setTextColor(context.getResources().getColor(R.color.little_green_theme));
            Drawable drawable = context.getResources().getDrawable(R.drawable.sign_code);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_join_code.setCompoundDrawables(drawable, null, null, null);
        }

        // Positions are rewritten on every bind, because the click listeners are attached once per
        // view and read the tag to find the current row.
        holder.tv_join_code.setTag(position);
        holder.tv_feedback.setTag(position);
        holder.rl_like.setTag(position);
        // The listener reads mFeedbackClickLister at click time, so a listener set after the rows
        // exist still takes effect without attaching a new one.
        if (!holder.tv_feedback.hasOnClickListeners()) {
            holder.tv_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFeedbackClickLister != null) {
                        // The forwarded position indexes mList, which the parent maps back into
                        // the matching sublist of child_list.
                        mFeedbackClickLister.OnFeedbackClickLister(v, (Integer) v.getTag());
                    }
                }
            });
        }
        if (!holder.rl_like.hasOnClickListeners()) {
            holder.rl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPraiseClickLister != null) {
                        mPraiseClickLister.OnPraiseClickLister(v, (Integer) v.getTag());
                    }
                }
            });
        }

        if (!holder.tv_join_code.hasOnClickListeners()) {
            holder.tv_join_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCodeClickLister != null) {
                        mCodeClickLister.OnCodeClickLister(v, (Integer) v.getTag());
                    }
                }
            });
        }
        return v;
    }

    /**
     * Passing null makes feedback taps do nothing, since each click checks for a listener first.
     */
    public void setOnFeedbackClickLister(OnFeedbackClickLister listener) {
        mFeedbackClickLister = listener;
    }

    public void setOnPraiseClickLister(OnPraiseClickLister listener) {
        mPraiseClickLister = listener;
    }

    public void setOnCodeClickLister(OnCodeClickLister listener) {
        mCodeClickLister = listener;
    }

    /**
     * Each callback gets the tapped view and the row's position in mList.
     */
    public interface OnFeedbackClickLister {
        void OnFeedbackClickLister(View v, int position);
    }

    public interface OnPraiseClickLister {
        void OnPraiseClickLister(View v, int position);
    }

    public interface OnCodeClickLister {
        void OnCodeClickLister(View v, int position);
    }

    /**
     * Caches the lookups from the first inflate so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        private TextView tv_title;
        private TextView tv_theme;
        private TextView tv_member;
        private TextView tv_like;
        private TextView tv_address;
        private TextView tv_company;
        private ImageView img_like;
        private RelativeLayout rl_like;
        private RelativeLayout rl_status;
        private ImageView img_end;
        private TextView tv_feedback;
        private View view_sliver;
        private TextView tv_join_code;
    }
}
