/*
 * Dagger members injector that fills three fields of DownloadRecordRepository from three
 * Providers: a FitDownloadDao, a DownloadManager2 and an ApiRequestBuilder. create and the
 * constructor take the providers in that same order, which is also the order of assignment in
 * injectMembers.
 */
package app.api.screen;

import app.dao.api.FitDownloadDao;
import app.download.worker.DownloadManager2;
import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreeFieldMembersInjector implements MembersInjector<DownloadRecordRepository> {
  public final Provider<FitDownloadDao> downloadDaoProvider;

  public final Provider<DownloadManager2> downloadManagerProvider;

  public final Provider<ApiRequestBuilder> requestFactoryProvider;

  /**
   * The three providers are positional and the first two have different types, so passing them in
   * the wrong order fails to compile rather than mixing them up.
   */
  public ThreeFieldMembersInjector(Provider<FitDownloadDao> downloadDaoProvider,
      Provider<DownloadManager2> downloadManagerProvider,
      Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.downloadDaoProvider = downloadDaoProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<DownloadRecordRepository> create(
      Provider<FitDownloadDao> downloadDaoProvider,
      Provider<DownloadManager2> downloadManagerProvider,
      Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new ThreeFieldMembersInjector(downloadDaoProvider, downloadManagerProvider,
        requestFactoryProvider);
  }

  @Override
  public void injectMembers(DownloadRecordRepository instance) {
    // A null target throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, each from its own provider.get(). If a later get()
    // throws, the earlier fields stay assigned and the instance is left partly injected.
    instance.downloadDao = downloadDaoProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
    // The request builder is stored in the field named httpClient.
    instance.httpClient = requestFactoryProvider.get();
  }
}
