/*
 * Sets the presenter field of a HomeRecordView to a RecordPresenterImpl from the provider, and
 * throws NullPointerException when the target is null. Each injectMembers call asks the provider
 * again, so whether several views share one presenter depends on the provider's scoping.
 */
package app.home.record.di;

import com.tv.wellavex.ui.main.home.view.extra.record.HomeRecordView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRecordViewInjector implements MembersInjector<HomeRecordView> {
  public final Provider<RecordPresenterImpl> presenterProvider;

  public HomeRecordViewInjector(Provider<RecordPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeRecordView> create(
      Provider<RecordPresenterImpl> presenterProvider) {
    return new HomeRecordViewInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeRecordView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
