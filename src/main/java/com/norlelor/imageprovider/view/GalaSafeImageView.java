/*
 * An ImageView whose onDraw logs the view id when drawing throws and then rethrows the same
 * exception. The failure still propagates, but the log shows which view failed.
 */
package com.norlelor.imageprovider.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norlelor.imageprovider.util.ImageLog;

/**
 * The four-argument ImageView constructor exists only from API 21, and this suppression lets the
 * class compile against lower minimum SDK levels.
 */
@SuppressLint("NewApi")
public class GalaSafeImageView extends ImageView {
    public static final String TAG = "ImageProvider/GSIView";

    public GalaSafeImageView(Context context) {
        super(context);
    }

    public GalaSafeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GalaSafeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GalaSafeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (IllegalArgumentException exc) {
            // The id is logged in hex, for example "id=0x7f0a0012"; a view without an id
            // (View.NO_ID) is logged as "id=-1".
            int id = getId();
            if (id != View.NO_ID) {
                ImageLog.info(TAG, "onDraw error: id=0x" + Integer.toHexString(id));
            } else {
                ImageLog.info(TAG, "onDraw error: id=-1");
            }
            throw exc;
        } catch (RuntimeException exc) {
            int id = getId();
            if (id != View.NO_ID) {
                ImageLog.info(TAG, "onDraw error: id=0x" + Integer.toHexString(id));
            } else {
                ImageLog.info(TAG, "onDraw error: id=-1");
            }
            throw exc;
        }
    }
}
