/*
 * Creates BesTVPlayDetailPresenter instances for Dagger. get builds the presenter from the
 * PlayerHost supplied by viewProvider, then passes it through membersInjector. The PlayService
 * field is therefore set before the presenter reaches its caller.
 */
package app.bestv.inject;

import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class BesTVPlayDetailPresenterFactory implements Factory<BesTVPlayDetailPresenter> {
  public final MembersInjector<BesTVPlayDetailPresenter> membersInjector;
  public final Provider<PlayerHost> viewProvider;

  public BesTVPlayDetailPresenterFactory(MembersInjector<BesTVPlayDetailPresenter> membersInjector,
                               Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<BesTVPlayDetailPresenter> create(
      MembersInjector<BesTVPlayDetailPresenter> membersInjector,
      Provider<PlayerHost> viewProvider) {
    return new BesTVPlayDetailPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public BesTVPlayDetailPresenter get() {
    // The view arrives through the constructor and the service through field injection. Both are
    // done by the time this returns, and the returned object is the one just constructed.
    return MembersInjectors.injectMembers(membersInjector, new BesTVPlayDetailPresenter(viewProvider.get()));
  }
}
