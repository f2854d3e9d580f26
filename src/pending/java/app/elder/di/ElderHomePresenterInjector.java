package app.elder.di;

import app.data.repository.HomeCustomService;
import app.data.repository.HomePageService;

public final class ElderHomePresenterInjector implements e.a<ElderHomePresenterImpl> {
   public final h.a.a<HomeCustomService> repositoryProvider;
   public final h.a.a<HomePageService> toolProvider;

   public ElderHomePresenterInjector(h.a.a<HomeCustomService> repositoryProvider, h.a.a<HomePageService> toolProvider) {
     this.repositoryProvider = repositoryProvider;
     this.toolProvider = toolProvider;
   }

   public static e.a<ElderHomePresenterImpl> create(h.a.a<HomeCustomService> repositoryProvider, h.a.a<HomePageService> toolProvider) {
     return new ElderHomePresenterInjector(repositoryProvider, toolProvider);
   }

   @Override
   public void injectMembers(ElderHomePresenterImpl presenter) {
       if (presenter == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // This presenter takes two services: HomeCustomService as elderInteractor and
           // HomePageService as commonPageInteractor, the same service type the common page
           // presenter gets.
           presenter.elderInteractor = this.repositoryProvider.get();
           presenter.commonPageInteractor = this.toolProvider.get();
       }
   }
}
