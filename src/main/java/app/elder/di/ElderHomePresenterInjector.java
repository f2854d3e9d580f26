package app.elder.di;

import app.data.repository.HomeCustomService;
import app.data.repository.HomePageService;

/**
 * Fills two fields of an ElderHomePresenterImpl: elderInteractor gets a HomeCustomService from
 * repositoryProvider, and commonPageInteractor gets a HomePageService from toolProvider.
 * ElderHomePresenterFactory runs an injector of this type right after constructing the presenter.
 */
public final class ElderHomePresenterInjector implements dagger.MembersInjector<ElderHomePresenterImpl> {
   public final javax.inject.Provider<HomeCustomService> repositoryProvider;
   public final javax.inject.Provider<HomePageService> toolProvider;

   public ElderHomePresenterInjector(javax.inject.Provider<HomeCustomService> repositoryProvider, javax.inject.Provider<HomePageService> toolProvider) {
     this.repositoryProvider = repositoryProvider;
     this.toolProvider = toolProvider;
   }

   public static dagger.MembersInjector<ElderHomePresenterImpl> create(javax.inject.Provider<HomeCustomService> repositoryProvider, javax.inject.Provider<HomePageService> toolProvider) {
     return new ElderHomePresenterInjector(repositoryProvider, toolProvider);
   }

   @Override
   public void injectMembers(ElderHomePresenterImpl presenter) {
       // A null presenter throws NullPointerException before either provider is used.
       if (presenter == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // The two fields are assigned in this order. If the first provider throws, the second
           // field is left unset.
           presenter.elderInteractor = this.repositoryProvider.get();
           presenter.commonPageInteractor = this.toolProvider.get();
       }
   }
}
