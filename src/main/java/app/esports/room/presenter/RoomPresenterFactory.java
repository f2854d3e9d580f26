/*
 * Makes a new RoomPresenter on every get. The constructor receives viewProvider's PlayerHost,
 * which must also be a RoomView. The result then passes through membersInjector, so the fields the
 * constructor leaves unset are filled before it is returned.
 */
package app.esports.room.presenter;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class RoomPresenterFactory implements Factory<RoomPresenter> {
  public final MembersInjector<RoomPresenter> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public RoomPresenterFactory(
      MembersInjector<RoomPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public RoomPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RoomPresenter(viewProvider.get()));
  }

  public static Factory<RoomPresenter> create(
      MembersInjector<RoomPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    return new RoomPresenterFactory(membersInjector, viewProvider);
  }
}
