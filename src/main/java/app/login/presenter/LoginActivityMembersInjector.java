/*
 * Field-injects NewLoginActivity by assigning its presenter9 field a LoginPresenter from the
 * provider, and rejects a null activity with a NullPointerException.
 */
package app.login.presenter;

import com.tv.wellavex.ui.login.NewLoginActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<NewLoginActivity> {
  public final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewLoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injectMembers call, and presenter9 stays null until this
    // injection has run.
    instance.presenter9 = presenterProvider.get();
  }

}
