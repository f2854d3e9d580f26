/*
 * Builds a RedeemPresenter for the injection graph, passing in the provided view. Service fields
 * are filled afterwards by the members injector.
 */
package app.vip.redeem;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import javax.inject.Provider;

public final class RedeemPresenterFactory implements Factory<RedeemPresenter> {
  public final MembersInjector<RedeemPresenter> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public RedeemPresenterFactory(
      MembersInjector<RedeemPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public RedeemPresenter get() {
    // The constructor needs the view. The members injector then fills the service and user fields,
    // so the presenter is fully wired only after both steps.
    RedeemPresenter presenter = new RedeemPresenter(viewProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<RedeemPresenter> create(
      MembersInjector<RedeemPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    return new RedeemPresenterFactory(membersInjector, viewProvider);
  }
}
