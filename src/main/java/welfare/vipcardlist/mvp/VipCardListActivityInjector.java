/*
 * Sets VipCardListActivity.presenter from a VipCardListPresenter provider, calling get() once per
 * injectMembers call. A VipCardListPresenterFactory can serve as that provider.
 */
package welfare.vipcardlist.mvp;

import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipCardListActivityInjector implements MembersInjector<VipCardListActivity> {
  public final Provider<VipCardListPresenter> presenterProvider;

  public VipCardListActivityInjector(Provider<VipCardListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VipCardListActivity> create(Provider<VipCardListPresenter> presenterProvider) {
    return new VipCardListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VipCardListActivity instance) {
    // A null activity throws a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
