/*
 * Sets the presenter field of a HomeTopRecordView to a RecordPresenterImpl, the same presenter
 * type the record view gets, taken from the provider. It throws NullPointerException for a null
 * target. Each injectMembers call asks the provider again, so this view gets its own presenter
 * unless the provider is scoped to share one.
 */
package app.home.toprecord.di;

import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopRecordView;

import app.home.record.di.RecordPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTopRecordViewInjector implements MembersInjector<HomeTopRecordView> {
  public final Provider<RecordPresenterImpl> recordPresenterProvider;

  public HomeTopRecordViewInjector(Provider<RecordPresenterImpl> recordPresenterProvider) {
    this.recordPresenterProvider = recordPresenterProvider;
  }

  public static MembersInjector<HomeTopRecordView> create(
      Provider<RecordPresenterImpl> recordPresenterProvider) {
    return new HomeTopRecordViewInjector(recordPresenterProvider);
  }

  @Override
  public void injectMembers(HomeTopRecordView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = recordPresenterProvider.get();
  }
}
