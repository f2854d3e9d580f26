/*
 * Sets the dataSource field of an already built NewsPresenterImpl from the provider, and throws
 * NullPointerException for a null instance. The factory runs it right after construction; until
 * then, loadNews would hit a null data source.
 */
package app.home.news.di;

import app.data.repository.NewsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsPresenterImpl_MembersInjector
    implements MembersInjector<NewsPresenterImpl> {
  public final Provider<NewsApi> dataSourceProvider;

  public NewsPresenterImpl_MembersInjector(Provider<NewsApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<NewsPresenterImpl> create(Provider<NewsApi> dataSourceProvider) {
    return new NewsPresenterImpl_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(NewsPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
  }
}
