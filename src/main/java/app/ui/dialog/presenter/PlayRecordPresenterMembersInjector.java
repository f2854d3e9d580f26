/*
 * Fills in a PlayRecordPresenter after construction by assigning a PlayService from the held
 * provider to its repository field, which loadRecords and deleteRecord both need. A null target
 * throws NullPointerException before the provider is asked.
 */
package app.ui.dialog.presenter;

import app.data.repository.PlayService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayRecordPresenterMembersInjector implements MembersInjector<PlayRecordPresenter> {
  public final Provider<PlayService> repositoryProvider;

  public PlayRecordPresenterMembersInjector(Provider<PlayService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PlayRecordPresenter> create(
      Provider<PlayService> repositoryProvider) {
    return new PlayRecordPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PlayRecordPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
