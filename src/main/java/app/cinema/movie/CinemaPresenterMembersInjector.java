/*
 * Sets the interactor field of a CinemaMoviePresenter to a CinemaMovieService from the provider;
 * it fits the membersInjector slot that CinemaPresenterFactory applies right after construction.
 */
package app.cinema.movie;

import app.data.repository.CinemaMovieService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaPresenterMembersInjector implements MembersInjector<CinemaMoviePresenter> {
   public final   Provider<CinemaMovieService> provider;

   public CinemaPresenterMembersInjector(Provider<CinemaMovieService> uuu){
       provider=uuu;
   }
    @Override
    public void injectMembers(CinemaMoviePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each injection asks the provider again, so the provider's scope decides whether
        // presenters share one service.
        instance.interactor=provider.get();
    }


    public static MembersInjector<CinemaMoviePresenter> create(Provider<CinemaMovieService> provider
                ) {
        return new CinemaPresenterMembersInjector(provider);
    }

}
