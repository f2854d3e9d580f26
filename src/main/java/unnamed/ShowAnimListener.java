package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tv.wellavex.ui.live.shopping.ShoppingActivity;

/**
 * ShoppingActivity's side panel slides in: the menu selects and focuses the playing channel, and
 * the panel hides again 5 s after the last program switch (message 3).
 */
public class ShowAnimListener extends AnimatorListenerAdapter {
    public final ShoppingActivity activity;

    public ShowAnimListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ShoppingActivity.setInPlayerMode(activity, true);
        int playing = ShoppingActivity.getPlayingChannelIndex(activity);
        ShoppingActivity.setChannelIndex(activity, playing);
        ShoppingActivity.getMenuRecyclerView(activity).setSelection(playing, 0);
        ShoppingActivity.getMenuRecyclerView(activity).requestFocus();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ShoppingActivity.getHandler(activity).sendEmptyMessageDelayed(3, 1000);
    }
}
