package unnamed;

import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;

/** Hides the half-screen player's title (posted by SimpleHalfScreenVideoView a while after it shows it). */
public final class HideTitleRunnable implements Runnable {

    private final SimpleHalfScreenVideoView view;

    public HideTitleRunnable(SimpleHalfScreenVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideTitle();
    }
}
