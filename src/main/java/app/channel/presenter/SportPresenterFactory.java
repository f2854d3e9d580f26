/*
 * Builds a ChannelPresenter on each get() call. It asks viewProvider for the host, passes that
 * host to the constructor, then runs membersInjector so the field dependencies are set before the
 * presenter is returned. Nothing is cached, so every call yields a new presenter.
 */
package app.channel.presenter;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SportPresenterFactory implements Factory<ChannelPresenter> {
  public final MembersInjector<ChannelPresenter> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public SportPresenterFactory(
      MembersInjector<ChannelPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<ChannelPresenter> create(
      MembersInjector<ChannelPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    return new SportPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public ChannelPresenter get() {
    ChannelPresenter presenter = new ChannelPresenter(viewProvider.get());
    // Injection happens only after construction, so the ChannelPresenter constructor cannot use
    // injected fields. Without this call they stay unset.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
