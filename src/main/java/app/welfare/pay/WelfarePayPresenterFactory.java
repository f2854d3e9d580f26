/*
 * Builds a WelfarePayPresenter in two steps: it constructs one with the PlayerHost from
 * viewProvider, then passes it to the members injector, which fills its service fields. Each get
 * call runs both steps, so each call yields a new presenter.
 */
package app.welfare.pay;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class WelfarePayPresenterFactory implements Factory<WelfarePayPresenter> {
    public final MembersInjector<WelfarePayPresenter> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public WelfarePayPresenterFactory(MembersInjector<WelfarePayPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }


    @Override
    public WelfarePayPresenter get() {
        WelfarePayPresenter presenter = new WelfarePayPresenter(viewProvider.get());
        // Must follow construction: until this step payService and userService are null, and every
        // request method needs them.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<WelfarePayPresenter> create(MembersInjector<WelfarePayPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
        return new WelfarePayPresenterFactory(membersInjector, viewProvider);
    }
}
