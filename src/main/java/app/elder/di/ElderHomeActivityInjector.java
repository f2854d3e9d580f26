/*
 * Gives an ElderHomeActivity its presenter. create wraps an ElderHomePresenterImpl provider in an
 * injector, and each injectMembers call assigns one instance from that provider to the activity's
 * presenter field.
 */
package app.elder.di;

import com.tv.wellavex.ui.elder.ElderHomeActivity;

public final class ElderHomeActivityInjector implements dagger.MembersInjector<ElderHomeActivity> {
   public final javax.inject.Provider<ElderHomePresenterImpl> presenterProvider;

   public ElderHomeActivityInjector(javax.inject.Provider<ElderHomePresenterImpl> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   public static dagger.MembersInjector<ElderHomeActivity> create(javax.inject.Provider<ElderHomePresenterImpl> presenterProvider) {
     return new ElderHomeActivityInjector(presenterProvider);
   }

   @Override
   public void injectMembers(ElderHomeActivity activity) {
       // A null activity causes a NullPointerException before the provider is called.
       if (activity == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // A new provider request is made on every injection; sharing depends on the provider's
           // scope.
           activity.presenter = this.presenterProvider.get();
       }
   }
}
