package app.packagewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * A network change reaches the screens that watch the notifier, with the active network.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateNotifierTest {

    @Test
    public void tellsWatchersOfNetworkChange() {
        List<Object> heard = new ArrayList<>();
        Observer watcher = (o, data) -> heard.add(data);
        AppStateNotifier.getInstance().addObserver(watcher);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertTrue(heard.get(0) instanceof NetworkInfo);
        AppStateNotifier.getInstance().deleteObserver(watcher);
    }
}
