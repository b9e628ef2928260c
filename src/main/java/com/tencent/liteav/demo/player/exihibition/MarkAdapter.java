/*
 * Binds a list of mark-content entries to rows of an AdapterView, each row showing the entry's
 * description and five star images whose backgrounds reflect the entry's star value. Rows are
 * inflated once and then recycled through a ViewHolder kept in the row's tag, so getView rebinds
 * every visible field on each call. Each star image carries its row position in its tag and gets
 * one click listener for its lifetime. On a click, that listener reads the tag and forwards the
 * view and position to the matching per-star callback, and does nothing if that callback has not
 * been set.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.ExpoModel;

import java.util.List;

public class MarkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by index on every getCount, getItem and getView call; the reference is stored as given,
     * so rows reflect changes to it only once the adapter is notified and rebinds.
     */
    private List<ExpoModel.DataBean.ClassListBean.MarkContentListBean> mList;
    private LayoutInflater mInflate;

    public MarkAdapter(Context context, List<ExpoModel.DataBean.ClassListBean.MarkContentListBean> list) {
        this.context = context;
        this.mList = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list gives no rows, so getView is never called.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null root, the layout_ attributes on the item layout's root element are
            // ignored; the list supplies its own layout parameters when it adds the row.
            convertView = mInflate.inflate(R.layout.item_mark, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.img_content1_star1 = (ImageView) convertView.findViewById(R.id.img_content1_star1);
            viewHolder.img_content1_star2 = (ImageView) convertView.findViewById(R.id.img_content1_star2);
            viewHolder.img_content1_star3 = (ImageView) convertView.findViewById(R.id.img_content1_star3);
            viewHolder.img_content1_star4 = (ImageView) convertView.findViewById(R.id.img_content1_star4);
            viewHolder.img_content1_star5 = (ImageView) convertView.findViewById(R.id.img_content1_star5);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups and
            // take the else branch below.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(mList.get(position).getDescription());
        // Highlight the star images according to the item's star value
        if (mList.get(position).getStar() == 0) {
            // A star value of 0 lights all five stars, the same as 5; for 1 to 4 the first n
            // images get star_click and the rest star_noclick, so 3 gives click, click, click,
            // noclick, noclick.
            viewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_click);
        } else if (mList.get(position).getStar() == 1) {
            viewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_noclick);
            viewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_noclick);
            viewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            viewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 2) {
            viewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_noclick);
            viewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            viewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 3) {
            viewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_noclick);
            viewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 4) {
            viewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_noclick);
        } else if (mList.get(position).getStar() == 5) {
            viewHolder.img_content1_star1.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star2.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star3.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star4.setBackgroundResource(R.drawable.star_click);
            viewHolder.img_content1_star5.setBackgroundResource(R.drawable.star_click);
        }
        // A star value outside 0 to 5 matches no branch above, so the backgrounds stay as last
        // set, which on a recycled row are those of the entry it showed before. The position tag
        // is rewritten on every bind because a recycled image may last have shown another row, and
        // the listeners below read it at click time instead of capturing position.
        viewHolder.img_content1_star1.setTag(position);
        viewHolder.img_content1_star2.setTag(position);
        viewHolder.img_content1_star3.setTag(position);
        viewHolder.img_content1_star4.setTag(position);
        viewHolder.img_content1_star5.setTag(position);
        // hasOnClickListeners keeps each image to a single listener across rebinds; since that
        // listener is created only once per image, it must take the position from the tag rather
        // than from the captured parameter.
        if (!viewHolder.img_content1_star1.hasOnClickListeners()) {
            viewHolder.img_content1_star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback field is looked up on each click, so a callback set after the
                    // rows were built still receives clicks.
                    if (mStar1ClickLister != null) {
                        mStar1ClickLister.OnStar1ClickLister(view, (int) view.getTag());
                    }
                }
            });
        }
        // Stars two to five follow the same pattern, each forwarding to its own callback field.
        if (!viewHolder.img_content1_star2.hasOnClickListeners()) {
            viewHolder.img_content1_star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mStar2ClickLister != null) {
                        mStar2ClickLister.OnStar2ClickLister(view, (int) view.getTag());
                    }
                }
            });
        }
        if (!viewHolder.img_content1_star3.hasOnClickListeners()) {
            viewHolder.img_content1_star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mStar3ClickLister != null) {
                        mStar3ClickLister.OnStar3ClickLister(view, (int) view.getTag());
                    }
                }
            });
        }
        if (!viewHolder.img_content1_star4.hasOnClickListeners()) {
            viewHolder.img_content1_star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mStar4ClickLister != null) {
                        mStar4ClickLister.OnStar4ClickLister(view, (int) view.getTag());
                    }
                }
            });
        }
        if (!viewHolder.img_content1_star5.hasOnClickListeners()) {
            viewHolder.img_content1_star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mStar5ClickLister != null) {
                        mStar5ClickLister.OnStar5ClickLister(view, (int) view.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * One instance lives in the tag of each inflated row and holds that row's child views.
     */
    public class ViewHolder {
        private TextView tv_title;
        private ImageView img_content1_star1;
        private ImageView img_content1_star2;
        private ImageView img_content1_star3;
        private ImageView img_content1_star4;
        private ImageView img_content1_star5;
    }

    /**
     * Null until setStar1ClickLister is called; while null, clicks on first-star images are
     * ignored.
     */
    private OnStar1ClickLister mStar1ClickLister;

    public interface OnStar1ClickLister {
        /**
         * Receives the clicked star image and the position of the row it was bound to at the
         * moment of the click.
         */
        void OnStar1ClickLister(View view, int position);
    }

    public void setStar1ClickLister(OnStar1ClickLister mStar1ClickLister) {
        this.mStar1ClickLister = mStar1ClickLister;
    }

    private OnStar2ClickLister mStar2ClickLister;

    public interface OnStar2ClickLister {
        void OnStar2ClickLister(View view, int position);
    }

    public void setStar2ClickLister(OnStar2ClickLister mStar2ClickLister) {
        this.mStar2ClickLister = mStar2ClickLister;
    }

    private OnStar3ClickLister mStar3ClickLister;

    public interface OnStar3ClickLister {
        void OnStar3ClickLister(View view, int position);
    }

    public void setStar3ClickLister(OnStar3ClickLister mStar3ClickLister) {
        this.mStar3ClickLister = mStar3ClickLister;
    }

    private OnStar4ClickLister mStar4ClickLister;

    public interface OnStar4ClickLister {
        void OnStar4ClickLister(View view, int position);
    }

    public void setStar4ClickLister(OnStar4ClickLister mStar4ClickLister) {
        this.mStar4ClickLister = mStar4ClickLister;
    }

    private OnStar5ClickLister mStar5ClickLister;

    public interface OnStar5ClickLister {
        void OnStar5ClickLister(View view, int position);
    }

    /**
     * Replacing any of the five callbacks takes effect on the next click without rebinding rows,
     * because the listeners read the field each time.
     */
    public void setStar5ClickLister(OnStar5ClickLister mStar5ClickLister) {
        this.mStar5ClickLister = mStar5ClickLister;
    }
}
