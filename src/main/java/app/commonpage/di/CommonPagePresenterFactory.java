/*
 * Builds HomeRowsPresenterImpl instances. get() constructs one from a PlayerHost obtained through
 * the provider, then passes it to a HomeRowsPresenterImpl members injector, such as
 * CommonPagePresenterInjector, so its field dependencies are filled before it is returned.
 */
package app.commonpage.di;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

public final class CommonPagePresenterFactory implements dagger.internal.Factory<HomeRowsPresenterImpl> {
   public final dagger.MembersInjector<HomeRowsPresenterImpl> membersInjector;
   public final javax.inject.Provider<PlayerHost> dataProvider;

   public CommonPagePresenterFactory(dagger.MembersInjector<HomeRowsPresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> dataProvider) {
     this.membersInjector = membersInjector;
     this.dataProvider = dataProvider;
   }

   public static dagger.internal.Factory<HomeRowsPresenterImpl> create(dagger.MembersInjector<HomeRowsPresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> dataProvider) {
     return new CommonPagePresenterFactory(membersInjector, dataProvider);
   }

   @Override
   public HomeRowsPresenterImpl get() {
       // Each get() call produces a new presenter and asks the PlayerHost provider again.
       HomeRowsPresenterImpl presenter = new HomeRowsPresenterImpl(this.dataProvider.get());
       // Injection follows construction, so commonPageInteractor is not yet set while the
       // constructor runs.
       MembersInjectors.injectMembers(this.membersInjector, presenter);
       return presenter;
   }
}
