/*
 * Creates a new ClickStatisticsPresenter on every get(). It passes the host from viewProvider to
 * the constructor, then lets membersInjector set the field dependencies. No instance is kept, so
 * any reuse would have to come from outside this class.
 */
package app.main.title.di;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TitlePresenterFactory implements Factory<ClickStatisticsPresenter> {
  public final MembersInjector<ClickStatisticsPresenter> membersInjector;

  public final javax.inject.Provider<PlayerHost> viewProvider;

  public TitlePresenterFactory(
      MembersInjector<ClickStatisticsPresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<ClickStatisticsPresenter> create(
      MembersInjector<ClickStatisticsPresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    return new TitlePresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public ClickStatisticsPresenter get() {
    ClickStatisticsPresenter presenter = new ClickStatisticsPresenter(viewProvider.get());
    // This must follow construction; skipping it leaves the injected fields unset on the returned
    // presenter.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
