package app.elder.di;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

public final class ElderHomePresenterFactory implements e.b.b_2<ElderHomePresenterImpl> {
   public final e.a<ElderHomePresenterImpl> membersInjector;
   public final h.a.a<PlayerHost> dataProvider;

   public ElderHomePresenterFactory(e.a<ElderHomePresenterImpl> membersInjector, h.a.a<PlayerHost> dataProvider) {
     this.membersInjector = membersInjector;
     this.dataProvider = dataProvider;
   }

   public static e.b.b_2<ElderHomePresenterImpl> create(e.a<ElderHomePresenterImpl> membersInjector, h.a.a<PlayerHost> dataProvider) {
     return new ElderHomePresenterFactory(membersInjector, dataProvider);
   }

   @Override
   public ElderHomePresenterImpl get() {
       // Each get() builds a new presenter around the PlayerHost the provider currently returns.
       ElderHomePresenterImpl presenter = new ElderHomePresenterImpl(this.dataProvider.get());
       // Runs after the constructor, so both interactor fields are still unset inside it.
       MembersInjectors.a(this.membersInjector, presenter);
       return presenter;
   }
}
