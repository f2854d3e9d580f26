/*
 * Dagger members injector for CollectActivity: it holds one provider, and each injectMembers call
 * pulls a ShortVideoCollectPresenterImpl from it and assigns that to the activity's
 * shortVideoPresenter field.
 */
package app.mine.collect.di;

import app.mine.collect.presenter.ShortVideoCollectPresenterImpl;

import com.tv.wellavex.ui.main.mine.collect.CollectActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectActivity_MembersInjector implements MembersInjector<CollectActivity> {
  public final Provider<ShortVideoCollectPresenterImpl> shortVideoPresenterProvider;

  public CollectActivity_MembersInjector(
      Provider<ShortVideoCollectPresenterImpl> shortVideoPresenterProvider) {
    this.shortVideoPresenterProvider = shortVideoPresenterProvider;
  }

  public static MembersInjector<CollectActivity> create(
      Provider<ShortVideoCollectPresenterImpl> shortVideoPresenterProvider) {
    return new CollectActivity_MembersInjector(shortVideoPresenterProvider);
  }

  @Override
  public void injectMembers(CollectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a fresh presenter or a shared one depends on how the provider is scoped, not
    // on this class.
    instance.shortVideoPresenter = shortVideoPresenterProvider.get();
  }
}
