package unnamed;

import android.view.View;

import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;

/** The error view's button of ShoppingActivity: loads the channels again. */
public class ErrorLayoutListener implements ErrorView.ViewClickListener {
    public final ShoppingActivity activity;

    public ErrorLayoutListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        ShoppingActivity.reloadData(activity);
    }
}
