package app.core;

import android.content.Context;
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

import d.c.a.Glide;
import d.c.a.RequestBuilder;
import d.c.a.RequestManager;
import d.c.a.TransitionOptions;
import d.c.a.m.Key;
import d.c.a.m.Option;
import d.c.a.m.Transformation;
import d.c.a.m.j.DiskCacheStrategy;
import d.c.a.q.BaseRequestOptions;
import d.c.a.q.RequestListener;

/**
 * Request builder whose chained calls keep returning this type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{
    /**
     * GlideRequests.a(Class) also calls this and passes itself as the request manager.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * This returns this builder itself and drops the result of the super call. The other overrides
     * instead return whatever the superclass gives back, cast to this type.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> F() {
        super.F();
        return this;
    }

    /**
     * Each override here only narrows the return type, so chained calls stay on GlideRequest. Each
     * cast throws ClassCastException if the superclass returns a builder of another class.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> G() {
        return (GlideRequest<TranscodeType>) super.G();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> H() {
        return (GlideRequest<TranscodeType>) super.H();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> I() {
        return (GlideRequest<TranscodeType>) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.c(resourceId);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Clone does not return a type variable, so we manually include an unchecked cast here.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(boolean flag) {
        return (GlideRequest<TranscodeType>) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.b(drawable);
    }

    /**
     * Not an override: this exposes the superclass's no-argument b() with this return type,
     * alongside the one-argument b overloads.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> applyDefaultOptions() {
        return (GlideRequest<TranscodeType>) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.b(transformation);
    }

    /**
     * Kept apart from a(RequestListener) below; each forwards to its own superclass method.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.b(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.a(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.a(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(int width, int height) {
        return (GlideRequest<TranscodeType>) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.a(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> a(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull Class<?> decodeClass) {
        return (GlideRequest<TranscodeType>) super.a(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    /**
     * Not an override: this exposes the superclass's one-argument a(Transformation) under its own
     * name. b(Transformation) above forwards to a different superclass method.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transformBitmap(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.a(transformation);
    }

    /**
     * Y ties the transformation to the resource class, so a mismatched pair fails at compile time.
     */
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> setTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.a(resourceClass, transformation);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> a() {
        return (GlideRequest<TranscodeType>) super.a();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> other) {
        return (GlideRequest<TranscodeType>) super.a(other);
    }

    /**
     * The wildcard accepts transition options declared for any supertype of TranscodeType.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> a(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.a(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.a(requestListener);
    }

    /**
     * A String argument binds to a(String) below at compile time, because it is the more specific
     * overload, and never reaches this one.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> a(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.a(string);
    }
}
