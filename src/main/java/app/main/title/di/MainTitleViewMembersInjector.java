/*
 * Sets MainTitleView.messagePresenter from presenterProvider after the view exists, so the field
 * is null until injection runs. With TitlePresenterFactory as the provider, each call builds a new
 * ClickStatisticsPresenter.
 */
package app.main.title.di;

import com.tv.wellavex.ui.main.view.MainTitleView;

import dagger.MembersInjector;

public final class MainTitleViewMembersInjector implements MembersInjector<MainTitleView> {
  public final javax.inject.Provider<ClickStatisticsPresenter> presenterProvider;

  public MainTitleViewMembersInjector(javax.inject.Provider<ClickStatisticsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainTitleView> create(
      javax.inject.Provider<ClickStatisticsPresenter> presenterProvider) {
    return new MainTitleViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainTitleView instance) {
    // A null view throws NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messagePresenter = presenterProvider.get();
  }
}
