/*
 * Shows a dialog with a grid of reserved-room entries and a title chosen by a flag. When the flag
 * is set it shows the reserve title and a confirm button; otherwise it shows the apply title and
 * hides the button. The list and context come from the three-argument constructor, the flag from
 * setEnable and the callbacks from the two listener setters. onCreate reads all of them once, in
 * the order initView, initData, initEvent, so they must be set before the dialog is first shown.
 * The close icon reports to the no listener and the button to the yes listener.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ReserveAdapter;
import leica.team.zfam.hxsales.model.ReserveRoomModel;

/**
 * 预留和申请信息提示弹窗
 */
public class ReserveTipDialog extends Dialog {

    /** no点击回调 */
    private onNoOnclickListener noOnclickListener;
    /** yes点击回调 */
    private onYesOnclickListener yesOnclickListener;

    /** no显示内容 */
    private String dialogNo;
    /** yes显示内容 */
    private String dialogYes;

    /** 显示数据 */
    private GridView gv_reserve;
    /** 是否是预留 */
    private boolean enable;
    /**
     * Rooms handed to ReserveAdapter for the grid.
     */
    private List<ReserveRoomModel> mList;
    private Context context;

    /** 取消  下一步*/
    private ImageView img_close;
    private Button btn_sure;
    private TextView tv_dialog_title;

    public ReserveTipDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and the list, which initView reads.
     */
    public ReserveTipDialog(@NonNull Context context, int themeResId, List<ReserveRoomModel> list) {
        super(context, themeResId);
        mList = list;
        this.context = context;

    }

    public ReserveTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null label keeps the earlier one, while the listener is replaced even when it is null.
     */
    public void setNoOnclickListener(String dialogNo, onNoOnclickListener noOnclickListener){
        if (dialogNo !=null){
            this.dialogNo = dialogNo;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(String dialogYes, onYesOnclickListener yesOnclickListener){
        if (dialogYes != null){
            this.dialogYes = dialogYes;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reserve_tip);
        //点击外部不可以Dismiss
        setCanceledOnTouchOutside(false);

        // initView comes first because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        gv_reserve = findViewById(R.id.gv_reserve);
        img_close = findViewById(R.id.img_close);
        btn_sure = findViewById(R.id.btn_sure);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);

        // With a null list the grid gets no adapter and shows no entries.
        if (mList != null){
            ReserveAdapter reserveAdapter = new ReserveAdapter(context,mList);
            gv_reserve.setAdapter(reserveAdapter);
        }
    }

    private void initData(){
        // enable defaults to false, so without setEnable(true) the apply title shows and the
        // confirm button takes no space.
        if (enable){
            tv_dialog_title.setText(getContext().getResources().getString(R.string.reserve_info));
            btn_sure.setVisibility(View.VISIBLE);
        }else {
            tv_dialog_title.setText(getContext().getResources().getString(R.string.apply_info));
            btn_sure.setVisibility(View.GONE);
        }

    }

    private void initEvent(){
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither click handler dismisses the dialog; that is left to the listeners.
                if (yesOnclickListener != null){
                    yesOnclickListener.onYesOnclick();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null){
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public interface onNoOnclickListener{
        public void onNoClick();
    }

    public interface onYesOnclickListener{
        public void onYesOnclick();
    }

    public void setTitle(String title) {
    }
    public void setMessage(String message) {
    }

    /**
     * Read only in initData during onCreate, so later calls change neither the title nor the
     * button.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
