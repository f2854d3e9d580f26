package app.channel.presenter;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

/**
 * Each get() builds a new ChannelPresenter; nothing is cached here.
 */
public final class SportPresenterFactory implements b_2<ChannelPresenter> {
  public final a<ChannelPresenter> membersInjector;

  public final h.a.a<PlayerHost> viewProvider;

  public SportPresenterFactory(
      a<ChannelPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static b_2<ChannelPresenter> create(
      a<ChannelPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    return new SportPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public ChannelPresenter get() {
    // The view comes from viewProvider. membersInjector is used only after the constructor
    // returns, so the constructor cannot rely on injected fields.
    ChannelPresenter presenter = new ChannelPresenter(viewProvider.get());
    MembersInjectors.a(membersInjector, presenter);
    return presenter;
  }
}
