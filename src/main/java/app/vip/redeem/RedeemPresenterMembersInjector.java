/*
 * Fills a RedeemPresenter's pay service and user repository fields from their providers.
 * RedeemPresenterFactory calls it right after construction.
 */
package app.vip.redeem;

import app.data.repository.UserApi;
import app.data.repository.VipPayApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemPresenterMembersInjector implements MembersInjector<RedeemPresenter> {
  public final Provider<VipPayApi> redeemServiceProvider;

  public final Provider<UserApi> userRepositoryProvider;

  public RedeemPresenterMembersInjector(
      Provider<VipPayApi> redeemServiceProvider,
      Provider<UserApi> userRepositoryProvider) {
    this.redeemServiceProvider = redeemServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<RedeemPresenter> create(
      Provider<VipPayApi> redeemServiceProvider,
      Provider<UserApi> userRepositoryProvider) {
    return new RedeemPresenterMembersInjector(redeemServiceProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(RedeemPresenter instance) {
    // Rejects a null target explicitly, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set on every call from fresh provider lookups, and neither is checked for
    // null.
    instance.redeemService = redeemServiceProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }
}
