/*
 * Supplies the ChannelService dependency to a ChannelPresenter that already exists, for example
 * one just built by a presenter factory. Each injectMembers call asks repositoryProvider again, so
 * whether presenters share one ChannelService depends on that provider.
 */
package app.channel.presenter;

import app.data.repository.ChannelService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ChannelPresenter.pptvInteractor from repositoryProvider once the presenter already exists.
 */
public final class SportPresenterMembersInjector implements MembersInjector<ChannelPresenter> {
  public final Provider<ChannelService> repositoryProvider;

  public SportPresenterMembersInjector(Provider<ChannelService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChannelPresenter> create(
      Provider<ChannelService> repositoryProvider) {
    return new SportPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChannelPresenter instance) {
    // A null instance fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pptvInteractor = repositoryProvider.get();
  }
}
