package com.dalsaria.a.b.c;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The old Dalsaria SDK's image loader, reached under this name: set up once with the application
 * and then shows pictures by URL; the loading and caching is Universal Image Loader's.
 */
public final class SdkImageLoader {
    private static final SdkImageLoader INSTANCE = new SdkImageLoader();

    public static SdkImageLoader b() {
        return INSTANCE;
    }

    public void a(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void a(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Display options that show {@code placeholder} while loading and when the load fails. */
    public DisplayImageOptions a(int placeholder) {
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageOnFail(placeholder)
                .showImageForEmptyUri(placeholder).cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void a(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
