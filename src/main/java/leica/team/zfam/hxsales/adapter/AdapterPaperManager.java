/*
 * Shows saved invoice templates in a RecyclerView and sends taps on each row back to the hosting
 * PaperManagerListActivity. A row's edit icon opens NewAddPaperActivity with request code 3 and
 * passes every field of that template as a string extra. When the activity's intentJudge is set,
 * tapping the row body returns the template's code and title with result code 600 and closes the
 * activity. The pay mode given at construction decides whether type "2" templates can be picked.
 * Click handlers are attached once per holder and read the list at the holder's current adapter
 * position, while binding only fills the views.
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
import android.widget.Toast;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.NewAddPaperActivity;
import leica.team.zfam.hxsales.activity_list.PaperManagerListActivity;
import leica.team.zfam.hxsales.model.ModelPaperManager;
import leica.team.zfam.hxsales.util.Util;

public class AdapterPaperManager extends RecyclerView.Adapter<AdapterPaperManager.ViewHolder> {
    /**
     * Held by reference, not copied, so the adapter sees the owner's later changes to it when
     * binding and when a row is clicked.
     */
    private List<ModelPaperManager> paperManagerList;
    /**
     * Host activity whose phoneNum, intentJudge, setResult and finish are used by the click
     * handlers.
     */
    private PaperManagerListActivity activity;
    /**
     * Compared with "在线支付" when a row is picked; any other value lets every invoice type through.
     */
    private String pay_mode;

    public AdapterPaperManager(List<ModelPaperManager> paperManagerList, PaperManagerListActivity activity, String pay_mode) {
        this.paperManagerList = paperManagerList;
        this.activity = activity;
        this.pay_mode=pay_mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paper_manage_list_item, null);
        final ViewHolder holder = new ViewHolder(view);
        // Listeners are attached here rather than in onBindViewHolder, so each holder gets exactly
        // one. The position is read with getAdapterPosition at click time, so it follows the row
        // after moves and recycling.
        holder.rl_com_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is disabled so a second tap cannot open a second editor. Nothing in
                // this class enables it again; the view is kept in Util.view_edit_paper for that.
                holder.rl_com_icon.setEnabled(false);
                int position = holder.getAdapterPosition();
                // Util.view_edit_paper is a single static slot, so only the most recently tapped
                // icon is kept there.
                Util.view_edit_paper = holder.rl_com_icon;
                Intent intent = new Intent(v.getContext(), NewAddPaperActivity.class);
                // The editor receives the mode label "修改发票" together with the account phone
                // number, whether or not the template fields below are added.
                intent.putExtra("faming", "修改发票");
                intent.putExtra("账户手机号", "" + activity.phoneNum);
                // A null list or null entry still opens the editor, with only the mode and phone
                // extras. Each field is prefixed with "", so a null getter result arrives as the
                // text "null" rather than as a missing extra.
                if (paperManagerList != null && paperManagerList.get(position) != null) {
                    intent.putExtra("发票抬头", "" + paperManagerList.get(position).getInvoiceform_title());
                    intent.putExtra("纳税人识别号", "" + paperManagerList.get(position).getInvoiceform_IDnum());
                    intent.putExtra("省市区地址", "" + paperManagerList.get(position).getInvoiceform_address_region());
                    intent.putExtra("街道地址", "" + paperManagerList.get(position).getInvoiceform_address_street());
                    intent.putExtra("电话", "" + paperManagerList.get(position).getInvoiceform_contact_phonenum());
                    intent.putExtra("开户银行", "" + paperManagerList.get(position).getInvoiceform_account_bank());
                    intent.putExtra("开户账号", "" + paperManagerList.get(position).getInvoiceform_account_number());
                    intent.putExtra("发票收货人", "" + paperManagerList.get(position).getInvoiceform_mail_contact());
                    intent.putExtra("发票接收人手机", "" + paperManagerList.get(position).getInvoiceform_mail_contact_phonenum());
                    intent.putExtra("发票收货省市区", "" + paperManagerList.get(position).getInvoiceform_mail_address_region());
                    intent.putExtra("发票收货街道", "" + paperManagerList.get(position).getInvoiceform_mail_address_street());
                    intent.putExtra("发票类型", "" + paperManagerList.get(position).getInvoiceform_invocie_type());
                    intent.putExtra("设为默认发票", "" + paperManagerList.get(position).getInvoiceform_bldefault());
                    intent.putExtra("发票编码", "" + paperManagerList.get(position).getInvoiceform_code());
                }

                // Started from the activity, not from the item view's context, so the result for
                // request code 3 reaches PaperManagerListActivity.
                activity.startActivityForResult(intent, 3);
            }
        });
        holder.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();

                // Stored before any check, so the row view is recorded even when the tap is
                // ignored.
                Util.view_paper_row = holder.view1;

                // A null intentJudge means the list was not opened to pick a template, and the tap
                // does nothing beyond storing the row view.
                if (activity.intentJudge != null) {
                    // Under online payment a type "2" template is refused with a toast and the
                    // activity stays open. For example, type "1" or "3" passes through to the else
                    // branch and is returned.
                    if (pay_mode.equals("在线支付")) {
                        if ("2".equals(paperManagerList.get(position).getInvoiceform_invocie_type())) {
                            Toast.makeText(activity, "在线支付不支持开专票，如需要开专票请选择对公转账", Toast.LENGTH_LONG).show();
                        } else {
                            // Cleared before finishing, so a second quick tap on another row finds
                            // it null and cannot set a second result.
                            activity.intentJudge = null;
                            Intent intent = new Intent();
                            if (paperManagerList != null && paperManagerList.get(position) != null) {
                                intent.putExtra("发票信息模板编码", "" + paperManagerList.get(position).getInvoiceform_code());
                                intent.putExtra("发票信息模板抬头", "" + paperManagerList.get(position).getInvoiceform_title());
                                // Only this online-payment branch also returns the invoice type.
                                // The other branch sends just the code and the title.
                                intent.putExtra("发票类型", "" + paperManagerList.get(position).getInvoiceform_invocie_type());
                            }
                            // Result code 600 carries the picked template back to whichever
                            // activity started this list.
                            activity.setResult(600, intent);
                            activity.finish();
                        }
                    } else {
                        activity.intentJudge = null;
                        Intent intent = new Intent();
                        if (paperManagerList != null && paperManagerList.get(position) != null) {
                            intent.putExtra("发票信息模板编码", "" + paperManagerList.get(position).getInvoiceform_code());
                            intent.putExtra("发票信息模板抬头", "" + paperManagerList.get(position).getInvoiceform_title());
                        }

                        activity.setResult(600, intent);
                        activity.finish();

                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reset on every bind because holders are reused for different rows.
        holder.iv_image.setImageResource(R.drawable.edit);
        // For a null entry only the icon is refreshed, and the other views keep the text from the
        // holder's previous binding.
        if (paperManagerList.get(position) != null) {
            ModelPaperManager bean = paperManagerList.get(position);
            holder.tv_com_name.setText(bean.getInvoiceform_title());
            holder.tv_tax_id.setText(bean.getInvoiceform_IDnum());
            holder.tv_bank_account.setText(bean.getInvoiceform_account_number());
            holder.tv_bank.setText(bean.getInvoiceform_account_bank());
            // Region and street are joined with no separator, so region "A" and street "B" show as
            // "AB".
            holder.tv_com_addr.setText(bean.getInvoiceform_address_region() + bean.getInvoiceform_address_street());
            holder.tv_phone.setText(bean.getInvoiceform_contact_phonenum());
            // Types "1", "2" and "3" get their own labels, and only "2" shows the bracket views.
            // Any other type, or null, clears the label and hides the brackets.
            if (bean.getInvoiceform_invocie_type() != null && bean.getInvoiceform_invocie_type().equals("1")) {
                holder.tv_paper_type.setText("普票");
                holder.tv_brachet_left.setVisibility(View.GONE);
                holder.tv_brachet_right.setVisibility(View.GONE);
            } else if (bean.getInvoiceform_invocie_type() != null && bean.getInvoiceform_invocie_type().equals("2")) {
                holder.tv_paper_type.setText("专票");
                holder.tv_brachet_left.setVisibility(View.VISIBLE);
                holder.tv_brachet_right.setVisibility(View.VISIBLE);
                if (bean.getInvoiceform_address_street() != null && bean.getInvoiceform_contact_phonenum() != null) {
                    if (bean.getInvoiceform_address_street().length() > 0) {

                        int len_phone = bean.getInvoiceform_contact_phonenum().length();
                    }
                }
            } else if (bean.getInvoiceform_invocie_type() != null && bean.getInvoiceform_invocie_type().equals("3")) {
                holder.tv_paper_type.setText("电子发票");
                holder.tv_brachet_left.setVisibility(View.GONE);
                holder.tv_brachet_right.setVisibility(View.GONE);
            } else {
                holder.tv_paper_type.setText("");
                holder.tv_brachet_left.setVisibility(View.GONE);
                holder.tv_brachet_right.setVisibility(View.GONE);
            }
            // A null default flag clears the "默认" text.
            if (bean != null && bean.getInvoiceform_bldefault() != null) {
                // Only the exact string "1" shows "默认"; values such as "0" or "true" clear it.
                if (bean.getInvoiceform_bldefault().equals("1")) {
                    holder.tv_default.setText("默认");
                } else {
                    holder.tv_default.setText("");
                }
            } else {
                holder.tv_default.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Read straight from the shared list, so the list must be non-null whenever the
        // RecyclerView asks for the count.
        return paperManagerList.size();
    }

    /**
     * Caches the child views of one row so binding does not repeat findViewById. view1 is the
     * whole row and serves as the tap target for picking a template.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_comma;
        private RelativeLayout rl_com_icon;
        private ImageView iv_image;
        private TextView tv_com_name;
        private TextView tv_tax_id;
        private TextView tv_bank_account;
        private TextView tv_bank;
        private TextView tv_com_addr;
        private TextView tv_phone;
        private TextView tv_default;
        private TextView tv_paper_type;
        private TextView tv_brachet_left;
        private TextView tv_brachet_right;
        private View view1;

        public ViewHolder(View itemView) {
            super(itemView);
            view1 = itemView;
            rl_com_icon = (RelativeLayout) itemView.findViewById(R.id.rl_com_icon);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_com_icon);
            tv_com_name = (TextView) itemView.findViewById(R.id.tv_com_name);
            // The ids do not follow the field names: tv_account1 holds the taxpayer ID and
            // tv_account2 the bank account number.
            tv_tax_id = (TextView) itemView.findViewById(R.id.tv_account1);
            tv_bank_account = (TextView) itemView.findViewById(R.id.tv_account2);
            tv_bank = (TextView) itemView.findViewById(R.id.tv_bank);
            tv_com_addr = (TextView) itemView.findViewById(R.id.tv_com_addr);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            tv_paper_type = (TextView) itemView.findViewById(R.id.tv_paper_type);
            // tv_11 and tv_12 are the bracket views that onBindViewHolder makes visible only for
            // type "2".
            tv_brachet_left = (TextView) itemView.findViewById(R.id.tv_11);
            tv_brachet_right = (TextView) itemView.findViewById(R.id.tv_12);
        }

    }
}
