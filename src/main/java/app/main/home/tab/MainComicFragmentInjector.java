/*
 * The comic screen reuses the home tab presenter type, so a MainComicFragment is driven by the
 * same HomeTabPresenterImpl loading logic as the home tab.
 */
package app.main.home.tab;

import com.tv.wellavex.ui.main.comic.MainComicFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for MainComicFragment. It fills presenter with a HomeTabPresenterImpl.
 */
public final class MainComicFragmentInjector implements MembersInjector<MainComicFragment> {

   public final Provider<HomeTabPresenterImpl> provider;


  public MainComicFragmentInjector(Provider<HomeTabPresenterImpl> dddd

  ) {
    provider = dddd;
  }

  public static MembersInjector<MainComicFragment> create(

          Provider<HomeTabPresenterImpl> provider){
    return new MainComicFragmentInjector(provider);
  }

  @Override
  public void injectMembers(MainComicFragment instance) {
        // A null fragment is rejected before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called on each injection, so its scope decides whether one presenter is
        // shared.
        instance.presenter=provider.get();
    }


}
