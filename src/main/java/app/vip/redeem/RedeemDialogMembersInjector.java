/*
 * Sets the redeem presenter on a RedeemDialog from a provider. The dialog's onCreate runs it
 * through the injection component.
 */
package app.vip.redeem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemDialogMembersInjector implements MembersInjector<RedeemDialog> {
  public final Provider<RedeemPresenter> presenterProvider;

  public RedeemDialogMembersInjector(
      Provider<RedeemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemDialog> create(
      Provider<RedeemPresenter> presenterProvider) {
    return new RedeemDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RedeemDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a presenter from the provider on every injection and assigns it straight into the
    // public field.
    instance.presenter = presenterProvider.get();
  }
}
