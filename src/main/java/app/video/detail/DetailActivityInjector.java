/*
 * Dagger members injector that fills the presenter39 field of a DetailActivity from a
 * DetailDataPresenter provider. create only wraps the provider. Each injectMembers call rejects a
 * null target with NullPointerException, then assigns whatever the provider returns at that
 * moment.
 */
package app.video.detail;

import com.tv.wellavex.ui.video.detail.DetailActivity;

import app.video.detail.di.DetailDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivityInjector implements MembersInjector<DetailActivity> {
  public final Provider<DetailDataPresenter> presenter;

  public DetailActivityInjector(Provider<DetailDataPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<DetailActivity> create(
      Provider<DetailDataPresenter> presenter) {
    return new DetailActivityInjector(presenter);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter39 = presenter.get();
  }
}
