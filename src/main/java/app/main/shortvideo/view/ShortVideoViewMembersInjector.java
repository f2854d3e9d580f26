/*
 * Injects a PlayUrlPresenterImpl into the presenter field of a ShortVideoSmallVideoView, so the
 * view gets its presenter by field assignment rather than through its constructor.
 */
package app.main.shortvideo.view;

import com.tv.wellavex.ui.main.short_video.view.video_view.ShortVideoSmallVideoView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoViewMembersInjector implements MembersInjector<ShortVideoSmallVideoView> {
	public final Provider<PlayUrlPresenterImpl> presenterProvider;

	public ShortVideoViewMembersInjector(Provider<PlayUrlPresenterImpl> presenterProvider)  {
	    this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<ShortVideoSmallVideoView> create(Provider<PlayUrlPresenterImpl> presenterProvider) {
	    return new ShortVideoViewMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(ShortVideoSmallVideoView instance) {
	    if (instance == null) {
	        throw new NullPointerException("Cannot inject members into a null reference");
	    }
		// The provider is asked once per call, so injecting the same view twice overwrites its
		// presenter with whatever the second call yields.
		instance.presenter = presenterProvider.get();
	}
}
