/*
 * Builds ElderHomePresenterImpl instances. get() constructs one from a PlayerHost obtained from
 * the provider, then runs an ElderHomePresenterImpl members injector, such as
 * ElderHomePresenterInjector, on it so its field dependencies are set before it is returned.
 */
package app.elder.di;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

public final class ElderHomePresenterFactory implements dagger.internal.Factory<ElderHomePresenterImpl> {
   public final dagger.MembersInjector<ElderHomePresenterImpl> membersInjector;
   public final javax.inject.Provider<PlayerHost> dataProvider;

   public ElderHomePresenterFactory(dagger.MembersInjector<ElderHomePresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> dataProvider) {
     this.membersInjector = membersInjector;
     this.dataProvider = dataProvider;
   }

   public static dagger.internal.Factory<ElderHomePresenterImpl> create(dagger.MembersInjector<ElderHomePresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> dataProvider) {
     return new ElderHomePresenterFactory(membersInjector, dataProvider);
   }

   @Override
   public ElderHomePresenterImpl get() {
       // Every get() call constructs a separate presenter and asks the PlayerHost provider again.
       ElderHomePresenterImpl presenter = new ElderHomePresenterImpl(this.dataProvider.get());
       // Runs after construction, so elderInteractor and commonPageInteractor are still unset
       // while the constructor runs.
       MembersInjectors.injectMembers(this.membersInjector, presenter);
       return presenter;
   }
}
