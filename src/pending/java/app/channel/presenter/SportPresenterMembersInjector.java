package app.channel.presenter;

import app.data.repository.ChannelService;

import e.a;

/**
 * Sets ChannelPresenter.interactor from repositoryProvider once the presenter already exists.
 */
public final class SportPresenterMembersInjector implements a<ChannelPresenter> {
  public final h.a.a<ChannelService> repositoryProvider;

  public SportPresenterMembersInjector(h.a.a<ChannelService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<ChannelPresenter> create(
      h.a.a<ChannelService> repositoryProvider) {
    return new SportPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChannelPresenter instance) {
    // A null instance fails at once instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = repositoryProvider.get();
  }
}
