/*
 * Bitmap listener for one AdImageManager.displayImage call; it passes results, together with the
 * target ImageView, to an ImageLoadCallback.
 */
package com.dalsaria.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalsaria.ad.callback.ImageLoadCallback;
import com.dalsaria.ad.core.BitmapLoadListener;

final class ImageDisplayListener implements BitmapLoadListener {
	
	private AdImageManager manager;
	private final String imageUrl;
	private final ImageLoadCallback callback;
	private final ImageView imageView;

	ImageDisplayListener(AdImageManager adImageManager, String url,
			ImageLoadCallback callback,
			ImageView imageView) {
		this.imageUrl = url;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
		// Results for a different URL, or when this listener's URL is empty, are ignored, so only
		// the requested image reaches the callback.
		if (!TextUtils.isEmpty(this.imageUrl) && this.imageUrl.equals(imageUrl)) {
			callback.onImageSuccess(this.imageUrl, imageView, bitmap);
		}
	}

	@Override
	public final void onLoadFailed() {
		// Always reports 10000 with MISSING_IMAGE_SRC, since no failure detail is passed in.
		callback.onFail(10000, "MISSING_IMAGE_SRC");
	}

}
