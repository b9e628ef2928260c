/*
 * Drives an expandable list in which each group is a category title and its one child row is a
 * grid holding all commodities of that group. group_list and child_list are parallel: entry i of
 * child_list holds the items listed under title i. Tapping a grid cell first passes two guards
 * from CheckCodeUtil and reads the phone number and account type from preferences. It then opens
 * the commodity detail screen with the item's material number and instrument model plus those two
 * values.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.model.SoftwareAndAddonsCommodityModel;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.SPUtil;

public class SoftwareAndAddonsCommodityAdapter extends BaseExpandableListAdapter {
    private List<String> group_list;
    private List<List<SoftwareAndAddonsCommodityModel>> child_list;
    private Context context;
    private int mGroupPosition = -1, mChildPosition = -1;
    private String TAG = "LSNews@ExpandProductAdapter",accountPhone,account_type;
    /**
     * Both lists are kept by reference; child_list needs an entry for every group index, since
     * getChildView and getChild index it by group position.
     */
    public SoftwareAndAddonsCommodityAdapter(Context context, List<String> group_list, List<List<SoftwareAndAddonsCommodityModel>> child_list) {
        this.context = context;
        this.group_list = group_list;
        this.child_list = child_list;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports exactly one child however many items it has, because that child is a
        // grid showing the whole group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list only asks for child 0, so this returns the group's first commodity rather than
        // the grid.
        return child_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that ids are positions and may not follow items when the data
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attach false keeps the item layout's own parameters without
            // adding the view twice.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_software_addons_parent, parent, false);
            holder = new GroupViewHolder();
            holder.tv_parent_title = convertView.findViewById(R.id.tv_product_title);
            holder.rl_title=convertView.findViewById(R.id.rl_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The header bar is hidden only when there is exactly one group and it is titled "其他".
        // With two groups, such as "其他" and one other, both headers show. The title text is set
        // either way.
        if(group_list.size()==1&&group_list.get(groupPosition).equals("其他")){
            holder.rl_title.setVisibility(View.GONE);
        }else{
            holder.rl_title.setVisibility(View.VISIBLE);
        }
        holder.tv_parent_title.setText(group_list.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_software_addons_child, parent, false);
            holder = new ChildViewHolder();
            holder.gv_child = convertView.findViewById(R.id.gv_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A new grid adapter and click listener are made on every bind, so a recycled child row
        // always shows and opens items of the group it is now bound to.
        SoftwareAndAddonsCommodityChildAdapter childAdapter=new SoftwareAndAddonsCommodityChildAdapter(context,child_list.get(groupPosition));
        holder.gv_child.setAdapter(childAdapter);
        holder.gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // checkCode reads build_num and code from the static HomeActivity.instance; a true
                // result drops the tap.
                if (CheckCodeUtil.checkCode(context, HomeActivity.instance.build_num, HomeActivity.instance.code)) {
                    return;
                }
                // A true result from checkDoubleClick drops the tap, so rapid repeats do not open
                // the detail screen twice.
                if (CheckCodeUtil.checkDoubleClick()) {
                    return;
                }
                // Both values are read from preferences on each tap and stored in the adapter's
                // fields, so a change made after the adapter was built is picked up.
                accountPhone= SPUtil.getStringByKey(context,"phoneNum");
                account_type= SPUtil.getStringByKey(context,"account_type");
                // position is the cell index inside the grid and groupPosition picks the group, so
                // together they find the tapped item. Types "1" and "2" open the screen directly.
                // Any other type first stores 0 under "switch_vip_choose", and the extras are the
                // same in both branches.
                if(account_type.equals("1")||account_type.equals("2")){
                    Intent intent = new Intent(context, CommodityLevelDetailsActivity.class);
                    intent.putExtra("material_number", child_list.get(groupPosition).get(position).getCommodity_material_number());
                    intent.putExtra("product_instrumentmodel", child_list.get(groupPosition).get(position).getCommodity_instrumentmodel());
                    intent.putExtra("accountPhone", accountPhone);
                    intent.putExtra("account_type", account_type);
                    context.startActivity(intent);
                }else{
                    SPUtil.putIntegerContent(context,"switch_vip_choose",0);
                    Intent intent = new Intent(context, CommodityLevelDetailsActivity.class);
                    intent.putExtra("material_number", child_list.get(groupPosition).get(position).getCommodity_material_number());
                    intent.putExtra("product_instrumentmodel", child_list.get(groupPosition).get(position).getCommodity_instrumentmodel());
                    intent.putExtra("accountPhone", accountPhone);
                    intent.putExtra("account_type", account_type);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported selectable, though taps on items are handled by the grid's own
        // listener.
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // A single child view type means every recycled child row carries a ChildViewHolder tag.
        return 1;
    }

    public class GroupViewHolder {
        private TextView tv_parent_title;
        private RelativeLayout rl_title;
    }

    public class ChildViewHolder {
        private MyGridView gv_child;
    }

}
