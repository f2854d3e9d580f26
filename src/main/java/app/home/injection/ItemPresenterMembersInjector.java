package app.home.injection;

import app.data.repository.ShortVideoService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemPresenterMembersInjector implements MembersInjector<ShortVideoPresenter> {
  public final Provider<ShortVideoService> provider;

  public ItemPresenterMembersInjector(
      Provider<ShortVideoService> provider) {
    this.provider = provider;
  }

  /**
   * A null instance fails fast. Each call asks the provider again, so sharing of injector depends
   * on the provider's scope.
   */
  @Override
  public void injectMembers(ShortVideoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.injector = provider.get();
  }

  public static MembersInjector<ShortVideoPresenter> create(
      Provider<ShortVideoService> provider) {
    return new ItemPresenterMembersInjector(provider);
  }
}
