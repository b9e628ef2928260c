/*
 * Stand-in for the banner 1.x library's ImageLoader, written from this app's calls: the app
 * subclasses it (util.MyImageLoader) to put one page's image into an ImageView made by Banner.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (whatever object was given to Banner.setImages) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
