/*
 * Tunes Glide. applyOptions prefers RGB_565 decoding and passes the memory and disk sizes to the
 * builder, and registerComponents adds an InputStream loader and lowers the memory category.
 */
package com.dalsaria.zenith.library.application.configuration.glide;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.e.a_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.e;
import com.bumptech.glide.load.engine.a.g;
import com.bumptech.glide.load.engine.bitmap_recycle.f;

import java.io.InputStream;

public class ZenithGlideModuleConfiguration implements a_2 {

    /**
     * 50 MiB, that is 52,428,800 bytes.
     */
    private int    diskSize   = 1024 * 1024 * 50;
    /**
     * The cast applies to maxMemory() before the division, so a 256 MiB heap gives 268,435,456 / 8
     * = 33,554,432 bytes. The same size is passed to two builder calls below.
     */
    private int    memorySize = (int) Runtime.getRuntime().maxMemory() / 8;
    @Override
    public void applyOptions(Context context, j builder) {
        // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory for
        // images with no alpha.
        builder.a(DecodeFormat.PREFER_RGB_565);
        builder.a(new g(memorySize));
        builder.a(new f(memorySize));
        builder.a(new e(context, diskSize));
    }

    @Override
    public void registerComponents(Context context, i glide) {
        glide.h();
        glide.a(com.bumptech.glide.load.b.e.class, InputStream.class, new com.bumptech.glide.load.b.b.a_2.a_3());
        glide.a(MemoryCategory.LOW);
    }
}
