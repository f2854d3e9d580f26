/*
 * Uses one view type and one entry type for layout, loader and binder by passing each as both the
 * general and narrower type to BaseAdPresenter.
 */
package app.ad.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.ad.layout.AdLayoutStrategy;
import app.ad.load.AdLoader;
import app.ad.model.AdPlacement;
import app.ad.view2.ViewBinder;
import app.ad.view3.AdEntry;

public class DefaultAdPresenter <V extends View,M extends AdEntry<AdPlacement>> extends BaseAdPresenter<V,V,M,M> {
    public DefaultAdPresenter(@NonNull AdLayoutStrategy<V> layout, @NonNull AdLoader<M> loader, @NonNull ViewBinder<V, M> binder) {
        super(layout, loader, binder);
    }
}
