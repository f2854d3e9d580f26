/*
 * Fills the presenter field of a CinemaMovieFragment from a CinemaMoviePresenter provider; create
 * is a static shorthand for the constructor.
 */
package app.cinema.movie;

import com.tv.wellavex.ui.main.cinema_movie.CinemaMovieFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaMovieFragmentInjector implements MembersInjector<CinemaMovieFragment> {
public final Provider<CinemaMoviePresenter> provider;


  public CinemaMovieFragmentInjector(Provider<CinemaMoviePresenter> provider) {
    this.provider=provider;
  }

  public static MembersInjector<CinemaMovieFragment> create(Provider<CinemaMoviePresenter> provider) {
    return new CinemaMovieFragmentInjector(provider);
  }

  @Override
  public void injectMembers(CinemaMovieFragment instance) {
        // A null fragment is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called again on each injection, so its scope decides whether fragments
        // share one presenter.
        instance.presenter=provider.get();
  }
}
