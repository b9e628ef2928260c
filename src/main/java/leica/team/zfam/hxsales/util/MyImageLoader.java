/*
 * Loads banner images with Glide, showing the app icon while an image loads and when loading
 * fails.
 */
package leica.team.zfam.hxsales.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

import leica.team.zfam.hxsales.R;

public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String, since it is cast before loading; using the application context
        // keeps the request from being tied to an activity's lifecycle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon2)
                .error(R.drawable.app_icon2)
                .fitCenter()
                .dontAnimate();

        Glide.with(context.getApplicationContext())
                .load((String) path)
                .apply(options)
                .into(imageView);
    }
}
