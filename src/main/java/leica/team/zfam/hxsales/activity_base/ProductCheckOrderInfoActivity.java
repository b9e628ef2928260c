/*
 * Confirms an order for the products handed over by the calling screen, collects payment mode,
 * receiving address, invoice and user unit, and submits the order. Intent extras are read once
 * into the product list and into three order strings (OrderDetail, TrolleyIDList, ListOrderName).
 * The receiving, invoice and company data come from three sources: the linked-company request, the
 * wheel selector, and results from the child list screens. createOrder reads that shared field
 * state, so every choice must be stored in a field before the confirm button is pressed. After a
 * successful order it moves on to an online-pay screen or a transfer-pay screen, chosen by the
 * pay-mode text.
 */
package leica.team.zfam.hxsales.activity_base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_list.AddressManagerListActivity;
import leica.team.zfam.hxsales.activity_list.LinkedCompanyActivity;
import leica.team.zfam.hxsales.activity_list.PaperManagerListActivity;
import leica.team.zfam.hxsales.activity_list.UserCompanyListActivity;
import leica.team.zfam.hxsales.adapter.OrderProductListAdapter;
import leica.team.zfam.hxsales.data_model.AccountRecipientModel;
import leica.team.zfam.hxsales.data_model.CreateOrderModel;
import leica.team.zfam.hxsales.data_model.OrderProductListModel;
import leica.team.zfam.hxsales.model.AddInfoModel;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.LinkComInfoModel;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.PaymentInfoDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 确认商品信息
 */
public class ProductCheckOrderInfoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, OnWheelChangedListener {

    /**
     * Taken from the "type" extra, default 0; showIsLinkedCompany builds its dialog only for 1
     * (keyed by product id) or 2 (keyed by material number).
     */
    private int type;
    private RelativeLayout rl_return, rl_pay_mode, rl_my_invoice, rl_user_unit, rl_link_company, rl_receiving_address;
    private TextView tv_product_price, tv_account_info, tv_pay_on_line, tv_pay_accounts, tv_com_info, tv_bank_info, tv_sure,
            tv_product_check_order, tv_link_company, tv_link_com_title, tv_pay_mode, tv_my_invoice, tv_user_unit, tv_cancel_paper_type,
            tv_sure_paper_type, tv_receiving_address, tv_tip, tv_receiving_address_area, tv_receiving_address_details,
            tv_receiving_address_name, tv_extra_info_hint;
    private ProgressBar progressBar;
    private ImageView img_cancel;
    private EditText et_message;
    private View view_address;
    private PopupWindow popupWindow;
    private RelativeLayout rl_com_info, rl_beijing;
    private LinearLayout ll_selector_paper_type;
    /**
     * The string fields are shared between the intent, the network callbacks, onActivityResult and
     * createOrder; isCheckOrder keeps its initial value and is only posted as the EventInfo
     * message after a successful order.
     */
    private String accountName, account_phone, accountType, bl_related_company, recipientAccount, recipientBank, recipientAccountNumber, productPriceAll,
            isCheckOrder = "order||cart", ListOrderName, OrderDetail, Order_Code, PaymentInfo, TrolleyIDList, ChangeInvoiceType,
            related_id, paper_copy_code, addr_copy_code, user_copy_code, Addressform_address_region, Receiving_contact, TAG,
            Receiving_contact_phonenum, Receiving_address_region, Receiving_address_street, Invoice_title, Invoice_IDnum, Invoice_address_street,
            Invoice_phonenum, Invoice_account_bank, Invoice_account_number, Invoice_address_region, Addressform_address_street, Invoice_postcode,
            Company_name, Company_contact, Company_contact_phonenum, Company_paying_account_bank, Company_paying_account_number, SerialNo,
            onSaleType, addInfoDetail, Order_Type;
    /**
     * Set by the popup's two toggle buttons, and by showPopupWindow from the committed pay-mode
     * text; initDataPaperType reads it to choose which invoice types to offer.
     */
    private boolean isPayOnLine = false;
    /**
     * OnSale is 1 only when the "onSaleType" extra equals "onSaleType", otherwise 0;
     * OnSaleShortCode and switch_virtual_status are sent unchanged to createOrder.
     */
    private int totalCount, OnSale = 0, OnSaleShortCode, switch_virtual_status;
    /**
     * Replaced by a new dialog on every showIsLinkedCompany call; onEvent and the confirm callback
     * act on whichever instance was created last.
     */
    private IsLinkedCompanyDialog linkedCompanyDialog;
    private MyListView lv_product;
    private WheelView wv_paper_type;
    /**
     * data_paper_type is rebuilt by initDataPaperType each time the selector opens; mPaperType
     * holds the option the wheel currently shows.
     */
    private String[] data_paper_type;
    private String mPaperType;
    /**
     * The adapter, the add-info callback and the add-info confirm listener all use this same list,
     * so content written into it by the dialog is what addInfoDetail is rebuilt from.
     */
    private List<OrderProductListModel> productListModels = new ArrayList<>();
    /**
     * Fresh copies of one product's add-info entries, in the product's own order, handed to the
     * dialog; cleared at the start of every showIsLinkedCompany call.
     */
    private List<AddInfoModel.DataBean> addInfoListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_check_order_info);
        // Registration is paired with the unregister in onDestroy; without it the sticky EventInfo
        // subscriber below receives nothing.
        EventBus.getDefault().register(this);
        TAG = "HMall@ProductCheckOrderInfoActivity";

        // initView must run first, because getIntentValue writes into views it binds (the product
        // list, the price text, the company row).
        initView();
        getIntentValue();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; being sticky, the last EventInfo posted before registration is also
     * delivered when the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo eventInfo) {
        // Any message containing the substring "addInfo" triggers the refresh; other messages are
        // ignored.
        if (eventInfo.getmMsg().contains("addInfo")) {
            linkedCompanyDialog.setInfoType();
        }
    }

    /**
     * Binds the page's own views and sends their clicks to the shared onClick; the popup's views
     * are bound separately in showPopupWindow each time it opens.
     */
    private void initView() {
        rl_return = findViewById(R.id.rl_return);
        progressBar = findViewById(R.id.progressbar_circle);
        rl_link_company = findViewById(R.id.rl_link_company);
        rl_receiving_address = findViewById(R.id.rl_receiving_address);
        rl_pay_mode = findViewById(R.id.rl_pay_mode);
        rl_my_invoice = findViewById(R.id.rl_my_invoice);
        rl_user_unit = findViewById(R.id.rl_user_unit);
        tv_link_company = findViewById(R.id.tv_link_company);
        tv_link_com_title = findViewById(R.id.tv_link_com_title);
        tv_receiving_address_area = findViewById(R.id.tv_receiving_address_area);
        tv_receiving_address_details = findViewById(R.id.tv_receiving_address_details);
        tv_receiving_address_name = findViewById(R.id.tv_receiving_address_name);
        tv_receiving_address = findViewById(R.id.tv_receiving_address);
        tv_pay_mode = findViewById(R.id.tv_pay_mode);
        tv_my_invoice = findViewById(R.id.tv_my_invoice);
        tv_user_unit = findViewById(R.id.tv_user_unit);
        tv_product_price = findViewById(R.id.tv_product_price);
        tv_product_check_order = findViewById(R.id.tv_product_check_order);
        tv_extra_info_hint = findViewById(R.id.tv_extra_info_hint);
        et_message = findViewById(R.id.et_message);
        lv_product = findViewById(R.id.lv_product);
        view_address = findViewById(R.id.view_address);
        ll_selector_paper_type = findViewById(R.id.ll_selector_paper_type);
        wv_paper_type = findViewById(R.id.wv_paper_type);
        tv_sure_paper_type = findViewById(R.id.tv_sure_paper_type);
        tv_cancel_paper_type = findViewById(R.id.tv_cancel_paper_type);

        rl_return.setOnClickListener(this);
        rl_link_company.setOnClickListener(this);
        rl_receiving_address.setOnClickListener(this);
        rl_pay_mode.setOnClickListener(this);
        rl_my_invoice.setOnClickListener(this);
        rl_user_unit.setOnClickListener(this);
        tv_product_check_order.setOnClickListener(this);
        tv_sure_paper_type.setOnClickListener(this);
        tv_cancel_paper_type.setOnClickListener(this);
        // The message box uses onTouch only to show its cursor on press; typing still works
        // because onTouch returns false.
        et_message.setOnTouchListener(this);

    }

    /**
     * Reads every extra the caller supplies and derives the order strings from the product list;
     * the layout of the company row depends on the account-type and related-company extras.
     */
    private void getIntentValue() {
        PaymentInfo = getIntent().getStringExtra("PaymentInfo");
        SerialNo = getIntent().getStringExtra("SerialNo");
        onSaleType = getIntent().getStringExtra("onSaleType");
        // Any other non-empty value, or no value at all, leaves OnSale at 0.
        if (!TextUtils.isEmpty(onSaleType)) {
            if (onSaleType.equals("onSaleType"))
                OnSale = 1;
        }
        // If the extra is missing the list becomes null, no adapter is set, and OrderDetail,
        // TrolleyIDList and ListOrderName stay null while totalCount stays 0.
        productListModels = (List<OrderProductListModel>) getIntent().getSerializableExtra("productListModels");
        if (productListModels != null) {
            final OrderProductListAdapter adapter = new OrderProductListAdapter(this, productListModels);
            lv_product.setAdapter(adapter);
            // The adapter reports the tapped row's position, and that index selects the product
            // whose add-info dialog opens.
            adapter.setOnAddInfoClickLister(new OrderProductListAdapter.OnAddInfoClickLister() {
                @Override
                public void OnAddInfoClickLister(View v, int pos) {
                    showIsLinkedCompany(productListModels.get(pos), pos);
                }
            });
            // The accumulators start empty so the loop below can append to them.
            OrderDetail = "";
            TrolleyIDList = "";
            ListOrderName = "";
            totalCount = 0;
            for (int i = 0; i < productListModels.size(); i++) {
                OrderProductListModel orderProductListModel = productListModels.get(i);
                // The product number must be a decimal integer string, or valueOf throws; for
                // quantities 2 and 1 totalCount ends at 3.
                totalCount += Integer.valueOf(orderProductListModel.getProductNumber());
                // Example: products "A" with quantity 2 and "B" with quantity 1 give "A * 2;B *
                // 1;", which later goes to the pay screens as the name extra.
                ListOrderName += orderProductListModel.getProductName2() + " * " + orderProductListModel.getProductNumber() + ";";
                // One "material,number,price,model;" group per product, e.g.
                // "M1,2,100,7;M2,1,50,8;", sent as OrderDetail in createOrder.
                OrderDetail = OrderDetail + orderProductListModel.getMaterialNumber() + "," + orderProductListModel.getProductNumber() + ","
                        + orderProductListModel.getProductPrice() + "," + orderProductListModel.getCommodity_Instrumentmodel() + ";";
                // Only products carrying an Order_Type add their id, each with a trailing comma,
                // e.g. "12,15,"; others leave the list untouched.
                if (orderProductListModel.getOrder_Type() != null) {
                    TrolleyIDList = TrolleyIDList + orderProductListModel.getId() + ",";
                }
                // Overwritten on every pass, so with several products the last product's model is
                // kept; the model must parse as an int or parseInt throws.
                if (OnSale == 1) {
                    OnSaleShortCode = Integer.parseInt(orderProductListModel.getCommodity_Instrumentmodel());
                }
            }

        }
        // Defaults to 0 when absent, in which case tapping a product's add-info button creates no
        // new dialog.
        type = getIntent().getIntExtra("type", 0);
        Order_Type = getIntent().getStringExtra("Order_Type");
        // May be replaced later: confirming the add-info dialog rebuilds addInfoDetail from all
        // products.
        addInfoDetail = getIntent().getStringExtra("addInfoDetail");
        Log.d(TAG, " getIntentValue   OrderDetail == " + OrderDetail + "    addInfoDetail == " + addInfoDetail);
        // Sent as the order price in createOrder; a missing extra leaves the price text as laid
        // out.
        productPriceAll = getIntent().getStringExtra("productPriceAll");
        if (productPriceAll != null) {
            tv_product_price.setText("总价：￥" + productPriceAll);
        }
        if (getIntent().getStringExtra("账户名") != null) {
            accountName = "" + getIntent().getStringExtra("账户名");
        }
        if (getIntent().getStringExtra("账户手机号") != null) {
            account_phone = "" + getIntent().getStringExtra("账户手机号");
        }
        // The phone extra is read just above, so getLinkComInfo already has account_phone when
        // account type "2" starts the request here.
        if (getIntent().getStringExtra("账号类型") != null) {
            accountType = "" + getIntent().getStringExtra("账号类型");
            if (accountType.equals("2")) {
                getLinkComInfo();
            }
        }
        // Row rules: type "1" with related company "1" shows the company row with viewing hints;
        // type "1" otherwise hides it; type "2" shows it titled "公司信息"; any other type hides it.
        if (getIntent().getStringExtra("是否关联公司") != null) {
            bl_related_company = getIntent().getStringExtra("是否关联公司");
            if (accountType.equals("1")) {
                if (bl_related_company.equals("1")) {
                    rl_link_company.setVisibility(View.VISIBLE);
                    tv_link_company.setHint("请选择公司");
                    tv_receiving_address.setHint("查看收货地址");
                    tv_my_invoice.setHint("查看发票");
                    tv_user_unit.setHint("查看用户单位");
                } else {
                    rl_link_company.setVisibility(View.GONE);
                }
            } else if (accountType.equals("2")) {
                rl_link_company.setVisibility(View.VISIBLE);
                tv_link_com_title.setText("公司信息");
            } else {
                rl_link_company.setVisibility(View.GONE);
            }
        }
        // Defaults to 0 and is passed straight through to createOrder.
        switch_virtual_status = getIntent().getIntExtra("switch_virtual_status", 0);

    }

    /**
     * Online payment offers two invoice types, transfer three; the wheel starts on the first
     * entry, so online payment preselects "普票" and transfer "专票".
     */
    public void initDataPaperType() {
        if (isPayOnLine) {
            data_paper_type = new String[]{"普票", "电子发票"};
        } else {
            data_paper_type = new String[]{"专票", "普票", "电子发票"};
        }

        // onChanged fires only when the wheel moves, so confirming without scrolling still needs
        // this default.
        mPaperType = data_paper_type[0];

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, data_paper_type);
        adapter.setTextSize(17);
        wv_paper_type.setViewAdapter(adapter);
        wv_paper_type.setCurrentItem(0);
    }

    /**
     * Called after initDataPaperType every time the selector opens; it shows three rows and makes
     * onChanged track the selection.
     */
    public void setSelecor() {
        wv_paper_type.setVisibleItems(3);
        wv_paper_type.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes the array built by the latest initDataPaperType call.
        mPaperType = data_paper_type[newValue];
    }

    /**
     * Opens the add-info dialog for one product, filled with copies of that product's entries, and
     * on confirm writes the edited values back and rebuilds addInfoDetail for the whole order.
     */
    private void showIsLinkedCompany(final OrderProductListModel orderProductListModel, final int position) {
        addInfoListBeans.clear();
        if (orderProductListModel.getAddInfoList() != null) {
            for (int i = 0; i < orderProductListModel.getAddInfoList().size(); i++) {
                AddInfoModel.DataBean dataBean = new AddInfoModel.DataBean();
                dataBean.setAddInfoTitle(orderProductListModel.getAddInfoList().get(i).getAddInfoTitle());
                dataBean.setAddInfoType(orderProductListModel.getAddInfoList().get(i).getAddInfoType());
                dataBean.setAddInfoContent(orderProductListModel.getAddInfoList().get(i).getAddInfoContent());
                dataBean.setAddInfoSize(orderProductListModel.getAddInfoList().get(i).getAddInfoSize());
                dataBean.setAddInfoAlternativeOptionList(orderProductListModel.getAddInfoList().get(i).getAddInfoAlternativeOptionList());
                addInfoListBeans.add(dataBean);
            }
        }
        // The dialog is keyed by product id in mode 1 and by material number in mode 2, and the
        // static JudgeUtil.ENTER_TYPE_ADD_INFO is set to the same mode.
        if (type == 1) {
            linkedCompanyDialog = new IsLinkedCompanyDialog(this, R.style.MyDialog, String.valueOf(orderProductListModel.getId()), 1);
            JudgeUtil.ENTER_TYPE_ADD_INFO = 1;
        } else if (type == 2) {
            linkedCompanyDialog = new IsLinkedCompanyDialog(this, R.style.MyDialog, orderProductListModel.getMaterialNumber(), 2);
            JudgeUtil.ENTER_TYPE_ADD_INFO = 2;
        }

        // With no entries the dialog gets display mode 2; otherwise mode 1, editable, and the
        // copied list.
        linkedCompanyDialog.setDisplay(2);
        if (orderProductListModel.getAddInfoList() == null || orderProductListModel.getAddInfoList().size() == 0) {
            linkedCompanyDialog.setDisplayInfo(2);
        } else {
            linkedCompanyDialog.setDisplayInfo(1);
            linkedCompanyDialog.setEnable(true);
            linkedCompanyDialog.setInfoList(addInfoListBeans);
        }
        linkedCompanyDialog.setSureOnclickListener(new IsLinkedCompanyDialog.onSureOnclickListener() {
            public void onSureOnclick() {
                // Index j lines up because addInfoListBeans was copied from this product's list in
                // the same order; setInfo(j) supplies the edited content for entry j.
                for (int j = 0; j < addInfoListBeans.size(); j++) {
                    productListModels.get(position).getAddInfoList().get(j).setAddInfoContent(linkedCompanyDialog.setInfo(j));
                }
                // Reset before rebuilding, so any value that came from the intent is discarded.
                addInfoDetail = "";
                if (productListModels != null && productListModels.size() != 0) {
                    for (int i = 0; i < productListModels.size(); i++) {
                        String productAddInfoDetail = "";
                        // This reads every product's add-info list, not only the edited one, and
                        // a null list adds no entries.
                        for (int j = 0; productListModels.get(i).getAddInfoList() != null && j < productListModels.get(i).getAddInfoList().size(); j++) {
                            // Each entry adds "title$content;", e.g. "Size$L;Color$Red;".
                            productAddInfoDetail = productAddInfoDetail + productListModels.get(i).getAddInfoList().get(j).getAddInfoTitle()
                                    + "$" + productListModels.get(i).getAddInfoList().get(j).getAddInfoContent() + ";";
                        }
                        // Example with material "M1", PaymentInfo "P;B;N" and SerialNo "S1": the
                        // text before and including the first ";" is "P;", giving
                        // "M1:收款公司$P;仪器机身号$S1;" plus the entries plus "|". A PaymentInfo without
                        // ";" gives indexOf -1 and an empty slice.
                        if (!TextUtils.isEmpty(PaymentInfo)) {
                            if (!TextUtils.isEmpty(SerialNo)) {
                                addInfoDetail = addInfoDetail + productListModels.get(i).getMaterialNumber() + ":" + "收款公司$"
                                        + PaymentInfo.substring(0, PaymentInfo.indexOf(";") + 1)
                                        + "仪器机身号$" + SerialNo + ";" + productAddInfoDetail + "|";
                            } else {
                                addInfoDetail = addInfoDetail + productListModels.get(i).getMaterialNumber() + ":" + "收款公司$"
                                        + PaymentInfo.substring(0, PaymentInfo.indexOf(";") + 1)
                                        + productAddInfoDetail + "|";
                            }
                        } else {
                            // Without PaymentInfo a product with no entries still adds "M1:|", so
                            // every product appears once.
                            addInfoDetail = addInfoDetail + productListModels.get(i).getMaterialNumber() + ":" + productAddInfoDetail + "|";
                        }
                    }
                }
                linkedCompanyDialog.dismiss();
                // Hides the soft keyboard opened while editing inside the dialog.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
        linkedCompanyDialog.show();
    }

    //获取关联公司信息
    private void getLinkComInfo() {
        // Fetches the linked company for account type "2" by phone, fills the address and company
        // views, and caches the company, receiving and invoice data that the viewing screens in
        // onClick pass on.
        WaitDialog.show(ProductCheckOrderInfoActivity.this);
        // A new Retrofit client with a Gson converter is built on every call against the fixed
        // base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<LinkComInfoModel> call = apiStore.getLinkComInfo(account_phone);
        call.enqueue(new retrofit2.Callback<LinkComInfoModel>() {
            @Override
            public void onResponse(Call<LinkComInfoModel> call, Response<LinkComInfoModel> response) {
                // Non-2xx responses go through onFailure, so the wait dialog closes and the retry
                // toast shows.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                if (response != null) {
                    WaitDialog.cancel();
                    // The placeholder address text is hidden and the area, name and divider views
                    // take its place.
                    tv_receiving_address.setVisibility(View.GONE);
                    tv_receiving_address_area.setVisibility(View.VISIBLE);
                    tv_receiving_address_name.setVisibility(View.VISIBLE);
                    view_address.setVisibility(View.VISIBLE);
                    // Only the first company in the list is used.
                    tv_receiving_address_area.setText(response.body().getCompanylist().get(0).getReceiving_address_region());
                    tv_receiving_address_details.setText(response.body().getCompanylist().get(0).getReceiving_address_street());
                    tv_receiving_address_name.setText(response.body().getCompanylist().get(0).getReceiving_contact() + "    " +
                            response.body().getCompanylist().get(0).getReceiving_contact_phonenum());
                    tv_link_company.setText(response.body().getCompanylist().get(0).getCompany_name());
                    tv_user_unit.setText(response.body().getCompanylist().get(0).getCompany_name());
                    // The related id is also used as the paper, address and user copy codes that
                    // createOrder sends.
                    related_id = response.body().getCompanylist().get(0).getRelated_id();
                    paper_copy_code = response.body().getCompanylist().get(0).getRelated_id();
                    addr_copy_code = response.body().getCompanylist().get(0).getRelated_id();
                    user_copy_code = response.body().getCompanylist().get(0).getRelated_id();

                    // These cached values feed the extras of the invoice, address and user-unit
                    // viewing screens started from onClick.
                    Company_name = response.body().getCompanylist().get(0).getCompany_name();
                    Company_contact = response.body().getCompanylist().get(0).getCompany_contact();
                    Company_contact_phonenum = response.body().getCompanylist().get(0).getCompany_contact_phonenum();
                    Company_paying_account_bank = response.body().getCompanylist().get(0).getCompany_paying_account_bank();
                    Company_paying_account_number = response.body().getCompanylist().get(0).getCompany_paying_account_number();
                    Invoice_postcode = response.body().getCompanylist().get(0).getInvocie_postcode();
                    Addressform_address_region = response.body().getCompanylist().get(0).getReceiving_address_region();
                    Addressform_address_street = response.body().getCompanylist().get(0).getReceiving_address_street();
                    Receiving_contact = response.body().getCompanylist().get(0).getReceiving_contact();
                    Receiving_contact_phonenum = response.body().getCompanylist().get(0).getReceiving_contact_phonenum();

                    Receiving_address_region = response.body().getCompanylist().get(0).getReceiving_address_region();
                    Receiving_address_street = response.body().getCompanylist().get(0).getReceiving_address_street();

                    Invoice_title = response.body().getCompanylist().get(0).getInvoice_title();
                    Invoice_IDnum = response.body().getCompanylist().get(0).getInvoice_IDnum();
                    Invoice_address_street = response.body().getCompanylist().get(0).getInvoice_address_street();
                    Invoice_address_region = response.body().getCompanylist().get(0).getInvoice_address_region();
                    Invoice_phonenum = response.body().getCompanylist().get(0).getInvoice_phonenum();
                    Invoice_account_bank = response.body().getCompanylist().get(0).getInvoice_account_bank();
                    Invoice_account_number = response.body().getCompanylist().get(0).getInvoice_account_number();
                }

            }

            @Override
            public void onFailure(Call<LinkComInfoModel> call, Throwable t) {
                // On failure nothing is cached, so the address and company views keep their
                // previous state.
                WaitDialog.cancel();
                Toast.makeText(ProductCheckOrderInfoActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One dispatcher for the page's views and for the popup's views, which showPopupWindow
     * registers each time it opens.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // img_cancel and popupWindow exist only after showPopupWindow has run.
            case R.id.img_cancel://关闭按钮的点击事件响应
                popupWindow.dismiss();
                break;
            // Only previews the choice: isPayOnLine and the highlight change, the bank info
            // becomes INVISIBLE (keeping its space) and the tip shows; tv_pay_mode is written on
            // tv_sure.
            case R.id.tv_pay_on_line://控制界面显示调整
                isPayOnLine = true;
                tv_pay_on_line.setTextColor(tv_pay_on_line.getResources().getColor(R.color.white));
                tv_pay_on_line.setBackgroundResource(R.drawable.background_check_order);
                tv_pay_accounts.setTextColor(tv_pay_on_line.getResources().getColor(R.color.black));
                tv_pay_accounts.setBackgroundResource(R.drawable.background_accept);
                rl_com_info.setVisibility(View.INVISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                break;
            // Mirror of the online case: transfer is highlighted and the recipient bank info is
            // shown again.
            case R.id.tv_pay_accounts://控制界面显示调整
                isPayOnLine = false;
                tv_pay_accounts.setTextColor(tv_pay_on_line.getResources().getColor(R.color.white));
                tv_pay_accounts.setBackgroundResource(R.drawable.background_check_order);
                tv_pay_on_line.setTextColor(tv_pay_on_line.getResources().getColor(R.color.black));
                tv_pay_on_line.setBackgroundResource(R.drawable.background_accept);
                rl_com_info.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.GONE);
                break;
            // Closes the selector without changing ChangeInvoiceType or the invoice text.
            case R.id.tv_cancel_paper_type:
                ll_selector_paper_type.setVisibility(View.GONE);
                break;
            // Maps the wheel choice to the invoice type code: "普票" to "1", "专票" to "2", "电子发票" to
            // "3". An empty mPaperType, as left by tv_sure, keeps the old code and empties the
            // invoice text.
            case R.id.tv_sure_paper_type:
                ll_selector_paper_type.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mPaperType)) {
                    if (mPaperType.equals("普票")) {
                        ChangeInvoiceType = "1";
                    } else if (mPaperType.equals("专票")) {
                        ChangeInvoiceType = "2";
                    } else if (mPaperType.equals("电子发票")) {
                        ChangeInvoiceType = "3";
                    }
                }
                tv_my_invoice.setText(mPaperType);
                // Both company branches open the invoice viewer with the cached invoice fields;
                // account type "2" passes the Receiving_address values and the related-company
                // case passes the Addressform_address values.
                if (accountType.equals("2")) {
                    Intent intent = new Intent(v.getContext(), NewAddPaperActivity.class);
                    intent.putExtra("faming", "查看发票");
                    intent.putExtra("账户手机号", "" + account_phone);
                    intent.putExtra("发票抬头", "" + Invoice_title);
                    intent.putExtra("纳税人识别号", "" + Invoice_IDnum);
                    intent.putExtra("省市区地址", "" + Invoice_address_region);
                    intent.putExtra("街道地址", "" + Invoice_address_street);
                    intent.putExtra("电话", "" + Invoice_phonenum);
                    intent.putExtra("开户银行", "" + Invoice_account_bank);
                    intent.putExtra("开户账号", "" + Invoice_account_number);
                    intent.putExtra("发票收货人", "" + Receiving_contact);
                    intent.putExtra("发票接收人手机", "" + Receiving_contact_phonenum);
                    intent.putExtra("发票收货省市区", "" + Receiving_address_region);
                    intent.putExtra("发票收货街道", "" + Receiving_address_street);
                    intent.putExtra("发票类型", ChangeInvoiceType);
                    startActivity(intent);
                } else if (accountType.equals("1") && bl_related_company.equals("1")) {
                    Intent intent = new Intent(v.getContext(), NewAddPaperActivity.class);
                    intent.putExtra("faming", "查看发票");
                    intent.putExtra("账户手机号", "" + account_phone);
                    intent.putExtra("发票抬头", "" + Invoice_title);
                    intent.putExtra("纳税人识别号", "" + Invoice_IDnum);
                    intent.putExtra("省市区地址", "" + Invoice_address_region);
                    intent.putExtra("街道地址", "" + Invoice_address_street);
                    intent.putExtra("电话", "" + Invoice_phonenum);
                    intent.putExtra("开户银行", "" + Invoice_account_bank);
                    intent.putExtra("开户账号", "" + Invoice_account_number);
                    intent.putExtra("发票收货人", "" + Receiving_contact);
                    intent.putExtra("发票接收人手机", "" + Receiving_contact_phonenum);
                    intent.putExtra("发票收货省市区", "" + Addressform_address_region);
                    intent.putExtra("发票收货街道", "" + Addressform_address_street);
                    intent.putExtra("发票类型", ChangeInvoiceType);
                    startActivity(intent);
                }
                break;
            // Checks run in this order: pay mode, address, invoice, user unit. The address counts
            // as unset while its details text still reads "收货地址", and an empty visible company row
            // is reported first.
            case R.id.tv_product_check_order://确认商品信息
                if (TextUtils.isEmpty(tv_pay_mode.getText().toString())) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else if (tv_receiving_address_details.getText().toString().equals("收货地址")) {
                    if (rl_link_company.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(tv_link_company.getText().toString())) {
                            Toast.makeText(this, "请选择关联公司", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_my_invoice.getText().toString())) {
                    Toast.makeText(this, "请选择发票", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_user_unit.getText().toString())) {
                    Toast.makeText(this, "请选择用户单位", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled against repeated submission; only createOrder's response and
                    // failure callbacks enable it again.
                    tv_product_check_order.setEnabled(false);
                    //        确认下单
                    if (!TextUtils.isEmpty(PaymentInfo)) {
                        showTip();
                    } else {
                        createOrder();
                    }
                }
                break;
            // Commits the previewed mode as the pay-mode text, then clears the invoice choice
            // because the invoice options depend on the mode, e.g. "专票" is not offered online.
            case R.id.tv_sure:
                if (isPayOnLine) {
                    tv_pay_mode.setText("在线支付");
                } else {
                    tv_pay_mode.setText("对公转账");
                }
                ChangeInvoiceType = "";
                mPaperType = "";
                tv_my_invoice.setText("");
                tv_my_invoice.setHint("查看发票");
                popupWindow.dismiss();
                break;
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_pay_mode:
                // PaymentInfo must split into more than three parts; for "a;b;c;d" the account is
                // "b", the bank "c" and the number "d". With three or fewer parts the tap does
                // nothing.
                if (!TextUtils.isEmpty(PaymentInfo)) {
                    String[] info = PaymentInfo.split(";");
                    if (info.length > 3) {
                        recipientAccount = info[1];
                        recipientBank = info[2];
                        recipientAccountNumber = info[3];
                        showPopupWindow();
                    }
                } else {
                    // The progress bar stays visible until getAccountRecipient's callback hides
                    // it.
                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);
                    // 获取收款方信息
                    getAccountRecipient();
                }
                break;
            case R.id.rl_link_company:
                // Request code 7 returns the chosen company with result code 700, handled in
                // onActivityResult.
                if (accountType.equals("1") && bl_related_company.equals("1")) {
                    Intent intent = new Intent(this, LinkedCompanyActivity.class);
                    intent.putExtra("账户手机号", "" + account_phone);
                    intent.putExtra("账户类型", "" + accountType);
                    intent.putExtra("选择关联公司模板", "选择关联公司模板");
                    startActivityForResult(intent, 7);
                } else if (accountType.equals("2")) {
                    Intent intent = new Intent(this, ModifyLinkComOrMemRegisterActivity.class);
                    intent.putExtra("合作伙伴公司名", "" + tv_link_company.getText().toString());
                    intent.putExtra("账户手机号", "" + account_phone);
                    intent.putExtra("编辑", "编辑");
                    intent.putExtra("公司信息", "公司信息");
                    startActivity(intent);
                }
                break;
            case R.id.rl_receiving_address:
                // Type "1" without a related company and type "2" pick from the address list
                // (request 5); with a related company the address is view-only and needs a company
                // first.
                if (accountType.equals("1") && !bl_related_company.equals("1")) {
                    Intent intent = new Intent(this, AddressManagerListActivity.class);
                    if (account_phone != null) {
                        intent.putExtra("账户手机号", "" + account_phone);
                    }
                    intent.putExtra("列表", "列表");
                    startActivityForResult(intent, 5);
                } else if (accountType.equals("2")) {
                    Intent intent = new Intent(this, AddressManagerListActivity.class);
                    if (account_phone != null) {
                        intent.putExtra("账户手机号", "" + account_phone);
                    }
                    intent.putExtra("列表", "列表");
                    startActivityForResult(intent, 5);
                } else if (accountType.equals("1") && bl_related_company.equals("1")) {
                    if (tv_receiving_address_details.getText().toString().equals("收货地址")) {
                        Toast.makeText(this, "请先选择关联公司", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(v.getContext(), NewCreateReceiverActivity.class);
                        intent.putExtra("faming", "查看地址");
                        intent.putExtra("账户手机号", "" + account_phone);
                        intent.putExtra("收货人", "" + Receiving_contact);
                        intent.putExtra("手机号码", "" + Receiving_contact_phonenum);
                        intent.putExtra("省市区地址", "" + Addressform_address_region);
                        intent.putExtra("街道地址", "" + Addressform_address_street);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_my_invoice:
                // Type "1" without a related company picks from the invoice list (request 6),
                // which is told the current pay mode; the other company cases use the wheel, and
                // the related-company case needs a company first.
                if (accountType.equals("1") && !bl_related_company.equals("1")) {
                    Intent intent = new Intent(this, PaperManagerListActivity.class);
                    if (account_phone != null) {
                        intent.putExtra("账户手机号", "" + account_phone);
                    }
                    intent.putExtra("列表", "列表");
                    intent.putExtra("pay_mode", tv_pay_mode.getText().toString());
                    startActivityForResult(intent, 6);
                } else if (accountType.equals("2")) {
                    ll_selector_paper_type.setVisibility(View.VISIBLE);
                    initDataPaperType();
                    setSelecor();
                } else if (accountType.equals("1") && bl_related_company.equals("1")) {
                    if (TextUtils.isEmpty(tv_link_company.getText().toString())) {
                        Toast.makeText(this, "请先选择关联公司", Toast.LENGTH_SHORT).show();
                    } else {
                        ll_selector_paper_type.setVisibility(View.VISIBLE);
                        initDataPaperType();
                        setSelecor();
                    }
                }
                break;
            case R.id.rl_user_unit:
                // Type "1" without a related company picks from the unit list (request 4); both
                // company cases open a viewer and pass Company_name as both unit and payer.
                if (accountType.equals("1") && !bl_related_company.equals("1")) {
                    Intent intent = new Intent(this, UserCompanyListActivity.class);
                    if (account_phone != null) {
                        intent.putExtra("账户手机号", "" + account_phone);
                    }
                    intent.putExtra("列表", "列表");
                    startActivityForResult(intent, 4);
                } else if (accountType.equals("2")) {
                    if (TextUtils.isEmpty(tv_user_unit.getText().toString())) {
                        Toast.makeText(this, "请先选择关联公司", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(v.getContext(), NewCreateUserComActivity.class);
                        intent.putExtra("faming", "查看用户信息");
                        intent.putExtra("账户手机号", "" + account_phone);
                        intent.putExtra("用户单位", "" + Company_name);
                        intent.putExtra("联系人", "" + Company_contact);
                        intent.putExtra("联系电话", "" + Company_contact_phonenum);
                        intent.putExtra("付款人", "" + Company_name);
                        intent.putExtra("付款银行", "" + Company_paying_account_bank);
                        intent.putExtra("付款账号", "" + Company_paying_account_number);
                        intent.putExtra("邮编", "" + Invoice_postcode);
                        startActivity(intent);
                    }
                } else if (accountType.equals("1") && bl_related_company.equals("1")) {
                    if (TextUtils.isEmpty(tv_user_unit.getText().toString())) {
                        Toast.makeText(this, "请先选择关联公司", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(v.getContext(), NewCreateUserComActivity.class);
                        intent.putExtra("faming", "查看用户信息");
                        intent.putExtra("账户手机号", "" + account_phone);
                        intent.putExtra("用户单位", "" + Company_name);
                        intent.putExtra("联系人", "" + Company_contact);
                        intent.putExtra("联系电话", "" + Company_contact_phonenum);
                        intent.putExtra("付款人", "" + Company_name);
                        intent.putExtra("付款银行", "" + Company_paying_account_bank);
                        intent.putExtra("付款账号", "" + Company_paying_account_number);
                        intent.putExtra("邮编", "" + Invoice_postcode);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Shows PaymentInfo in a dialog; its confirm button sends the order and then closes the
     * dialog.
     */
    private void showTip() {
        final PaymentInfoDialog paymentInfoDialog = new PaymentInfoDialog(ProductCheckOrderInfoActivity.this, R.style.MyDialog);
        paymentInfoDialog.setMessage(PaymentInfo);
        paymentInfoDialog.setYesOnclickListener("确认", new PaymentInfoDialog.onYesOnclickListener() {
            public void onYesOnclick() {
                createOrder();
                paymentInfoDialog.dismiss();
            }
        });
        paymentInfoDialog.show();
    }

    /**
     * Sends the order with all collected state; the pay-mode text itself, e.g. "在线支付", is sent as
     * the pay mode.
     */
    private void createOrder() {
        Log.d(TAG, "createOrder   OrderDetail == " + OrderDetail + "    addInfoDetail == " + addInfoDetail + "  OnSale == " + OnSale + "   OnSaleShortCode == " + OnSaleShortCode);
        WaitDialog.show(ProductCheckOrderInfoActivity.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Arguments are positional, so their order must follow ApiStore.createOrder's parameters.
        Call<CreateOrderModel> call = apiStore.createOrder(account_phone, Order_Type, productPriceAll, tv_pay_mode.getText().toString(),
                user_copy_code, addr_copy_code, paper_copy_code, OrderDetail, TrolleyIDList, et_message.getText().toString(), addInfoDetail,
                OnSale, OnSaleShortCode, ChangeInvoiceType, switch_virtual_status);
        call.enqueue(new retrofit2.Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, Response<CreateOrderModel> response) {
                // Non-2xx responses go through onFailure, which re-enables the confirm button.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                if (response != null) {
                    WaitDialog.cancel();
                    tv_product_check_order.setEnabled(true);
                    // Status 0 means success: the sticky EventInfo carries isCheckOrder, and the
                    // next screen is chosen by the pay-mode text.
                    if (response.body().getStatus() == 0) {
                        Order_Code = response.body().getOrder_Code();//订单号
                        EventBus.getDefault().postSticky(new EventInfo(isCheckOrder));
                        if (tv_pay_mode.getText().toString().equals("在线支付")) {
                            Intent intent = new Intent(ProductCheckOrderInfoActivity.this, PayActivity.class);
                            intent.putExtra("仪器名称", ListOrderName + "");
                            intent.putExtra("单价", productPriceAll + "");
                            intent.putExtra("仪器订购数量", totalCount + "");
                            intent.putExtra("订单号", Order_Code + "");
                            intent.putExtra("手机号", account_phone + "");
                            intent.putExtra("提交订单界面", "判断");
                            intent.putExtra("账户类型", accountType + "");
                            intent.putExtra("账号名", accountName + "");
                            intent.putExtra("发票号", paper_copy_code + "");
                            intent.putExtra("Order_Type", Order_Type + "");
                            // Result 23 is set before this screen finishes; onActivityResult has
                            // no case for request 12.
                            setResult(23);
                            startActivityForResult(intent, 12);
                            finish();
                        } else if (tv_pay_mode.getText().toString().equals("对公转账")) {
                            // For transfer payment this screen stays open; a result of 21 on
                            // request 11 later sets 23 and finishes it.
                            Intent intent = new Intent(ProductCheckOrderInfoActivity.this, OffLinePayActivity.class);
                            intent.putExtra("手机号", account_phone + "");
                            intent.putExtra("订单号", Order_Code + "");
                            intent.putExtra("订单金额", productPriceAll + "");
                            intent.putExtra("仪器名称", ListOrderName + "");
                            intent.putExtra("Order_Type", Order_Type + "");
                            intent.putExtra("PaymentInfo", PaymentInfo + "");
                            startActivityForResult(intent, 11);
                        }
                        // The server message is shown on success and on a non-zero status alike.
                        Toast.makeText(ProductCheckOrderInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProductCheckOrderInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                WaitDialog.cancel();
                tv_product_check_order.setEnabled(true);
                Toast.makeText(ProductCheckOrderInfoActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取收款方信息
    private void getAccountRecipient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<AccountRecipientModel> call = apiStore.getAccountRecipient();
        call.enqueue(new retrofit2.Callback<AccountRecipientModel>() {
            @Override
            public void onResponse(Call<AccountRecipientModel> call, Response<AccountRecipientModel> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                // The progress bar is hidden before the status is checked, so every finished
                // request clears it.
                if (response != null) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.INVISIBLE);
                    if (response.body().getStatus() == 0) {
                        recipientAccount = response.body().getRecipientList().get(0).getRecipient_Account();
                        recipientBank = response.body().getRecipientList().get(0).getRecipient_Bank();
                        recipientAccountNumber = response.body().getRecipientList().get(0).getRecipient_AccountNumber();
                        showPopupWindow();
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountRecipientModel> call, Throwable t) {
                if (progressBar != null)
                    progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(ProductCheckOrderInfoActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates a fresh popup each time and rebinds the popup fields, so the toggles start from the
     * committed pay-mode text; with no mode chosen yet neither branch runs and isPayOnLine keeps
     * its last value.
     */
    private void showPopupWindow() {
        //        加载弹出框的布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_pup_account_recipient, null);
        /**
         * 以下是弹出框中的控件
         */
//        自定义弹出框(自定义宽和高，必需设置宽高才会显示)，在控制灰色区域(宽和高用ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        img_cancel = view.findViewById(R.id.img_cancel);
        tv_pay_on_line = view.findViewById(R.id.tv_pay_on_line);
        tv_pay_accounts = view.findViewById(R.id.tv_pay_accounts);
        tv_com_info = view.findViewById(R.id.tv_com_info);
        tv_bank_info = view.findViewById(R.id.tv_bank_info);
        tv_account_info = view.findViewById(R.id.tv_account_info);
        tv_sure = view.findViewById(R.id.tv_sure);
        rl_com_info = view.findViewById(R.id.rl_com_info);
        rl_beijing = view.findViewById(R.id.rl_beijing);
        tv_tip = view.findViewById(R.id.tv_tip);
        // When the caller supplied PaymentInfo only transfer payment is offered.
        if (!TextUtils.isEmpty(PaymentInfo)) {
            tv_pay_on_line.setVisibility(View.GONE);
        } else {
            tv_pay_on_line.setVisibility(View.VISIBLE);
        }
        if (tv_pay_mode.getText().toString().equals("在线支付")) {
            isPayOnLine = true;
            tv_pay_on_line.setTextColor(tv_pay_on_line.getResources().getColor(R.color.white));
            tv_pay_on_line.setBackgroundResource(R.drawable.background_check_order);
            tv_pay_accounts.setTextColor(tv_pay_on_line.getResources().getColor(R.color.black));
            tv_pay_accounts.setBackgroundResource(R.drawable.background_accept);
            rl_com_info.setVisibility(View.INVISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
        } else if (tv_pay_mode.getText().toString().equals("对公转账")) {
            isPayOnLine = false;
            tv_pay_accounts.setTextColor(tv_pay_on_line.getResources().getColor(R.color.white));
            tv_pay_accounts.setBackgroundResource(R.drawable.background_check_order);
            tv_pay_on_line.setTextColor(tv_pay_on_line.getResources().getColor(R.color.black));
            tv_pay_on_line.setBackgroundResource(R.drawable.background_accept);
            rl_com_info.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
        }

        // Tapping this area closes the popup without committing a mode.
        rl_beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Fills the recipient company, bank and account number set by rl_pay_mode or
        // getAccountRecipient.
        tv_com_info.setText(recipientAccount);//设置公司名
        tv_bank_info.setText(recipientBank);//设置开户行
        tv_account_info.setText(recipientAccountNumber);//设置账号
        /**
         * 以下是PopopWindow的一些基本设置
         */
//        点击关闭按钮的时候，隐藏弹出框
        img_cancel.setOnClickListener(this);
        tv_pay_on_line.setOnClickListener(this);
        tv_pay_accounts.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        popupWindow.setTouchable(true);//要为popupWindow设置内容区域的触摸事件
        // Returning false lets every touch reach the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_tran_three));
        /**
         * 设置完成后，显示弹出框
         */
//        弹出框显示在底部居中
        popupWindow.showAtLocation(rl_pay_mode, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Each request code accepts one result code (4 with 400, 5 with 500, 6 with 600, 7 with 700,
     * 11 with 21); within a case an extra overwrites its field only when present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                // The chosen unit's name is shown and its code is sent as user_copy_code.
                if (resultCode == 400) {
                    if (data.getStringExtra("用户模板单位") != null) {
                        tv_user_unit.setText(data.getStringExtra("用户模板单位"));
                    }
                    if (data.getStringExtra("用户模板编码") != null) {
                        user_copy_code = data.getStringExtra("用户模板编码");
                    }
                }
                break;
            case 5:
                // The chosen address replaces the placeholder and its code is sent as
                // addr_copy_code.
                if (resultCode == 500) {
                    tv_receiving_address.setVisibility(View.GONE);
                    tv_receiving_address_area.setVisibility(View.VISIBLE);
                    tv_receiving_address_name.setVisibility(View.VISIBLE);
                    view_address.setVisibility(View.VISIBLE);
                    data.getStringExtra("收货地址模板地址");
                    if (data.getStringExtra("Addressform_address_region") != null) {
                        Addressform_address_region = data.getStringExtra("Addressform_address_region");
                        tv_receiving_address_area.setText(Addressform_address_region);
                    }
                    if (data.getStringExtra("Addressform_address_street") != null) {
                        Addressform_address_street = data.getStringExtra("Addressform_address_street");
                        tv_receiving_address_details.setText(Addressform_address_street);
                    }
                    if (data.getStringExtra("收货人姓名") != null) {
                        // The line reads name, four spaces, phone; a missing phone prints as
                        // "null".
                        tv_receiving_address_name.setText(data.getStringExtra("收货人姓名") + "    " + data.getStringExtra("收货人电话"));
                    }
                    if (data.getStringExtra("收货地址模板编码") != null) {
                        addr_copy_code = data.getStringExtra("收货地址模板编码");
                    }
                }
                break;
            case 6:
                // Sets the invoice title text, the paper copy code and the invoice type code that
                // createOrder sends.
                if (resultCode == 600) {
                    if (data.getStringExtra("发票信息模板抬头") != null) {
                        tv_my_invoice.setText(data.getStringExtra("发票信息模板抬头"));
                    }
                    if (data.getStringExtra("发票信息模板编码") != null) {
                        paper_copy_code = data.getStringExtra("发票信息模板编码");
                    }
                    if (data.getStringExtra("发票类型") != null) {
                        ChangeInvoiceType = data.getStringExtra("发票类型");
                    }
                }
                break;
            case 7:
                // Copies the chosen company's unit, address, receiver and invoice data, which the
                // viewing screens and createOrder then use.
                if (resultCode == 700) {
                    tv_receiving_address.setVisibility(View.GONE);
                    tv_receiving_address_area.setVisibility(View.VISIBLE);
                    tv_receiving_address_name.setVisibility(View.VISIBLE);
                    view_address.setVisibility(View.VISIBLE);
                    if (data.getStringExtra("关联公司名") != null) {
                        Company_name = data.getStringExtra("关联公司名");
                        tv_link_company.setText(Company_name);
                        tv_user_unit.setText(Company_name);
                    }
                    if (data.getStringExtra("单位联系人") != null) {
                        Company_contact = data.getStringExtra("单位联系人");
                    }
                    if (data.getStringExtra("单位联系人电话") != null) {
                        Company_contact_phonenum = data.getStringExtra("单位联系人电话");
                    }
                    if (data.getStringExtra("付款银行") != null) {
                        Company_paying_account_bank = data.getStringExtra("付款银行");
                    }
                    if (data.getStringExtra("付款账号") != null) {
                        Company_paying_account_number = data.getStringExtra("付款账号");
                    }
                    if (data.getStringExtra("邮编") != null) {
                        Invoice_postcode = data.getStringExtra("邮编");
                    }
                    if (data.getStringExtra("Addressform_address_region") != null) {
                        Addressform_address_region = data.getStringExtra("Addressform_address_region");
                        tv_receiving_address_area.setText(Addressform_address_region);
                    }
                    if (data.getStringExtra("Addressform_address_street") != null) {
                        Addressform_address_street = data.getStringExtra("Addressform_address_street");
                        tv_receiving_address_details.setText(Addressform_address_street);
                    }
                    if (data.getStringExtra("收货人姓名") != null) {
                        Receiving_contact = data.getStringExtra("收货人姓名");
                    }
                    if (data.getStringExtra("收货人电话") != null) {
                        Receiving_contact_phonenum = data.getStringExtra("收货人电话");
                    }
                    // Written even if neither extra was present, using whatever values the fields
                    // already held.
                    tv_receiving_address_name.setText(Receiving_contact + "    " + Receiving_contact_phonenum);
                    // The company number becomes the related id and all three copy codes, as in
                    // getLinkComInfo.
                    if (data.getStringExtra("关联公司编号") != null) {
                        related_id = data.getStringExtra("关联公司编号");
                        paper_copy_code = data.getStringExtra("关联公司编号");
                        addr_copy_code = data.getStringExtra("关联公司编号");
                        user_copy_code = data.getStringExtra("关联公司编号");
                    }
                    if (data.getStringExtra("发票信息模板抬头") != null) {
                        Invoice_title = data.getStringExtra("发票信息模板抬头");
                    }
                    if (data.getStringExtra("纳税人识别号") != null) {
                        Invoice_IDnum = data.getStringExtra("纳税人识别号");
                    }
                    if (data.getStringExtra("发票地址") != null) {
                        Invoice_address_street = data.getStringExtra("发票地址");
                    }
                    if (data.getStringExtra("发票地址省") != null) {
                        Invoice_address_region = data.getStringExtra("发票地址省");
                    }
                    if (data.getStringExtra("发票联系电话") != null) {
                        Invoice_phonenum = data.getStringExtra("发票联系电话");
                    }
                    if (data.getStringExtra("开户银行") != null) {
                        Invoice_account_bank = data.getStringExtra("开户银行");
                    }
                    if (data.getStringExtra("开户账号") != null) {
                        Invoice_account_number = data.getStringExtra("开户账号");
                    }
                }
                break;
            case 11://对公提交订单
                // Passes result 23 on to this screen's caller and closes it once the transfer-pay
                // screen reports 21.
                if (resultCode == 21) {
                    setResult(23);
                    finish();
                }
                break;
        }
    }

    /**
     * Makes the cursor visible when the message box is pressed; returning false keeps the
     * EditText's normal focus and keyboard handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_message) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_message.setCursorVisible(true);//获取焦点 光标出现
            }
        }
        return false;
    }
}
