package unnamed;

import android.view.KeyEvent;

import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;

/** Keys on ShoppingActivity's program list keep the panel open: the 5 s auto-hide starts again. */
public class ListKeyListener implements BaseGridView.OnKeyInterceptListener {
    public final ShoppingActivity activity;

    public ListKeyListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        activity.cancelAutoHide();
        activity.scheduleAutoHide();
        return false;
    }
}
