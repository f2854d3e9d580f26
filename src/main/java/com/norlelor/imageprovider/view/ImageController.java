/*
 * Runs one ImageTarget's image through its load lifecycle. attach() starts loading the current
 * request through ImageProviderApi. The callbacks apply a result only if it still matches the
 * request and the controller is still attached, shaping the drawable by the request's image type.
 * detach either clears at once or queues the controller on the shared UiTaskQueue as a pending
 * task, whose execute() resets loading and displayed and empties the target. attach() removes that
 * task again, and setImageRequest releases any load already started, so a stale image or stale
 * result is not shown for a new request.
 */
package com.norlelor.imageprovider.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.norlelor.imageprovider.ImageProviderApi;
import com.norlelor.imageprovider.base.IImageCallbackV2;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.internal.ImageTransformer;
import com.norlelor.imageprovider.internal.UiTaskQueue;
import com.norlelor.imageprovider.util.ImageLog;

import java.lang.ref.WeakReference;

public class ImageController implements UiTaskQueue.PendingTask {
    public final String tag;
    public ImageRequest imageRequest;
    /**
     * Held weakly so the controller does not keep the view alive; every get() is checked for null.
     */
    public WeakReference<ImageTarget> viewRef;
    public UiTaskQueue imageLoader;

    public Bitmap loadedBitmap;
    public boolean loading;
    public boolean displayed;
    public Resources resources;

    public ImageController(ImageTarget target, Context context) {
        this.tag = "ImageProvider/ImageController@" + Integer.toHexString(hashCode());
        this.attached = false;
        viewRef = new WeakReference<>(target);
        imageLoader = UiTaskQueue.getInstance();
        // Drawables are built with application resources, so no Activity or view context is
        // retained.
        this.resources = context.getApplicationContext().getResources();
    }

    /**
     * Drops any queued clear and resets right away instead of waiting for the queue.
     */
    private void releaseLoader() {
        imageLoader.removeTask(this);
        execute();
    }

    private boolean hasImageUrl() {
        return imageRequest != null && !TextUtils.isEmpty(imageRequest.getUrl());
    }

    public boolean attached;

    public void attach() {
        if (attached) {
            if (ImageLog.isDebugEnabled()) {
                ImageLog.info(tag, String.format("doOnAttach again,isAttached=%b,mImageRequest=%s", attached, imageRequest));
            }
            return;
        }
        attached = true;

        // Cancels a clear queued by an earlier detach(false), so the image already shown stays in
        // place.
        imageLoader.removeTask(this);
        // loading stays true until execute() runs or a result arrives while detached, so
        // reattaching never starts a second load.
        if (loading) {
            return;
        }

        // loading is set before the URL check, so a request with no URL still counts as loading;
        // the next setImageRequest or execute() resets it.
        loading = true;

        if (!hasImageUrl()) {
            return;
        }

        final ImageRequest current = imageRequest;
        if (ImageLog.DEBUG) {
            ImageLog.info(tag, String.format("load image start : imageRequest = %s", current != null ? current.toString() : ""));
        }
        ImageProviderApi.getImageProvider().loadImage(current, (Activity) null, new IImageCallbackV2() {
            @Override
            public void onSuccess(final ImageRequest imageRequest, final Bitmap bitmap) {
                // A result for a request that setImageRequest has since replaced is dropped.
                // isSameRequest compares against the field at the time the result arrives, not the
                // captured request.
                if (!isSameRequest(imageRequest)) {
                    if (ImageLog.DEBUG) {
                        ImageLog.warn(tag, String.format("load image success : ignore old result : %n imageRequest=%s,%n mImageRequest=%s", imageRequest != null ? imageRequest.toString() : "", ImageController.this.imageRequest != null ? ImageController.this.imageRequest.toString() : ""));
                    }
                    return;
                }
                // A result that arrives after detach resets loading and empties the target, so the
                // next attach() starts a fresh load instead of returning early.
                if (!attached) {
                    loading = false;
                    ImageTarget target = viewRef.get();
                    if (target != null) {
                        target.clearDrawable();
                    }
                    if (ImageLog.DEBUG) {
                        ImageLog.warn(tag, String.format("load image success : view is detached ,imageRequest = %s", imageRequest != null ? imageRequest.toString() : ""));
                    }
                    return;
                }
                if (ImageLog.DEBUG) {
                    ImageLog.info(tag, String.format("load image success : imageRequest = %s", imageRequest != null ? imageRequest.toString() : ""));
                }
                loadedBitmap = bitmap;
                ImageTarget target = viewRef.get();
                if (target != null) {
                    if (imageRequest != null) {
                        // displayed is set only when the target still exists, and isDisplaying
                        // relies on it for the duplicate check in the view.
                        displayed = true;
                        // CIRCLE gives a circle-cropped drawable. ROUND passes the gravity, corner
                        // radius and four per-corner flags. Any other type wraps the bitmap
                        // unchanged.
                        if (imageRequest.getImageType() == ImageRequest.ImageType.CIRCLE) {
                            target.applyDrawable(ImageTransformer.toCircleDrawable(bitmap, resources));
                        } else if (imageRequest.getImageType() == ImageRequest.ImageType.ROUND) {
                            target.applyDrawable(ImageTransformer.toRoundDrawable(bitmap, resources, imageRequest.getRoundGravity(), imageRequest.getCornerRadius(),
                                    imageRequest.isRoundCornerTopLeft(), imageRequest.isRoundCornerTopRight(),
                                    imageRequest.isRoundCornerBottomRight(), imageRequest.isRoundCornerBottomLeft()));
                        } else {
                            target.applyDrawable(new BitmapDrawable(resources, bitmap));
                        }
                    }
                }
            }

            @Override
            public void onFailure(final ImageRequest imageRequest, final Exception error) {
                if (!isSameRequest(imageRequest)) {
                    if (ImageLog.DEBUG) {
                        ImageLog.warn(tag, String.format("load image failure : ignore old result : %n imageRequest=%s,%n mImageRequest=%s", imageRequest != null ? imageRequest.toString() : "", ImageController.this.imageRequest != null ? ImageController.this.imageRequest.toString() : ""));
                    }
                    return;
                }
                if (ImageLog.DEBUG) {
                    ImageLog.info(tag, String.format("load image failure : imageRequest = %s", imageRequest != null ? imageRequest.toString() : ""));
                }
            }
        });
    }

    @Override
    public void execute() {
        // Resetting loading and displayed lets the next attach() load again and keeps isDisplaying
        // from reporting a cleared image.
        loading = false;
        displayed = false;
        ImageTarget target = viewRef.get();
        if (target != null) {
            target.clearDrawable();
        }
        clearBitmap();
    }

    public void detachAndClear() {
        detach(true);
    }

    public boolean isDisplaying(ImageRequest request) {
        // All three are required: a detached controller, or one still loading, never counts as
        // displaying even for an equal request.
        return attached && displayed && isSameRequest(request);
    }

    public void detach(boolean clearImage) {
        if (!attached) {
            if (ImageLog.DEBUG) {
                ImageLog.info(tag, String.format("doOnDetach again,isAttached=%b,mImageRequest=%s", attached, imageRequest));
            }
            return;
        }
        attached = false;
        // True (from detachAndClear) clears at once. False defers the clear so that an attach()
        // before the queue runs the task can cancel it.
        if (clearImage) {
            execute();
        } else {
            imageLoader.addTask(this);
        }
    }

    private void clearBitmap() {
        if (loadedBitmap != null) {
            loadedBitmap = null;
        }
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        // The old image is released only if a load was started. A controller that has never
        // attached just stores the request.
        releaseIfLoading();
    }

    private boolean isSameRequest(ImageRequest request) {
        // Identity is checked first, so two nulls match. With no current request any non-null
        // argument fails; otherwise equality uses equlasWithoutCookie.
        if (request == imageRequest) {
            return true;
        }
        if (imageRequest != null) {
            return imageRequest.equlasWithoutCookie(request);
        } else {
            return false;
        }
    }

    private void releaseIfLoading() {
        if (loading) {
            releaseLoader();
        }
    }

}
