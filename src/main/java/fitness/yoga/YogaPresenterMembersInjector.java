/*
 * Fills the two repository fields a YogaPresenter uses: playerConfig for storing the player type
 * and mediaSource for saving progress. This must run before getPlayerType, setPlayerType or
 * saveProgress, because each of them dereferences one of these fields.
 */
package fitness.yoga;

import app.data.repository.PlanProgressApi;
import app.data.repository.PlaybackSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class YogaPresenterMembersInjector
        implements MembersInjector<YogaPresenter> {
    public final Provider<PlaybackSettings> configProvider;

    public final Provider<PlanProgressApi> mediaProvider;

    public YogaPresenterMembersInjector(Provider<PlaybackSettings> configProvider,
                                        Provider<PlanProgressApi> mediaProvider) {
        this.configProvider = configProvider;
        this.mediaProvider = mediaProvider;
    }

    @Override
    public void injectMembers(YogaPresenter instance) {
        // A null target throws before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The settings are assigned first and the progress source second, with a fresh provider
        // lookup for each on every call.
        instance.playerConfig = configProvider.get();
        instance.mediaSource = mediaProvider.get();
    }

    public static MembersInjector<YogaPresenter> create(Provider<PlaybackSettings> configProvider,
                                                        Provider<PlanProgressApi> mediaProvider) {
        return new YogaPresenterMembersInjector(configProvider, mediaProvider);
    }
}
