/*
 * Base for ad binders: holds the bound model, the binder callback and a weak reference to the ad
 * view, and leaves rendering to subclasses.
 */
package app.ad.view;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.ad.model.AdPlacement;
import app.ad.view2.ViewBinder;
import app.ad.view3.AdEntry;

public abstract class AdViewBinder<V extends View, R extends AdEntry<AdPlacement>> {

    public R boundModel; //数据
    public ViewBinder<V, R> callback;//回调
    /**
     * Held weakly, so getView returns null once the view has been collected.
     */
    public WeakReference<V> viewRef;//广告控件

    public void unbind() {
        this.callback = null;
        this.boundModel = null;
    }

    @Nullable
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /*
     * 数据绑定
     * */
    public void bind(ViewBinder<V, R> binder, final R boundModel, WeakReference<V> viewRef) {
        // Overwrites any earlier binding. Both countdown subclasses call this first, then read the
        // model.
        this.boundModel = boundModel;
        this.callback = binder;
        this.viewRef = viewRef;
    }

    /*
     * 渲染视图
     * */
    public abstract void render(V view, R model) throws Throwable;
}
