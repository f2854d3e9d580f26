/*
 * An ImageView that loads and shows a remote image with Universal Image Loader, passing the URL
 * through DnsUtil.checkUrl before display. A single options builder keeps memory and disk caching
 * and RGB_565 bitmaps, and placeholder resources set on it persist into later calls. Loader events
 * reach callers through AsyncImageLoadingListener, which the view holds strongly so that the weak
 * handle passed to the loader stays valid. Caller listeners are themselves held only weakly.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.DnsUtil;
import com.ixraren.ottplayer.util.RUtil;

import java.lang.ref.WeakReference;

public class AsyncImageView extends ImageView {
	protected DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565);
	/**
	 * Only a weak reference is kept here; loadingListener holds the bridge strongly.
	 */
	private WeakReference<ImageLoadingListener> listener;
	private final ImageLoadingListener loadingListener = new AsyncImageLoadingListener(this);
	/**
	 * Held weakly, so a listener with no other strong reference, such as an anonymous one, can be
	 * collected and then silently stop receiving callbacks.
	 */
	WeakReference<AsyncImageLoadedListener> mLoadedListener;
	WeakReference<AsyncImageFailListener> mFailedListener;
    WeakReference<AsyncImageStartLoadingListener> mStartLoadingListener;
	public AsyncImageView(Context context) {
		super(context);
		listener = new WeakReference<ImageLoadingListener>(loadingListener);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		listener = new WeakReference<ImageLoadingListener>(loadingListener);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listener = new WeakReference<ImageLoadingListener>(loadingListener);
	}

	/**
	 * 设置图片url
	 * 
	 * @param imageUrl
	 *            图片url
	 */
	public void setImageUrl(String imageUrl) {
		// The default drawable is looked up by name when reflection-based resources are
		// configured, and otherwise by the R constant.
		if (AppConfig.config.useReflectResource) {
			setImageUrl(imageUrl, RUtil.getDrawableId("ottplayer_default"));
		} else {
			setImageUrl(imageUrl, R.drawable.ottplayer_default);
		}
	}
	/**
	 * 设置图片url
	 * 
	 * @param imageUrl
	 *            图片url
	 * @param defaultResId
	 *            默认图片
	 */
	public void setImageUrl(String imageUrl, int defaultResId) {
		// An empty or null URL is still handed to the loader with the placeholder options, and the
		// failure listener is told UNKNOWN straight away.
		if (TextUtils.isEmpty(imageUrl) || imageUrl == null) {
			setImageBitmap(null);
			if (defaultResId > 0) {
				builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
			}
			ImageLoader.getInstance().displayImage(imageUrl, this, builder.build(), listener.get());
			if(mFailedListener !=null && mFailedListener.get()!=null) {
				mFailedListener.get().onLoadFailed(imageUrl,this, FailReason.FailType.UNKNOWN);
			}
			return;
		} else if (defaultResId > 0) {
			builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
		} else {
			setImageBitmap(null); //清空之前数据
		}
		imageUrl = DnsUtil.checkUrl(imageUrl);
		ImageLoader.getInstance().displayImage(imageUrl, this, builder.build(), listener.get());
	}

	/**
	 * 只加载图片
	 * @param imageUrl 图片url
	 * @param listener 加载回调
     */
	public void loadImageUrl(String imageUrl, ImageLoadingListener listener) {
		// Loads without binding the result to this view; only the given listener receives the
		// bitmap.
		String realImageUrl = DnsUtil.checkUrl(imageUrl);
		ImageLoader.getInstance().loadImage(realImageUrl, listener);
	}

	/**
	 * 把图片缓存到内存和磁盘
	 * @param imageUrl 图片url
	 */
	public void loadImageToDisk(String imageUrl){
		// Uses the URL as given and passes no listener, so only the builder's caching options take
		// effect.
		ImageLoader.getInstance().loadImage(imageUrl, builder.build(), null);
	}

	public void setImageLoadedListener(AsyncImageLoadedListener listener) {
		mLoadedListener = new WeakReference<AsyncImageLoadedListener>(listener);
	}

	public void setImageFailedListener(AsyncImageFailListener listener) {
		mFailedListener = new WeakReference<AsyncImageFailListener>(listener);
	}

	public void setImageLoadingListener(AsyncImageStartLoadingListener listener) {
		mStartLoadingListener = new WeakReference<AsyncImageStartLoadingListener>(listener);
	}

	public interface AsyncImageFailListener {
		void onLoadFailed(String imageUri, View view, FailReason.FailType failType);
	}

	public interface AsyncImageLoadedListener {
		void onLoadComplete(String imageUri, View view, Bitmap loadedImage);
	}

	public interface AsyncImageStartLoadingListener {
		void onStartLoading(String imageUri, View view);
	}

}
