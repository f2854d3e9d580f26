/*
 * Sets Glide's app-wide defaults. It uses a 5 MB memory cache and a 5 MB bitmap pool, and default
 * requests decode as RGB_565, cache only the transformed resource on disk and skip animations;
 * manifest parsing is turned off, so Glide does not look for modules declared in the manifest.
 */
package com.dalsaria.flames.provider.bll.application.configuration.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfigModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 5*1024*1024 is 5,242,880 bytes, and the two pools are sized separately, so together they
        // can hold about 10 MB.
        builder.setMemoryCache(new LruResourceCache(5*1024*1024));//设置图片池大小
        builder.setBitmapPool(new LruBitmapPool(5*1024*1024));//设置bitmap的大小

        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();
        builder.setDefaultRequestOptions(options);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
