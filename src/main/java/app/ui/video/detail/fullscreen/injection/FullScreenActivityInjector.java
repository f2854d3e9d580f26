/*
 * Dagger members injector for the full-screen detail activity. It stores one presenter provider
 * and reads it on every injectMembers call.
 */
package app.ui.video.detail.fullscreen.injection;

import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets presenter on the full-screen activity from the given provider.
 */
public final class FullScreenActivityInjector implements MembersInjector<PlayDetailFullScreenActivity>
{

    public final Provider<PlayDetailFullScreenPresenter> presenterProvider;

    public static MembersInjector<PlayDetailFullScreenActivity> create(Provider<PlayDetailFullScreenPresenter> presenterProvider)
    {
        // Same as calling the constructor, but returned as the MembersInjector interface.
        return new FullScreenActivityInjector(presenterProvider);
    }

    public FullScreenActivityInjector(Provider<PlayDetailFullScreenPresenter> presenterProvider)
    {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PlayDetailFullScreenActivity instance)
    {
        // A null activity fails with NullPointerException before the provider is asked for
        // anything.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on every injection; whether that yields a new presenter depends on the
        // provider.
        instance.presenter = presenterProvider.get();
    }
}
