/*
 * Wires a CelebratePresenter into a CelebrateActivity's celebratePresenter field. The provider is
 * held from construction, and injectMembers pulls one presenter from it per call.
 */
package app.celebrate.mvp;

import com.tv.wellavex.ui.celebrate.CelebrateActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CelebrateActivity.celebratePresenter from the provider on every call. A null activity throws instead
 * of being skipped.
 */
public final class CelebrateActivityInjector implements MembersInjector<CelebrateActivity> {
  public final Provider<CelebratePresenter> presenterProvider;

  public CelebrateActivityInjector(Provider<CelebratePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor. A CelebratePresenterFactory fits the parameter
   * because Factory extends Provider.
   */
  public static MembersInjector<CelebrateActivity> create(Provider<CelebratePresenter> presenterProvider) {
    return new CelebrateActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CelebrateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.celebratePresenter = presenterProvider.get();
  }
}
