/*
 * Shows a list of strings as rows with one check box each and keeps at most one row selected. The
 * selection is a list of positions shared with the caller, and getView checks a row's box when its
 * position is in that list. A click replaces the list's contents with the clicked position, or
 * leaves it empty when the box was unchecked, then reports the position, new state and list
 * through CheckInterface. The click does not change other visible boxes, which show the new
 * selection only when their rows are next bound.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.liteav.demo.player.R;

import java.util.ArrayList;
import java.util.List;

public class OHSelectAdapter extends BaseAdapter {

    private Context context;
    private List<String> mList;
    private List<Integer> mSelectPositionList;
    private LayoutInflater mInflate;

    public OHSelectAdapter(Context context, List<String> list, List<Integer> SelectPositionList) {
        this.context = context;
        this.mList = list;
        // Kept by reference, so a caller's list is rewritten in place by clicks; if null is
        // passed, the first click creates a new list that is handed over only through the
        // callback.
        this.mSelectPositionList = SelectPositionList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_single_selset, null);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_content.setText(mList.get(position));

        viewHolder.cb_check.setTag(viewHolder.cb_check.getId(), position);
        // Reset first so a recycled box does not keep the previous row's check state; setChecked
        // does not trigger the click listener.
        viewHolder.cb_check.setChecked(false);
        if(mSelectPositionList != null && mSelectPositionList.contains(position)){
            viewHolder.cb_check.setChecked(true);
        }
        final ViewHolder finalViewHolder = viewHolder;
        // Set again on every bind so the captured position matches the row now shown; the box has
        // already toggled when onClick runs, so isChecked gives its new state.
        viewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSelectPositionList == null) {
                    mSelectPositionList = new ArrayList<>();
                    mSelectPositionList.add(position);
                }else {
                    // Single selection: drop any earlier choice first
                    mSelectPositionList.clear();
                    // The list was just cleared, so the contains test is always false here: a
                    // checked box leaves the list as [position] and an unchecked one leaves it
                    // empty, e.g. clicking row 4 while row 1 is selected gives [4].
                    if (finalViewHolder.cb_check.isChecked() && !mSelectPositionList.contains(position)) {
                        mSelectPositionList.add(position);
                    }else{
                        for (int i = 0; i < mSelectPositionList.size(); i++) {
                            if (mSelectPositionList.get(i) == position) {
                                mSelectPositionList.remove(i);
                            }
                        }
                    }
                }
                // checkInterface is called without a null test, so setCheckInterface has to be
                // called before any box can be clicked.
                checkInterface.checkGroup(position, ((CheckBox)view).isChecked(),mSelectPositionList);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_content;
        private CheckBox cb_check;
    }

    private CheckInterface checkInterface;// 自定义接口

    // 定义接口
    public interface CheckInterface {
        public void checkGroup(int position, boolean isChecked,List<Integer> SelectPositionList);// 组选框状态改变触发的事件
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }
}
