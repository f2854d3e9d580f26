/*
 * An ImageView that shows images loaded by an ImageController. It lets the controller load only
 * while the view is both attached to a window and visible. Window attach and detach callbacks,
 * including temporary detach, set the attached flag and pass through updateLoadState, which calls
 * the controller's attach() or detach(false). setImageRequest hands a new request to the
 * controller and skips one that is already on screen. The standard setImage* setters first drop
 * the controller's image with detachAndClear. The controller writes results back through the
 * ImageTarget methods, which call the superclass setter directly.
 */
package com.norlelor.imageprovider.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.util.ImageLog;

import javax.annotation.Nullable;

public class GalaImageView extends GalaSafeImageView implements ImageTarget {
    /**
     * Per-instance log tag built from the identity hash, for example "ImageProvider/Image@1b2c3d",
     * so log lines from different views can be told apart.
     */
    public final String tag;
    /**
     * Left null in layout-editor preview (see init), so every use in this class checks for null
     * first.
     */
    public ImageController imageController;
    public ImageRequest imageRequest;
    public boolean attached;
    /**
     * Each constructor sets this to true; together with attached it decides, in updateLoadState
     * and setImageRequest, whether the controller may load.
     */
    public boolean visible;


    public GalaImageView(Context context) {
        super(context);
        this.attached = false;
        this.visible = true;
        this.tag = "ImageProvider/Image@" + Integer.toHexString(hashCode());
        init(context, null);
    }

    public GalaImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.attached = false;
        this.visible = true;
        this.tag = "ImageProvider/Image@" + Integer.toHexString(hashCode());
        init(context, attrs);
    }

    public GalaImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attached = false;
        this.visible = true;
        this.tag = "ImageProvider/Image@" + Integer.toHexString(hashCode());
        init(context, attrs);
    }

    @TargetApi(21)
    public GalaImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.attached = false;
        this.visible = true;
        this.tag = "ImageProvider/Image@" + Integer.toHexString(hashCode());
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Preview rendering gets no controller, so the view never starts a network or cache load
        // in the editor.
        if (isInEditMode()) {
            return;
        }
        imageController = new ImageController(this, context);
    }

    /**
     * 若View已经Attached，则通知ImageController Attach
     */
    private void updateLoadState() {
        // Both flags must hold. detach(false) does not clear at once: it queues the controller on
        // UiTaskQueue, and a later attach() removes that task, so a quick detach and reattach
        // keeps the current drawable.
        if (attached && visible) {
            attachController();
        } else {
            detachController();
        }
    }

    private void attachController() {
        if (null != imageController) {
            imageController.attach();
        }
    }

    private void detachController() {
        if (null != imageController) {
            imageController.detach(false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
        updateLoadState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("onDetachedFromWindow : %s,mImageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        attached = false;
        updateLoadState();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("onFinishTemporaryDetach : %s,mImageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        // Temporary detach is treated as a full detach and reattach. The controller ignores a
        // repeated attach or detach, so an extra onAttachedToWindow after this call has no effect.
        attached = true;

        updateLoadState();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();

        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("onStartTemporaryDetach : %s,mImageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        attached = false;

        updateLoadState();
    }

    @Deprecated
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("setImageBitmap : %s,mImageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        if (null != imageController) {
            // Content set directly replaces the request-driven image. detach(true) runs execute()
            // at once, which resets loading and displayed and empties the view before super sets
            // the new bitmap.
            imageController.detachAndClear();
        }
        super.setImageBitmap(bm);
    }

    @Deprecated
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("setImageDrawable : %s,mImageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        if (null != imageController) {
            imageController.detachAndClear();
        }
        super.setImageDrawable(drawable);
    }

    public void setImageRequest(final @Nullable ImageRequest imageRequest) {
        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("setImageRequest : %s, imageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        // The attached state is read once here and used both to detach the old request and to
        // attach the new one.
        boolean attached = this.attached;
        // Check if we're duplicated
        if (imageController != null && imageController.isDisplaying(imageRequest)) {
            ImageLog.warn(tag, String.format("setImageRequest: duplicated imageRequest and ignore, imageRequest=%s", imageRequest != null ? imageRequest.toString() : ""));
            return;
        }

        // Detaching first (queued, no clear) and then calling controller.setImageRequest lets
        // releaseIfLoading remove that queued task and clear the old image before attach() starts
        // the new load.
        if (attached && null != imageController) {
            imageController.detach(false);
        }
        if (null != imageRequest) {
            // Links the request to this view before the controller stores it.
            imageRequest.setView(this);
        }
        this.imageRequest = imageRequest;

        if (null != imageController) {
            imageController.setImageRequest(imageRequest);
        }

        if (attached && visible && null != imageController) {
            imageController.attach();
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("setImageResource : %s,mImageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        if (null != imageController) {
            imageController.detachAndClear();
        }
        super.setImageResource(resId);
    }

    @Deprecated
    @Override
    public void setImageURI(Uri uri) {
        if (ImageLog.DEBUG) {
            ImageLog.verbose(tag, String.format("setImageURI : %s,mImageRequest=%s", this, imageRequest != null ? imageRequest.toString() : ""));
        }
        if (null != imageController) {
            imageController.detachAndClear();
        }
        super.setImageURI(uri);
    }

    @Override
    public void applyDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void clearDrawable() {
        // Skips the superclass call when the view is already empty.
        if (getDrawable() != null) {
            super.setImageDrawable(null);
        }
    }
}
