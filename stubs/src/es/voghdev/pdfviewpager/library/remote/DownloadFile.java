/*
 * Plain stand-in for the pdfviewpager library's DownloadFile, written from this app's calls
 * (ManualActivity implements DownloadFile.Listener). It only lets the code run: it is the
 * listener a RemotePDFViewPager reports its download to, on the main thread.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {

        /** The file at url was saved at destinationPath. */
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        /** Bytes received so far, of total (-1 when the size is not known). */
        void onProgressUpdate(int progress, int total);
    }
}
