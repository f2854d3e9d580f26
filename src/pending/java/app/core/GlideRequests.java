package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.Glide;
import d.c.a.RequestManager;
import d.c.a.m.l.h.GifDrawable;
import d.c.a.n.Lifecycle;
import d.c.a.n.q;
import d.c.a.q.RequestOptions;

/**
 * Request manager that hands out GlideRequest builders and keeps its options typed as
 * GlideRequestOptions.
 */
public class GlideRequests extends RequestManager
{
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull q requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    // wraps plain options so that they always carry the app's own options type
    @Override
    public void b(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.b(requestOptions);
        } else {
            super.b(new GlideRequestOptions().a(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.d();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Builders of this manager are created here as GlideRequest. The casts in asGif, c() and
        // a() hold only while the superclass builds through this method.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * This returns the manager itself after the superclass call, so chained calls stay on this
     * type.
     */
    @Override
    @NonNull
    public synchronized GlideRequests a(@NonNull RequestOptions requestOptions) {
        super.a(requestOptions);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> a() {
        return (GlideRequest<Bitmap>) super.a();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> a(@Nullable String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }
}
