package com.dalsaria.flames.provider.bll.application.configuration.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.h;
import com.bumptech.glide.load.engine.bitmap_recycle.k;
import com.bumptech.glide.request.e;

public class GlideConfigModule extends a_2 {
    @Override
    public void a(@NonNull Context context, @NonNull f_2 builder) {
        // Both sizes are 5*1024*1024 = 5242880, well inside int range.
        builder.a(new h(5*1024*1024));//设置图片池大小
        builder.a(new k(5*1024*1024));//设置bitmap的大小

        // PREFER_RGB_565 asks for two bytes per pixel instead of four, which halves bitmap memory
        // for opaque images.
        e options = new e()
                .a(DecodeFormat.PREFER_RGB_565)
                .b(com.bumptech.glide.load.engine.k.d)
                .d();
        builder.a(options);
    }

    @Override
    public boolean c() {
        return false;
    }
}
