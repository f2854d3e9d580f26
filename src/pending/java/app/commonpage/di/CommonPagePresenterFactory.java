package app.commonpage.di;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

public final class CommonPagePresenterFactory implements e.b.b_2<HomeRowsPresenterImpl> {
   public final e.a<HomeRowsPresenterImpl> membersInjector;
   public final h.a.a<PlayerHost> dataProvider;

   public CommonPagePresenterFactory(e.a<HomeRowsPresenterImpl> membersInjector, h.a.a<PlayerHost> dataProvider) {
     this.membersInjector = membersInjector;
     this.dataProvider = dataProvider;
   }

   public static e.b.b_2<HomeRowsPresenterImpl> create(e.a<HomeRowsPresenterImpl> membersInjector, h.a.a<PlayerHost> dataProvider) {
     return new CommonPagePresenterFactory(membersInjector, dataProvider);
   }

   @Override
   public HomeRowsPresenterImpl get() {
       // A separate presenter is built on each get(), around the PlayerHost the provider currently
       // returns.
       HomeRowsPresenterImpl presenter = new HomeRowsPresenterImpl(this.dataProvider.get());
       // Runs after construction, so commonPageInteractor is still unset while the constructor
       // runs.
       MembersInjectors.a(this.membersInjector, presenter);
       return presenter;
   }
}
