package leica.team.zfam.hxsales.custom_view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round-clipped ImageView of the app's layouts (head images). The clipping is the player part's
 * CircleImageView; this class gives it the name the app's code and layouts use.
 */
public class CircleImageView extends com.tencent.liteav.demo.player.util.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
