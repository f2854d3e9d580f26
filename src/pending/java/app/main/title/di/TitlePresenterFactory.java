package app.main.title.di;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

/**
 * Each get() builds a new ClickStatisticsPresenter; nothing is cached here.
 */
public final class TitlePresenterFactory implements b_2<ClickStatisticsPresenter> {
  public final a<ClickStatisticsPresenter> membersInjector;

  public final h.a.a<PlayerHost> viewProvider;

  public TitlePresenterFactory(
      a<ClickStatisticsPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static b_2<ClickStatisticsPresenter> create(
      a<ClickStatisticsPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    return new TitlePresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public ClickStatisticsPresenter get() {
    // The view comes from viewProvider. membersInjector is used only after the constructor
    // returns, so the constructor cannot rely on injected fields.
    ClickStatisticsPresenter presenter = new ClickStatisticsPresenter(viewProvider.get());
    MembersInjectors.a(membersInjector, presenter);
    return presenter;
  }
}
