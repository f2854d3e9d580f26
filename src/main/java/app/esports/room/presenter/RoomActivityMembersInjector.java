/*
 * Fills RoomActivity's presenter field from presenterProvider each time injectMembers runs,
 * implementing Dagger's MembersInjector; create is a static shortcut for the constructor. A null
 * activity throws NullPointerException before the provider is asked.
 */
package app.esports.room.presenter;

import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoomActivityMembersInjector implements MembersInjector<RoomActivity> {
  public final Provider<RoomPresenter> presenterProvider;

  public RoomActivityMembersInjector(Provider<RoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoomActivity> create(Provider<RoomPresenter> presenterProvider) {
    return new RoomActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoomActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
