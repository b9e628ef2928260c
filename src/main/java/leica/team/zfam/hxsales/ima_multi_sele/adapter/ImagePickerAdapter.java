/*
 * Feeds a RecyclerView from a private copy of the picture list. setImages copies the list, decides
 * whether the add tile is shown, and refreshes the view, and getItemCount adds one slot for that
 * tile. Each holder's bind decides from its position whether it shows the add icon or loads the
 * picture through the shared ImagePicker's loader. It also stores the value its click reports to
 * the listener set with setOnItemClickListener. Callers read the list back through getImages,
 * which never includes the add tile.
 */
package leica.team.zfam.hxsales.ima_multi_sele.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.ima_multi_sele.bean.ImageItem;
import leica.team.zfam.hxsales.ima_multi_sele.picker.ImagePicker;

/**
 * The chosen pictures of a record screen, followed by an add tile while fewer than maxImgCount
 * are chosen. A tap reports the picture's position, or IMAGE_ITEM_ADD (-1) for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public static final int IMAGE_ITEM_ADD = -1;

    private final int maxImgCount;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<ImageItem> mData;
    /**
     * Set only by setImages; when true, getItemCount is one more than mData and the last position
     * is the add tile.
     */
    private boolean isAdded; //是否额外添加了最后一个图片
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        // Goes through setImages so the copy and isAdded are set exactly as on later updates; data
        // must not be null, since copying it into an ArrayList reads it.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a copy of data, plus the add tile when there is room for more.
     */
    public void setImages(List<ImageItem> data) {
        // Copying keeps later changes to the caller's list from reaching the adapter without a
        // refresh.
        mData = new ArrayList<>(data);
        // Example: maxImgCount 9 with 9 pictures gives no add tile and 9 items; with 3 pictures
        // the tile makes 4 items.
        isAdded = getImages().size() < maxImgCount;
        notifyDataSetChanged();
    }

    /**
     * The pictures shown, without the add tile.
     */
    public List<ImageItem> getImages() {
        // A fresh copy each call, so callers cannot change what is shown except through setImages.
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.image_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return isAdded ? mData.size() + 1 : mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iv_img;
        /**
         * What onClick reports; set again by each bind because a holder is reused for other
         * positions.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // Only the last slot, and only while isAdded, is the add tile; with 3 pictures and the
            // tile, position 3 is the tile and 0 to 2 are pictures.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setScaleType(ImageView.ScaleType.CENTER);
                iv_img.setImageResource(android.R.drawable.ic_input_add);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageItem item = mData.get(position);
                // The loader needs an Activity, so with another kind of Context nothing is loaded
                // and the view keeps the image it showed before.
                if (mContext instanceof Activity) {
                    // Width and height 0 leave the size to the loader, which then applies no size
                    // override.
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                }
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
