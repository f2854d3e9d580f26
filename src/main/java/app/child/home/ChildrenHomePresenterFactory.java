/*
 * Builds HomeRowPresenter instances in two steps. get() constructs one from a PlayerHost taken
 * from the provider. It then hands the new object to a HomeRowPresenter members injector, such as
 * ChildrenHomePresenterInjector, so its field-injected dependencies are set before it is returned.
 */
package app.child.home;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

public final class ChildrenHomePresenterFactory implements dagger.internal.Factory<HomeRowPresenter> {
   public final dagger.MembersInjector<HomeRowPresenter> membersInjector;
   public final javax.inject.Provider<PlayerHost> dataProvider;

   public ChildrenHomePresenterFactory(dagger.MembersInjector<HomeRowPresenter> membersInjector, javax.inject.Provider<PlayerHost> dataProvider) {
     this.membersInjector = membersInjector;
     this.dataProvider = dataProvider;
   }

   @Override
   public HomeRowPresenter get() {
       // Each get() call creates a fresh presenter and asks the PlayerHost provider again.
       HomeRowPresenter presenter = new HomeRowPresenter(this.dataProvider.get());
       // Member injection runs after the constructor, so injected fields such as
       // childrenInteractor are still unset while the constructor executes.
       MembersInjectors.injectMembers(this.membersInjector, presenter);
       return presenter;
   }

   public static dagger.internal.Factory<HomeRowPresenter> create(dagger.MembersInjector<HomeRowPresenter> membersInjector, javax.inject.Provider<PlayerHost> dataProvider) {
     return new ChildrenHomePresenterFactory(membersInjector, dataProvider);
   }
}
