/*
 * Creates HomeTabPresenterImpl instances: the constructor receives a PlayerHost from dataProvider,
 * then membersInjector fills injected fields, such as the repository that
 * HomeTabPresenterMembersInjector sets. Every get call builds a new presenter.
 */
package app.main.home.tab;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeTabPresenterFactory implements Factory<HomeTabPresenterImpl> {
   public final  MembersInjector<HomeTabPresenterImpl> membersInjector;
   public final Provider<PlayerHost> dataProvider;


  public HomeTabPresenterFactory(MembersInjector<HomeTabPresenterImpl>
                                          membersInjector, Provider<PlayerHost> dataProvider
         ) {

    this.membersInjector = membersInjector;
    this.dataProvider = dataProvider;
  }

  public static Factory<HomeTabPresenterImpl> create(MembersInjector<HomeTabPresenterImpl>
                                                               membersInjector, Provider<PlayerHost> dataProvider
         ) {
    return new HomeTabPresenterFactory(membersInjector, dataProvider);
  }

  @Override
  public HomeTabPresenterImpl get() {
    // The PlayerHost supplied must also be a HomeTabView, because the constructor casts it; any
    // other type fails with ClassCastException.
    HomeTabPresenterImpl presenter = new HomeTabPresenterImpl(dataProvider.get());
    // The load methods read repository, so this injection must complete before any of them runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
