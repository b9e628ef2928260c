/*
 * Binds each prize to a grid cell inflated from item_prize, reusing cells through a ViewHolder
 * kept in the view's tag. Each cell shows the prize name and image, a lock overlay with the number
 * of scans still needed when the prize is locked, and an out-of-stock marker when its stock is
 * zero. The list and the scan count are fixed when the adapter is built; the activity builds a new
 * adapter on each successful reload.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.PrizeModel;

import java.util.List;

public class PrizeAdapter extends BaseAdapter {

    private Context context;
    private List<PrizeModel.DataBean.PrizeListBean> mList;
    /**
     * Subtracted from each locked prize's unlock count to get the remaining scans.
     */
    private int mScanCount;
    private LayoutInflater mInflate;

    public PrizeAdapter(Context context,List<PrizeModel.DataBean.PrizeListBean> mList,int count){
        this.context = context;
        // The list is held by reference, and getCount reads its size directly; the activity only
        // builds the adapter with a non-null list.
        this.mList = mList;
        this.mScanCount = count;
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
        // The position doubles as the item id, so ids are only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder = null;
        // A recycled cell already carries its holder in the tag, so the child lookups run only for
        // newly inflated cells.
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = mInflate.inflate(R.layout.item_prize,null);
            mViewHolder.rl_lock = (RelativeLayout) view.findViewById(R.id.rl_lock);
            mViewHolder.tv_lock = (TextView) view.findViewById(R.id.tv_lock);
            mViewHolder.tv_prize_name = (TextView) view.findViewById(R.id.tv_prize_name);
            mViewHolder.img_prize = (ImageView) view.findViewById(R.id.img_prize);
            mViewHolder.img_stock = (ImageView) view.findViewById(R.id.img_stock);
            view.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) view.getTag();
        }
        if(mList.get(i).getLocked() == 1){
            // For example, an unlock count of 10 with 7 scans shows 3; if the scans exceed the
            // unlock count the shown number is negative.
            int mCount = mList.get(i).getUnlockCount() - mScanCount;
            // Visibility is set in both branches because a recycled cell may still carry the
            // overlay state of a previous prize.
            mViewHolder.rl_lock.setVisibility(View.VISIBLE);
            mViewHolder.tv_lock.setText(String.format(context.getResources().getString(R.string.lock_count),mCount));
        }else{
            mViewHolder.rl_lock.setVisibility(View.GONE);
        }

        // Only a stock of exactly zero shows the marker, matching the check the activity makes
        // before opening a prize.
        if(mList.get(i).getStockNum() == 0){
            mViewHolder.img_stock.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.img_stock.setVisibility(View.GONE);
        }

        mViewHolder.tv_prize_name.setText(mList.get(i).getName());
        // The app icon is shown while the image loads and stays if the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon);
        Glide.with(context)
                .load(mList.get(i).getImageUrl())
                .apply(requestOptions)
                .into(mViewHolder.img_prize);
        return view;
    }

    /**
     * Caches a cell's child views so that getView does not look them up again on every rebind.
     */
    public class ViewHolder {
        private RelativeLayout rl_lock;
        private TextView tv_lock;
        private TextView tv_prize_name;
        private ImageView img_prize;
        private ImageView img_stock;
    }
}
