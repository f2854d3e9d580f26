/*
 * Field injector that sets a LoginPresenter's interactor from a UserApi provider, as the step
 * after the presenter is constructed.
 */
package app.login;

import app.data.repository.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LotteryDrawWebPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  public final Provider<UserApi> repositoryProvider;

  public LotteryDrawWebPresenterMembersInjector(Provider<UserApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<UserApi> repositoryProvider) {
    return new LotteryDrawWebPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null target fails fast before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, so each presenter gets whatever instance it
    // returns then.
    instance.interactor = repositoryProvider.get();
  }
}
