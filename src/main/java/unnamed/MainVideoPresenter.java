package unnamed;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.google.gson.Gson;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.MainVideoData;

/**
 * The older video tab's cards, asked from the server at "/mainvideo/list" (an address of ours: no
 * file names the tab's address), on the old request layer; the answer reaches the view on the main
 * thread.
 */
public class MainVideoPresenter implements MainVideoContract.Presenter {

    public static final String URL = URLs.URL_API_HOST + "/mainvideo/list";

    public final MainVideoContract.MainVideoView view;

    public MainVideoPresenter(MainVideoContract.MainVideoView view) {
        this.view = view;
    }

    @Override
    public void loadData(final boolean restoreFocus) {
        HttpClient.request(8194, URL, null, new HttpCallback<MainVideoData>() {
            @Override
            public void onError(Exception exception) {
                view.showError(exception);
            }

            @Override
            public void onSuccess(MainVideoData response) {
                view.updateList(response.data, restoreFocus);
            }

            @Override
            public void onResponse(String response) {
            }
        }, new ResponseParser<MainVideoData>() {
            @Override
            public MainVideoData parse(String response) {
                return new Gson().fromJson(response, MainVideoData.class);
            }
        }, view);
    }
}
