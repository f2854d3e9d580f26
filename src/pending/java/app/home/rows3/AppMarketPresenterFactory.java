package app.home.rows3;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

/**
 * Each get() builds a new HomePresenter; nothing is cached here.
 */
public final class AppMarketPresenterFactory implements b_2<HomePresenter> {
  public final a<HomePresenter> membersInjector;

  public final h.a.a<PlayerHost> viewProvider;

  public AppMarketPresenterFactory(
      a<HomePresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static b_2<HomePresenter> create(
      a<HomePresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    return new AppMarketPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public HomePresenter get() {
    // The view comes from viewProvider. membersInjector is used only after the constructor
    // returns, so the constructor cannot rely on injected fields.
    HomePresenter presenter = new HomePresenter(viewProvider.get());
    MembersInjectors.a(membersInjector, presenter);
    return presenter;
  }
}
