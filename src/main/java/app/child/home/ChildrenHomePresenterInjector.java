/*
 * Sets the childrenInteractor field of a HomeRowPresenter to a ChildrenModeService from the
 * provider. ChildrenHomePresenterFactory runs an injector of this type right after constructing
 * the presenter.
 */
package app.child.home;

import app.data.repository.ChildrenModeService;

public final class ChildrenHomePresenterInjector implements dagger.MembersInjector<HomeRowPresenter> {
   public final javax.inject.Provider<ChildrenModeService> repositoryProvider;

   public ChildrenHomePresenterInjector(javax.inject.Provider<ChildrenModeService> repositoryProvider) {
     this.repositoryProvider = repositoryProvider;
   }

   public static dagger.MembersInjector<HomeRowPresenter> create(javax.inject.Provider<ChildrenModeService> repositoryProvider) {
     return new ChildrenHomePresenterInjector(repositoryProvider);
   }

   @Override
   public void injectMembers(HomeRowPresenter presenter) {
       // Rejects a null target with NullPointerException instead of dereferencing it.
       if (presenter == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // A service is fetched from the provider on each call rather than held by the injector.
           presenter.childrenInteractor = this.repositoryProvider.get();
       }
   }
}
