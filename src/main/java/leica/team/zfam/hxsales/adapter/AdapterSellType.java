/*
 * Lists sale-action types in a RecyclerView and, on a tap, opens the matching record-entry screen.
 * onBindViewHolder writes each model's getSellName() into the row label. The single click listener
 * made in onCreateViewHolder reads that label back, maps it to a code from 0 to 4 and launches one
 * of five screens through the owning SellTypeActivity. Its accountPhone and mList fields are read
 * at click time, not when the adapter is built, so changes the activity makes later are picked up.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.AddDemoRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddRecommendRegistActivity;
import leica.team.zfam.hxsales.activity_base.AddShowRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddTrainRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddVisitClientRecordActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;
import leica.team.zfam.hxsales.model.ModelSellType;
import leica.team.zfam.hxsales.util.Util;

public class AdapterSellType extends RecyclerView.Adapter<AdapterSellType.ViewHolder> {

    private List<ModelSellType> sellTypeList;
    /**
     * Owning screen; it launches the child screens and supplies the account phone and instrument
     * model list for each launch.
     */
    private SellTypeActivity activity;

    public AdapterSellType(List<ModelSellType> sellTypeList, SellTypeActivity activity){
        this.sellTypeList = sellTypeList;
        this.activity = activity;
    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sell_type_list_item,null);
        final ViewHolder holder  = new ViewHolder(view);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is disabled at once so repeated taps cannot open a second screen. The
                // view is kept in Util.view_sell_type_row, and nothing in this adapter enables it again.
                holder.rootView.setEnabled(false);
                int position = holder.getAdapterPosition();
                Util.view_sell_type_row = holder.rootView;
                String sellTypeName = holder.tv_sell_type_name.getText().toString();
                // The choice is keyed on the displayed text, not the list position. A label
                // matching none of the five literals gives -1, and the second switch has no case
                // for it, so no screen opens.
                int judge = 0;
                switch (sellTypeName){
                    case "推荐新业务人员注册":
                        judge = 0;
                        break;
                    case "仪器演示":
                        judge = 1;
                        break;
                    case "仪器展示":
                        judge = 2;
                        break;
                    case "仪器培训":
                        judge = 3;
                        break;
                    case "拜访客户":
                        judge = 4;
                        break;
                    default:
                        judge = -1;
                        break;
                }
                switch (judge){
                    case 0:
                        Intent intent1 = new Intent(v.getContext(), AddRecommendRegistActivity.class);
                        // The empty-string prefix turns a null accountPhone into the text "null"
                        // rather than leaving the extra null.
                        intent1.putExtra("账户手机号",""+activity.accountPhone);
                        // All five branches start their screen with request code 2 on the
                        // activity, so results come back to SellTypeActivity under the same code
                        // whichever screen was opened.
                        activity.startActivityForResult(intent1,2);
                        break;
                    case 1:
                        Intent intent2 = new Intent(v.getContext(), AddDemoRecordActivity.class);
                        intent2.putExtra("账户手机号",""+activity.accountPhone);
                        // The instrument model list is attached only when it is non-null and
                        // non-empty, so the target screen gets no such extra otherwise. Case 0
                        // never attaches it.
                        if(activity != null && activity.mList != null && activity.mList.size() > 0){
                            intent2.putStringArrayListExtra("仪器型号集合",activity.mList);
                        }
                        activity.startActivityForResult(intent2,2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(v.getContext(), AddShowRecordActivity.class);
                        intent3.putExtra("账户手机号",""+activity.accountPhone);
                        if(activity != null && activity.mList != null && activity.mList.size() > 0){
                            intent3.putStringArrayListExtra("仪器型号集合",activity.mList);
                        }
                        activity.startActivityForResult(intent3,2);
                        break;
                    case 3:
                        Intent intent4 = new Intent(v.getContext(), AddTrainRecordActivity.class);
                        intent4.putExtra("账户手机号",""+activity.accountPhone);
                        if(activity != null && activity.mList != null && activity.mList.size() > 0){
                            intent4.putStringArrayListExtra("仪器型号集合",activity.mList);
                        }
                        activity.startActivityForResult(intent4,2);
                        break;
                    case 4:
                        Intent intent5 = new Intent(v.getContext(), AddVisitClientRecordActivity.class);
                        intent5.putExtra("账户手机号",""+activity.accountPhone);
                        if(activity != null && activity.mList != null && activity.mList.size() > 0){
                            intent5.putStringArrayListExtra("仪器型号集合",activity.mList);
                        }
                        activity.startActivityForResult(intent5,2);
                        break;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding sets only the label. The click handler relies on this text matching one of its
        // five literals exactly.
        ModelSellType modelSellType = sellTypeList.get(position);
        holder.tv_sell_type_name.setText(modelSellType.getSellName());
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor on each call, so the adapter reflects changes
        // made to that same list object.
        return sellTypeList.size();
    }

    /**
     * Caches the row root, which takes the click, and the label view, which must be R.id.tv_type
     * in sell_type_list_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView tv_sell_type_name;
        public ViewHolder(View view) {
            super(view);
            rootView = view;
            tv_sell_type_name = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
