/*
 * Stand-in for the flowlayout library's TagFlowLayout, written from this app's calls: a FlowLayout
 * that shows a TagAdapter's tags, each in a TagView, and keeps which of them are selected. A tap
 * on a tag toggles its selection, tells the OnSelectListener the selected positions and then the
 * OnTagClickListener the tapped position.
 *
 * How many tags may be selected at once comes from the layout attribute named "max_select" (in any
 * namespace; declare it as an integer attr): 1 gives single choice (a tap moves the selection),
 * N > 1 refuses more than N, and -1 (the default) or 0 allows any number.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelect = -1;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        selected.clear();
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** The positions of the selected tags (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @Override
    public void onChanged() {
        selected.clear();
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        selected.addAll(adapter.getPreselected());
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tag = viewOf(this, adapter, i);
            TagView frame = new TagView(getContext());
            MarginLayoutParams frameLp;
            ViewGroup.LayoutParams tagLp = tag.getLayoutParams();
            if (tagLp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) tagLp;
                frameLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                frameLp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            } else {
                frameLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            int w = tagLp != null ? tagLp.width : LayoutParams.WRAP_CONTENT;
            int h = tagLp != null ? tagLp.height : LayoutParams.WRAP_CONTENT;
            tag.setDuplicateParentStateEnabled(true);
            tag.setClickable(false);
            frame.addView(tag, new FrameLayout.LayoutParams(w, h));
            frame.setChecked(selected.contains(i));
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped((TagView) v, position);
                }
            });
            addView(frame, frameLp);
        }
    }

    private static <T> View viewOf(FlowLayout parent, TagAdapter<T> adapter, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }

    private void onTagTapped(TagView frame, int position) {
        boolean changed = false;
        if (selected.contains(position)) {
            selected.remove(position);
            frame.setChecked(false);
            changed = true;
        } else if (maxSelect == 1) {
            for (Integer old : selected) {
                View oldFrame = getChildAt(old);
                if (oldFrame instanceof TagView) {
                    ((TagView) oldFrame).setChecked(false);
                }
            }
            selected.clear();
            selected.add(position);
            frame.setChecked(true);
            changed = true;
        } else if (maxSelect <= 0 || selected.size() < maxSelect) {
            selected.add(position);
            frame.setChecked(true);
            changed = true;
        }
        if (changed && onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(frame, position, this);
        }
    }
}
