package leica.team.zfam.hxsales.ima_multi_sele.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads the picker's pictures with Glide: paths starting with "/" as files, anything else as an
 * address, centre-cropped to the view.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity == null || activity.isDestroyed() || path == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(android.R.color.darker_gray)
                .error(android.R.color.darker_gray)
                .centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Object model = path.startsWith("/") ? new File(path) : path;
        Glide.with(activity).load(model).apply(options).into(imageView);
    }
}
