/*
 * Shows each joined large forum as one list row with its title, date and time range, participant
 * and like counts, speaker name and intro, a rounded speaker image and a like heart. getView
 * inflates a row only when the list has no view to reuse, and keeps its child views in a
 * ViewHolder stored as the row's tag. Each bind resets every view whose state depends on the item,
 * so a recycled row never shows the previous item's image, heart or finished state. Taps on the
 * like area go to the listener set through setOnPraiseClickLister, with the row's position.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MyMarketingModel;

//我参加的论坛首页 适配器 （大型）
public class MyJoinOHLargeAdapter extends BaseAdapter {
     private Context context;
     private LayoutInflater mInflate;
     private List<MyMarketingModel.DataBean.LargeScaleForumBean.ForumJoinedListBean> mList;

    /**
     * Keeps the caller's list object rather than a copy, so getCount, getItem and getView read
     * whatever that list holds when they are called.
     */
    public MyJoinOHLargeAdapter(Context context, List<MyMarketingModel.DataBean.LargeScaleForumBean.ForumJoinedListBean> list) {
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
        return  position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if(convertView == null){
            holder = new ViewHolder();
            view = mInflate.inflate(R.layout.item_my_oh_large, null);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_theme = view.findViewById(R.id.tv_theme);
            holder.tv_member = view.findViewById(R.id.tv_member);
            holder.tv_like = view.findViewById(R.id.tv_like);
            holder.tv_address = view.findViewById(R.id.tv_address);
            holder.tv_company = view.findViewById(R.id.tv_company);
            holder.img_speaker = view.findViewById(R.id.img_speaker);
            holder.img_end = view.findViewById(R.id.img_end);
            holder.img_like = view.findViewById(R.id.img_like);
            holder.rl_like = view.findViewById(R.id.rl_like);
            holder.view_sliver = view.findViewById(R.id.view_sliver);

            view.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.tv_title.setText(mList.get(position).getTitle());
        // Joins the date and times into one line, for example dateShow "Day 1", start "09:00" and
        // end "11:00" give "Day 1    09:00 ~ 11:00".
        holder.tv_theme.setText(mList.get(position).getDateShow() + "    " + mList.get(position).getStartTime()+
                " ~ " + mList.get(position).getEndTime());
        // Concatenating with "" turns the count into text; passing the int itself to setText would
        // look it up as a string resource id.
        holder.tv_member.setText("" + mList.get(position).getParticpationNum());
        holder.tv_like.setText("" + mList.get(position).getPraiseNum());
        holder.tv_address.setText(context.getResources().getString(R.string.main_speaker) + mList.get(position).getSpeakerName());
        holder.tv_company.setText(mList.get(position).getSpeakerIntro());

        // With a URL, Glide loads the image into the row, showing the app icon while loading and
        // if the load fails.
        if (!TextUtils.isEmpty(mList.get(position).getContentUrl())){
            RequestOptions myOptions =new RequestOptions()
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon);
            // Rounds the image corners with a 20 pixel radius; the placeholder and error options
            // are applied after it and added to the same request.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(context)
                    .load(mList.get(position).getContentUrl())
                    .apply(requestOptions)
                    .apply(myOptions)
                    .into(holder.img_speaker);
        } else {
            // With no URL, any earlier Glide request on this reused ImageView is cancelled and the
            // image is blanked, so another item's picture can't stay or arrive late.
            Glide.with(context).clear(holder.img_speaker);
            holder.img_speaker.setImageDrawable(null);
        }

        // A praiseType of 1 shows the filled heart; any other value shows the unfilled one.
        if(mList.get(position).getPraiseType() == 1){
            holder.img_like.setBackgroundResource(R.drawable.heart);
        }else{
            holder.img_like.setBackgroundResource(R.drawable.heart_noclick);
        }

        // A finished value of 1 shows the end marker and hides the speaker image and the divider
        // view; any other value does the reverse. Both branches set all three, since the row may
        // be reused.
        if (mList.get(position).getFinished() == 1 ){
            holder.img_end.setVisibility(View.VISIBLE);
            holder.img_speaker.setVisibility(View.GONE);
            holder.view_sliver.setVisibility(View.GONE);
        }else{
            holder.img_end.setVisibility(View.GONE);
            holder.img_speaker.setVisibility(View.VISIBLE);
            holder.view_sliver.setVisibility(View.VISIBLE);
        }

        // The position goes in the tag on every bind, but the listener is attached only once per
        // view and reads the tag when tapped, so a recycled row reports its current position.
        holder.rl_like.setTag(position);
        if (!holder.rl_like.hasOnClickListeners()) {
            holder.rl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPraiseClickLister != null)
                          mPraiseClickLister.OnPraiseClickLister(v, (Integer) v.getTag());
                }
            });
        }

        return view;
    }

    /**
     * Stays null until setOnPraiseClickLister is called; until then taps on the like area do
     * nothing.
     */
    private OnPraiseClickLister mPraiseClickLister;

    public void setOnPraiseClickLister(OnPraiseClickLister praiseClickLister) {
        this.mPraiseClickLister = praiseClickLister;
    }

    public interface OnPraiseClickLister{
        void OnPraiseClickLister(View v, int pos);
    }

    public class ViewHolder{
        private TextView tv_title;
        private TextView tv_theme;
        private TextView tv_member;
        private TextView tv_like;
        private TextView tv_address;
        private TextView tv_company;
        private ImageView img_speaker;
        private ImageView img_end;
        private ImageView img_like;
        private RelativeLayout rl_like;
        private View view_sliver;
    }

}
