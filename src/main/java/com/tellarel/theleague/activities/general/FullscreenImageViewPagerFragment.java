/*
 * Shows one image full screen with pinch zoom, loading the "url" argument through Picasso and,
 * when a ProfileView.WatermarkType arrives under WATERMARK_KEY, laying a zoomable watermark layer
 * over it. onCreateView builds the Target, tags the photo view with it and starts the load.
 * onBitmapLoaded configures the photo and starts the watermark work, and onDestroy cancels the
 * request for the same Target. The watermark is built on a plain thread and applied through a post
 * to its view; after that, the overlay's scale and center drive the photo's.
 */
package com.tellarel.theleague.activities.general;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tellarel.theleague.R;
import com.tellarel.theleague.views.ProfileView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class FullscreenImageViewPagerFragment extends Fragment {
    private static final String ASSET_KEY = "asset";
    public SubsamplingScaleImageView imageView;
    public SubsamplingScaleImageView watermarkView;
    /**
     * Kept in a field so onDestroy can cancel the request started in onCreateView.
     */
    private Target bitmapTarget;

    private String imageUrl;
    public static final String WATERMARK_KEY = "WATERMARK";

    public ProfileView.WatermarkType watermark;
    public Drawable watermarkDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_page, container, false);
        imageView = view.findViewById(R.id.imageView);
        watermarkView = view.findViewById(R.id.fullscreen_watermark_image);

        bitmapTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                imageView.setZoomEnabled(true);
                imageView.setMaxScale(5.0f);

                imageView.setImage(ImageSource.bitmap(bitmap));

                // getArguments() is dereferenced directly, so the fragment needs an arguments
                // Bundle; with no WATERMARK_KEY entry this is null and no overlay is made.
                watermark = (ProfileView.WatermarkType) getArguments().getSerializable(WATERMARK_KEY);
                if (watermark != null) {
                    // The watermark is drawn at the bitmap's own width and height, so the two
                    // layers line up at the same scale and center. It may be downloaded, so it is
                    // built off the main thread and shown from it.
                    new Thread(() -> {
                        watermarkDrawable = ProfileView.createWatermarkDrawable(bitmap.getWidth(), bitmap.getHeight(), watermark);
                        watermarkView.post(() -> {
                            // A null drawable leaves the watermark view as the layout set it;
                            // otherwise the cast below requires a BitmapDrawable.
                            if (watermarkDrawable != null) {
                                watermarkView.setVisibility(View.VISIBLE);
                                watermarkView.setImage(ImageSource.bitmap(((BitmapDrawable) watermarkDrawable).getBitmap()));
                                watermarkView.setZoomEnabled(true);
                                // Same 5.0 limit as the photo, so every scale copied from the
                                // overlay is one the photo also allows.
                                watermarkView.setMaxScale(5.0f);
                                // Keeps the photo underneath in step with the zoomable watermark overlay
                                watermarkView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
                                    @Override
                                    public void onScaleChanged(float newScale, int origin) {
                                        // Pinch on the overlay: the photo takes the new scale with
                                        // the overlay's current center.
                                        imageView.setScaleAndCenter(newScale, watermarkView.getCenter());
                                    }

                                    @Override
                                    public void onCenterChanged(PointF newCenter, int origin) {
                                        // Pan on the overlay: the photo keeps the overlay's scale
                                        // and follows the new center.
                                        imageView.setScaleAndCenter(watermarkView.getScale(), newCenter);
                                    }
                                });
                            }
                        });
                    }).start();
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Failures are only logged, as a Throwable whose message carries errorDrawable;
                // the photo view stays blank.
                Timber.i(new Throwable("FullscreenImageViewPagerFragment: onBitmapFailed "+errorDrawable));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // the view holds a strong reference to the Target while the bitmap is loading
        imageView.setTag(bitmapTarget);

        // Any exception while reading the URL or starting the request falls back to the bundled
        // bad_image drawable, loaded into the same Target.
        try {
            imageUrl = getArguments().getString("url");
            Picasso.get()
                .load(imageUrl)
                .into(bitmapTarget);
        } catch (Exception e) {
            Picasso.get()
                .load(R.drawable.bad_image)
                .into(bitmapTarget);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps Picasso from calling the Target after the fragment is destroyed.
        Picasso.get().cancelRequest(bitmapTarget);
        super.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
