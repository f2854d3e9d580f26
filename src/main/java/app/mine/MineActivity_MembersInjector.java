/*
 * Lets a MineActivity receive its presenter: create wraps a provider, and each injectMembers call
 * asks that provider for a MinePresenter and stores it in the activity's presenter field.
 */
package app.mine;

import com.tv.wellavex.ui.mine.MineActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineActivity_MembersInjector implements MembersInjector<MineActivity> {
  public final Provider<MinePresenter> presenterProvider;

  public MineActivity_MembersInjector(Provider<MinePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineActivity> create(Provider<MinePresenter> presenterProvider) {
    return new MineActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
