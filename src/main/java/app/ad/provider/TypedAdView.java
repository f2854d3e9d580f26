/*
 * Base container that picks a presenter for each placement from a table of factories keyed by an
 * integer view type. Subclasses register factories with registerFactory and implement getViewType.
 * prepareAd first runs the superclass preparation, then looks up the factory for the placement's
 * type, obtains its presenter and binds it. The constructor gives the superclass a default
 * presenter whose parts do nothing, so the container has a presenter before any typed one is
 * bound.
 */
package app.ad.provider;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import ad.container.BaseAdContainer;
import app.ad.error.ErrorCodeException;
import app.ad.layout.AdLayoutStrategy;
import app.ad.request.AdLoadable;
import app.ad.load.AdLoader;
import app.ad.model.AdPlacement;
import app.ad.presenter.BaseAdPresenter;
import app.ad.presenter.DefaultAdPresenter;
import app.ad.view2.ViewBinder;
import app.ad.view3.AdEntry;
import app.device2.callback.Lazy;
import app.dispatch.Dispatchers;

/**
 * Picks the presenter registered for the placement's view type.
 */
public abstract class TypedAdView<M extends AdEntry<AdPlacement>> extends BaseAdContainer<View, M> {

    /**
     * Created on the first registration, so it stays null for a subclass that registers nothing.
     */
    public SparseArray<Lazy<BaseAdPresenter<View, ?, M, ?>>> factories;

    public TypedAdView(@NonNull Context context, @NonNull AdPosition adSlot, @NonNull AdLoadable adLoadable) {
        // Placeholder presenter: the layout ignores its input, the loader returns null, and the
        // binder creates no view and accepts nothing.
        super(context, adSlot, adLoadable, new DefaultAdPresenter<View, M>(new AdLayoutStrategy<View>() {

            @Override
            public void apply(View view, AdEntry adEntry) {

            }
        }, new AdLoader<M>(Dispatchers.direct) {
            @Override
            public M createResult(AdPlacement placement) throws Throwable {
                // Yields no result for any placement.
                return null;
            }

            @Override
            public void onLoadedAd(M resultPair) {

            }
        }, new ViewBinder<View,M>() {
            @Nullable
            @Override
            public View createView(@NonNull Context context) {
                return null;
            }

            @Override
            public void onBindView(View view) throws Throwable {

            }

            @Override
            public boolean canBind(View view,M adEntry) throws Throwable {
                // Returning false reports that this binder accepts no view and entry pair.
                return false;
            }
        }));
    }


    /**
     * Returns this so calls can be chained; registering the same type twice replaces the earlier
     * factory, because SparseArray.put overwrites.
     */
    public TypedAdView<M> registerFactory(int type, Lazy<BaseAdPresenter<View, ?, M, ?>> factory) {
        if (factories == null) {
            factories = new SparseArray<>();
        }
        factories.put(type, factory);
        return this;
    }

    /**
     * 广告类型
     *
     * @return int
     */
    public abstract int getViewType(@NonNull AdPlacement placement);

    @Override
    public void prepareAd(@NonNull AdPlacement placement) throws Throwable{
        super.prepareAd(placement);

        // A type with no registered factory, or any type when nothing was registered, reaches the
        // throw below, with the type number in its message.
        int viewType = getViewType(placement);
        Lazy<BaseAdPresenter<View, ?, M, ?>> factory = factories == null ? null : factories.get(viewType);
        if (factory == null) {
            throw new ErrorCodeException("This version(" + DalsariaAdManager.getInstance().getVersion() + ") does not support " + viewType + " type.");
        }

        // The call to get is where a registered Factory's create can run; bindFactory then
        // receives the resulting presenter.
        BaseAdPresenter<View, ?, M, ?> presenter = factory.get();
        bindFactory(presenter);
    }


}
