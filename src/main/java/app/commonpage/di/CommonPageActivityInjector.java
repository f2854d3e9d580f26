/*
 * Gives a CommonPageActivity its presenter. create wraps a HomeRowsPresenterImpl provider in an
 * injector, and each injectMembers call assigns one presenter from that provider to the activity's
 * commonPagePresenter field.
 */
package app.commonpage.di;

import com.tv.wellavex.ui.commonpage.CommonPageActivity;

public final class CommonPageActivityInjector implements dagger.MembersInjector<CommonPageActivity> {
   public final javax.inject.Provider<HomeRowsPresenterImpl> presenterProvider;

   public CommonPageActivityInjector(javax.inject.Provider<HomeRowsPresenterImpl> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   public static dagger.MembersInjector<CommonPageActivity> create(javax.inject.Provider<HomeRowsPresenterImpl> presenterProvider) {
     return new CommonPageActivityInjector(presenterProvider);
   }

   @Override
   public void injectMembers(CommonPageActivity activity) {
       // A null activity fails with NullPointerException before the provider is used.
       if (activity == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // The provider is asked again on each injection; whether instances are shared depends
           // on its scoping.
           activity.commonPagePresenter = this.presenterProvider.get();
       }
   }
}
