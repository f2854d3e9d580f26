package com.norlelor.imageprovider.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norlelor.imageprovider.util.ImageUtils;
import com.norlelor.imageprovider.util.b;

@SuppressLint("NewApi")
public class GalaSimpleLifycleImageView extends ImageView {

	private static final String TAG = "ImageProvider/Image";
	/** bitmap */
	private Bitmap mPreBitmap;
	/**
	 * Description: if clean bitmap reference when window detach from:
	 * "onDetachedFromWindow"
	 */
	private boolean clearWhenDetached = true;

	/**
	 * constructor of this class.
	 * 
	 * @param context
	 *            context
	 */
	public GalaSimpleLifycleImageView(Context context) {
		super(context);
	}

	public GalaSimpleLifycleImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public GalaSimpleLifycleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public GalaSimpleLifycleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ImageView#onDetachedFromWindow()
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The flag check means the log string is only built when that logging is on.
		if (b.a_3) {
			b.d(TAG, String.format("onDetachedFromWindow: cleanWhenDetached=%b [%s] mPreBitmap=%s", clearWhenDetached,
					toString(), mPreBitmap != null ? mPreBitmap.toString() : "null"));
		}

		// With clearing off, the bitmap stays held until the next setImageBitmapWrapper call.
		// Nulling the field stops a later detach or wrapper call from releasing the same bitmap
		// twice.
		if (clearWhenDetached && mPreBitmap != null) {
			ImageUtils.releaseBitmapReference(mPreBitmap);
			mPreBitmap = null;
		}
	}

	/**
	 * Description: if clean bitmap reference when window detach from
	 * 
	 * @see GalaSimpleLifycleImageView#onDetachedFromWindow
	 * @param enable
	 *            default true
	 */
	public void setClearWhenDetached(boolean enable) {
		clearWhenDetached = enable;
	}

	/**
	 * like method setImageBitmap, but releases the reference of the previously
	 * set bitmap automatically, otherwise there is no difference
	 * 
	 * @param bitmap
	 * @see GalaSimpleLifycleImageView#setImageBitmap
	 */
	public void setImageBitmapWrapper(Bitmap bitmap) {
		// Only bitmaps passed through this method are tracked; a plain setImageBitmap call never
		// triggers a release here.
		if (mPreBitmap != null) {
			ImageUtils.releaseBitmapReference(mPreBitmap);
		}
		setImageBitmap(bitmap);
		mPreBitmap = bitmap;
	}
}
