/*
 * Lists candidate companies with contact, phone and sales-action title, and opens
 * NewCreateUserComActivity pre-filled from the tapped row. Unlike AdapterUserCom, the extras come
 * from the model at the adapter position rather than from the displayed text. The sales-action
 * title is shown in the row but not passed on. The launch goes through UserCompanyFillListActivity
 * with request code 202, so the result returns there.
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
import leica.team.zfam.hxsales.activity_base.NewCreateUserComActivity;
import leica.team.zfam.hxsales.activity_list.UserCompanyFillListActivity;
import leica.team.zfam.hxsales.model.ModelUserFillCom;
import leica.team.zfam.hxsales.util.Util;

public class AdapterUserFillCom extends RecyclerView.Adapter<AdapterUserFillCom.ViewHolder> {

    private List<ModelUserFillCom> userFillComLists;
    private UserCompanyFillListActivity activity;

    public AdapterUserFillCom(List<ModelUserFillCom> userFillComLists, UserCompanyFillListActivity activity) {
        this.userFillComLists = userFillComLists;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_company_fill_list_item, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled against repeated taps and kept in Util.view_fill, and nothing here
                // enables it again.
                holder.rootView.setEnabled(false);
                int position = holder.getAdapterPosition();
                Util.view_fill = holder.rootView;
                // The list, its entry at this position and the activity must all be present, or
                // nothing is launched.
                if (userFillComLists != null && userFillComLists.get(position) != null && activity != null) {
                    Intent intent = new Intent(activity, NewCreateUserComActivity.class);
                    // "填充列表" is the mode label under the same "faming" key that AdapterUserCom
                    // uses for editing.
                    intent.putExtra("faming", "填充列表");
                    intent.putExtra("账户手机号", "" + activity.accountPhone);
                    intent.putExtra("公司名称", "" + userFillComLists.get(position).getCompany_name());
                    intent.putExtra("联系人", "" + userFillComLists.get(position).getContact());
                    intent.putExtra("联系方式", "" + userFillComLists.get(position).getContact_phonenum());
                    activity.startActivityForResult(intent, 202);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelUserFillCom modelUserFillCom = userFillComLists.get(position);
        // A null entry skips binding, so a recycled row keeps whatever text its views already
        // showed.
        if (modelUserFillCom != null) {
            // The empty-string prefix shows a null field as the text "null".
            holder.tv_conpany_name_value.setText("" + modelUserFillCom.getCompany_name());
            holder.tv_contact_person_value.setText("" + modelUserFillCom.getContact());
            holder.tv_contact_phone_value.setText("" + modelUserFillCom.getContact_phonenum());
            holder.tv_sale_action_value.setText("" + modelUserFillCom.getSale_action_title());
        }
    }

    @Override
    public int getItemCount() {
        return userFillComLists.size();
    }

    /**
     * Holds the root, which takes the click, and the four value fields from
     * user_company_fill_list_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_conpany_name_value;
        private TextView tv_contact_person_value;
        private TextView tv_contact_phone_value;
        private TextView tv_sale_action_value;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            tv_conpany_name_value = (TextView) view.findViewById(R.id.tv_conpany_name_value);
            tv_contact_person_value = (TextView) view.findViewById(R.id.tv_contact_person_value);
            tv_contact_phone_value = (TextView) view.findViewById(R.id.tv_contact_phone_value);
            tv_sale_action_value = (TextView) view.findViewById(R.id.tv_sale_action_value);
        }
    }
}
