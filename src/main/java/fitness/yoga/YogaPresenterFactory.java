/*
 * Builds YogaPresenter objects. Each get() constructs one with a host from the PlayerHost
 * provider, then runs the members injector so its injected fields are set before it is returned.
 */
package fitness.yoga;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class YogaPresenterFactory implements Factory<YogaPresenter> {
    public final MembersInjector<YogaPresenter> membersInjector;
    public final Provider<PlayerHost> provider;

    public YogaPresenterFactory(MembersInjector<YogaPresenter> membersInjector,
                    Provider<PlayerHost> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @Override
    public YogaPresenter get() {
        // The YogaPresenter constructor casts the host to YogaUi, so the PlayerHost the provider
        // returns must implement YogaUi.
        return MembersInjectors.injectMembers(membersInjector, new YogaPresenter(provider.get()));
    }

    public static Factory<YogaPresenter> create(MembersInjector<YogaPresenter> membersInjector,
                                                Provider<PlayerHost> provider) {
        return new YogaPresenterFactory(membersInjector, provider);
    }

}
