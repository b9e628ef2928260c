/*
 * Shows a list of strings with a checkbox per row but keeps at most one ticked position.
 * mSelectPositionList holds that position. getView restores each row's box from it, and the click
 * listener rewrites it. The result of each tap goes to the CheckInterface given through
 * setCheckInterface, which must be set before the first tap.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;

public class OHSelectAdapter extends BaseAdapter {

    private List<String> mList;
    private Context context;
    private LayoutInflater mInflate;
    private List<Integer> mSelectPositionList;//判断checkbox是否为选中状态

    /**
     * Called directly by every click listener, with no other path for the result.
     */
    private CheckInterface checkInterface;

    public class ViewHolder {
        private TextView      tv_content;
        private CheckBox      cb_check;
    }

    /**
     * selectPositionList is kept by reference and may be null; it is cleared and refilled in
     * place, so the caller sees each change.
     */
    public OHSelectAdapter(Context context, List<String> list, List<Integer> selectPositionList) {
        this.context = context;
        this.mList = list;
        mSelectPositionList=selectPositionList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_single_selset, null);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.cb_check = convertView.findViewById(R.id.cb_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_content.setText(mList.get(position));
        holder.cb_check.setTag(holder.cb_check.getId(), position);
        // Recycled rows keep the previous row's checked state, so the box is reset and then ticked
        // only when this position is the stored one.
        holder.cb_check.setChecked(false);
        if(mSelectPositionList!=null&&mSelectPositionList.contains(position)) {
            holder.cb_check.setChecked(true);
        }
        final ViewHolder finalHolder = holder;
        //判断用户是否勾选checkbox，记录当前位置（单选）
        holder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no list yet, a new one is made. The caller's reference stays null, and the
                // list reaches the caller only through checkGroup.
                if(mSelectPositionList==null) {
                    mSelectPositionList=new ArrayList<>();
                    mSelectPositionList.add(position);
                }else{
                    // Clearing first is what makes this a single choice. After the clear, contains
                    // is always false, so a checked box adds its position and an unchecked box
                    // leaves the list empty. Example: with [3], ticking row 5 gives [5], and
                    // unticking row 5 then gives [].
                    mSelectPositionList.clear();
                    if(finalHolder.cb_check.isChecked()&&!mSelectPositionList.contains(position)){
                        mSelectPositionList.add(position);
                    }else{
                        for(int i=0;i<mSelectPositionList.size();i++){
                            if(mSelectPositionList.get(i)==position){
                                mSelectPositionList.remove(i);
                            }
                        }
                    }
                }

                // Other visible rows keep their drawn box state until they are bound again, when
                // getView sets them from the list.
                checkInterface.checkGroup(position, ((CheckBox) v).isChecked(), mSelectPositionList);
            }
        });


        return convertView;
    }


    // 勾选状态变化的回调接口
    public interface CheckInterface {
        /**
         * 判断标记变量是否被选中
         *
         * @param position  元素位置
         * @param isChecked 是否被选中
         */
        void checkGroup(int position, boolean isChecked, List<Integer> SelectedList);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }
}
