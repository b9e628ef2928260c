/*
 * Shows a list of strings, each row with a checkbox, and lets the user tick any number of rows.
 * The ticked rows are kept as positions in mSelectPositionList. getView reads that list to restore
 * each row's box, and the click listener edits it. After every tap the adapter reports the
 * position, the box's new state and the whole position list to the CheckInterface given through
 * setCheckInterface.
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

public class OHMixAdapter extends BaseAdapter {

    private List<String> mList;
    private Context context;
    private LayoutInflater mInflate;
    /**
     * Holds row positions, not item values, so an entry points at whatever string sits at that
     * index in mList.
     */
    private List<Integer> mSelectPositionList;//判断checkbox是否为选中状态

    /**
     * Must be set before any checkbox is tapped, because the click listener calls it directly.
     */
    private CheckInterface checkInterface;

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        private TextView      tv_content;
        private CheckBox      cb_check;
    }

    /**
     * selectPositionList is kept by reference, not copied, so the caller's list changes as rows
     * are ticked. It may be null; a new list is then made on the first click.
     */
    public OHMixAdapter(Context context, List<String> list, List<Integer> selectPositionList) {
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
            convertView = mInflate.inflate(R.layout.item_mix, null);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.cb_check = convertView.findViewById(R.id.cb_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_content.setText(mList.get(position));
        holder.cb_check.setTag(holder.cb_check.getId(), position);
        // Recycled row views keep the checked state of the row they last showed, so the box is
        // cleared first and then ticked only if this position is in the list.
        holder.cb_check.setChecked(false);
        if(mSelectPositionList!=null&&mSelectPositionList.contains(position)) {
            holder.cb_check.setChecked(true);
        }
        final ViewHolder finalHolder = holder;
        //判断用户是否勾选checkbox，记录当前位置
        holder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no list yet, a new one is made here. The caller's reference stays null, so
                // from then on the list reaches the caller only through checkGroup.
                if(mSelectPositionList==null) {
                    mSelectPositionList=new ArrayList<>();
                    mSelectPositionList.add(position);
                }else if(finalHolder.cb_check.isChecked()&&!mSelectPositionList.contains(position)){
                    mSelectPositionList.add(position);
                }else{
                    for(int i=0;i<mSelectPositionList.size();i++){
                        if(mSelectPositionList.get(i)==position){
                            mSelectPositionList.remove(i);
                        }
                    }
                }

                // The same list object is passed on each call, so the receiver sees later changes
                // to it as well.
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
