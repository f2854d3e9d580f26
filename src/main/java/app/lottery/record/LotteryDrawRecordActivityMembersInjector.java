/*
 * Field injector that gives a LotteryDrawRecordActivity its LotteryDrawRecordPresenter, fetched
 * from the provider when injectMembers runs.
 */
package app.lottery.record;

import com.tv.wellavex.ui.lotterydraw.record.LotteryDrawRecordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's presenter field. A null instance throws NullPointerException before the
 * provider is called.
 */
public final class LotteryDrawRecordActivityMembersInjector implements MembersInjector<LotteryDrawRecordActivity> {
  /**
   * Queried on every injection, so two activities share a presenter only if the provider returns
   * the same instance.
   */
  public final Provider<LotteryDrawRecordPresenter> presenterProvider;

  public LotteryDrawRecordActivityMembersInjector(
      Provider<LotteryDrawRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static creation hook; it wraps the provider without calling it.
   */
  public static MembersInjector<LotteryDrawRecordActivity> create(
      Provider<LotteryDrawRecordPresenter> presenterProvider) {
    return new LotteryDrawRecordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LotteryDrawRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
