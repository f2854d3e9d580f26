/*
 * Sets the two service fields of a StarDetailPresenter that already exists, each from its own
 * Provider. This is the kind of field step StarDetailPresenterFactory applies right after
 * construction.
 */
package app.playdetail.feed;

import com.tv.wellavex.ui.video.star.StarDetailPresenter;

import app.data.repository.PlayDetailService;
import app.data.repository.ShortVideoService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StarDetailPresenterInjector implements MembersInjector<StarDetailPresenter> {
  public final Provider<ShortVideoService> sourceProvider;

  public final Provider<PlayDetailService> secondSourceProvider;

  public StarDetailPresenterInjector(Provider<ShortVideoService> sourceProvider,
      Provider<PlayDetailService> secondSourceProvider) {
    this.sourceProvider = sourceProvider;
    this.secondSourceProvider = secondSourceProvider;
  }

  public static MembersInjector<StarDetailPresenter> create(Provider<ShortVideoService> sourceProvider,
      Provider<PlayDetailService> secondSourceProvider) {
    return new StarDetailPresenterInjector(sourceProvider, secondSourceProvider);
  }

  @Override
  public void injectMembers(StarDetailPresenter instance) {
    // A null target fails at once with NullPointerException, before either provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The ShortVideoService goes to shortVideoInteractor and the PlayDetailService goes to
    // starDetailInteractor; each provider's get runs once per injected presenter.
    instance.shortVideoInteractor = sourceProvider.get();
    instance.starDetailInteractor = secondSourceProvider.get();
  }
}
