/*
 * Supplies a CelebratePresenter's celebrateInteractor field with a CelebrateSignService, calling
 * get() on the provider once per injection. This is the kind of members injector
 * CelebratePresenterFactory applies right after construction.
 */
package app.celebrate.mvp;

import app.data.repository.CelebrateSignService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CelebratePresenterInjector implements MembersInjector<CelebratePresenter> {
  public final Provider<CelebrateSignService> signServiceProvider;

  public CelebratePresenterInjector(Provider<CelebrateSignService> signServiceProvider) {
    this.signServiceProvider = signServiceProvider;
  }

  public static MembersInjector<CelebratePresenter> create(Provider<CelebrateSignService> signServiceProvider) {
    return new CelebratePresenterInjector(signServiceProvider);
  }

  @Override
  public void injectMembers(CelebratePresenter instance) {
    // A null presenter fails fast with a NullPointerException rather than being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.celebrateInteractor = signServiceProvider.get();
  }
}
