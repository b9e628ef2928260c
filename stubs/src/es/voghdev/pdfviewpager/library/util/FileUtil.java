/*
 * Plain stand-in for the pdfviewpager library's FileUtil, written from this app's calls: the file
 * name that a URL's download is saved under.
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    private FileUtil() {
    }

    /** The last path segment of url, without query or fragment ("doc.pdf" for ".../doc.pdf?x=1"). */
    public static String extractFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        String s = url;
        int cut = s.indexOf('#');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        return s.substring(s.lastIndexOf('/') + 1);
    }
}
