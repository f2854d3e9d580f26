/*
 * Builds a LotteryDrawRecordPresenter on each get. The host from its provider goes to the
 * constructor, and the supplied members injector then fills the injected fields, which are
 * therefore unset during construction.
 */
package app.lottery.record;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LotteryDrawRecordPresenterFactory implements Factory<LotteryDrawRecordPresenter> {
  public final MembersInjector<LotteryDrawRecordPresenter> membersInjector;
  public final Provider<PlayerHost> hostProvider;

  public LotteryDrawRecordPresenterFactory(
      MembersInjector<LotteryDrawRecordPresenter> membersInjector,
      Provider<PlayerHost> hostProvider) {
    this.membersInjector = membersInjector;
    this.hostProvider = hostProvider;
  }

  @Override
  public LotteryDrawRecordPresenter get() {
    // A fresh presenter per call; this factory caches nothing.
    LotteryDrawRecordPresenter instance = new LotteryDrawRecordPresenter(hostProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Static creation hook; the providers are stored, not called.
   */
  public static Factory<LotteryDrawRecordPresenter> create(
      MembersInjector<LotteryDrawRecordPresenter> membersInjector,
      Provider<PlayerHost> hostProvider) {
    return new LotteryDrawRecordPresenterFactory(membersInjector, hostProvider);
  }
}
