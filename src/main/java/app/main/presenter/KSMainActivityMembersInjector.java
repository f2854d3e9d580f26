/*
 * Field injector that fills a KSMainActivity's presenter12 field with a MainPresenter from its
 * provider.
 */
package app.main.presenter;

import com.tv.wellavex.ui.main.KSMainActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KSMainActivityMembersInjector implements MembersInjector<KSMainActivity> {
  public final Provider<MainPresenter> presenterProvider;

  public KSMainActivityMembersInjector(Provider<MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KSMainActivity> create(Provider<MainPresenter> presenterProvider) {
    return new KSMainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KSMainActivity instance) {
    // Null instances throw before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection, so sharing depends only on what the provider returns.
    instance.presenter12 = presenterProvider.get();
  }
}
