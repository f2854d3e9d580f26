package base.resource;

import android.graphics.Bitmap;

import base.activity.BaseActivity;

/** The old screens' pictures from the app's assets, by file name (the old base's image cache). */
public class ResourceLoader {
	private static final ResourceLoader instance = new ResourceLoader();
	private final BitmapLoader bitmapLoader = new BitmapLoader();

	public static ResourceLoader getInstance() {
		return instance;
	}

	public BitmapLoader getBitmapLoader() {
		return bitmapLoader;
	}

	public static class BitmapLoader {
		public Bitmap loadBitmap(String name) {
			return BaseActivity.getInstance().getImageCache().getBitmap(name);
		}
	}
}
