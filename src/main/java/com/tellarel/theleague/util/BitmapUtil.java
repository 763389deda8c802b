/*
 * Loads remote images into ImageViews and turns views, layouts and drawables into bitmaps. On API
 * 26 and above the photo loaders use Glide, and the four loadPhotoGlide scope overloads share one
 * request that logs failures and shows bad_image; older devices get a plain Picasso load instead.
 * blurView snapshots a view's drawing cache, runs two RenderScript blur passes and keeps the
 * result in a static field for getLastBlurredBitmap. The deprecated Picasso helpers add
 * center-crop and 25 px corners, and fall back through ImageCache when a load fails.
 */
package com.tellarel.theleague.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tellarel.theleague.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import timber.log.Timber;

public class BitmapUtil {
    /**
     * Holds the most recent blurView result; each successful blur overwrites it, and it stays null
     * until the first one.
     */
    private static Bitmap lastBlurredBitmap;
    /**
     * Devices at or above this API level load with Glide, older ones with Picasso.
     */
    private static final int O_SDK_VERSION = 26; // Android 8.0

    /**
     * Blurs sentBitmap scaled to width by height, reading from the scaled bitmap and writing into
     * outputBitmap. A fresh RenderScript context is created and destroyed on every call. U8_4
     * means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
     */
    private static Bitmap blurBitmap(Context context, Bitmap sentBitmap, int width, int height, int radius) {
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);
        final Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The blurred pixels are copied back out before the allocations, script and context are
        // destroyed, so no native RenderScript state outlives the call.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Returns null when either argument is null or the view has no drawing cache; the
     * missing-cache case is also reported to Crashlytics as a non-fatal exception.
     */
    public static Bitmap blurView(Context context, View view) {
        if (context == null || view == null) {
            return null;
        }

        Bitmap bitmap = view.getDrawingCache(true);

        if (bitmap == null) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new RuntimeException("BitmapUtil.blur image is null"));
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // 25 is the largest radius ScriptIntrinsicBlur accepts, so the second pass over the
        // already blurred bitmap is what makes the result softer than one pass can.
        int radius = 25;

        // Width and height are the cache's own, so no rescaling happens; the second call blurs the
        // first call's output.
        bitmap = blurBitmap(context, bitmap, w, h, radius);
        bitmap = blurBitmap(context, bitmap, w, h, radius);
        lastBlurredBitmap = bitmap;

        return bitmap;
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly; any other drawable is rendered into a
     * new ARGB_8888 bitmap sized from its bounds, or from its intrinsic size when the bounds are
     * empty.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // We ask for the bounds if they have been set as they would be most
        // correct, then we check we are  > 0
        int width = !drawable.getBounds().isEmpty() ?
                drawable.getBounds().width() : drawable.getIntrinsicWidth();

        int height = !drawable.getBounds().isEmpty() ?
                drawable.getBounds().height() : drawable.getIntrinsicHeight();

        // Now we check we are > 0
        Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height,
                Bitmap.Config.ARGB_8888);
        // A drawable with empty bounds and no intrinsic size (-1) yields a 1 by 1 bitmap;
        // setBounds then stretches it over the canvas and leaves the drawable with those new
        // bounds.
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap getLastBlurredBitmap() {
        return lastBlurredBitmap;
    }

    /**
     * Only the Glide path reports to listener; the Picasso fallback on older devices never calls
     * it.
     */
    public static void loadPhotoGlideWithListener(Activity activity, String url, ImageView imgView, RequestListener listener) {
        if (Build.VERSION.SDK_INT >= O_SDK_VERSION) {
            Glide.with(activity)
                    .asDrawable()
                    .load(url)
                    .error(R.drawable.bad_image)
                    .listener(listener)
                    .into(imgView);
        } else {
            loadPhotoPicasso(url, imgView);
        }
    }

    /** Plays the GIF at url in imgView; the listener hears when it is ready or fails. */
    public static void loadGif(Activity activity, String url, ImageView imgView, RequestListener<GifDrawable> listener) {
        // No API-level check and no error drawable here, so failure handling rests on listener.
        Glide.with(activity)
                .asGif()
                .load(url)
                .listener(listener)
                .into(imgView);
    }

    /** Draws the layout, measured at its own size, into a drawable. */
    public static Drawable layoutToDrawable(Context context, int layoutRes) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // UNSPECIFIED lets the view choose its own width and height, which layout then applies
        // from the origin.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Each side is kept at least 1 because createBitmap throws for a zero width or height, as
        // an empty layout would measure.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void loadPhotoPicasso(String imageUrl, ImageView imgView) {
        Picasso.get().load(imageUrl).error(R.drawable.bad_image).into(imgView);
    }

    /**
     * Both listener methods return false, so Glide carries on as usual: the loaded drawable, or
     * bad_image on failure, is set on imgView, and failures are only logged.
     */
    private static void loadPhotoGlideWithFallback(RequestManager glide, String photoUrl, ImageView imgView) {
        glide.load(photoUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Timber.w(e, "BitmapUtil#loadPhotoGlide onLoadFailed");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .error(R.drawable.bad_image)
                .into(imgView);
    }

    // Applies both bitmap transformations before loading into the view.
    @Deprecated
    public static void loadBlurredGlide(RequestBuilder loader, ImageView imgView) {
        // MultiTransformation applies its parts in order: the image is center-cropped to the view
        // first, then given 25 px corners.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(25));
        loader.apply(RequestOptions.bitmapTransform(multi)).into(imgView);
    }

    /**
     * The Activity, Context, View and Fragment overloads differ only in which scope Glide.with
     * ties the request's lifetime to; below API 26 each uses Picasso.
     */
    public static void loadPhotoGlideActivity(Activity activity, String photoUrl, ImageView imgView) {
        if (Build.VERSION.SDK_INT >= O_SDK_VERSION) {
            loadPhotoGlideWithFallback(Glide.with(activity), photoUrl, imgView);
            return;
        }

        loadPhotoPicasso(photoUrl, imgView);
    }

    public static void loadPhotoGlideContext(Context context, String photoUrl, ImageView imgView) {
        if (Build.VERSION.SDK_INT >= O_SDK_VERSION) {
            loadPhotoGlideWithFallback(Glide.with(context), photoUrl, imgView);
            return;
        }

        loadPhotoPicasso(photoUrl, imgView);
    }

    public static void loadPhotoGlideView(View view, String photoUrl, ImageView imgView) {
        if (Build.VERSION.SDK_INT >= O_SDK_VERSION) {
            loadPhotoGlideWithFallback(Glide.with(view), photoUrl, imgView);
            return;
        }

        loadPhotoPicasso(photoUrl, imgView);
    }

    public static void loadPhotoGlideFragment(Fragment fragment, String photoUrl, ImageView imgView) {
        if (Build.VERSION.SDK_INT >= O_SDK_VERSION) {
            loadPhotoGlideWithFallback(Glide.with(fragment), photoUrl, imgView);
            return;
        }

        loadPhotoPicasso(photoUrl, imgView);
    }

    @Deprecated
    public static void loadPhotoPicassoLegacy(@Nullable String imageUrl, ImageView imgView) {
        loadPhotoPicassoWithCallbacks(imageUrl, imgView, null, null, null);
    }

    /**
     * A null URL loads bad_image directly. Both public wrappers pass null for backupBitmap and
     * sizePoints, so through them the image is fitted to imgView, and a failure falls back to
     * ImageCache or bad_image.
     */
    @Deprecated
    private static void loadPhotoPicassoWithCallbacks(@Nullable String imageUrl, ImageView imgView,
                                                      @Nullable Bitmap backupBitmap, @Nullable Integer sizePoints, @Nullable Callback callback) {
        Picasso picasso = Picasso.get();
        RequestCreator requestCreator;
        if (imageUrl == null) {
            requestCreator = picasso.load(R.drawable.bad_image);
        } else {
            requestCreator = picasso.load(imageUrl);
        }

        requestCreator.centerCrop().transform(new RoundedCornersTransformation(25, 0));

        // sizePoints gives a square target; for example, 120 resizes to 120 by 120 before the
        // crop. Without it, fit() sizes the request to the measured ImageView.
        if (sizePoints != null) {
            requestCreator.resize(sizePoints, sizePoints);
        } else {
            requestCreator.fit();
        }

        requestCreator.into(imgView, new Callback() {
            @Override
            public void onSuccess() {
                // A success drops any fallback bitmap cached earlier under this URL.
                ImageCache.getInstance().remove(imageUrl);

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                // Fallback order: backupBitmap, which is also cached under the URL for later
                // failures, then a bitmap cached earlier, then bad_image. The caller's callback
                // fires after the fallback is shown.
                Bitmap cachedImage = ImageCache.getInstance().get(imageUrl);
                if (backupBitmap != null) {
                    ImageCache.getInstance().set(imageUrl, backupBitmap);
                    imgView.setImageBitmap(backupBitmap);
                } else if (cachedImage != null) {
                    imgView.setImageBitmap(cachedImage);
                } else {
                    Picasso.get().load(R.drawable.bad_image).into(imgView);
                }

                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    @Deprecated
    public static void loadPhotoPicassoWithCallback(@Nullable String imageUrl, ImageView imgView, Callback callback) {
        loadPhotoPicassoWithCallbacks(imageUrl, imgView, null, null, callback);
    }
}
