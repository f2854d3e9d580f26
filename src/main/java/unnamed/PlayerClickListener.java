package unnamed;

import android.view.View;

import com.tv.wellavex.ui.live.shopping.ShoppingActivity;

/** A click on ShoppingActivity's player, with the panel hidden, slides the panel in. */
public class PlayerClickListener implements View.OnClickListener {
    public final ShoppingActivity activity;

    public PlayerClickListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ShoppingActivity.isInPlayerMode(activity) && !ShoppingActivity.getShowAnim(activity).isRunning()) {
            ShoppingActivity.getShowAnim(activity).start();
        }
    }
}
