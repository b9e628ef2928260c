/*
 * Downloads a PDF from the URL passed in the intent, shows it page by page, and lets the user
 * share the downloaded file. onCreate reads the URL and binds the views with sharing disabled, and
 * then it creates the RemotePDFViewPager, whose download reports back through the
 * DownloadFile.Listener methods here. On success the pager gets its adapter, replaces the contents
 * of the root layout, and the local path is kept for sharing. Sharing builds one send intent per
 * matching app and offers them in a chooser.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;

public class ManualActivity extends Activity implements DownloadFile.Listener, View.OnClickListener {
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private LinearLayout rl_pdf_root;
    private String fileUrl;
    private TextView tv_share;
    /**
     * Set only in onSuccess; the share handler sends this file.
     */
    private String mDestinationPath;
    private ProgressBar progress_bar;
    private String TAG = "HMall@ManualActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_manual);
        // getIntentValue and initView must run before setDownloadListener, because the pager needs
        // fileUrl and its callbacks touch the progress bar and the share button.
        getIntentValue();
        initView();
        setDownloadListener();
    }

    private void initView() {
        rl_pdf_root = findViewById(R.id.rl_pdf_root);
        progress_bar = findViewById(R.id.progress_bar);
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        // Stays disabled until a download callback arrives, so it can't be tapped before there is
        // a result.
        tv_share.setEnabled(false);
    }

    private void setDownloadListener() {
        remotePDFViewPager = new RemotePDFViewPager(this, fileUrl, this);
        // The pager is created in code, so it gets its id here before it is placed into the
        // layout.
        remotePDFViewPager.setId(R.id.pdf);
    }

    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取传递过来的值
    public void getIntentValue() {
        fileUrl = getIntent().getStringExtra("FileUrl");
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;

        }
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        progress_bar.setVisibility(View.GONE);
        tv_share.setEnabled(true);
        // The adapter is given only the file name taken from the end of the URL, not the
        // destination path.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        this.mDestinationPath = destinationPath;
        updateLayout();
    }

    private void updateLayout() {
        // Removes everything from the root layout first, so the pager is its only child
        // afterwards.
        rl_pdf_root.removeAllViewsInLayout();
        rl_pdf_root.addView(remotePDFViewPager, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        progress_bar.setVisibility(View.GONE);
        // The share button is enabled on failure too, and a tap then stops at the null path check.
        tv_share.setEnabled(true);
        Toast.makeText(this, "数据加载错误", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Nothing downloaded yet (e.g. after a failed download)
                if (mDestinationPath == null) {
                    break;
                }
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                File downloadedFile = new File(mDestinationPath);
                // This base intent is used only to ask the package manager which activities accept
                // a send of any type. It carries no file.
                i.setType("*/*");
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of that provider's configured paths, or this call throws.
                Uri uri = FileProvider.getUriForFile(this, "leica.team.zfam.hxsales.fileProvider", downloadedFile);
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(i, 0);
                if (!resInfo.isEmpty()) {
                    List<Intent> targetedShareIntents = new ArrayList<>();
                    for (ResolveInfo resolveInfo : resInfo) {
                        // Each match gets its own send intent, pinned to that app's package and
                        // activity and carrying the content URI as its stream.
                        Intent targeted = new Intent(Intent.ACTION_SEND);
                        targeted.setType("*/*");
                        ActivityInfo info = resolveInfo.activityInfo;
                        targeted.putExtra(Intent.EXTRA_STREAM, uri);
                        targeted.setPackage(info.packageName);
                        targeted.setClassName(info.packageName, resolveInfo.activityInfo.name);
                        // 只保留微信和QQ的分享入口
                        PackageManager localPackageManager = getApplicationContext().getPackageManager();
                        String appLabel = info.applicationInfo.loadLabel(localPackageManager).toString();
                        if (appLabel.contains("微信") || appLabel.contains("qq") || appLabel.contains("QQ")) {
                            targetedShareIntents.add(targeted);
                        }
                    }
                    if (targetedShareIntents.size() != 0) {
                        Intent chooserIntent;
                        // The first kept intent becomes the chooser's main target, and the rest
                        // become initial intents. With three matches, one is removed here and two
                        // go into EXTRA_INITIAL_INTENTS.
                        chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "选择分享");
                        if (chooserIntent == null) {
                            return;
                        }
                        // 添加其他意图
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                        // If starting the chooser fails, the error is only logged and the user
                        // sees nothing.
                        try {
                            ManualActivity.this.startActivity(chooserIntent);
                        } catch (Exception e) {
                            Log.d(TAG, "  Exception  e == " + e);
                        }
                    }
                }
                break;
        }
    }

}
