package app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tv.wellavex.TV_application;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loads pictures by URL (Glide) into image views, backgrounds and callbacks. A placeholder of 0
 * means none; the picture is shown in its place also when loading fails.
 */
public class ImageLoader {

    public interface OnLoadListener {
        void onLoaded(@NonNull Drawable drawable);

        void onFailed();
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public interface OnBitmapLoadedListener extends BitmapCallback {
    }

    public interface DrawableCallback {
        void onDrawableLoaded(Drawable drawable);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    private static Context appContext() {
        return TV_application.getInstance();
    }

    private static RequestBuilder<Drawable> request(String url, ImageView view, int placeholder) {
        RequestBuilder<Drawable> builder = Glide.with(view).load(url);
        if (placeholder != 0) {
            builder = builder.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
        }
        return builder;
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        request(url, view, placeholder).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    /** Rounds the corners named by cornerType with radius pixels. */
    public static void loadRounded(String url, ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, int placeholder) {
        request(url, view, placeholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, cornerType)))
                .into(view);
    }

    public static void loadRounded(String url, ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType) {
        loadRounded(url, view, radius, cornerType, 0);
    }

    public static void loadWithRadius(String url, ImageView view, int radius) {
        loadRounded(url, view, radius, RoundedCornersTransformation.CornerType.ALL, 0);
    }

    public static void loadImageCropped(String url, ImageView view) {
        request(url, view, 0).apply(RequestOptions.centerCropTransform()).into(view);
    }

    public static void loadGif(String url, ImageView view) {
        Glide.with(view).asGif().load(url).into(view);
    }

    public static void loadBackground(String url, final View view) {
        Glide.with(view).load(url).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Loads url for the splash and similar screens, which show the drawable themselves. */
    public static Target<Drawable> load(Context context, String url, ImageView view, final OnLoadListener listener) {
        return Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The callback hears only a loaded picture (its callers draw with it); a failed load leaves them alone. */
    public static void loadBitmap(String url, final BitmapCallback callback) {
        Glide.with(appContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadDrawable(String url, final DrawableCallback callback) {
        Glide.with(appContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onDrawableLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onDrawableLoaded(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Fetches url at width x height into the cache, so a later load shows it at once. */
    public static void preload(String url, int width, int height) {
        Glide.with(appContext()).load(url).preload(width, height);
    }

    /** Glide's request manager for context, for callers that build their own request. */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static void clear(Context context, ImageView view) {
        if (view != null) {
            Glide.with(context).clear(view);
        }
    }

    /** Drops the pictures held in memory when a screen goes away. */
    public static void release(Context context) {
        Glide.get(context).clearMemory();
    }

    // The loads above under the other names the callers use.
    public static void load(String url, ImageView view) { loadImage(url, view, 0); }
    public static void load(String url, ImageView view, int placeholder) { loadImage(url, view, placeholder); }
    public static void load(String url, ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, int placeholder) { loadRounded(url, view, radius, cornerType, placeholder); }
    public static void display(String url, ImageView view) { loadImage(url, view, 0); }
    public static void display(String url, ImageView view, int placeholder) { loadImage(url, view, placeholder); }
    public static void display(String url, ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, int placeholder) { loadRounded(url, view, radius, cornerType, placeholder); }
    public static void displayImage(String url, ImageView view) { loadImage(url, view, 0); }
    public static void displayImage(String url, ImageView view, int placeholder) { loadImage(url, view, placeholder); }
    public static void displayImageWithPlaceholder(String url, ImageView view, int placeholder) { loadImage(url, view, placeholder); }
    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder) { loadImage(url, view, placeholder); }
    public static void loadWithPlaceholder(String url, ImageView view, int placeholder) { loadImage(url, view, placeholder); }
    public static void loadIcon(String url, ImageView view) { loadImage(url, view, 0); }
    public static void loadInto(String url, ImageView view) { loadImage(url, view, 0); }
    public static void loadPosterImage(String url, ImageView view) { loadImage(url, view, 0); }
    public static void loadRound(String url, ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType) { loadRounded(url, view, radius, cornerType, 0); }
    public static void loadRoundedImage(String url, ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType) { loadRounded(url, view, radius, cornerType, 0); }
    public static void loadWithCorners(String url, ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, int placeholder) { loadRounded(url, view, radius, cornerType, placeholder); }
    public static void loadSized(String url, int width, int height) { preload(url, width, height); }
    public static void preloadImage(String url, int width, int height) { preload(url, width, height); }
}
