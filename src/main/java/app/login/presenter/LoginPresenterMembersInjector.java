/*
 * Field injector that gives a LoginPresenter the UserApi repository that its loadUserInfo and
 * loadLoginData requests go through.
 */
package app.login.presenter;

import app.data.repository.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  public final Provider<UserApi> repositoryProvider;

  public LoginPresenterMembersInjector(Provider<UserApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<UserApi> repositoryProvider) {
    return new LoginPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Null targets throw before the provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection.
    instance.repository = repositoryProvider.get();
  }
}
