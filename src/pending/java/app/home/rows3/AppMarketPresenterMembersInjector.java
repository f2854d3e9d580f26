package app.home.rows3;

import app.data.repository.HomeRowService;

import e.a;

/**
 * Sets HomePresenter.appInteractor from repositoryProvider once the presenter already exists.
 */
public final class AppMarketPresenterMembersInjector implements a<HomePresenter> {
  public final h.a.a<HomeRowService> repositoryProvider;

  public AppMarketPresenterMembersInjector(h.a.a<HomeRowService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<HomePresenter> create(
      h.a.a<HomeRowService> repositoryProvider) {
    return new AppMarketPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null instance fails at once instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appInteractor = repositoryProvider.get();
  }
}
