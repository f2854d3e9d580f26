package unnamed;

import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;

/** The hot-showing screen as its presenter sees it (written from HotShowingActivity). */
public interface HotShowingView {

    void onRequestError(boolean isNetError);

    void onDataLoaded(HotShowingVMComb vmComb);
}
