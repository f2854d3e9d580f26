/*
 * Dagger members injector that sets a NewSearchPresenter's manager field from a SearchApi provider
 * after the presenter is constructed.
 */
package app.search.newsearch.presenter;

import app.data.repository.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSearchPresenterMembersInjector implements MembersInjector<NewSearchPresenter> {
  public final Provider<SearchApi> managerProvider;

  public NewSearchPresenterMembersInjector(Provider<SearchApi> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<NewSearchPresenter> create(Provider<SearchApi> managerProvider) {
    return new NewSearchPresenterMembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(NewSearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance throws first; otherwise the SearchApi is fetched from the provider on each
    // injection.
    instance.manager = managerProvider.get();
  }
}
