/*
 * Dagger-style factory whose get call builds a new LoginPresenter each time. The host comes from
 * one provider and field filling is delegated to a members injector.
 */
package app.login;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds LoginPresenter from the host, then injects its members. Injected fields are
 * unset while the constructor runs.
 */
public final class LotteryDrawWebPresenterFactory implements Factory<LoginPresenter> {
  public final MembersInjector<LoginPresenter> membersInjector;
  public final Provider<PlayerHost> hostProvider;

  public LotteryDrawWebPresenterFactory(
      MembersInjector<LoginPresenter> membersInjector, Provider<PlayerHost> hostProvider) {
    this.membersInjector = membersInjector;
    this.hostProvider = hostProvider;
  }

  @Override
  public LoginPresenter get() {
    // The host provider is queried on every get, so each presenter wraps whatever host it returns
    // at that moment.
    LoginPresenter instance = new LoginPresenter(hostProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Static creation hook; it only stores the two providers and calls neither, so nothing is built
   * until get runs.
   */
  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector,
      Provider<PlayerHost> hostProvider) {
    return new LotteryDrawWebPresenterFactory(membersInjector, hostProvider);
  }
}
