package app.home.rows3;

import com.tv.wellavex.ui.main.app_market.MainAppFragment;

import e.a;

/**
 * Fills MainAppFragment.homePresenter after the fragment is built, so the field is null until
 * injection runs.
 */
public final class MainAppFragmentMembersInjector implements a<MainAppFragment> {
  public final h.a.a<HomePresenter> presenterProvider;

  public MainAppFragmentMembersInjector(h.a.a<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<MainAppFragment> create(
      h.a.a<HomePresenter> presenterProvider) {
    return new MainAppFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainAppFragment instance) {
    // A null instance fails at once instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homePresenter = presenterProvider.get();
  }
}
