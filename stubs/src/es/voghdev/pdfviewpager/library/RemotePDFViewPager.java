/*
 * Plain stand-in for the pdfviewpager library's RemotePDFViewPager, written from this app's calls.
 * It only lets the code run and renders nothing: made with a URL and a DownloadFile.Listener, it
 * really downloads the file over okhttp3 into the app's cache folder, under the name
 * FileUtil.extractFileNameFromURL(url), and tells the listener (on the main thread) the progress
 * and then onSuccess(url, path) or onFailure(e). It is a ViewPager, so a PDFPagerAdapter set on it
 * shows placeholder pages.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemotePDFViewPager extends ViewPager {

    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadFile.Listener listener;

    public RemotePDFViewPager(Context context, final String url, DownloadFile.Listener listener) {
        super(context);
        this.listener = listener;
        download(context.getCacheDir(), url);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void download(File folder, final String url) {
        final File destination;
        Request request;
        try {
            String name = FileUtil.extractFileNameFromURL(url);
            if (name.isEmpty()) {
                throw new IOException("no file name in url: " + url);
            }
            destination = new File(folder, name);
            request = new Request.Builder().url(url).get().build();
        } catch (Exception e) {
            failure(e);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("download failed, response code: " + response.code());
                    }
                    save(response.body(), destination);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(url, destination.getAbsolutePath());
                            }
                        }
                    });
                } catch (Exception e) {
                    destination.delete();
                    failure(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(ResponseBody body, File destination) throws IOException {
        final int total = (int) Math.min(Integer.MAX_VALUE, body.contentLength());
        File folder = destination.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make folder " + folder);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[16 * 1024];
            int done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                progress(done, total);
            }
        }
    }

    private void progress(final int done, final int total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressUpdate(done, total);
                }
            }
        });
    }

    private void failure(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }
}
