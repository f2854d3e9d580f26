package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tv.wellavex.ui.live.shopping.ShoppingActivity;

/** ShoppingActivity's side panel has slid out: up and down now switch programs, OK shows the panel. */
public class HideAnimListener extends AnimatorListenerAdapter {
    public final ShoppingActivity activity;

    public HideAnimListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ShoppingActivity.setHideDelay(activity, 0);
        ShoppingActivity.setInPlayerMode(activity, false);
    }
}
