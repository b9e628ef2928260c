/*
 * Shows a list of saved receiving addresses in a RecyclerView. Each row shows the contact, phone,
 * region plus street, and a default marker. Tapping a row's edit icon opens
 * NewCreateReceiverActivity for a result, with that address's fields. Tapping the row itself does
 * something only while the host activity's intentJudge is set: it then returns the chosen address
 * to the caller and finishes. The adapter reads the list it was given and the activity's phoneNum
 * and intentJudge fields, and it stores the tapped views in static Util fields.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.NewCreateReceiverActivity;
import leica.team.zfam.hxsales.activity_list.AddressManagerListActivity;
import leica.team.zfam.hxsales.model.ModelAddressManagerList;
import leica.team.zfam.hxsales.util.Util;

public class AdapterAddressManager extends RecyclerView.Adapter<AdapterAddressManager.ViewHolder> {

    private List<ModelAddressManagerList> list;
    private AddressManagerListActivity activity;

    /**
     * Both references are kept as given, not copied, so getItemCount and binding always read the
     * list's current contents. A null list fails at the first getItemCount call.
     */
    public AdapterAddressManager(List<ModelAddressManagerList> list, AddressManagerListActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addr_manager_list_item, null);
        final ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder rather than on every bind. The row position is
        // therefore looked up at click time, so a recycled holder acts on the row it currently
        // shows.
        holder.rl_com_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the icon keeps a second tap from starting the editor twice. Nothing in
                // this adapter turns it back on; the view is also kept in Util.view_edit_address.
                holder.rl_com_icon.setEnabled(false);
                int position = holder.getAdapterPosition();
                Util.view_edit_address = holder.rl_com_icon;
                Intent intent = new Intent(v.getContext(),NewCreateReceiverActivity.class);
                intent.putExtra("faming","修改地址");
                intent.putExtra("账户手机号",""+activity.phoneNum);

                // The address fields are added only when the list and the tapped item are
                // non-null. Otherwise the editor receives only the mode string and the account
                // phone.
                if(list!=null){
                    if(list.get(position)!=null){
                        // Each value is joined to "" with string concatenation, so a null field
                        // arrives as the text "null" rather than as a missing extra.
                        intent.putExtra("收货人",""+list.get(position).getAddressform_contact());
                        intent.putExtra("手机号码",""+list.get(position).getAddressform_contact_phonenum());
                        intent.putExtra("省市区地址",""+list.get(position).getAddressform_address_region());
                        intent.putExtra("街道地址",""+list.get(position).getAddressform_address_street());
                        intent.putExtra("设为默认地址",""+list.get(position).getAddressform_bldefault());
                        intent.putExtra("地址编码",""+list.get(position).getAddressform_code());
                    }

                }
                // Request code 2 is the value the activity's onActivityResult receives when the
                // editor returns.
                activity.startActivityForResult(intent,2);
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the edit icon, the row stays disabled after the tap and is kept in
                // Util.view_address_row.
                holder.rootView.setEnabled(false);
                int postion = holder.getAdapterPosition();
                Util.view_address_row = holder.rootView;

                // Opened for picking an address: hand the chosen one back to the caller
                if (activity.intentJudge!=null){
                    // Clearing intentJudge means one pick uses up the selection mode. Later row
                    // taps in this activity send no result.
                    activity.intentJudge = null;
                    Intent intent = new Intent();
                    if(list!=null){
                        if(list.get(postion)!=null){
                            intent.putExtra("收货地址模板编码",""+list.get(postion).getAddressform_code());
                            // Region and street are joined with no separator, so "X" and "Y" give
                            // "XY". The two parts are also sent on their own under separate keys.
                            intent.putExtra("收货地址模板地址",""+list.get(postion).getAddressform_address_region()+list.get(postion).getAddressform_address_street());
                            intent.putExtra("Addressform_address_region",""+list.get(postion).getAddressform_address_region());
                            intent.putExtra("Addressform_address_street",""+list.get(postion).getAddressform_address_street());
                            intent.putExtra("收货人姓名",""+list.get(postion).getAddressform_contact());
                            intent.putExtra("收货人电话",""+list.get(postion).getAddressform_contact_phonenum());
                        }

                    }
                    // The caller receives result code 500 with these extras. finish() then closes
                    // the list.
                    activity.setResult(500,intent);
                    activity.finish();
                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelAddressManagerList model = list.get(position);
        holder.iv_image.setImageResource(R.drawable.edit);
        holder.tv_name.setText(model.getAddressform_contact());
        holder.tv_phone.setText(model.getAddressform_contact_phonenum());
        holder.tv_addr.setText(model.getAddressform_address_region()+model.getAddressform_address_street());
        // The label is written in every case, not only for the default row. Because holders are
        // reused, a row that is not the default would otherwise keep another row's "默认" text. Only
        // the exact string "1" counts as default; null or any other value clears the label.
        if (model.getAddressform_bldefault()!=null){
            if (model.getAddressform_bldefault().equals("1")){
                holder.tv_is_default.setText("默认");
            }else{
                holder.tv_is_default.setText("");
            }
        }else{
            holder.tv_is_default.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_addr;
        private TextView tv_is_default;
        private RelativeLayout rl_com_icon;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            rl_com_icon = itemView.findViewById(R.id.rl_com_icon);
            iv_image = itemView.findViewById(R.id.iv_com_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_addr = itemView.findViewById(R.id.tv_addr);
            tv_is_default = itemView.findViewById(R.id.tv_default);

        }
    }

}
