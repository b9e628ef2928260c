package leica.team.zfam.hxsales.ima_multi_sele.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * How the picker shows a picture (a file path or a network address) in an ImageView.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
