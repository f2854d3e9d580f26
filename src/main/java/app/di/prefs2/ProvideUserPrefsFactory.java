/*
 * Factory whose get() calls UserPrefsModule.providePrefsForUser() each time, so the helper is
 * named for whatever user id is stored at that moment. A result kept from earlier still points at
 * the earlier user's file, and a null is rejected by Preconditions.checkNotNull.
 */
package app.di.prefs2;

import app.config2.PrefsHelper;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideUserPrefsFactory implements Factory<PrefsHelper> {
  public final UserPrefsModule userModule;

  public ProvideUserPrefsFactory(UserPrefsModule userModule) {
    this.userModule = userModule;
  }

  @Override public PrefsHelper get() {
    PrefsHelper provided = userModule.providePrefsForUser();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PrefsHelper> create(UserPrefsModule userModule) {
    return new ProvideUserPrefsFactory(userModule);
  }
}
