/*
 * Shows a modal dialog with a text line and a QR image. The caller supplies both through setCode
 * and setCodeImg before show(), since onCreate copies them into the views only once. A tap outside
 * does not close it. The close icon only forwards to the listener set with setNoOnclickListener,
 * and the dialog does not dismiss itself on that tap.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

public class JoinCodeDialog extends Dialog {
    private String dialogContent;//提示内容
    private TextView tv_join_code;
    private ImageView img_code,img_close;

    private onNoOnclickListener noOnclickListener;

    private Bitmap qrBitmap;

    public JoinCodeDialog(@NonNull Context context) {
        super(context);
    }

    public JoinCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected JoinCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_code);
        //点击外部不可取消
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tv_join_code = (TextView) findViewById(R.id.tv_join_code);
        img_code = (ImageView) findViewById(R.id.img_code);
        img_close = (ImageView) findViewById(R.id.img_close);
    }

    //初始化数据，显示提示内容
    private void initData() {
        // A null content or bitmap leaves the layout's default text or image in place.
        if(dialogContent!=null){
            tv_join_code.setText(dialogContent);
        }
        if(qrBitmap!=null){
            img_code.setImageBitmap(qrBitmap);
        }
    }

    //关闭
    private void initEvent() {
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    //关闭
    public interface onNoOnclickListener {
        void onNoClick();
    }

    //为关闭按钮设置点击事件
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    // 设置二维码图片
    public void setCodeImg(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    /**
     * Like setCodeImg, this only stores the value; calling it after show() has no visible effect,
     * because only initData copies it into the view.
     */
    public void setCode(String content) {
        this.dialogContent = content;
    }

}
