/*
 * Plain stand-in for the pdfviewpager library's PDFPagerAdapter, written from this app's calls.
 * It only lets the code run and renders nothing: for a file in the app's cache folder (or a full
 * path) it shows one placeholder page per page of the PDF (pages are counted from the file's
 * "/Type /Page" entries, at least one), each a text naming the file and the page number.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Context context;
    private final String fileName;
    private final int pageCount;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        this.fileName = file.getName();
        this.pageCount = countPages(file);
    }

    private static int countPages(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            String text = bytes.toString("ISO-8859-1");
            Matcher m = PAGE.matcher(text);
            int pages = 0;
            while (m.find()) {
                pages++;
            }
            return Math.max(1, pages);
        } catch (IOException e) {
            return 1;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setTextColor(Color.DKGRAY);
        page.setText(fileName + "\n" + (position + 1) + " / " + pageCount);
        container.addView(page, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Releases the document; this stand-in reads the file once and holds nothing open. */
    public void close() {
    }
}
