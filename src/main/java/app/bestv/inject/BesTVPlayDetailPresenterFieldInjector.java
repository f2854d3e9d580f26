/*
 * Sets the interactor field of a BesTVPlayDetailPresenter from a PlayService provider.
 * BesTVPlayDetailPresenterFactory runs this immediately after constructing the presenter.
 */
package app.bestv.inject;

import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailPresenter;

import app.data.repository.PlayService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BesTVPlayDetailPresenterFieldInjector
        implements MembersInjector<BesTVPlayDetailPresenter> {
    public final Provider<PlayService> dataSourceProvider;

    public BesTVPlayDetailPresenterFieldInjector(Provider<PlayService> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<BesTVPlayDetailPresenter> create(Provider<PlayService> dataSourceProvider) {
        return new BesTVPlayDetailPresenterFieldInjector(dataSourceProvider);
    }

    @Override
    public void injectMembers(BesTVPlayDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field named interactor receives a PlayService. A null instance is rejected above,
        // before the provider is called.
        instance.interactor = dataSourceProvider.get();
    }
}
