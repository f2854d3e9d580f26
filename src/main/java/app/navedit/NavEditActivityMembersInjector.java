/*
 * Sets the presenter on a NavEditActivity. Each injectMembers call asks the held provider for a
 * NavEditPresenterImpl and assigns it to navEditPresenter. A null target throws
 * NullPointerException before the provider is asked, so no presenter is created for it.
 */
package app.navedit;

import com.tv.wellavex.ui.main.nav_edit.NavEditActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavEditActivityMembersInjector implements MembersInjector<NavEditActivity> {
  public final Provider<NavEditPresenterImpl> presenterProvider;

  public NavEditActivityMembersInjector(Provider<NavEditPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NavEditActivity> create(
      Provider<NavEditPresenterImpl> presenterProvider) {
    return new NavEditActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NavEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navEditPresenter = presenterProvider.get();
  }
}
