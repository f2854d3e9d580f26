package app.evdedex;

import app.data.repository.EvdeDexApi;

import e.a;

/**
 * Sets EvdeDexPresenterImpl.repository, which loadEvdeDex and verifyCode depend on.
 */
public final class EvdeDexPresenterMembersInjector
    implements a<EvdeDexPresenterImpl> {
  public final h.a.a<EvdeDexApi> repositoryProvider;

  public EvdeDexPresenterMembersInjector(h.a.a<EvdeDexApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static a<EvdeDexPresenterImpl> create(
      h.a.a<EvdeDexApi> repositoryProvider) {
    return new EvdeDexPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(EvdeDexPresenterImpl instance) {
    // A null instance fails at once instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
