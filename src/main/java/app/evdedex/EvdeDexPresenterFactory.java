/*
 * Creates EvdeDexPresenterImpl instances by combining constructor injection of the view host with
 * field injection of the rest. The host from viewProvider must also be an EvdeDexView, because the
 * presenter's constructor casts it.
 */
package app.evdedex;

import javax.inject.Provider;
import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Each get() builds MembersInjector new EvdeDexPresenterImpl; nothing is cached here.
 */
public final class EvdeDexPresenterFactory implements Factory<EvdeDexPresenterImpl> {
  public final MembersInjector<EvdeDexPresenterImpl> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public EvdeDexPresenterFactory(
      MembersInjector<EvdeDexPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<EvdeDexPresenterImpl> create(
      MembersInjector<EvdeDexPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
    return new EvdeDexPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public EvdeDexPresenterImpl get() {
    // The presenter must exist before its fields can be filled, so repository is still null at
    // this point.
    EvdeDexPresenterImpl presenter = new EvdeDexPresenterImpl(viewProvider.get());
    // Without this step repository stays null, and loadEvdeDex or verifyCode would throw
    // NullPointerException on their first call.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
