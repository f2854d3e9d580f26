/*
 * Fills in a NavEditPresenterImpl after construction by assigning a MainTabService from the held
 * provider to its navEditInterceptor field. It fits the factory's post-construction injection
 * step. A null target throws NullPointerException before the provider is queried.
 */
package app.navedit;

import app.data.repository.MainTabService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavEditPresenterMembersInjector implements MembersInjector<NavEditPresenterImpl> {
  public final Provider<MainTabService> repositoryProvider;

  public NavEditPresenterMembersInjector(Provider<MainTabService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NavEditPresenterImpl> create(
      Provider<MainTabService> repositoryProvider) {
    return new NavEditPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NavEditPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navEditInterceptor = repositoryProvider.get();
  }
}
