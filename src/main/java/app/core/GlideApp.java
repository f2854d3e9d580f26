/*
 * Fetches Glide's request manager for a context, view or activity and casts it to GlideRequests;
 * the cast throws ClassCastException unless Glide is set up to build GlideRequests as its
 * managers.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Static entry points that return the app's typed request managers.
 */
public final class GlideApp {
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
