/*
 * Shows a list of strings as rows with one check box each, letting any number of rows be checked
 * at once. The checked rows are held as positions in a list shared with the caller: getView checks
 * a row's box when its position is in the list. A click adds or removes that position, then passes
 * the position, the box's new state and the list to the CheckInterface callback.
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

public class OHMixAdapter extends BaseAdapter {

    private Context context;
    private List<String> mList;
    private List<Integer> mSelectPositionList;
    private LayoutInflater mInflate;

    public OHMixAdapter(Context context, List<String> list, List<Integer> SelectPositionList) {
        this.context = context;
        this.mList = list;
        // Kept by reference, so a list passed in by the caller is changed in place by clicks; if
        // null is passed, the first click creates a new list that the caller only sees through the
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
            convertView = mInflate.inflate(R.layout.item_mix, null);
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
        // Set again on every bind so that the captured position matches the row now shown. By the
        // time onClick runs, the box has already toggled, so isChecked gives its new state.
        viewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSelectPositionList == null) {
                    mSelectPositionList = new ArrayList<>();
                    // With no list yet, the click is taken as a check and the new list holds only
                    // this position.
                    mSelectPositionList.add(position);
                }else {
                    // The contains test keeps each position listed once; otherwise the position is
                    // removed, comparing by unboxed value and removing by index, so unchecking 5
                    // in [2, 5] leaves [2].
                    if (finalViewHolder.cb_check.isChecked() && !mSelectPositionList.contains(position)) {
                        mSelectPositionList.add(position);
                    }else {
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
