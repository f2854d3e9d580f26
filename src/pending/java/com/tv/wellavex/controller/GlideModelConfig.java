/*
 * Configures the image loader's builder once per application. It passes in a component built from
 * the context and a 100 MB size, two components sized to an eighth of the heap limit, and the
 * PREFER_RGB_565 option, and it registers no extra components.
 */
package com.tv.wellavex.controller;

import android.content.Context;

import com.a.a.d.b.a.i;
import com.a.a.d.b.b.j;
import com.a.a.d.b.b.l;
import com.a.a.j_2;
import com.a.a.k;

/**
 * @annotation 图片配置类
 */
public class GlideModelConfig implements com.a.a.f.a_2 {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final int diskSize = 100 * 1024 * 1024;
    /**
     * The cast applies before the division, and the value is computed once at class load; with a
     * 256 MiB heap limit this gives 268,435,456 / 8 = 33,554,432 bytes.
     */
    private static final int memorySize = (int) (Runtime.getRuntime().maxMemory()) / 8;  // 获取系统分配给每个应用程序的最大内存

    @Override
    public void applyOptions(Context context, k builder) {
        builder.a(new j(context, diskSize));
        builder.a(new l(memorySize));
        builder.a(new i(memorySize));
        builder.a(com.a.a.d.a_2.PREFER_RGB_565);
    }

    @Override
    public void registerComponents(Context context, j_2 registry) {
    }
}
