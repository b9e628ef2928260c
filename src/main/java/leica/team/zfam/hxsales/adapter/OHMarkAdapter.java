/*
 * Shows a list of survey mark items, each as a description with five star images, and reports taps
 * on any star to the caller. getView inflates item_mark only when no recycled row is given, caches
 * the title and five stars in a ViewHolder, and on every call sets the description and paints the
 * stars from the item's star value. Each star view carries its row position as a tag and one
 * listener, attached once, that forwards to its own callback. The tapped star is known only from
 * which callback fires, and the row from the position argument. The adapter never changes a star
 * value itself; stars are repainted only when getView runs again.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.OHSurveyModel;

/**
 * 功能描述　: 打分适配器
 */

public class OHMarkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference with no copy, so a star value changed in an item by the caller shows up
     * the next time that row is bound.
     */
    private List<OHSurveyModel.DataBean.ClassListBean.MarkContentListBean> mList;
    private LayoutInflater mInflate;

    public OHMarkAdapter(Context context, List<OHSurveyModel.DataBean.ClassListBean.MarkContentListBean> mList) {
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
        // The position is used as the id, so ids follow slots rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a missing convertView causes inflation and the six lookups; a recycled row returns
        // its cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_mark,null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

             holder.img_content1_star1 = (ImageView) convertView.findViewById(R.id.img_content1_star1);
             holder.img_content1_star2 = (ImageView) convertView.findViewById(R.id.img_content1_star2);
             holder.img_content1_star3 = (ImageView) convertView.findViewById(R.id.img_content1_star3);
             holder.img_content1_star4 = (ImageView) convertView.findViewById(R.id.img_content1_star4);
             holder.img_content1_star5 = (ImageView) convertView.findViewById(R.id.img_content1_star5);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title view shows the item's description text.
        holder.tv_title.setText(mList.get(position).getDescription());
        // For values 1 to 4 that many stars from the left get star_click and the rest
        // star_noclick; for example 3 fills stars 1 to 3 and leaves 4 and 5 as star_noclick. Both
        // 0 and 5 set all five to star_click. Any other value matches no branch, so the stars keep
        // the drawables from the row's previous bind, or the layout's own on a fresh row.
        if (mList.get(position).getStar() == 0) {
            holder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star5.setBackgroundResource(R.drawable.star_click);
        } else if (mList.get(position).getStar() == 1) {
            holder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star2.setBackgroundResource(R.drawable.star_noclick);
            holder.img_content1_star3.setBackgroundResource(R.drawable.star_noclick);
            holder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            holder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 2) {
            holder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star3.setBackgroundResource(R.drawable.star_noclick);
            holder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            holder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 3) {
            holder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            holder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 4) {
            holder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 5) {
            holder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            holder.img_content1_star5.setBackgroundResource(R.drawable.star_click);
        }

       // All five stars get the current position on every bind, because the listeners read the
       // position from the tapped view and a recycled row would otherwise report its old position.
       holder.img_content1_star1.setTag(position);
       holder.img_content1_star2.setTag(position);
       holder.img_content1_star3.setTag(position);
       holder.img_content1_star4.setTag(position);
       holder.img_content1_star5.setTag(position);
       // hasOnClickListeners stops a recycled row from gaining a new listener object on each bind;
       // the one listener stays correct because it reads the callback field and the tag only when
       // tapped.
       if(!holder.img_content1_star1.hasOnClickListeners()){
               holder.img_content1_star1.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The callback is looked up at tap time, so it may be set after rows exist;
                       // a tap while it is null does nothing.
                       if (mStar1ClickLister != null) {
                           mStar1ClickLister.OnStar1ClickLister(v, (int)v.getTag());
                       }
                   }
               });

       }
        // The second star forwards to the second callback in the same way; stars 3, 4 and 5 below
        // each follow the same pattern with their own callback field.
        if(!holder.img_content1_star2.hasOnClickListeners()){
            holder.img_content1_star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar2ClickLister != null) {
                        mStar2ClickLister.OnStar2ClickLister(v, (int)v.getTag());
                    }
                }
            });

        }

        // Third star, routed to mStar3ClickLister with the row position from its tag.
        if(!holder.img_content1_star3.hasOnClickListeners()){
            holder.img_content1_star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar3ClickLister != null) {
                        mStar3ClickLister.OnStar3ClickLister(v, (int)v.getTag());
                    }
                }
            });

        }
        // Fourth star, routed to mStar4ClickLister.
        if(!holder.img_content1_star4.hasOnClickListeners()){
            holder.img_content1_star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar4ClickLister != null) {
                        mStar4ClickLister.OnStar4ClickLister(v, (int)v.getTag());
                    }
                }
            });

        }
        // Fifth star, routed to mStar5ClickLister.
        if(!holder.img_content1_star5.hasOnClickListeners()){
            holder.img_content1_star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar5ClickLister != null) {
                        mStar5ClickLister.OnStar5ClickLister(v, (int)v.getTag());
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * Receiver of taps on the first star of any row; null until setStar1ClickLister is called.
     */
    private OnStar1ClickLister mStar1ClickLister;
    //星星1点击事件
    public interface OnStar1ClickLister{
        /**
         * Called with the tapped star view and the row position from its tag; the position indexes
         * the list given to the constructor.
         */
        void OnStar1ClickLister(View view, int postion);
    }
    /**
     * May be called before or after rows are bound, since listeners read this field at tap time.
     */
    public void setStar1ClickLister(OnStar1ClickLister mStar1ClickLister) {
        this.mStar1ClickLister = mStar1ClickLister;
    }

    /**
     * Receiver of taps on the second star; the other star fields and setters below follow the same
     * rules as the first.
     */
    private OnStar2ClickLister mStar2ClickLister;
    //星星2点击事件
    public interface OnStar2ClickLister{
        void OnStar2ClickLister(View view, int postion);
    }
    public void setStar2ClickLister(OnStar2ClickLister mStar2ClickLister) {
        this.mStar2ClickLister = mStar2ClickLister;
    }

    private OnStar3ClickLister mStar3ClickLister;
    //星星3点击事件
    public interface OnStar3ClickLister{
        void OnStar3ClickLister(View view, int postion);
    }
    public void setStar3ClickLister(OnStar3ClickLister mStar3ClickLister) {
        this.mStar3ClickLister = mStar3ClickLister;
    }

    private OnStar4ClickLister mStar4ClickLister;
    //星星4点击事件
    public interface OnStar4ClickLister{
        void OnStar4ClickLister(View view, int postion);
    }
    public void setStar4ClickLister(OnStar4ClickLister mStar4ClickLister) {
        this.mStar4ClickLister = mStar4ClickLister;
    }

    private OnStar5ClickLister mStar5ClickLister;
    //星星5点击事件
    public interface OnStar5ClickLister{
        void OnStar5ClickLister(View view, int postion);
    }
    public void setStar5ClickLister(OnStar5ClickLister mStar5ClickLister) {
        this.mStar5ClickLister = mStar5ClickLister;
    }
    /**
     * Caches the title and the five star views found at inflate time; one instance per inflated
     * row, stored as its tag.
     */
    public class ViewHolder {
        private TextView tv_title;

        private ImageView img_content1_star1;
        private ImageView img_content1_star2;
        private ImageView img_content1_star3;
        private ImageView img_content1_star4;
        private ImageView img_content1_star5;
    }
}
