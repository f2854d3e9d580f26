package app.evdedex;

import com.tv.wellavex.ui.evdedex.EvdeDexActivity;

import e.a;

/**
 * Fills EvdeDexActivity.presenter after the activity is built, so the field is null until
 * injection runs.
 */
public final class EvdeDexActivityMembersInjector implements a<EvdeDexActivity> {
  public final h.a.a<EvdeDexPresenterImpl> presenterProvider;

  public EvdeDexActivityMembersInjector(h.a.a<EvdeDexPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<EvdeDexActivity> create(
      h.a.a<EvdeDexPresenterImpl> presenterProvider) {
    return new EvdeDexActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EvdeDexActivity instance) {
    // A null instance fails at once instead of silently injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
