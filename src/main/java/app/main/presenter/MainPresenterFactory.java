/*
 * Produces a MainPresenter on each get: the provided host goes to the constructor, then the
 * supplied members injector fills the injected fields.
 */
package app.main.presenter;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  public final MembersInjector<MainPresenter> membersInjector;
  public final Provider<PlayerHost> hostProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenter> membersInjector, Provider<PlayerHost> hostProvider) {
    this.membersInjector = membersInjector;
    this.hostProvider = hostProvider;
  }

  @Override
  public MainPresenter get() {
    // A new presenter per call; the host must implement MainView, or the constructor's cast fails.
    MainPresenter instance = new MainPresenter(hostProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector,
      Provider<PlayerHost> hostProvider) {
    return new MainPresenterFactory(membersInjector, hostProvider);
  }
}
