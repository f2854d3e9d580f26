/*
 * Loads two kinds of play history over HTTP and reports back through PlayRecordActivity's
 * showEmpty, showError, onHistoryLoaded and onShortVideoLoaded. Each callback re-reads the weakly
 * held activity, so a closed activity is skipped rather than kept alive by a pending request.
 * Before a result is handed over, it is tagged with a flag: 0 for the user history list and 1 for
 * short videos.
 */
package mine.playrecord.presenter;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;

import app.http.callback.HttpCallback;
import app.net.ApiRequests;
import net.calnovan.NetworkUtil2;

import okhttp3.Call;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayRecordPresenter {
    /**
     * The reference is weak so in-flight requests don't keep a destroyed activity from being
     * collected; get may return null at any time.
     */
    public final WeakReference<PlayRecordActivity> activityRef;

    public PlayRecordPresenter(PlayRecordActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void loadHistory(int pageNum) {
        PlayRecordActivity activity = activityRef.get();
        // With no network the error view is shown, but the request below is still sent, so its
        // callbacks may change the view again later.
        if (!NetworkUtil2.isNetworkConnected() && activity != null) {
            activity.showError();
        }
        // The user id is read from the application singleton at call time, and pageNum is passed
        // straight through to the request.
        ApiRequests.getPlayRecord(TV_application.getInstance().userId, pageNum, new HttpCallback<HistoryListData>() {
            @Override
            public void onSuccess(HistoryListData response) {
                PlayRecordActivity activity = activityRef.get();
                // A null body, a missing list or an empty list all lead to showEmpty, and nothing
                // is forwarded to the activity.
                if (response == null || response.historyList == null || response.historyList.isEmpty()) {
                    if (activity != null) {
                        activity.showEmpty();
                    }
                    return;
                }
                final List<SearchDataBean> historyList = response.historyList;
                // Each record's id is moved into aid and id is then cleared. For example, an entry
                // arriving with id 42 leaves with aid 42 and an empty id. This changes the
                // response's own beans in place.
                for (SearchDataBean b : historyList) {
                    String mid = b.getId();
                    b.setAid(mid);
                    b.setId("");
                }
                // Flag 0 marks this as the user history list, in contrast to the 1 set on
                // short-video results below.
                response.flag = 0;
                if (activity != null) {
                    activity.onHistoryLoaded(response);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                PlayRecordActivity activity = activityRef.get();
                if (activity != null) {
                    activity.showError();
                }
            }

            @Override
            public void onResponse(String message) {
            }
        });
    }

    public void loadShortVideoHistory(int pageNum) {
        // Unlike loadHistory, this method does no network pre-check and sends no user id, only the
        // page number.
        ApiRequests.getRecentShortVideoPlayRecord(pageNum, new HttpCallback<ShortVideoHistoryRecordInfo>() {
            @Override
            public void onSuccess(ShortVideoHistoryRecordInfo info) {
                PlayRecordActivity activity =  activityRef.get();
                if (activity != null) {
                    // Results are examined only while the activity is still alive; a null info or
                    // an empty item list shows the empty state.
                    if (info == null || info.getItems().isEmpty()) {
                        activity.showEmpty();
                        return;
                    }
                    info.setFlag(1);
                    activity.onShortVideoLoaded(info);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request shows the error state if the activity still exists.
                PlayRecordActivity activity =  activityRef.get();
                if (activity != null) {
                    activity.showError();
                }
            }

            @Override
            public void onResponse(String message) {
            }
        });
    }
}
