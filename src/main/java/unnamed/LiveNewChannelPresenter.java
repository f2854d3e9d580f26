package unnamed;

import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.wellavex.provider.dal.net.http.response.livechannel.LiveChannelMenuResponse;

import java.util.HashMap;
import java.util.Map;

import app.data.rx.RxTransformers;
import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.net.json.JsonParser2;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Call;

/**
 * Loads the "all channels" page: its menu of live categories, a text or icon category's channels
 * (the live list by catid, as the CCTV and local lists ask it) and a channel category's live
 * channels. The menu and the live channels have no address in the code: they are asked at
 * MENU_PATH and LIVE_CHANNELS (new).
 */
public class LiveNewChannelPresenter {

    public static final String MENU_PATH = "/v2/fastsoulive/channelmenu";
    public static final String LIVE_CHANNELS = URLs.URL_API_HOST + "/v2/fastsoulive/channellist";

    public LiveNewChannelView view;

    public void attachView(LiveNewChannelView view) {
        this.view = view;
    }

    public void requestMenuList() {
        new ApiRequestBuilder().createHttpRequest(MENU_PATH).useGet()
                .execute(LiveChannelMenuResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(LiveChannelMenuResponse::getRows))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> view.onMenuDataLoaded(rows), view::onLoadError);
    }

    /** Types 1 and 2: the category's channels, each with its player apps. */
    public void requestChannelsData(final int cateId, Object tag) {
        HttpClient.request(8194, URLs.LIVE_TV_URL, catid(cateId), new Callback<LiveChannelsData>() {
            @Override
            public void onSuccess(LiveChannelsData response) {
                if (response == null || response.getStrlist() == null) {
                    view.onLoadError(new IllegalStateException("no channels"));
                } else {
                    view.onChannelsLoaded(cateId, response);
                }
            }
        }, new JsonParser2<LiveChannelsData>(LiveChannelsData.class), tag);
    }

    /** Type 3: the category's live channels, each opened through its app. */
    public void requestLiveChannelData(final int cateId) {
        HttpClient.request(8194, LIVE_CHANNELS, catid(cateId), new Callback<LiveChannelData>() {
            @Override
            public void onSuccess(LiveChannelData response) {
                if (response == null || response.getItems() == null) {
                    view.onLoadError(new IllegalStateException("no channels"));
                } else {
                    view.onLiveDataLoaded(cateId, response);
                }
            }
        }, new JsonParser2<LiveChannelData>(LiveChannelData.class), this);
    }

    static Map<String, String> catid(int cateId) {
        Map<String, String> params = new HashMap<>();
        params.put("catid", String.valueOf(cateId));
        return params;
    }

    abstract class Callback<T> extends HttpCallback<T> {
        @Override
        public void onResponse(String jsonStr) {
        }

        @Override
        public void onFailure(Call call, Exception e) {
            view.onLoadError(e);
        }
    }
}
