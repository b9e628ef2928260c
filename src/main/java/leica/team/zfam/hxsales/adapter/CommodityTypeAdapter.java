/*
 * Feeds an expandable list of commodity categories, where each group header shows a category name
 * and each group has exactly one child row: a grid of that group's commodity models. Selection is
 * a single check flag across all groups. The static mGroupPosition and mChildPosition record the
 * chosen item, and getChildView re-marks it and shows its name in CommodityLevelDetailsActivity. A
 * grid tap clears every flag, checks the tapped item and refreshes that activity's static adapter.
 * reset moves the stored selection to a given position for the next bind.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.model.CommodityTypeChildModel;
import leica.team.zfam.hxsales.util.MyGridView;

/**
 * 商品类别页面-适配器
 */

public class CommodityTypeAdapter extends BaseExpandableListAdapter {
    private String TAG = "HMall@CommodityTypeAdapter";
    private Context context;
    /**
     * Static, so every instance of this adapter shares one selection; both start at 0, which makes
     * item 0 of group 0 the selection until a tap or reset changes them. They index child_list by
     * group first, then by item.
     */
    private static int mGroupPosition,mChildPosition;
    /**
     * Group titles; index i here matches index i of child_list.
     */
    private List<String> group_list;
    /**
     * One inner list per group, holding the models shown in that group's grid; the check flags on
     * these models are the selection state that CommodityTypeChildAdapter reads to pick each
     * cell's background.
     */
    private List<List<CommodityTypeChildModel>> child_list;

    public CommodityTypeAdapter(Context context, List<String> group_list, List<List<CommodityTypeChildModel>> child_list) {
        this.context = context;
        this.group_list = group_list;
        this.child_list = child_list;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group has one child row because that row is a grid laying out all of the group's
        // models, so the list only ever asks getChildView for childPosition 0.
        return 1;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return group_list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return child_list.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 父布局控制
     * @param i             组的位置
     * @param b             该组是否被展开
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // A recycled header already carries its holder in the tag, so the title TextView is looked
        // up only when a header is first inflated.
        GroupViewHolder groupViewHolder = null;
        if (view == null) {
            groupViewHolder = new GroupViewHolder();
            //找到布局文件
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_commodity_parent, viewGroup, false);
            groupViewHolder.tv_parent_title = view.findViewById(R.id.tv_product_title);
            //view添加Tag
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        //赋值
        groupViewHolder.tv_parent_title.setText(group_list.get(i));
        return view;
    }

    /**
     * 子布局控制
     * @param i             父布局索引位置
     * @param childPosition 子布局索引位置
     * @param b             是否为该组最后一个子项
     */
    @Override
    public View getChildView(final int i, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final ChildViewHolder childViewHolder;
        if (view == null) {
            //找到布局文件
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_commodity_child, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.gv_child = view.findViewById(R.id.gv_child);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        //赋值
        CommodityTypeChildAdapter childAdapter = new CommodityTypeChildAdapter(context, child_list.get(i));
        childViewHolder.gv_child.setAdapter(childAdapter);
        // Re-applies the stored selection on every child bind, even when the stored item belongs
        // to another group, and shows that item's name in the activity; with the default positions
        // this is child_list[0][0].
        child_list.get(mGroupPosition).get(mChildPosition).setCheck(true);
        CommodityLevelDetailsActivity.tv_protect_name.setText(child_list.get(mGroupPosition).get(mChildPosition).getCommodity_name());
        childViewHolder.gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取到列表中所有类型数据信息，并设为未选中状态
                for (int groupIndex = 0; groupIndex < child_list.size(); groupIndex++) {
                    for (int childIndex = 0; childIndex < child_list.get(groupIndex).size(); childIndex++) {
                        child_list.get(groupIndex).get(childIndex).setCheck(false);
                    }
                }
                CommodityLevelDetailsActivity.adapter.notifyDataSetChanged();
                // position indexes group i's grid because the grid adapter was built from
                // child_list.get(i). For example, tapping the third cell of group 1 gives i = 1
                // and position = 2, so mGroupPosition becomes 1, mChildPosition becomes 2, and
                // only child_list[1][2] is checked.
                for (int groupIndex = 0; groupIndex < child_list.size(); groupIndex++) {
                    if (groupIndex == i) {
                        for (int childIndex = 0; childIndex < child_list.get(groupIndex).size(); childIndex++) {
                            if (childIndex == position) {
                                mGroupPosition = groupIndex;
                                mChildPosition = childIndex;
                                //点击的item项设置为选中状态进行标识
                                child_list.get(groupIndex).get(childIndex).setCheck(true);
                            } else {
                                //其他项设为未选中状态
                                child_list.get(groupIndex).get(childIndex).setCheck(false);
                            }
                        }
                    }
                }
                // Second refresh redraws the grids with the single new flag set.
                CommodityLevelDetailsActivity.adapter.notifyDataSetChanged();
                CommodityLevelDetailsActivity.tv_protect_name.setText(child_list.get(i).get(position).getCommodity_name());
                // Hands the tapped item's material number to the activity's static field; reset
                // later sets that field back to an empty string.
                CommodityLevelDetailsActivity.temporary_material_number = child_list.get(i).get(position).getCommodity_material_number();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Cached in the header view's tag so later binds skip findViewById.
     */
    public class GroupViewHolder {
        private TextView tv_parent_title;
    }

    public class ChildViewHolder {
        private MyGridView gv_child;
    }

    /**
     * 将选中标识重置到指定位置，并清空临时物料号
     * @param groupPosition         选中项所在组的位置
     * @param childPosition         选中项在组内的位置
     */
    public void reset(int groupPosition,int childPosition){
        // The new position only takes effect on the next getChildView. Flags already set on the
        // items are cleared here so only the new position is checked then.
        for (List<CommodityTypeChildModel> models : child_list) {
            for (CommodityTypeChildModel model : models) {
                model.setCheck(false);
            }
        }
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
        // Clearing the material number leaves no value from an earlier tap in place until the next
        // grid tap supplies one.
        CommodityLevelDetailsActivity.temporary_material_number = "";
    }
}
