/*
 * Declares the graph's entry points: a PrefsHelper, and member injection into PlayerPreferences.
 */
package app.inject;

import app.config2.PrefsHelper;
import app.api.screen.PlayerPreferences;

public interface AppComponent {

    PrefsHelper source();

    void inject(PlayerPreferences mainActivity);
}
