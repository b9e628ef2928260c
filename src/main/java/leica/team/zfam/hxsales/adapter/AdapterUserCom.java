/*
 * Shows the account's user-company entries and offers two actions per row. The edit-icon area
 * copies the row into an intent and opens NewCreateUserComActivity with request code 1 for
 * editing. A tap on the row itself acts only when the owning UserCompanyListActivity has a
 * non-null intentJudge. In that case it clears the flag, hands the row's code and company back to
 * that screen's caller with result code 400, and finishes it. Otherwise the row tap does nothing
 * beyond disabling the row.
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
import leica.team.zfam.hxsales.activity_base.NewCreateUserComActivity;
import leica.team.zfam.hxsales.activity_list.UserCompanyListActivity;
import leica.team.zfam.hxsales.model.ModelUserComList;
import leica.team.zfam.hxsales.util.Util;

public class AdapterUserCom extends RecyclerView.Adapter<AdapterUserCom.ViewHolder> {

    private List<ModelUserComList> userComList;
    private UserCompanyListActivity activity;
    public AdapterUserCom(List<ModelUserComList> userComList,UserCompanyListActivity activity){
        this.userComList = userComList;
        this.activity = activity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_company_list_item,null);
        final ViewHolder holder  = new ViewHolder(view);
        holder.rl_com_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled against repeated taps, and kept in Util.view_edit_user_com. It is not enabled again
                // here.
                holder.rl_com_icon.setEnabled(false);
                int position = holder.getAdapterPosition();
                Util.view_edit_user_com = holder.rl_com_icon;
                Intent intent = new Intent(v.getContext(),NewCreateUserComActivity.class);
                // The "faming" extra carries a mode label to NewCreateUserComActivity.
                // AdapterUserFillCom sends a different label under the same key.
                intent.putExtra("faming","修改用户信息");
                intent.putExtra("账户手机号",""+activity.phoneNum);
                // These values come from the row's TextViews, so they are what onBindViewHolder
                // displayed. For example, a model flag of "1" is sent as "默认" under "设为默认账户", and
                // any other flag is sent as "". Null text becomes "null" through the string
                // prefix.
                intent.putExtra("用户单位",""+holder.tv_u_company.getText());
                intent.putExtra("联系人",""+holder.tv_u_name.getText());
                intent.putExtra("联系电话",""+holder.tv_u_phone.getText());
                intent.putExtra("付款人",""+holder.tv_u_bank_account_name.getText());
                intent.putExtra("付款银行",""+holder.tv_bank.getText());
                intent.putExtra("付款账号",""+holder.tv_bank_account_node.getText());
                intent.putExtra("设为默认账户",""+holder.tv_default.getText());
                // Code and postcode are not shown in the row, so they are read from the model at
                // the holder's current adapter position.
                if(userComList != null && userComList.get(position) != null){
                    intent.putExtra("用户编码",""+userComList.get(position).getUserform_code());
                    intent.putExtra("邮编",""+userComList.get(position).getUserform_postcode());
                }

                // Request code 1 returns the edit result to UserCompanyListActivity.
                activity.startActivityForResult(intent,1);
            }
        });
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled against repeated taps, then kept in Util.view_user_com_row, in the same
                // way as the edit icon.
                holder.rootView.setEnabled(false);
                int position = holder.getAdapterPosition();
                Util.view_user_com_row = holder.rootView;
                // intentJudge works as a selection-mode flag. It is cleared before the result is
                // set, so a single selection consumes it.
                if(activity.intentJudge != null){
                    activity.intentJudge = null;
                    Intent intent = new Intent();
                    if(userComList != null && userComList.get(position) != null){
                        intent.putExtra("用户模板编码",""+userComList.get(position).getUserform_code());
                        intent.putExtra("用户模板单位",""+userComList.get(position).getUserform_company());
                    }
                    // The calling screen receives result code 400 with the template code and
                    // company extras, and this list closes.
                    activity.setResult(400,intent);
                    activity.finish();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelUserComList modelUserComList = userComList.get(position);
        // The edit icon is set on every bind, so recycled views always show it.
        holder.iv_image.setImageResource(R.drawable.edit);
        holder.tv_u_name.setText(modelUserComList.getUserform_contact());
        holder.tv_u_phone.setText(modelUserComList.getUserform_contact_phonenum());
        // "1" shows the default marker and any other value shows blank. A null flag also shows
        // blank.
        if(modelUserComList.getUserform_bldefault() != null){
            if(modelUserComList.getUserform_bldefault().equals("1")){
                holder.tv_default.setText("默认");
            }else{
                holder.tv_default.setText("");
            }
        }else{
            holder.tv_default.setText("");
        }
        holder.tv_u_company.setText(modelUserComList.getUserform_company());
        holder.tv_bank_account_node.setText(modelUserComList.getUserform_paying_account_number());
        holder.tv_bank.setText(modelUserComList.getUserform_paying_bank());
        holder.tv_u_bank_account_name.setText(modelUserComList.getUserform_paying_account());
    }

    @Override
    public int getItemCount() {
        return userComList.size();
    }

    /**
     * Binds the item layout's views once per holder. rl_com_icon is the edit tap target and
     * iv_image is the icon drawn inside it.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private ImageView iv_image;
        private TextView tv_u_name;
        private TextView tv_u_phone;
        private TextView tv_default;
        private TextView tv_u_company;
        private TextView tv_bank_account_node;
        private TextView tv_bank;
        private TextView tv_u_bank_account_name;
        private RelativeLayout rl_com_icon;
        public ViewHolder(View view) {
            super(view);
            rootView = view;
            rl_com_icon = (RelativeLayout) view.findViewById(R.id.rl_com_icon);
            iv_image = (ImageView) view.findViewById(R.id.iv_com_icon);
            tv_u_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_u_phone = (TextView) view.findViewById(R.id.tv_user_phone);
            tv_default = (TextView) view.findViewById(R.id.tv_default);
            tv_u_company = (TextView) view.findViewById(R.id.tv_com_name1);
            tv_bank_account_node = (TextView) view.findViewById(R.id.tv_user_bank_account);
            tv_bank = (TextView) view.findViewById(R.id.tv_bank);
            tv_u_bank_account_name = (TextView) view.findViewById(R.id.tv_user_account_name);
        }
    }
}
