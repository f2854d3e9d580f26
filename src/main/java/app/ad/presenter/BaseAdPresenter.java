/*
 * Groups the three parts that present one kind of ad: a layout strategy that places the container,
 * a loader that produces the entry, and a binder that fills the view from it. The type parameters
 * let the binder and loader use narrower view and entry types than the layout.
 */
package app.ad.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.ad.layout.AdLayoutStrategy;
import app.ad.load.AdLoader;
import app.ad.model.AdPlacement;
import app.ad.view2.ViewBinder;
import app.ad.view3.AdEntry;

/**
 *     V -> AdLayoutStrategy layout
 *     XV -> ViewBinder binder
 *     XM -> AdLoader loader
 */
public class BaseAdPresenter<V extends View, XV extends V, M extends AdEntry<AdPlacement>, XM extends M> {
    public ViewBinder<XV,XM> binder;
    public AdLayoutStrategy<V> layout;
    public AdLoader<XM> loader;
    public BaseAdPresenter(@NonNull AdLayoutStrategy<V> layout, @NonNull AdLoader<XM> loader,@NonNull ViewBinder<XV,XM> binder) {
        this.layout = layout;
        this.loader = loader;
        this.binder = binder;
    }
    @NonNull
    public AdLayoutStrategy<V> getLayout() {
        return layout;
    }
    @NonNull
    public AdLoader<XM> getLoader() {
        return loader;
    }
    @NonNull
    public ViewBinder<XV, XM> getBinder() {
        return binder;
    }
}
