/*
 * Adapts room data into an expandable list in which each group title row sits above one child row.
 * That child row is a MyGridView whose RoomInfoChildAdapter shows the group's rooms. Tapping a
 * room opens HotelReserveActivity with the room's member info id and an edit flag based on whether
 * its check-in value has been filled. group_list and child_list are index-aligned, with group i's
 * rooms at child_list.get(i).
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.HotelReserveActivity;
import leica.team.zfam.hxsales.model.RoomInfoListModel;
import leica.team.zfam.hxsales.util.MyGridView;

public class ExpandRoomInfoAdapter extends BaseExpandableListAdapter {
    private String TAG="HMall@ExpandProductAdapter";
    private Context context;
    private List<String> group_list;
    private List<List<RoomInfoListModel>> child_list;

    /**
     *
     * @param context 上下文
     * @param group_list 存放标题的集合
     * @param child_list 存放内容的集合
     */
    public ExpandRoomInfoAdapter(Context context, List<String> group_list, List<List<RoomInfoListModel>> child_list) {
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
        // Always one child per group: the grid, which holds every room of that group.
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

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_info_parent, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_room_info = (TextView) convertView.findViewById(R.id.tv_room_info);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Only the text is set here; the text color comes from the inflated layout.
        groupViewHolder.tv_room_info.setText(group_list.get(groupPosition));
        return convertView;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    /**
     * 创建ChildViewHolder，把需要展示的数据放进去，不需要修改
     */
    public class ChildViewHolder {
        private MyGridView gv_child;
    }
    /**
     * 创建GroupViewHolder，把需要展示的数据放进去，不需要修改
     */
    public class GroupViewHolder {
        private TextView tv_room_info;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        final ExpandRoomInfoAdapter.ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_info_child, parent, false);
            childViewHolder = new ExpandRoomInfoAdapter.ChildViewHolder();
            // The inflated layout's root is itself the grid, so it is cast directly instead of
            // being looked up by id.
            childViewHolder.gv_child = (MyGridView) convertView;
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ExpandRoomInfoAdapter.ChildViewHolder) convertView.getTag();
        }

        // Built fresh on each bind so a recycled grid shows the rooms of the group it now belongs
        // to; groupPosition is final so that the click listener can capture it.
        RoomInfoChildAdapter adapter=new RoomInfoChildAdapter(context,child_list.get(groupPosition));
        childViewHolder.gv_child.setAdapter(adapter);
        childViewHolder.gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, HotelReserveActivity.class);
                intent.putExtra("memberInfoId", child_list.get(groupPosition).get(position).getMemberInfoId());
                // edit is 0 when check-in is null, empty or contains the not-filled text, and 1
                // otherwise; the activity receives this flag together with the member info id.
                if(TextUtils.isEmpty(child_list.get(groupPosition).get(position).getCheckIn())||
                        child_list.get(groupPosition).get(position).getCheckIn().contains("未填写")){
                    intent.putExtra("edit",0);
                }else{
                    intent.putExtra("edit",1);
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }
}
