/*
 * Sets the commonPageInteractor field of a HomeRowsPresenterImpl to a HomePageService from the
 * provider. CommonPagePresenterFactory applies an injector of this type right after building the
 * presenter.
 */
package app.commonpage.di;

import app.data.repository.HomePageService;

public final class CommonPagePresenterInjector implements dagger.MembersInjector<HomeRowsPresenterImpl> {
   public final javax.inject.Provider<HomePageService> dataProvider;

   public CommonPagePresenterInjector(javax.inject.Provider<HomePageService> dataProvider) {
     this.dataProvider = dataProvider;
   }

   public static dagger.MembersInjector<HomeRowsPresenterImpl> create(javax.inject.Provider<HomePageService> dataProvider) {
     return new CommonPagePresenterInjector(dataProvider);
   }

   @Override
   public void injectMembers(HomeRowsPresenterImpl presenter) {
       // A null presenter is rejected with NullPointerException rather than dereferenced.
       if (presenter == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // The service is taken from the provider at injection time, not when the injector is
           // created.
           presenter.commonPageInteractor = this.dataProvider.get();
       }
   }
}
