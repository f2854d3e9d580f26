package screensaver;

import com.tv.wellavex.ui.pingbao.vm.ScreenSaverEntityVM;

import app.mvp.view.PlayerHost;

import java.util.List;

/**
 * The screen saver screen as its presenter drives it: show the entry at index of the list.
 */
public interface ScreenSaverView extends PlayerHost {
    void startCarousel(int index, List<ScreenSaverEntityVM> entityList);
}
