package unnamed;

import com.tv.wellavex.bean.MainVideoData;

import java.util.List;

/**
 * The older video tab's scroll view (MainVideoScrollView) and its presenter (MainVideoPresenter).
 */
public interface MainVideoContract {

    interface MainVideoView {
        void updateList(List<MainVideoData.MainVideoEntity> list, boolean restoreFocus);

        void showError(Exception e);
    }

    interface Presenter {
        void loadData(boolean restoreFocus);
    }
}
