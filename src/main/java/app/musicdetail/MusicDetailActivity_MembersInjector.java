/*
 * Lets a MusicDetailActivity receive its presenter. Each injectMembers call rejects a null
 * activity with NullPointerException, then asks presenterProvider for a MusicDetailPresenterImpl
 * and stores it in the activity's presenter field. create only wraps the constructor.
 */
package app.musicdetail;

import com.tv.wellavex.ui.musicdetail.MusicDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicDetailActivity_MembersInjector implements MembersInjector<MusicDetailActivity> {
  public final Provider<MusicDetailPresenterImpl> presenterProvider;

  public MusicDetailActivity_MembersInjector(Provider<MusicDetailPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MusicDetailActivity> create(Provider<MusicDetailPresenterImpl> presenterProvider) {
    return new MusicDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MusicDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
