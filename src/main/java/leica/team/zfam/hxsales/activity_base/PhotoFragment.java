/*
 * Shows one image from a URL in a zoomable PhotoView. newInstance stores the URL in the fragment
 * arguments, onCreate reads it back, and onCreateView loads it with Glide. A progress bar is shown
 * when the load starts and hidden when the image arrives or fails. Tapping the photo finishes the
 * hosting activity, and long presses are swallowed.
 */
package leica.team.zfam.hxsales.activity_base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import leica.team.zfam.hxsales.R;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends Fragment {

    private String TAG = "ShopApp@PhotoFragment";

    private String url;
    private PhotoView mPhotoView;
    private ProgressBar progress_bar;

    /**
     * Passing the URL through arguments keeps it when the system recreates the fragment, which a
     * constructor argument would not survive.
     */
    public static PhotoFragment newInstance(String imageUrl) {

        final PhotoFragment f = new PhotoFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle that newInstance sets.
        url = getArguments().getString("url");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_img, container, false);

        mPhotoView = (PhotoView) view.findViewById(R.id.photoview);
        progress_bar = (ProgressBar) view.findViewById(R.id.progressbar_circle);

        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Returning true consumes the long press, so no further long-click handling follows.
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap on the image closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        // The same drawable serves as placeholder and error image, and fitCenter scales the image
        // to fit inside the view without cropping.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.photo)
                .error(R.drawable.photo)
                .fitCenter();


        // Drawables are set by hand on the PhotoView. onResourceReady and onLoadFailed hide the progress bar.
        Glide.with(getContext()).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                mPhotoView.setImageDrawable(resource);
            }


            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (progress_bar != null) {
                    // Shown when Glide reports the load has started; both the ready and the
                    // failure callbacks hide it again.
                    progress_bar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                // On failure the view shows the error drawable configured in options, the same
                // photo drawable as the placeholder.
                mPhotoView.setImageDrawable(errorDrawable);
            }

        });

        return view;

    }

}
