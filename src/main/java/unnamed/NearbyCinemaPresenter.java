package unnamed;

import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

import java.util.HashMap;
import java.util.Map;

import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.net.json.JsonParser2;
import okhttp3.Call;

/**
 * The nearby-cinema screen's requests, each under the screen's tag: the prevues page, the cinemas
 * near a city with their films and time tables, and the ticket page (the films that sell tickets).
 */
public class NearbyCinemaPresenter {

    /** The cinemas near a city (no file names this address: it is the server stand-in's). */
    public static final String NEARBY_CINEMA = URLs.URL_API_HOST + "/fastsoucom/nearbycinema/";

    private final INearbyCinemaView view;

    public NearbyCinemaPresenter(INearbyCinemaView view) {
        this.view = view;
    }

    public void requestPrevuesPage(Object tag) {
        view.onRequestLoading();
        HttpClient.request(8194, URLs.PREVUES, null, new HttpCallback<PrevuesPageData>() {
            @Override
            public void onSuccess(PrevuesPageData response) {
                if (response == null || response.getItem() == null) {
                    view.onPrevuesPageError(new IllegalStateException("no prevues page"));
                } else {
                    view.onPrevuesPageLoaded(response);
                }
            }

            @Override
            public void onResponse(String jsonStr) {
            }

            @Override
            public void onFailure(Call call, Exception e) {
                view.onPrevuesPageError(e);
            }
        }, new JsonParser2<PrevuesPageData>(PrevuesPageData.class), tag);
    }

    public void requestNearbyCinema(Object tag, String location) {
        Map<String, String> params = new HashMap<>();
        params.put("location", location == null ? "" : location);
        HttpClient.request(8194, NEARBY_CINEMA, params, new HttpCallback<NearbyCinemaData>() {
            @Override
            public void onSuccess(NearbyCinemaData response) {
                if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                    view.onRequestFinish();
                    view.onRequestPageEmpty();
                } else {
                    view.onNearbyCinemaLoaded(response);
                }
            }

            @Override
            public void onResponse(String jsonStr) {
            }

            @Override
            public void onFailure(Call call, Exception e) {
                view.onRequestError(e);
            }
        }, new JsonParser2<NearbyCinemaData>(NearbyCinemaData.class), tag);
    }

    public void requestTicketPage(Object tag) {
        HttpClient.request(8194, URLs.NEW_NEAR_TRAILER, null, new HttpCallback<PrevuesPageData>() {
            @Override
            public void onSuccess(PrevuesPageData response) {
                view.onRequestFinish();
                view.onTicketPageLoaded(response == null ? new PrevuesPageData() : response);
            }

            @Override
            public void onResponse(String jsonStr) {
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // no ticket page: the cinemas still show, with no ticket button
                view.onRequestFinish();
                view.onTicketPageLoaded(new PrevuesPageData());
            }
        }, new JsonParser2<PrevuesPageData>(PrevuesPageData.class), tag);
    }
}
