package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.m.Key;
import d.c.a.m.Option;
import d.c.a.m.Transformation;
import d.c.a.m.j.DiskCacheStrategy;
import d.c.a.q.BaseRequestOptions;
import d.c.a.q.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * This returns this object itself and drops the result of the super call. The other overrides
     * instead return whatever the superclass gives back, cast to this type.
     */
    @Override
    @NonNull
    public GlideRequestOptions F() {
        super.F();
        return this;
    }

    /**
     * Each override below only narrows the return type, so chained calls keep this class. Each
     * cast throws ClassCastException if the superclass returns a plain RequestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions G() {
        return (GlideRequestOptions) super.G();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions H() {
        return (GlideRequestOptions) super.H();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions I() {
        return (GlideRequestOptions) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.c(resourceId);
    }

    /**
     * The cast is unchecked and holds only if the copy keeps the runtime class of this object.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.b(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull Priority priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull Key signature) {
        return (GlideRequestOptions) super.a(signature);
    }

    /**
     * Y ties the value to the option's type, so a mismatched value fails at compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions a(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.a(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    /**
     * GlideRequests uses this to wrap plain options in this type, so it must keep returning a
     * GlideRequestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    public GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }
}
