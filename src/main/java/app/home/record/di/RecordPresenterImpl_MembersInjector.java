/*
 * Sets the dataSource field of an existing RecordPresenterImpl from the provider, and throws
 * NullPointerException for a null instance. The factory calls it right after construction, so
 * loadRecords never runs on a presenter from that factory without a data source.
 */
package app.home.record.di;

import app.data.repository.PlayService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPresenterImpl_MembersInjector
    implements MembersInjector<RecordPresenterImpl> {
  public final Provider<PlayService> dataSourceProvider;

  public RecordPresenterImpl_MembersInjector(Provider<PlayService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<RecordPresenterImpl> create(
      Provider<PlayService> dataSourceProvider) {
    return new RecordPresenterImpl_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(RecordPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
  }
}
