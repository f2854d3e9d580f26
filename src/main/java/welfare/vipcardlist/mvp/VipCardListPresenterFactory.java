/*
 * Creates a new VipCardListPresenter on each get(). The host from viewProvider goes to the
 * constructor, which casts it to VipCardListView, and then membersInjector runs on the new
 * instance; VipCardListPresenterInjector uses that step to set repository.
 */
package welfare.vipcardlist.mvp;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class VipCardListPresenterFactory implements Factory<VipCardListPresenter> {
    public final MembersInjector<VipCardListPresenter> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public VipCardListPresenterFactory(MembersInjector<VipCardListPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public VipCardListPresenter get() {
        // viewProvider is asked again on each call, so every presenter gets whatever host the
        // provider returns at that moment.
        return MembersInjectors.injectMembers(
                membersInjector, new VipCardListPresenter(viewProvider.get()));
    }

    public static Factory<VipCardListPresenter> create(MembersInjector<VipCardListPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        return new VipCardListPresenterFactory(membersInjector, viewProvider);
    }
}
