/*
 * Dagger members injector that fills the presenter field of a SelfPlayerDetailActivity from a
 * SelfPlayerDetailPresenter provider. create builds it around the provider. Each injectMembers
 * call throws NullPointerException on a null target, then assigns the value the provider returns
 * at that time.
 */
package app.video.detail;

import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.detail.presenter.SelfPlayerDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfPlayerDetailActivityInjector implements MembersInjector<SelfPlayerDetailActivity> {
  public final Provider<SelfPlayerDetailPresenter> presenter;

  public SelfPlayerDetailActivityInjector(Provider<SelfPlayerDetailPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<SelfPlayerDetailActivity> create(
      Provider<SelfPlayerDetailPresenter> presenter) {
    return new SelfPlayerDetailActivityInjector(presenter);
  }

  @Override
  public void injectMembers(SelfPlayerDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}
