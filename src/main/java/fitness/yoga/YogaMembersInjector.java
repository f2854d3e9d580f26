/*
 * Wires a YogaTrainingActivity by setting its presenter field to a YogaPresenter taken from the
 * provider when injectMembers runs.
 */
package fitness.yoga;

import com.tv.wellavex.ui.fitness.yoga.YogaTrainingActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class YogaMembersInjector implements MembersInjector<YogaTrainingActivity> {
    public final Provider<YogaPresenter> presenterProvider;

    public YogaMembersInjector(Provider<YogaPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(YogaTrainingActivity instance) {
        // A null activity fails with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calling again replaces the presenter with a new result from the provider.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<YogaTrainingActivity> create(Provider<YogaPresenter> presenterProvider) {
        return new YogaMembersInjector(presenterProvider);
    }
}
