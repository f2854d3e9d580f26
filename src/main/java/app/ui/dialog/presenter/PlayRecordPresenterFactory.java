/*
 * Builds PlayRecordPresenter instances in two steps. get() constructs a presenter from the
 * PlayerHost supplied by the context provider, then runs the members injector on it so the
 * repository field is set before the presenter is returned. Nothing is cached, so each get()
 * creates a new presenter. The static create only wraps the constructor, and the host it receives
 * must also implement PlayRecordView.
 */
package app.ui.dialog.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import javax.inject.Provider;

public final class PlayRecordPresenterFactory implements Factory<PlayRecordPresenter> {
  public final MembersInjector<PlayRecordPresenter> playRecordPresenterMembersInjector;

  public final Provider<PlayerHost> contextProvider;

  public PlayRecordPresenterFactory(
      MembersInjector<PlayRecordPresenter> playRecordPresenterMembersInjector,
      Provider<PlayerHost> contextProvider) {
    this.playRecordPresenterMembersInjector = playRecordPresenterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayRecordPresenter get() {
    return MembersInjectors.injectMembers(
        playRecordPresenterMembersInjector, new PlayRecordPresenter(contextProvider.get()));
  }

  public static Factory<PlayRecordPresenter> create(
      MembersInjector<PlayRecordPresenter> playRecordPresenterMembersInjector,
      Provider<PlayerHost> contextProvider) {
    return new PlayRecordPresenterFactory(playRecordPresenterMembersInjector, contextProvider);
  }
}
