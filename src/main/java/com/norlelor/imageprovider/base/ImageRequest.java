package com.norlelor.imageprovider.base;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One picture to load: its url, the size to decode it for (0 = as it comes), how to scale and
 * shape it, and the state of its load.
 */
public class ImageRequest {

    public enum ScaleType {
        /** Scaled down to fit the target size. */
        FIT,
        /** Kept at its decoded size. */
        NO_CROP
    }

    public enum ImageType {
        DEFAULT, CIRCLE, ROUND
    }

    private final String url;
    /** Passed along with the request; equlasWithoutCookie compares requests without it. */
    public Object cookie;
    private int targetWidth;
    private int targetHeight;
    private ScaleType scaleType = ScaleType.FIT;
    private ImageType imageType = ImageType.DEFAULT;
    private int roundGravity = Gravity.FILL;
    private float cornerRadius;
    private boolean roundCornerTopLeft = true;
    private boolean roundCornerTopRight = true;
    private boolean roundCornerBottomRight = true;
    private boolean roundCornerBottomLeft = true;
    private boolean callbackInMainThread = true;
    private volatile boolean stopFlag;
    private volatile boolean shouldBeKilled;
    private volatile long runStart;
    private WeakReference<View> viewRef;

    public ImageRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The address that is fetched and that the caches key on. */
    public String getRealUrl() {
        return url;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public int getRoundGravity() {
        return roundGravity;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public boolean isRoundCornerTopLeft() {
        return roundCornerTopLeft;
    }

    public boolean isRoundCornerTopRight() {
        return roundCornerTopRight;
    }

    public boolean isRoundCornerBottomRight() {
        return roundCornerBottomRight;
    }

    public boolean isRoundCornerBottomLeft() {
        return roundCornerBottomLeft;
    }

    public boolean isCallbackInMainThread() {
        return callbackInMainThread;
    }

    /** Set when the request is to stop; a load leaves off only when getShouldBeKilled is set too. */
    public boolean getStopFlag() {
        return stopFlag;
    }

    public boolean getShouldBeKilled() {
        return shouldBeKilled;
    }

    /** Notes that a task has started loading the request. */
    public void beginRun() {
        runStart = System.currentTimeMillis();
    }

    public void setView(View view) {
        viewRef = view == null ? null : new WeakReference<>(view);
    }

    /** The view the picture is for, while it lives. */
    public View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public static boolean checkRequestValid(ImageRequest request) {
        return request != null && !TextUtils.isEmpty(request.getUrl());
    }

    public boolean equlasWithoutCookie(ImageRequest other) {
        return other != null && TextUtils.equals(url, other.url) && targetWidth == other.targetWidth
                && targetHeight == other.targetHeight && scaleType == other.scaleType
                && imageType == other.imageType && cornerRadius == other.cornerRadius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageRequest) || !equlasWithoutCookie((ImageRequest) o)) {
            return false;
        }
        Object otherCookie = ((ImageRequest) o).cookie;
        return cookie == null ? otherCookie == null : cookie.equals(otherCookie);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return "ImageRequest{url=" + url + ", target=" + targetWidth + "x" + targetHeight + ", scaleType=" + scaleType
                + ", imageType=" + imageType + ", cookie=" + cookie + "}";
    }
}
