/*
 * Sets a HomeTopPresenter's repository from a Provider, called by HomeTopPresenterFactory right
 * after construction. A null target throws NullPointerException before the provider is asked, and
 * each call asks the provider again.
 */
package ui.main.home.top;

import app.data.repository.SportClassifyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTopPresenterMembersInjector implements MembersInjector<HomeTopPresenter> {
  public final Provider<SportClassifyApi> repositoryProvider;

  public HomeTopPresenterMembersInjector(Provider<SportClassifyApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(HomeTopPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<HomeTopPresenter> create(
      Provider<SportClassifyApi> repositoryProvider) {
    return new HomeTopPresenterMembersInjector(repositoryProvider);
  }
}
