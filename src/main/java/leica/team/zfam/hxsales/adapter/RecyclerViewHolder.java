/*
 * Caches a RecyclerView row's child views by id in a SparseArray, so findViewById runs once per id
 * for each holder.
 */
package leica.team.zfam.hxsales.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * 用于缓存item布局中的View（对TextView,ImageView等View的引用）
     */
    private SparseArray<View> mViews;

    RecyclerViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * A miss calls findViewById and stores the result; a null result is stored too, so a missing
     * id is looked up again on each call.
     */
    View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
