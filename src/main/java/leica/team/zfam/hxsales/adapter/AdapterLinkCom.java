/*
 * A RecyclerView adapter that shows linked-company records from a list shared with
 * LinkedCompanyActivity, and sends three kinds of taps back through that activity.
 * onBindViewHolder fills each row from the model at its position, mapping check_type "0", "1" and
 * "2" to a status label, a colour and whether the failure-reason view is shown. Click listeners
 * are attached once per holder in onCreateViewHolder and look up the row with getAdapterPosition
 * when tapped, so they follow whichever record the reused holder is showing at that moment. The
 * edit icon opens the editor for a result, the row returns an approved company to the caller when
 * the activity is in template-selection mode, and the failure reason opens a detail screen. Each
 * handler disables its view and stores it in a static Util field.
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
import leica.team.zfam.hxsales.activity_base.ModifyLinkComOrMemRegisterActivity;
import leica.team.zfam.hxsales.activity_base.WatchFailedReasonActivity;
import leica.team.zfam.hxsales.activity_list.LinkedCompanyActivity;
import leica.team.zfam.hxsales.model.ModelLinkCom;
import leica.team.zfam.hxsales.util.Util;

public class AdapterLinkCom extends RecyclerView.Adapter<AdapterLinkCom.ViewHolder>{

    /**
     * Read by index from both binding and the click handlers. getItemCount and onBindViewHolder
     * use it without a null check, so the adapter needs a non-null list.
     */
    private List<ModelLinkCom> linkComList;
    /**
     * Supplies accountPhone, accountType and judgeSelectCopy, starts the child screens, receives
     * setResult, and provides the colour resources used in binding.
     */
    private LinkedCompanyActivity activity;

    public AdapterLinkCom(List<ModelLinkCom> linkComList, LinkedCompanyActivity activity) {
        this.linkComList = linkComList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item's root layout attributes are not resolved against the
        // RecyclerView parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.link_company_list_item, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.rl_com_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before launching so a second tap cannot start the editor twice. This
                // handler never re-enables it, and the reference is kept in Util.view_edit_link_com.
                holder.rl_com_icon.setEnabled(false);
                // The position is read at tap time rather than captured here, because the same
                // holder is rebound to other rows as the list scrolls.
                int position = holder.getAdapterPosition();
                Util.view_edit_link_com = holder.rl_com_icon;
                Intent intent = new Intent(v.getContext(), ModifyLinkComOrMemRegisterActivity.class);
                // The "faming" extra carries a fixed marker string that identifies this launch
                // path to the editor.
                intent.putExtra("faming", "点击关联公司列表编辑");

                if (activity != null) {
                    // Appending "" turns each value into a String, so a null getter result arrives
                    // as the text "null" rather than as a missing extra.
                    intent.putExtra("账户手机号", activity.accountPhone + "");
                    intent.putExtra("账户类型", activity.accountType + "");
                }
                // Record fields are added only when the list and the item exist. Otherwise the
                // editor still opens, carrying only the account extras.
                if (linkComList != null) {
                    if (linkComList.get(position) != null) {
                        intent.putExtra("公司名称", linkComList.get(position).getCompany_name() + "");
                        intent.putExtra("联系人", linkComList.get(position).getCompany_contact() + "");
                        intent.putExtra("联系电话", linkComList.get(position).getCompany_contact_phonenum() + "");
                        intent.putExtra("付款银行", linkComList.get(position).getCompany_paying_account_bank() + "");
                        intent.putExtra("付款账号", linkComList.get(position).getCompany_paying_account_number() + "");
                        intent.putExtra("收货人", linkComList.get(position).getReceiving_contact() + "");
                        intent.putExtra("手机号码", linkComList.get(position).getReceiving_contact_phonenum() + "");
                        intent.putExtra("收货地址省市区", linkComList.get(position).getReceiving_address_region() + "");
                        intent.putExtra("收货地址街道", linkComList.get(position).getReceiving_address_street() + "");
                        intent.putExtra("发票抬头", linkComList.get(position).getInvoice_title() + "");
                        intent.putExtra("纳税人识别号", linkComList.get(position).getInvoice_IDnum() + "");
                        intent.putExtra("发票地址", linkComList.get(position).getInvoice_address() + "");
                        intent.putExtra("发票地址省", linkComList.get(position).getInvoice_address_region() + "");
                        // The receiving region and street go out twice, under their own keys and
                        // under the Addressform_ keys, so a reader of either key gets the same
                        // values.
                        intent.putExtra("Addressform_address_region", linkComList.get(position).getReceiving_address_region() + "");
                        intent.putExtra("Addressform_address_street", linkComList.get(position).getReceiving_address_street() + "");
                        intent.putExtra("电话", linkComList.get(position).getInvoice_phonenum() + "");
                        intent.putExtra("开户银行", linkComList.get(position).getInvoice_account_bank() + "");
                        intent.putExtra("开户账号", linkComList.get(position).getInvoice_account_number() + "");
                        // related_id is also sent by the row-selection handler, so both the editor
                        // and the selecting caller receive the record's id.
                        intent.putExtra("关联公司编号", linkComList.get(position).getRelated_id() + "");

                        intent.putExtra("邮编号" , linkComList.get(position).getInvoice_postcode() + "");
                        intent.putExtra("邮箱" , linkComList.get(position).getEmail() + "");
                    }
                }

                if (activity != null) {
                    // The launch goes through the activity rather than the view context, so the
                    // result comes back to LinkedCompanyActivity under request code 5.
                    activity.startActivityForResult(intent, 5);
                }
            }
        });
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is disabled on every tap, including taps that only show a message or do
                // nothing, and the reference stays in Util.view_link_com_row.
                holder.view.setEnabled(false);
                // The position is resolved at tap time for the same reason as in the edit handler.
                int position = holder.getAdapterPosition();
                Util.view_link_com_row = holder.view;
                if (linkComList != null) {
                    if (linkComList.get(position) != null) {
                        if (activity != null) {
                            if (activity.judgeSelectCopy != null) {
                                // Row taps act only when the activity's judgeSelectCopy matches
                                // the template-selection marker. In any other mode the tap does
                                // nothing beyond disabling the row.
                                if (activity.judgeSelectCopy.equals("选择关联公司模板")) {
                                    // check_type "0" (pending) and "2" (rejected) both show the
                                    // same prompt, "1" (approved) returns the record, and any
                                    // other value or null does nothing.
                                    if (linkComList.get(position).getCheck_type() != null && linkComList.get(position).getCheck_type().equals("0")) {
                                        if (activity != null) {
                                            Util.showText(activity, "请选择审核通过的关联公司");
                                        }
                                    } else if (linkComList.get(position).getCheck_type() != null && linkComList.get(position).getCheck_type().equals("1")) {
                                        // The result uses its own key set, which differs from the
                                        // editor's. For example, the company name goes under
                                        // "关联公司名" instead of "公司名称", and the postcode under "邮编"
                                        // instead of "邮编号".
                                        Intent intent = new Intent();
                                        intent.putExtra("关联公司名", linkComList.get(position).getCompany_name() + "");
                                        intent.putExtra("单位联系人", linkComList.get(position).getCompany_contact() + "");
                                        intent.putExtra("单位联系人电话",linkComList.get(position).getCompany_contact_phonenum() + "");
                                        intent.putExtra("付款银行",linkComList.get(position).getCompany_paying_account_bank() + "");
                                        intent.putExtra("付款账号",linkComList.get(position).getCompany_paying_account_number() + "");
                                        intent.putExtra("邮编",linkComList.get(position).getInvoice_postcode() + "");
                                        intent.putExtra("邮箱",linkComList.get(position).getEmail() + "");

                                        intent.putExtra("关联公司编号",linkComList.get(position).getRelated_id() + "");
                                        intent.putExtra("发票信息模板抬头",linkComList.get(position).getInvoice_title() + "");
                                        intent.putExtra("纳税人识别号",linkComList.get(position).getInvoice_IDnum() + "");
                                        intent.putExtra("发票联系电话",linkComList.get(position).getInvoice_phonenum() + "");
                                        intent.putExtra("开户银行",linkComList.get(position).getInvoice_account_bank() + "");
                                        intent.putExtra("开户账号",linkComList.get(position).getInvoice_account_number() + "");

                                        intent.putExtra("Addressform_address_region",linkComList.get(position).getReceiving_address_region() + "");
                                        intent.putExtra("Addressform_address_street",linkComList.get(position).getReceiving_address_street() + "");
                                        intent.putExtra("发票地址",linkComList.get(position).getInvoice_address() + "");
                                        intent.putExtra("发票地址省",linkComList.get(position).getInvoice_address_region() + "");
                                        intent.putExtra("收货人姓名",linkComList.get(position).getReceiving_contact() + "");
                                        intent.putExtra("收货人电话",linkComList.get(position).getReceiving_contact_phonenum() + "");

                                        // Result code 700 is used rather than RESULT_OK, so the
                                        // screen that started LinkedCompanyActivity must check for
                                        // 700. finish then hands the intent back and closes the
                                        // list.
                                        activity.setResult(700, intent);
                                        activity.finish();

                                    } else if (linkComList.get(position).getCheck_type() != null && linkComList.get(position).getCheck_type().equals("2")){
                                        if (activity != null) {
                                            Util.showText(activity, "请选择审核通过的关联公司");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        holder.tv_failed_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled like the other handlers, with the reference kept in Util.view_link_com_failed_reason.
                holder.tv_failed_reason.setEnabled(false);
                int position = holder.getAdapterPosition();
                Util.view_link_com_failed_reason = holder.tv_failed_reason;
                if (activity != null) {
                    // The detail screen always opens. When the record has no failure message, the
                    // "驳回原因" extra is simply absent.
                    Intent intent = new Intent(activity, WatchFailedReasonActivity.class);
                    if (linkComList != null) {
                        if (linkComList.get(position) != null) {
                            if (linkComList.get(position).getDetail_check_failure_message() != null) {
                                intent.putExtra("驳回原因", linkComList.get(position).getDetail_check_failure_message() + "");
                            }
                        }
                    }
                    activity.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The edit icon is reset on every bind, so a recycled holder never keeps a different
        // image.
        holder.iv_com_icon.setImageResource(R.drawable.edit);
        // A null entry skips every setter below, so a recycled holder keeps whatever text and
        // visibility the previous row left.
        if (linkComList.get(position) != null) {
            ModelLinkCom model = linkComList.get(position);
            holder.tv_com_name.setText(model.getCompany_name());
            holder.tv_person_name.setText(model.getCompany_contact());
            // Region and street are joined with no separator. For example, "X District" and "Y
            // Road" display as "X DistrictY Road".
            holder.tv_com_addr.setText(model.getReceiving_address_region() + model.getReceiving_address_street());
            // Only the value "1" shows the member badge. Any other value, including null, uses
            // GONE, so the badge takes no space.
            if (model.getBl_member_company() != null && model.getBl_member_company().equals("1")) {
                holder.tv_company_vip.setText("单位会员");
                holder.tv_company_vip.setVisibility(View.VISIBLE);
            } else {
                holder.tv_company_vip.setVisibility(View.GONE);
            }
            // Pending and approved rows hide the reason with INVISIBLE, which keeps its space, so
            // the layout of a reused row does not shift between statuses.
            if (model.getCheck_type() != null && model.getCheck_type().equals("0")) {
                holder.tv_check_result.setText("待审核");
                holder.tv_check_result.setTextColor(activity.getResources().getColor(R.color.little_green_theme));
                if (holder.tv_failed_reason.getVisibility() == View.VISIBLE) {
                    holder.tv_failed_reason.setVisibility(View.INVISIBLE);
                }
            } else if (model.getCheck_type() != null && model.getCheck_type().equals("1")) {
                holder.tv_check_result.setText("审核通过");
                holder.tv_check_result.setTextColor(activity.getResources().getColor(R.color.green));
                if (holder.tv_failed_reason.getVisibility() == View.VISIBLE) {
                    holder.tv_failed_reason.setVisibility(View.INVISIBLE);
                }
            } else if (model.getCheck_type() != null && model.getCheck_type().equals("2")) {
                holder.tv_check_result.setText("驳回申请");
                holder.tv_check_result.setTextColor(activity.getResources().getColor(R.color.red));
                // The reason is switched to VISIBLE only from INVISIBLE, which is the state the
                // other branches leave it in.
                if (holder.tv_failed_reason.getVisibility() == View.INVISIBLE) {
                    holder.tv_failed_reason.setVisibility(View.VISIBLE);
                }
            } else {
                // An unrecognised or null status clears the label and hides the reason, so nothing
                // is left over from the holder's previous row.
                holder.tv_check_result.setText("");
                holder.tv_failed_reason.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the activity must notify the adapter
        // after changing that list.
        return linkComList.size();
    }

    /**
     * Holds the row's views, found once at creation, so binding and the click handlers do no
     * repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView tv_company_vip;
        private RelativeLayout rl_com_icon;
        private ImageView iv_com_icon;
        private TextView tv_com_name;
        private TextView tv_person_name;
        private TextView tv_com_addr;
        private TextView tv_check_result;
        private TextView tv_failed_reason;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item root is kept as the target for whole-row taps in the selection handler.
            view = itemView;
            rl_com_icon = (RelativeLayout) itemView.findViewById(R.id.rl_com_icon);
            iv_com_icon = (ImageView) itemView.findViewById(R.id.iv_com_icon);
            tv_com_name = (TextView) itemView.findViewById(R.id.tv_com_name);
            // tv_person_name is bound to R.id.tv_name and displays the company contact.
            tv_person_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_com_addr = (TextView) itemView.findViewById(R.id.tv_com_addr);
            tv_check_result = (TextView) itemView.findViewById(R.id.tv_check_result);
            tv_failed_reason = (TextView) itemView.findViewById(R.id.tv_failed_reason);
            tv_company_vip = (TextView) itemView.findViewById(R.id.tv_company_vip);
        }
    }
}
