package app.main.title.di;

import app.data.repository.MainApi;

import e.a;

/**
 * Sets ClickStatisticsPresenter.interactor from repositoryProvider once the presenter already
 * exists.
 */
public final class TitlePresenterMembersInjector implements a<ClickStatisticsPresenter> {
  public final h.a.a<MainApi> repositoryProvider;

  public TitlePresenterMembersInjector(h.a.a<MainApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<ClickStatisticsPresenter> create(
      h.a.a<MainApi> repositoryProvider) {
    return new TitlePresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ClickStatisticsPresenter instance) {
    // A null instance fails at once instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = repositoryProvider.get();
  }
}
