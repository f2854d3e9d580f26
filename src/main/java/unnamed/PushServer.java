package unnamed;

import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends the push layer's reports to the push server (GET /api/push/report?event=&...), off the
 * main thread; a failed report is dropped. The host is a setting: the system property
 * "wellavex.server" points it elsewhere (a test server on this machine).
 */
final class PushServer {

    private static final OkHttpClient client = new OkHttpClient();

    static void report(String event, String... keyValues) {
        Uri.Builder builder = Uri.parse("http://" + System.getProperty("wellavex.server", "push.example") + "/api/push/report")
                .buildUpon().appendQueryParameter("event", event);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            builder.appendQueryParameter(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        final String url = builder.build().toString();
        Completable.fromAction(() -> client.newCall(new Request.Builder().url(url).build()).execute().close())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> DebugLog.log("push", "report failed: " + error));
    }
}
