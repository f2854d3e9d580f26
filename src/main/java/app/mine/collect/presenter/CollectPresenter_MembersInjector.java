/*
 * Dagger members injector that fills the four repository service fields of a CollectPresenter that
 * has already been constructed. The providers are stored through the constructor or the static
 * create, and each is queried once per injectMembers call, so every injection gets whatever
 * instance that provider hands out at that moment.
 */
package app.mine.collect.presenter;

import app.data.repository.CollectService;
import app.data.repository.DownloadApi;
import app.data.repository.PlayService;
import app.data.repository.ShortVideoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectPresenter_MembersInjector implements MembersInjector<CollectPresenter> {
  public final Provider<PlayService> historyServiceProvider;

  public final Provider<DownloadApi> playRecordServiceProvider;

  public final Provider<ShortVideoService> favoriteServiceProvider;

  public final Provider<CollectService> collectServiceProvider;

  public CollectPresenter_MembersInjector(
      Provider<PlayService> historyServiceProvider,
      Provider<DownloadApi> playRecordServiceProvider,
      Provider<ShortVideoService> favoriteServiceProvider,
      Provider<CollectService> collectServiceProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.playRecordServiceProvider = playRecordServiceProvider;
    this.favoriteServiceProvider = favoriteServiceProvider;
    this.collectServiceProvider = collectServiceProvider;
  }

  public static MembersInjector<CollectPresenter> create(
      Provider<PlayService> historyServiceProvider,
      Provider<DownloadApi> playRecordServiceProvider,
      Provider<ShortVideoService> favoriteServiceProvider,
      Provider<CollectService> collectServiceProvider) {
    return new CollectPresenter_MembersInjector(
        historyServiceProvider,
        playRecordServiceProvider,
        favoriteServiceProvider,
        collectServiceProvider);
  }

  @Override
  public void injectMembers(CollectPresenter instance) {
    // A null target fails at once with a descriptive NullPointerException instead of failing on
    // the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which relies on them being public and non-final in
    // CollectPresenter; if a provider throws, the fields after it stay unset.
    instance.historyService = historyServiceProvider.get();
    instance.playRecordService = playRecordServiceProvider.get();
    instance.favoriteService = favoriteServiceProvider.get();
    instance.collectService = collectServiceProvider.get();
  }
}
