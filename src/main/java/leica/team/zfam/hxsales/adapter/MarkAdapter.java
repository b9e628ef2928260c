/*
 * Binds a list of rated items to rows that each show a description and five star images, and hands
 * star taps to up to five separate callbacks, one per star. getView inflates a row or reuses one,
 * paints the stars from the item's star value and stamps the row position into each star's tag.
 * Each star view gets a single click listener for its whole life; on a tap it reads the position
 * back from the tag and calls whichever callback is registered for that star at that moment, so
 * callbacks may be set before or after rows are drawn. The adapter never changes an item's star
 * value itself; a new rating shows only after the caller updates the list and asks the list view
 * to redraw.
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
import leica.team.zfam.hxsales.model.ExpoModel;

public class MarkAdapter extends BaseAdapter{
    private Context context;
    /**
     * The caller's list is kept by reference, so items changed in it appear once the list view
     * redraws.
     */
    private List<ExpoModel.DataBean.ClassListBean.MarkContentListBean> mList;
    private LayoutInflater mInflate;
    //声明5颗星点击回调
    private OnStar1ClickLister mStar1ClickLister;
    /**
     * Each callback field stays null until its setter runs; until then a tap on that star does
     * nothing.
     */
    private OnStar2ClickLister mStar2ClickLister;
    private OnStar3ClickLister mStar3ClickLister;
    private OnStar4ClickLister mStar4ClickLister;
    private OnStar5ClickLister mStar5ClickLister;

    public MarkAdapter(Context context, List<ExpoModel.DataBean.ClassListBean.MarkContentListBean> mList) {
        this.context = context;
        this.mList = mList;
        // One inflater is created here and reused for every new row.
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
        // The id is just the position, so it follows the slot rather than the item and shifts when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means no row is available for reuse, so a new one is inflated, its
        // children are looked up once and kept in a ViewHolder stored as the row's tag; a reused
        // row returns that holder from its tag without new lookups.
        if (convertView==null){
            mViewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_mark, null);
            mViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            mViewHolder.img_content1_star1 = (ImageView) convertView.findViewById(R.id.img_content1_star1);
            mViewHolder.img_content1_star2 = (ImageView) convertView.findViewById(R.id.img_content1_star2);
            mViewHolder.img_content1_star3 = (ImageView) convertView.findViewById(R.id.img_content1_star3);
            mViewHolder.img_content1_star4 = (ImageView) convertView.findViewById(R.id.img_content1_star4);
            mViewHolder.img_content1_star5 = (ImageView) convertView.findViewById(R.id.img_content1_star5);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.tv_title.setText(mList.get(position).getDescription());//title

        // The star value picks how many stars get star_click: 1 to 4 light that many from the left
        // and set the rest to star_noclick, 5 lights all, and 0 also draws all five as star_click.
        // Every branch sets all five backgrounds because the row may be recycled; a value outside
        // 0 to 5 matches no branch and keeps what the previous item drew. Example: star 3 gives
        // click, click, click, noclick, noclick.
        if (mList.get(position).getStar() == 0){
            mViewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_click);
        }else if (mList.get(position).getStar() == 1){
            mViewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_noclick);
            mViewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_noclick);
            mViewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            mViewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        }else if (mList.get(position).getStar() == 2){
            mViewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_noclick);
            mViewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            mViewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        }else if (mList.get(position).getStar() == 3){
            mViewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            mViewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        }else if (mList.get(position).getStar() == 4){
            mViewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        }else if (mList.get(position).getStar() == 5){
            mViewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            mViewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_click);
        }

        // The position is rewritten on every bind, before the listener check, because the listener
        // attached when the row was first inflated reads this tag only at click time; a recycled
        // row therefore reports the item it now shows, not the one it was created for.
        mViewHolder.img_content1_star1.setTag(position);//传递点击的位置
        mViewHolder.img_content1_star2.setTag(position);//传递点击的位置
        mViewHolder.img_content1_star3.setTag(position);//传递点击的位置
        mViewHolder.img_content1_star4.setTag(position);//传递点击的位置
        mViewHolder.img_content1_star5.setTag(position);//传递点击的位置
        //第一颗星的点击回调
        if (!mViewHolder.img_content1_star1.hasOnClickListeners()){//加一个判断防止重复
            mViewHolder.img_content1_star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar1ClickLister != null){
                        // The tag holds the Integer stored above, so the cast unboxes the current
                        // row position.
                        mStar1ClickLister.OnStar1ClickLister(v,(int)v.getTag());
                    }
                }
            });
        }
        //第二颗星的点击回调
        if (!mViewHolder.img_content1_star2.hasOnClickListeners()){//加一个判断防止重复
            // Same single-listener pattern as the first star, routed to the second-star callback.
            mViewHolder.img_content1_star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar2ClickLister != null){
                        mStar2ClickLister.OnStar2ClickLister(v,(int)v.getTag());
                    }
                }
            });
        }
        //第三颗星的点击回调
        if (!mViewHolder.img_content1_star3.hasOnClickListeners()){//加一个判断防止重复
            // Same pattern, routed to the third-star callback.
            mViewHolder.img_content1_star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar3ClickLister != null){
                        mStar3ClickLister.OnStar3ClickLister(v,(int)v.getTag());
                    }
                }
            });
        }
        //第四颗星的点击回调
        if (!mViewHolder.img_content1_star4.hasOnClickListeners()){//加一个判断防止重复
            // Same pattern, routed to the fourth-star callback.
            mViewHolder.img_content1_star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar4ClickLister != null){
                        mStar4ClickLister.OnStar4ClickLister(v,(int)v.getTag());
                    }
                }
            });
        }
        //第五颗星的点击回调
        if (!mViewHolder.img_content1_star5.hasOnClickListeners()){//加一个判断防止重复
            // Same pattern, routed to the fifth-star callback.
            mViewHolder.img_content1_star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStar5ClickLister != null){
                        mStar5ClickLister.OnStar5ClickLister(v,(int)v.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Cached child views of one row; the adapter reads and writes these private fields directly,
     * and one instance lives in the tag of each inflated row.
     */
    public class ViewHolder{
        private TextView tv_title;
        private ImageView img_content1_star1, img_content1_star2, img_content1_star3, img_content1_star4, img_content1_star5;
    }

    /**
     * Replaces any earlier first-star callback; passing null turns off tap handling for that star.
     */
    public void setStar1ClickLister(OnStar1ClickLister mStar1ClickLister) {
        this.mStar1ClickLister = mStar1ClickLister;
    }
    //第一颗星回调接口
    public interface OnStar1ClickLister{
        /**
         * Receives the tapped star view and the list position of its row.
         */
        void OnStar1ClickLister(View view,int position);
    }

    public void setStar2ClickLister(OnStar2ClickLister mStar2ClickLister) {
        this.mStar2ClickLister = mStar2ClickLister;
    }
    //第二颗星回调接口
    public interface OnStar2ClickLister{
        void OnStar2ClickLister(View view,int position);
    }

    public void setStar3ClickLister(OnStar3ClickLister mStar3ClickLister) {
        this.mStar3ClickLister = mStar3ClickLister;
    }
    //第三颗星回调接口
    public interface OnStar3ClickLister{
        void OnStar3ClickLister(View view,int position);
    }

    public void setStar4ClickLister(OnStar4ClickLister mStar4ClickLister) {
        this.mStar4ClickLister = mStar4ClickLister;
    }
    //第四颗星回调接口
    public interface OnStar4ClickLister{
        void OnStar4ClickLister(View view,int position);
    }

    public void setStar5ClickLister(OnStar5ClickLister mStar5ClickLister) {
        this.mStar5ClickLister = mStar5ClickLister;
    }
    //第五颗星回调接口
    public interface OnStar5ClickLister{
        void OnStar5ClickLister(View view,int position);
    }
}
