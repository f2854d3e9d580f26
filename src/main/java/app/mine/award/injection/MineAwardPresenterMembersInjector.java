/*
 * Sets the interactor field of a MineAwardPresenterImpl to a MineCouponService, fetched from the
 * provider each time injectMembers runs.
 */
package app.mine.award.injection;

import app.data.repository.MineCouponService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineAwardPresenterMembersInjector implements MembersInjector<MineAwardPresenterImpl> {
  public final Provider<MineCouponService> provider;

  public MineAwardPresenterMembersInjector(
      Provider<MineCouponService> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(MineAwardPresenterImpl instance) {
    // Null instances fail fast, before the provider is asked, so no service is fetched for them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = provider.get();
  }

  public static MembersInjector<MineAwardPresenterImpl> create(
      Provider<MineCouponService> provider) {
    return new MineAwardPresenterMembersInjector(provider);
  }
}
