/*
 * Builds PlayPresenterImpl instances for Dagger. get takes a PlayerHost from the provider,
 * constructs the presenter with it, then runs the members injector on the new instance. create is
 * a static shortcut for the constructor, and both fields are fixed at construction.
 */
package player.play;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayPresenterImpl_Factory
  implements Factory<PlayPresenterImpl>
{
  public final MembersInjector<PlayPresenterImpl> membersInjector;
  public final Provider<PlayerHost> provider;
  
  public PlayPresenterImpl_Factory(MembersInjector<PlayPresenterImpl> membersInjector, Provider<PlayerHost> provider)
  {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }
  
  public static Factory<PlayPresenterImpl> create(MembersInjector<PlayPresenterImpl> membersInjector, Provider<PlayerHost> provider)
  {
    return new PlayPresenterImpl_Factory(membersInjector, provider);
  }
  
  @Override
  public PlayPresenterImpl get()
  {
    MembersInjector<PlayPresenterImpl> injector = this.membersInjector;
    // Each get call constructs a new presenter; nothing is cached.
    PlayPresenterImpl presenter = new PlayPresenterImpl(this.provider.get());
    MembersInjectors.injectMembers(injector, presenter);
    return presenter;
  }
}
