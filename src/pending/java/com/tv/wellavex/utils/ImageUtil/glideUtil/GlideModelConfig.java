/*
 * Configures Glide at startup by passing the builder a 100 MiB value with the context, one eighth
 * of the heap limit to two more objects, and a decode preference.
 */
package com.tv.wellavex.utils.ImageUtil.glideUtil;

import android.content.Context;

import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.e;
import com.bumptech.glide.load.engine.a.g;
import com.bumptech.glide.load.engine.bitmap_recycle.f;

public class GlideModelConfig implements com.bumptech.glide.e.a_2
{
	/**
	 * 100 * 1024 * 1024 = 104,857,600 bytes.
	 */
	private static final int diskSize = 100 * 1024 * 1024;

	/**
	 * The int cast binds before dividing, so a 256 MiB heap gives 33,554,432.
	 */
	private static final int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;

	@Override
	public void applyOptions(Context context,j builder)
	{
		builder.a(new e(context,diskSize));

		builder.a(new g(memorySize));

		builder.a(new f(memorySize));

		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
		builder.a(DecodeFormat.PREFER_RGB_565);
	}

	@Override
	public void registerComponents(Context context, i glide)
	{

	}
}
