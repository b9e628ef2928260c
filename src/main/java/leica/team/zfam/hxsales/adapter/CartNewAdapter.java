/*
 * Fills item_cart rows with cart entries (CartNewModel.TrolleyListBean) through
 * BaseRecyclerViewAdapter's onBindData: name with serial number, price and price label by order
 * type, count and first picture. No action is handled here. Delete, row, supplement-info and count
 * taps go to optional listeners with the position read from view tags. Checkbox, plus and minus go
 * to CheckInterface and ModifyCountInterface, which are called without null checks and so must be
 * set first. A bean's choose flag holds its checkbox state, and setChecked applies select-all to
 * every in-use entry, reporting each change through checkGroup.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.CartNewModel;
import leica.team.zfam.hxsales.util.Util;

public class CartNewAdapter extends BaseRecyclerViewAdapter<CartNewModel.TrolleyListBean> {
    private Context context;
    private List<CartNewModel.TrolleyListBean> mList;
    private OnDeleteClickLister mDeleteClickListener;
    private OnItemClickLister mItemClickLister;
    private OnReduceClickLister mReduceClickLister;
    private OnAddClickLister mAddClickLister;
    private OnItemCheckClickLister mItemCheckClickLister;
    private OnAddInfoClickLister mAddInfoClickLister;
    private OnEditNumClickLister mEditNumClickLister;
    private Util util_instance;
    private CheckInterface checkInterface;//check接口
    private ModifyCountInterface modifyCountInterface; //增减接口
    /**
     * Reassigned on every bind, so it only ever refers to the checkbox of the most recently bound
     * row.
     */
    private CheckBox cb_check_cart;

    public void setmItemCheckClickLister(OnItemCheckClickLister mItemCheckClickLister) {
        this.mItemCheckClickLister = mItemCheckClickLister;
    }

    public interface OnItemCheckClickLister {
        void OnItemCheckClickLister(View view, int position);
    }


    public void setmAddClickLister(OnAddClickLister mAddClickLister) {
        this.mAddClickLister = mAddClickLister;
    }

    public interface OnAddClickLister {
        void OnAddClickLister(View view, int position);
    }


    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setmReduceClickLister(OnReduceClickLister mReduceClickLister) {
        this.mReduceClickLister = mReduceClickLister;
    }

    public interface OnReduceClickLister {
        void OnReduceClickLister(View view, int position);
    }


    public void setOnItemClickLister(OnItemClickLister mItemClickLister) {
        this.mItemClickLister = mItemClickLister;
    }

    public interface OnItemClickLister {
        void OnItemClickLister(View view, int position);
    }


    public void setOnDeleteClickListener(OnDeleteClickLister mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public void setOnAddInfoClickLister(OnAddInfoClickLister addInfoClickLister) {
        this.mAddInfoClickLister = addInfoClickLister;

    }

    public interface OnAddInfoClickLister {
        void OnAddInfoClickLister(View view, int position);
    }

    public void setOnEditNumClickLister(OnEditNumClickLister editNumClickLister) {
        this.mEditNumClickLister = editNumClickLister;
    }

    public interface OnEditNumClickLister {
        void OnEditNumClickLister(View view, int position);
    }


    /**
     * The same list goes to the base class for binding and is kept here for the checkbox click
     * handler and setChecked, which read and update its beans.
     */
    public CartNewAdapter(Context mContext, List<CartNewModel.TrolleyListBean> datas) {
        super(mContext, datas, R.layout.item_cart);
        this.context = mContext;
        this.mList = datas;
        this.util_instance = Util.getInstance();
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, final CartNewModel.TrolleyListBean item, final int position) {
        RelativeLayout ll_content = (RelativeLayout) holder.getView(R.id.ll_content);
        TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);
        cb_check_cart = (CheckBox) holder.getView(R.id.cb_check_cart);
        // 本行的选择框，供增减回调使用
        final CheckBox row_check_cart = cb_check_cart;
        ImageView img_in_use = (ImageView) holder.getView(R.id.img_in_use);
        ImageView img_cart = (ImageView) holder.getView(R.id.img_cart);
        TextView tv_name_cart = (TextView) holder.getView(R.id.tv_name_cart);
        TextView tv_cart_type = (TextView) holder.getView(R.id.tv_cart_type);
        TextView tv_price_cart = (TextView) holder.getView(R.id.tv_price_cart);
        TextView tv_price_tips = (TextView) holder.getView(R.id.tv_price_tips);
        TextView tv_cart_reduce = (TextView) holder.getView(R.id.tv_cart_reduce);
        TextView tv_num_cart = (TextView) holder.getView(R.id.tv_num_cart);
        TextView tv_cart_add = (TextView) holder.getView(R.id.tv_cart_add);
        TextView tv_add_info = (TextView) holder.getView(R.id.tv_add_info);


        // These listeners are attached once per view and read the position from the tag at click
        // time, so the tags are refreshed on every bind to follow recycling.
        tv_delete.setTag(position);
        ll_content.setTag(position);
        tv_cart_reduce.setTag(position);
        tv_cart_add.setTag(position);
        cb_check_cart.setTag(position);
        tv_add_info.setTag(position);
        tv_num_cart.setTag(position);

        // The guard keeps a recycled view from stacking a new listener on each bind.
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(view, (int) view.getTag());
                    }
                }
            });
        }

        if (!ll_content.hasOnClickListeners()) {
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickLister != null) {
                        mItemClickLister.OnItemClickLister(view, (int) view.getTag());

                    }
                }
            });
        }


        if (!tv_add_info.hasOnClickListeners()) {
            tv_add_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAddInfoClickLister != null) {
                        mAddInfoClickLister.OnAddInfoClickLister(view, (int) view.getTag());
                    }
                }
            });
        }


        if (!tv_name_cart.hasOnClickListeners()) {
            tv_num_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEditNumClickLister != null) {
                        mEditNumClickLister.OnEditNumClickLister(view, (int) view.getTag());
                    }
                }
            });
        }


        // Unlike the tag-based listeners, these three are replaced on every bind and capture this
        // bind's position directly.
        cb_check_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's choose flag takes the checkbox state first, so checkGroup's
                // implementer sees the updated bean.
                CartNewModel.TrolleyListBean good = mList.get(position);
                CheckBox cb = (CheckBox) v;
                good.setChoose(cb.isChecked());
                checkInterface.checkGroup(position, cb.isChecked());// 暴露组选接口
            }
        });
        //增加数量
        tv_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the count view so the implementer can show the new count, plus
                // whether this row is currently checked.
                modifyCountInterface.doIncrease(position, tv_num_cart, row_check_cart.isChecked());// 暴露增加接口
            }
        });
        //减少数量
        tv_cart_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(position, tv_num_cart, row_check_cart.isChecked());// 暴露删减接口
            }
        });

        //有补充信息时显示补充信息按钮
        if (item.getAddInfoList() != null && item.getAddInfoList().size() != 0) {
            // The supplement-info button appears only for entries with a non-empty add-info list;
            // null and empty both hide it.
            tv_add_info.setVisibility(View.VISIBLE);
        } else {
            tv_add_info.setVisibility(View.GONE);
        }

        //处理是否可用
        if (item.getInUse() == 1) {
            // inUse of 1 shows the checkbox with the bean's saved choice; any other value hides it
            // and shows img_in_use, leaving the checked state untouched.
            cb_check_cart.setVisibility(View.VISIBLE);
            img_in_use.setVisibility(View.GONE);
            //判断是否选中
            cb_check_cart.setChecked(item.isChoose());
        } else {
            cb_check_cart.setVisibility(View.GONE);
            img_in_use.setVisibility(View.VISIBLE);
        }


        //初始化内容
        tv_name_cart.setText(item.getCommodity_Name() + "【" + item.getCommodity_SerialNumber() + "】");
        // The price is shown with a currency sign before it.
        tv_price_cart.setText("￥" + item.getCommodity_UnitPrice());
        String order_type = item.getOrder_Type();
        // Order types "1-1", "1-2" and "2-1" each set a price label, and tv_cart_type is visible
        // only for "1-2"; any other value leaves the label and visibility from this view's
        // previous bind.
        if (order_type.equals("1-1")) {
            tv_price_tips.setText("(商城零售价)");
            tv_cart_type.setVisibility(View.GONE);
        } else if (order_type.equals("1-2")) {
            tv_price_tips.setText("(个人会员价)");
            tv_cart_type.setVisibility(View.VISIBLE);
        } else if (order_type.equals("2-1")) {
            tv_price_tips.setText("(单位会员价)");
            tv_cart_type.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the count into text, so setText does not treat it as a
        // resource id.
        tv_num_cart.setText(item.getCommodity_Count() + "");

        //获取第一张图片
        String[] urls = item.getCommodity_PictureUrl().split(";");

        // Pictures come as one semicolon-separated string and only the first is loaded; e.g.
        // "a.jpg;b.jpg" loads "a.jpg", and a string without ";" is loaded whole.
        Glide.with(context)
                .load(urls[0])
                .into(img_cart);


    }


    /**
     * Called from a row's checkbox click and once for each entry changed by setChecked.
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param position  元素位置
         * @param isChecked 元素选中与否
         */
        void checkGroup(int position, boolean isChecked);

    }

    /**
     * doIncrease and doDecrease are called from the plus and minus controls of a row.
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param position    组元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int position, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param position    组元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int position, View showCountView, boolean isChecked);

        /**
         * 修改数量
         *
         * @param position      组元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param count         数量
         */
        void childEdit( int position, View showCountView, int count);
    }


    //设置全选
    public void setChecked(boolean isChecked) {
        // Only entries whose inUse is 1 change, and each gets its own checkGroup call; e.g. three
        // in-use entries out of five produce three callbacks, and the other two keep their flag.
        if (isChecked) {
            //将所有可用商品设为选中
            for (int i = 0; i < mList.size(); i++) {
                CartNewModel.TrolleyListBean bean = mList.get(i);
                if (bean.getInUse()==1) {
                    mList.get(i).setChoose(true);
                    checkInterface.checkGroup(i, true);
                }
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                CartNewModel.TrolleyListBean bean = mList.get(i);
                if (bean.getInUse()==1)
                {
                mList.get(i).setChoose(false);
                checkInterface.checkGroup(i, false);
            }}
        }
    }

}
