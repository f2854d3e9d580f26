/*
 * Fills the presenter field of a HomeShortVideoItemView. injectMembers assigns whatever the
 * provider returns on each call, so whether item views share one ShortVideoPresenter depends on
 * that provider's scope; create() only wraps the provider.
 */
package app.home.injection;

import com.tv.wellavex.ui.main.home.view.extra.shortvideo.HomeShortVideoItemView;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoItemViewMembersInjector implements MembersInjector<HomeShortVideoItemView> {
  public final Provider<ShortVideoPresenter> provider;

  public ShortVideoItemViewMembersInjector(
      Provider<ShortVideoPresenter> shortVideoPresenter) {
    this.provider = shortVideoPresenter;
  }

  @Override
  public void injectMembers(HomeShortVideoItemView instance) {
    // A null view throws before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

  public static MembersInjector<HomeShortVideoItemView> create(
      Provider<ShortVideoPresenter> presenter) {
    return new ShortVideoItemViewMembersInjector(presenter);
  }
}
