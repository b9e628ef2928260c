/*
 * Adapts hotel-order data into an expandable list in which each group title is a row and each
 * group has one child row. That child row is a MyListView whose HotelOrderChildAdapter shows the
 * group's orders. Tapping an order opens HotelReserveActivity with the order's room code and id,
 * plus an edit flag worked out from its sex1 field. The two lists are held as passed and must stay
 * index-aligned: group i's orders are child_list.get(i).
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

import com.tencent.liteav.demo.player.util.MyListView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserConference.HotelReserveActivity;
import leica.team.zfam.hxsales.model.HotelOrderListModel;

public class ExpandHotelOrderAdapter extends BaseExpandableListAdapter {
    private String TAG="HMall@ExpandHotelOrderAdapter";
    private Context context;
    private List<String> group_list;
    private List<List<HotelOrderListModel>> child_list;


    /**
     *
     * @param context 上下文
     * @param group_list 存放标题的集合
     * @param child_list 存放内容的集合
     */
    public ExpandHotelOrderAdapter(Context context, List<String> group_list, List<List<HotelOrderListModel>> child_list) {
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
        // One child row per group, which contains the whole nested list of that group's orders.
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
        ExpandHotelOrderAdapter.GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_info_parent, parent, false);
            groupViewHolder = new ExpandHotelOrderAdapter.GroupViewHolder();
            groupViewHolder.tv_room_info = (TextView) convertView.findViewById(R.id.tv_room_info);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ExpandHotelOrderAdapter.GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_room_info.setText(group_list.get(groupPosition));
        // The title color is set on every bind, so recycled rows also get the theme color.
        groupViewHolder.tv_room_info.setTextColor(context.getResources().getColor(R.color.little_green_theme));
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
        private MyListView lv_child;
    }
    /**
     * 创建GroupViewHolder，把需要展示的数据放进去，不需要修改
     */
    public class GroupViewHolder {
        private TextView tv_room_info;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        final ExpandHotelOrderAdapter.ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_order_child, parent, false);
            childViewHolder = new ExpandHotelOrderAdapter.ChildViewHolder();
            childViewHolder.lv_child = (MyListView) convertView;
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ExpandHotelOrderAdapter.ChildViewHolder) convertView.getTag();
        }

        // A new child adapter and a new listener are made on each bind, so a recycled list shows
        // the group it is bound to now; groupPosition is final so that the listener can capture
        // it.
        HotelOrderChildAdapter adapter=new HotelOrderChildAdapter(context,child_list.get(groupPosition));
        childViewHolder.lv_child.setAdapter(adapter);
        childViewHolder.lv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,HotelReserveActivity.class);
                // The room code is sent under the memberInfoId key, and the order id under RoomId.
                intent.putExtra("memberInfoId", child_list.get(groupPosition).get(position).getRoomCode());
                intent.putExtra("RoomId", child_list.get(groupPosition).get(position).getId());
                // edit is 0 when sex1 is null, empty or contains the not-filled text, and 1
                // otherwise.
                if(TextUtils.isEmpty(child_list.get(groupPosition).get(position).getSex1())||
                        child_list.get(groupPosition).get(position).getSex1().contains("未填写")){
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
        // Child rows are not selectable; clicks are handled by the nested list's item listener.
        return false;
    }


}
