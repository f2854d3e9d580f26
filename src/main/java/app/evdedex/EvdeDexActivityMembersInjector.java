/*
 * Gives an EvdeDexActivity its presenter by field injection. presenterProvider is queried on every
 * injectMembers call, so each injection can receive a fresh EvdeDexPresenterImpl when the provider
 * builds one per call, as EvdeDexPresenterFactory does.
 */
package app.evdedex;

import javax.inject.Provider;
import com.tv.wellavex.ui.evdedex.EvdeDexActivity;

import dagger.MembersInjector;

/**
 * Fills EvdeDexActivity.evdeDexPresenter after the activity is built, so the field is null until
 * injection runs.
 */
public final class EvdeDexActivityMembersInjector implements MembersInjector<EvdeDexActivity> {
  public final Provider<EvdeDexPresenterImpl> presenterProvider;

  public EvdeDexActivityMembersInjector(Provider<EvdeDexPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EvdeDexActivity> create(
      Provider<EvdeDexPresenterImpl> presenterProvider) {
    return new EvdeDexActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EvdeDexActivity instance) {
    // Rejects null with NullPointerException, leaving the provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into MembersInjector null reference");
    }
    instance.evdeDexPresenter = presenterProvider.get();
  }
}
