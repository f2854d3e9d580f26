package app.evdedex;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

/**
 * Each get() builds a new EvdeDexPresenterImpl; nothing is cached here.
 */
public final class EvdeDexPresenterFactory implements b_2<EvdeDexPresenterImpl> {
  public final a<EvdeDexPresenterImpl> membersInjector;

  public final h.a.a<PlayerHost> viewProvider;

  public EvdeDexPresenterFactory(
      a<EvdeDexPresenterImpl> membersInjector, h.a.a<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static b_2<EvdeDexPresenterImpl> create(
      a<EvdeDexPresenterImpl> membersInjector, h.a.a<PlayerHost> viewProvider) {
    return new EvdeDexPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public EvdeDexPresenterImpl get() {
    // The view comes from viewProvider. membersInjector is used only after the constructor
    // returns, so the constructor cannot rely on injected fields.
    EvdeDexPresenterImpl presenter = new EvdeDexPresenterImpl(viewProvider.get());
    MembersInjectors.a(membersInjector, presenter);
    return presenter;
  }
}
