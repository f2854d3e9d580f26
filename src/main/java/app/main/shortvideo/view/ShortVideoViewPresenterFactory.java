/*
 * Produces a new PlayUrlPresenterImpl on each get(). The PlayerHost from viewProvider is passed to
 * the constructor, and the members injector then sets the remaining fields before the instance is
 * handed back.
 */
package app.main.shortvideo.view;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShortVideoViewPresenterFactory implements Factory<PlayUrlPresenterImpl> {
  public final MembersInjector<PlayUrlPresenterImpl> membersInjector;
  public final Provider<PlayerHost> viewProvider;

  public ShortVideoViewPresenterFactory(
      MembersInjector<PlayUrlPresenterImpl> membersInjector,
          Provider<PlayerHost> viewProvider)  {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<PlayUrlPresenterImpl> create(
        MembersInjector<PlayUrlPresenterImpl> membersInjector,
            Provider<PlayerHost> viewProvider) {
    return new ShortVideoViewPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public PlayUrlPresenterImpl get() {
    // Because injection follows construction, the presenter's injected fields are unset during its
    // constructor and are set by the time get() returns.
    return MembersInjectors.injectMembers(
        membersInjector,
            new PlayUrlPresenterImpl(
                viewProvider.get()));
  }
}
