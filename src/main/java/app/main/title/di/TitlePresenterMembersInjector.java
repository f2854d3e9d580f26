/*
 * Fills ClickStatisticsPresenter.interactor with a MainApi from repositoryProvider once the
 * presenter is built. A factory such as TitlePresenterFactory runs this step after calling the
 * constructor.
 */
package app.main.title.di;

import app.data.repository.MainApi;

import dagger.MembersInjector;

public final class TitlePresenterMembersInjector implements MembersInjector<ClickStatisticsPresenter> {
  public final javax.inject.Provider<MainApi> repositoryProvider;

  public TitlePresenterMembersInjector(javax.inject.Provider<MainApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ClickStatisticsPresenter> create(
      javax.inject.Provider<MainApi> repositoryProvider) {
    return new TitlePresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ClickStatisticsPresenter instance) {
    // Null input throws NullPointerException, and no MainApi is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = repositoryProvider.get();
  }
}
