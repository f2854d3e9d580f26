/*
 * Fills a MinePresenter's dataManager and userRepo from two providers each time injectMembers
 * runs; create only wraps the constructor.
 */
package app.mine;

import app.data.repository.MineApi;
import app.data.repository.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  public final Provider<MineApi> dataManagerProvider;

  public final Provider<UserApi> userRepoProvider;

  public MinePresenter_MembersInjector(
      Provider<MineApi> dataManagerProvider,
      Provider<UserApi> userRepoProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userRepoProvider = userRepoProvider;
  }

  /**
   * Both providers are asked again on every call, so whether presenters share repositories depends
   * on what the providers return. A null presenter is rejected before either provider is used.
   */
  @Override
  public void injectMembers(MinePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  public static MembersInjector<MinePresenter> create(
      Provider<MineApi> dataManagerProvider,
      Provider<UserApi> userRepoProvider) {
    return new MinePresenter_MembersInjector(dataManagerProvider, userRepoProvider);
  }
}
