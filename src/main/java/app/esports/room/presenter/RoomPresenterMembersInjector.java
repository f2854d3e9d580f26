/*
 * Sets RoomPresenter's dataManager from the provider whenever injectMembers runs. The presenter's
 * constructor leaves that field unset, so every load method relies on this step. A null presenter
 * throws NullPointerException first.
 */
package app.esports.room.presenter;

import app.data.repository.LiveApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoomPresenterMembersInjector implements MembersInjector<RoomPresenter> {
  public final Provider<LiveApi> dataManagerProvider;

  public RoomPresenterMembersInjector(Provider<LiveApi> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RoomPresenter> create(Provider<LiveApi> dataManagerProvider) {
    return new RoomPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RoomPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance. dataManager =
        dataManagerProvider.get();
  }
}
