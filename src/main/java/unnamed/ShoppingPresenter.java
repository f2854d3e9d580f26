package unnamed;

import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.http.callback.HttpCallback;
import okhttp3.Call;

/** Loads the shopping channels for ShoppingActivity (old ApiClient layer); an empty or failed answer shows the error view. */
public class ShoppingPresenter {
    public final WeakReference<ShoppingActivity> activityRef;

    public ShoppingPresenter(ShoppingActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void requestShoppingData(String url, String catId) {
        ApiClient.requestShoppingChannels(url, catId, this, new HttpCallback<List<LiveBuyDataItem>>() {
            @Override
            public void onSuccess(List<LiveBuyDataItem> response) {
                ShoppingActivity activity = activityRef.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (response == null || response.isEmpty()) {
                    activity.showError();
                } else {
                    activity.onDataLoaded(response);
                }
            }

            @Override
            public void onResponse(String jsonStr) {
            }

            @Override
            public void onFailure(Call call, Exception e) {
                ShoppingActivity activity = activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.showError();
                }
            }
        });
    }
}
