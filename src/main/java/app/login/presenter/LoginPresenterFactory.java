/*
 * Creates LoginPresenter instances: get builds one around the provided host, then runs the
 * supplied members injector to fill its injected fields, which are therefore unset during
 * construction.
 */
package app.login.presenter;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  public final MembersInjector<LoginPresenter> membersInjector;
  public final Provider<PlayerHost> hostProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> membersInjector, Provider<PlayerHost> hostProvider) {
    this.membersInjector = membersInjector;
    this.hostProvider = hostProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new presenter on every call; nothing is cached, and the host provider is queried each
    // time.
    LoginPresenter instance = new LoginPresenter(hostProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector,
      Provider<PlayerHost> hostProvider) {
    return new LoginPresenterFactory(membersInjector, hostProvider);
  }
}
