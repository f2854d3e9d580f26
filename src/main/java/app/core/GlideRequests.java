/*
 * Request manager that hands out GlideRequest builders instead of plain ones, so loads started
 * from GlideApp stay typed through the whole chain. It builds those builders itself in as, and the
 * parent's asBitmap, asDrawable, asGif and load calls go through that path, which is why their
 * casts hold. Options set on it are wrapped in GlideRequestOptions first.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager
{
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    // wraps plain options so that they always carry the app's own options type
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A plain RequestOptions with centerCrop, for example, becomes a new
            // GlideRequestOptions with centerCrop applied, so both branches store the subclass.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creating GlideRequest here, with this manager and its Glide and context, is what lets
        // every typed call in this class cast without failing.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Returns this rather than a new manager, so the call can be chained.
        super.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }
}
