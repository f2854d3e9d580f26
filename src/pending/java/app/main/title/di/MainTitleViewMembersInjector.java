package app.main.title.di;

import com.tv.wellavex.ui.main.view.MainTitleView;

import e.a;

/**
 * Fills MainTitleView.messagePresenter after the view is built, so the field is null until
 * injection runs.
 */
public final class MainTitleViewMembersInjector implements a<MainTitleView> {
  public final h.a.a<ClickStatisticsPresenter> presenterProvider;

  public MainTitleViewMembersInjector(h.a.a<ClickStatisticsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<MainTitleView> create(
      h.a.a<ClickStatisticsPresenter> presenterProvider) {
    return new MainTitleViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainTitleView instance) {
    // A null instance fails at once instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messagePresenter = presenterProvider.get();
  }
}
