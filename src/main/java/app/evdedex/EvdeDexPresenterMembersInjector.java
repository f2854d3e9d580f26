/*
 * Supplies the EvdeDexApi to an EvdeDexPresenterImpl after it has been constructed. It matches the
 * MembersInjector that EvdeDexPresenterFactory runs right after building a presenter.
 */
package app.evdedex;

import javax.inject.Provider;
import app.data.repository.EvdeDexApi;

import dagger.MembersInjector;

/**
 * Sets EvdeDexPresenterImpl.repository, which loadEvdeDex and verifyCode depend on.
 */
public final class EvdeDexPresenterMembersInjector
    implements MembersInjector<EvdeDexPresenterImpl> {
  public final Provider<EvdeDexApi> repositoryProvider;

  public EvdeDexPresenterMembersInjector(Provider<EvdeDexApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<EvdeDexPresenterImpl> create(
      Provider<EvdeDexApi> repositoryProvider) {
    return new EvdeDexPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(EvdeDexPresenterImpl instance) {
    // A null instance throws NullPointerException before repositoryProvider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into MembersInjector null reference");
    }
    // The provider is asked once per presenter, so whether presenters share an EvdeDexApi is
    // decided by the provider.
    instance.repository = repositoryProvider.get();
  }
}
