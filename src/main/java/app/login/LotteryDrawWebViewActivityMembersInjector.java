/*
 * Field injector that hands a LotteryDrawWebViewActivity its LoginPresenter, taken from a provider
 * at injection time.
 */
package app.login;

import com.tv.wellavex.ui.lotterydraw.webview.LotteryDrawWebViewActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's presenter field. A null instance throws NullPointerException before the
 * provider is called.
 */
public final class LotteryDrawWebViewActivityMembersInjector implements MembersInjector<LotteryDrawWebViewActivity> {
  /**
   * Called once per injectMembers call, so two activities share a presenter only if the provider
   * returns the same instance.
   */
  public final Provider<LoginPresenter> presenterProvider;

  public LotteryDrawWebViewActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static creation hook; it stores the provider without calling it.
   */
  public static MembersInjector<LotteryDrawWebViewActivity> create(
      Provider<LoginPresenter> presenterProvider) {
    return new LotteryDrawWebViewActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LotteryDrawWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
