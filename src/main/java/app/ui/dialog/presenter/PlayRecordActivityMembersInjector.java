/*
 * Sets the presenter on a PlayRecordNewActivity. Each injectMembers call stores a
 * PlayRecordPresenter from the held provider in presenter23, so a new presenter is used whenever
 * the provider creates one. A null activity throws NullPointerException before the provider is
 * touched.
 */
package app.ui.dialog.presenter;

import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayRecordActivityMembersInjector implements MembersInjector<PlayRecordNewActivity> {
  /**
   * 播放记录
   */
  public final Provider<PlayRecordPresenter> presenterProvider;

  public PlayRecordActivityMembersInjector(Provider<PlayRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayRecordNewActivity> create(
      Provider<PlayRecordPresenter> presenterProvider) {
    return new PlayRecordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlayRecordNewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter23 = presenterProvider.get();
  }
}
