/*
 * Sets the presenter field of a BesTVPlayDetailActivity from a provider, following Dagger's
 * MembersInjector contract. injectMembers rejects a null activity with NullPointerException, so
 * the provider is never asked on bad input.
 */
package app.bestv.inject;

import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BesTVPlayDetailActivityInjector implements MembersInjector<BesTVPlayDetailActivity> {
  public final Provider<BesTVPlayDetailPresenter> presenterProvider;

  public BesTVPlayDetailActivityInjector(Provider<BesTVPlayDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BesTVPlayDetailActivity> create(
      Provider<BesTVPlayDetailPresenter> presenterProvider) {
    return new BesTVPlayDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BesTVPlayDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again. Whether activities share one presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
