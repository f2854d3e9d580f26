/*
 * Rounds a view's corners by clipping it to a rounded-rectangle outline, sharing one outline
 * provider per radius through a small static cache.
 */
package app.util;

import android.graphics.Outline;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class OutlineUtil {

    /**
     * Keyed by radius and created lazily. Once it holds 32 entries, new radii still get a fresh
     * provider but it is not stored.
     */
    public static SparseArray<ViewOutlineProvider> providerCache = null;
    public static final class RoundOutline extends ViewOutlineProvider {
        public final int radius;
        public RoundOutline(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Width and height are read on each call, so one instance serves views of any size
            // that share a radius.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            outline.setAlpha(1.0f);
        }
    }

    public static void applyRoundOutline(View view, boolean round, int radius) {
        if (round) {
            if (providerCache == null) {
                providerCache = new SparseArray<>();
            }

            ViewOutlineProvider provider = providerCache.get(radius);
            if (provider == null) {
                provider = new RoundOutline(radius);
                if (providerCache.size() < 32) {
                    providerCache.put(radius, provider);
                }
            }

            view.setOutlineProvider(provider);
        } else {
            // When rounding is off, the outline falls back to the background's, and clipping is
            // turned off below.
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        view.setClipToOutline(round);
    }
}
