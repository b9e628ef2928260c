/*
 * Adapts a list of group titles and per-group lists of strings into an expandable list. Each group
 * has a single child row: a TagFlowLayout that shows every string of that group as a selectable
 * tag. Selections live in static fields, so all instances share them and they outlive the adapter;
 * getChildView restores a group's tags from positionModels, and its select listener writes the
 * chosen positions back. Group 0's picks become the location string and any other group's picks
 * become the industry string, each a comma-joined list read through getLocationInfo and
 * getIndustryInfo, and setPosition clears all of this state.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.SearchPositionModel;

public class ExpandForumSearchAdapter extends BaseExpandableListAdapter{
    private String TAG="HMall@ExpandHotelOrderAdapter";
    private Context context;
    private List<String> group_list;
    private List<List<String>> child_list;
    private TagAdapter<String> tagAdapter;
    private String[] typeString;
    /**
     * Holds the last set reported by any group's select listener; getIndustry and getLocation read
     * this field rather than a parameter, so it must be assigned before they run.
     */
    private static Set<Integer> selectedPositions;
    /**
     * Static, so the value persists across adapter instances until setPosition resets it; industry
     * and location stay null until a selection or a reset.
     */
    private static String industry;
    private static String location;
    /**
     * Pairs a group index with that group's selected tag positions; getChildView reads it to
     * restore selections when a row is rebuilt.
     */
    private static List<SearchPositionModel> positionModels=new ArrayList<>();

    public ExpandForumSearchAdapter(Context context, List<String> group_list, List<List<String>> child_list) {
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
        // Always one child per group, because that single row holds every string of the group as
        // tags, however many there are.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return group_list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // With one child per group, i1 is 0 here, giving the group's first string.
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
        ExpandForumSearchAdapter.GroupViewHolder groupViewHolder = null;
        // Inflates and caches the title view only for a fresh row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_forum_parent, parent, false);
            groupViewHolder = new ExpandForumSearchAdapter.GroupViewHolder();
            groupViewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ExpandForumSearchAdapter.GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_date.setText(group_list.get(groupPosition));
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
        private TagFlowLayout tg_flow_layout;
    }
    /**
     * 创建GroupViewHolder，把需要展示的数据放进去，不需要修改
     */
    public class GroupViewHolder {
        private TextView tv_date;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        final ExpandForumSearchAdapter.ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_search_child, parent, false);
            childViewHolder = new ExpandForumSearchAdapter.ChildViewHolder();
            childViewHolder.tg_flow_layout = (TagFlowLayout) convertView;
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ExpandForumSearchAdapter.ChildViewHolder) convertView.getTag();
        }
        // Rebuilt on every bind so the flow layout shows the strings of the group it is bound to
        // now; typeString and tagAdapter are fields but only hold the last bound group.
        typeString=child_list.get(groupPosition).toArray(new String[child_list.get(groupPosition).size()]);
        final LayoutInflater mInflater = LayoutInflater.from(context);
        tagAdapter=new TagAdapter<String>(typeString) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView)mInflater.inflate(R.layout.tv,
                        childViewHolder.tg_flow_layout, false);
                tv.setText(s);
                return tv;
            }
        };

        childViewHolder.tg_flow_layout.setAdapter(tagAdapter);
        // Restores earlier picks: each remembered model whose group index matches has its position
        // set applied to the new tag adapter; positionModels is null right after setPosition,
        // which this check allows.
        if(positionModels!=null){
            for(int i=0;i<positionModels.size();i++){
                if(groupPosition==positionModels.get(i).getgPosition()){
                    tagAdapter.setSelectedList(positionModels.get(i).getPosition());
                    childViewHolder.tg_flow_layout.getSelectedList();
                }
            }
        }

        childViewHolder.tg_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Stored in the static field first because getLocation and getIndustry read
                // selectedPositions, not an argument.
                selectedPositions = selectPosSet;
                // An empty selection clears the location or industry string.
                if (selectedPositions != null) {
                    //通过标签的位置找到标签值
                    if(groupPosition==0){

                        getLocation(groupPosition);
                    }else{
                        getIndustry(groupPosition);
                    }
                }
                // With no remembered models (null after setPosition, or empty), a new list is
                // started holding just this group's selection.
                if(positionModels==null||positionModels.size()==0){
                    positionModels=new ArrayList<>();
                    SearchPositionModel model=new SearchPositionModel();
                    model.setgPosition(groupPosition);
                    model.setPosition(selectedPositions);
                    positionModels.add(model);

                }else{
                    for (int i=0;i<positionModels.size();i++){
                        if(groupPosition==positionModels.get(i).getgPosition()){
                            positionModels.get(i).setgPosition(groupPosition);
                            positionModels.get(i).setPosition(selectedPositions);
                        }else{
                            SearchPositionModel model=new SearchPositionModel();
                            model.setgPosition(groupPosition);
                            model.setPosition(selectedPositions);
                            positionModels.add(model);
                        }
                    }

                }
            }
        });


        return convertView;
    }

    /**
     * Rebuilds industry from scratch as each selected tag's string followed by a comma, in the
     * set's iteration order; for example, group strings [A, B, C] with positions 0 then 2 give
     * "A,C,".
     */
    private void getIndustry(int groupPosition) {
        industry="";
        for(int i=0;i<selectedPositions.size();i++){
            industry+=child_list.get(groupPosition).get((Integer) selectedPositions.toArray()[i])+",";

        }
    }
    private void getLocation(int groupPosition) {
        location="";
        for(int i=0;i<selectedPositions.size();i++){
            location+=child_list.get(groupPosition).get((Integer) selectedPositions.toArray()[i])+",";
        }
    }
    /**
     * Drops one trailing comma and stores the trimmed value back into the static field, so
     * repeated calls give the same result ("A,C," becomes "A,C"); null or empty values are
     * returned unchanged.
     */
    public String getIndustryInfo(){
        if(!TextUtils.isEmpty(industry)){
            if(industry.substring(industry.length() - 1).equals(",")){
                industry=industry.substring(0, industry.length() - 1);
            }
        }
        return industry;
    }
    public String getLocationInfo(){
        if(!TextUtils.isEmpty(location)){
            if(location.substring(location.length() - 1).equals(",")){
                location=location.substring(0, location.length() - 1);
            }
        }
        return location;
    }
    /**
     * Clears every shared selection value, including the remembered models, so rows bound
     * afterwards start with no tags selected; location and industry become empty strings rather
     * than null.
     */
    public void setPosition(){
        selectedPositions=null;
        industry="";
        location="";
        positionModels=null ;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable as list items; tag taps are handled inside the flow layout.
        return false;
    }
}
