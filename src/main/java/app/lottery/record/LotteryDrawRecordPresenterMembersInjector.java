/*
 * Field injector that sets a LotteryDrawRecordPresenter's interactor from a LotteryDrawService
 * provider after construction.
 */
package app.lottery.record;

import app.data.repository.LotteryDrawService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LotteryDrawRecordPresenterMembersInjector implements MembersInjector<LotteryDrawRecordPresenter> {
  public final Provider<LotteryDrawService> serviceProvider;

  public LotteryDrawRecordPresenterMembersInjector(Provider<LotteryDrawService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LotteryDrawRecordPresenter> create(
      Provider<LotteryDrawService> serviceProvider) {
    return new LotteryDrawRecordPresenterMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LotteryDrawRecordPresenter instance) {
    // A null presenter throws NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service is fetched once per injection call.
    instance.interactor = serviceProvider.get();
  }
}
