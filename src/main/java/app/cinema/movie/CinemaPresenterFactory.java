/*
 * Builds CinemaMoviePresenter instances in two steps: the constructor receives a PlayerHost taken
 * from dataProvider, then membersInjector fills the presenter's injected fields. Each get call
 * produces a new presenter and pulls a fresh PlayerHost from the provider.
 */
package app.cinema.movie;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CinemaPresenterFactory implements Factory<CinemaMoviePresenter> {
   public final  MembersInjector<CinemaMoviePresenter> membersInjector;
   public final Provider<PlayerHost> dataProvider;


  public CinemaPresenterFactory(MembersInjector<CinemaMoviePresenter>
                                             membersInjector, Provider<PlayerHost> dataProvider
                ) {
    
    this.membersInjector = membersInjector;
    this.dataProvider = dataProvider;
  }

  public static Factory<CinemaMoviePresenter> create(MembersInjector<CinemaMoviePresenter>
                                                                  membersInjector, Provider<PlayerHost> dataProvider
                ) {
    return new CinemaPresenterFactory(membersInjector, dataProvider);
  }

  @Override
  public CinemaMoviePresenter get() {
    CinemaMoviePresenter presenter = new CinemaMoviePresenter(dataProvider.get());
    // Field injection runs only after construction, so injected fields such as interactor are
    // still unset while the presenter's constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
