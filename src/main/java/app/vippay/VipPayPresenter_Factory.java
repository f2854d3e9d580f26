/*
 * Dagger factory that builds a VipPayPresenter in two steps: it constructs the presenter with the
 * PlayerHost from the view provider, then runs the members injector to set the repository fields.
 * Each get call makes a new presenter.
 */
package app.vippay;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VipPayPresenter_Factory implements Factory<VipPayPresenter> {
    public final MembersInjector<VipPayPresenter> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public VipPayPresenter_Factory(MembersInjector<VipPayPresenter> membersInjector, Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.viewProvider = provider;
    }

    public static Factory<VipPayPresenter> create(MembersInjector<VipPayPresenter> membersInjector, Provider<PlayerHost> provider) {
        return new VipPayPresenter_Factory(membersInjector, provider);
    }

    @Override
    public VipPayPresenter get() {
        // The provided host must implement VipPayView, since the presenter's constructor casts it.
        VipPayPresenter presenter = new VipPayPresenter(this.viewProvider.get());
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
    }
}
