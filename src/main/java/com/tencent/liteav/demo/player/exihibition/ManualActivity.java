/*
 * Displays a PDF downloaded from the "FileUrl" intent extra and lets the user share the downloaded
 * file. onCreate sets up the window, reads the URL and creates a RemotePDFViewPager that reports
 * download results to this activity. onSuccess attaches a PDFPagerAdapter, swaps the pager into
 * the layout and records the local path. The share button sends that file through a FileProvider
 * URI, offered only to apps whose label contains 微信, qq or QQ. onDestroy closes the adapter if one
 * was created.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ManualActivity extends Activity implements DownloadFile.Listener, View.OnClickListener {
    private RemotePDFViewPager remotePDFViewPager;

    private PDFPagerAdapter adapter;
    private String fileUrl;
    private LinearLayout rl_pdf_root;
    private ProgressBar progress_bar;
    private TextView tv_share;
    /**
     * Stays null until onSuccess, which is how onClick knows there is nothing yet to share.
     */
    private String mDestinationPath;
    private String TAG = "HMall@ManualActivity";

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // A window feature must be requested before setContentView; Android throws if it is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_manual);
        // The URL has to be read before setDownloadListener, which passes it to the pager.
        getIntentValue();
        initView();
        setDownloadListener();
    }


    /**
     * 初始化组件
     */
    private void initView() {
        rl_pdf_root = (LinearLayout) findViewById(R.id.rl_pdf_root);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        // Sharing stays disabled until one of the download callbacks enables it.
        tv_share.setEnabled(false);
    }

    /**
     * 远程pdf链接
     */
    private void setDownloadListener() {

        // The activity is passed as the DownloadFile.Listener, so this pager's download outcome
        // arrives in onSuccess, onFailure and onProgressUpdate.
        remotePDFViewPager = new RemotePDFViewPager(ManualActivity.this, fileUrl, this);
        remotePDFViewPager.setId(R.id.pdf);

    }

    /**
     * 状态栏设为黑色
     */
    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    public void changeStatusBarBackground() {

        // setStatusBarColor exists from API 21, which the TargetApi annotation reflects.
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);

    }

    /**
     * 获取上个页面传递过来的值
     */
    public void getIntentValue() {
        fileUrl = getIntent().getStringExtra("FileUrl");
    }

    public void onclick(View view) {
        if (view.getId() == R.id.rl_return) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The adapter exists only if the download succeeded, hence the null check before closing
        // it.
        if (adapter != null) {
            adapter.close();
        }
        super.onDestroy();
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        progress_bar.setVisibility(View.GONE);
        tv_share.setEnabled(true);
        // The adapter is built from the file name taken from the URL, while destinationPath is
        // kept separately for sharing.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        mDestinationPath = destinationPath;
        updateLayout();

    }

    /**
     * 更新布局
     */
    private void updateLayout() {
        // Clears whatever the root currently holds, such as the progress bar, before adding the
        // pager at full width.
        rl_pdf_root.removeAllViewsInLayout();
        rl_pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure( Exception e) {
        progress_bar.setVisibility(View.GONE);
        // Sharing is enabled even on failure, but mDestinationPath is still null then, so a tap on
        // share returns early.
        tv_share.setEnabled(true);
        Toast.makeText(this, "数据加载错误", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * PDF分享
     */
    @Override
    public void onClick( View v) {
        if (v.getId() == R.id.tv_share) {
            // 文件尚未下载成功时无可分享
            if (mDestinationPath == null) {
                return;
            }
            Intent intent = new Intent();//创建意图对象
            intent.setAction(Intent.ACTION_SEND);//设置分享行为
            File file = new File(mDestinationPath);
            // The wildcard type makes queryIntentActivities list every app that accepts
            // ACTION_SEND, before the list is filtered by label.
            intent.setType("*/*");

            // The authority string must match a FileProvider declared for the app, otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(ManualActivity.this, "leica.team.zfam.hxsales.fileProvider", file);


            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
            if (!resInfo.isEmpty()) {
                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                for (ResolveInfo info : resInfo) {
                    // Each candidate gets its own explicit intent that carries the file URI and a
                    // read grant, so the receiving app can open the content URI.
                    Intent targeted = new Intent(Intent.ACTION_SEND);
                    targeted.setType("*/*");

                    ActivityInfo activityInfo = info.activityInfo;

                    targeted.putExtra(Intent.EXTRA_STREAM, uri);
                    targeted.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    targeted.setPackage(activityInfo.packageName);
                    targeted.setClassName( activityInfo.packageName, info.activityInfo.name) ;

                    PackageManager packageManager = this.getApplicationContext().getPackageManager();
                    // 只保留微信和QQ的分享渠道
                    if (info.activityInfo.applicationInfo.loadLabel(packageManager).toString().contains("微信") || info.activityInfo.applicationInfo.loadLabel(packageManager).toString().contains("qq") || info.activityInfo.applicationInfo.loadLabel(packageManager).toString().contains("QQ")) {
                        targetedShareIntents.add(targeted);
                    }


                }
                if (targetedShareIntents.size() == 0) {
                    //没有微信 qq的渠道
                    return;
                }
                // The first kept intent becomes the chooser's main target and the rest go in
                // EXTRA_INITIAL_INTENTS. With three matching apps, one is the base intent and two
                // are extras, so only those three are offered.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "选择分享");
                if (chooserIntent == null) {
                    return;
                }
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                // A failure to launch the chooser is only logged; the user gets no message.
                try {
                    startActivity(chooserIntent);
                } catch (Exception ex) {
                    Log.d(TAG, "  Exception  e == " + ex);
                }
            }
        }
    }


}
