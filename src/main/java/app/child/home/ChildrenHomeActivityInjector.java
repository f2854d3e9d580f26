/*
 * Gives a ChildrenHomeActivity its presenter. create wraps a HomeRowPresenter provider in an
 * injector. Each injectMembers call then assigns one presenter from that provider to the
 * activity's childrenHomePresenter field.
 */
package app.child.home;

import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;

public final class ChildrenHomeActivityInjector implements dagger.MembersInjector<ChildrenHomeActivity> {
   public final javax.inject.Provider<HomeRowPresenter> presenterProvider;

   public ChildrenHomeActivityInjector(javax.inject.Provider<HomeRowPresenter> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   public static dagger.MembersInjector<ChildrenHomeActivity> create(javax.inject.Provider<HomeRowPresenter> presenterProvider) {
     return new ChildrenHomeActivityInjector(presenterProvider);
   }

   @Override
   public void injectMembers(ChildrenHomeActivity activity) {
       // A null activity fails with NullPointerException before the provider is consulted.
       if (activity == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // The provider is asked again on every injection, so whether activities share a
           // presenter depends on how the provider is scoped.
           activity.childrenHomePresenter = this.presenterProvider.get();
       }
   }
}
