package playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.api.screen.PlayListRequester;
import stubs.server.AppServer;

/**
 * The play list screen's presenter asks the server stand-in for a page of the list and shows the
 * entries that play a video (type "1").
 */
@RunWith(RobolectricTestRunner.class)
public class PlayListPresenterImplTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void firstPageShowsItsVideoEntries() throws Exception {
        BlockingQueue<Object> shown = new LinkedBlockingQueue<>();
        PlayListView view = (PlayListView) Proxy.newProxyInstance(PlayListView.class.getClassLoader(),
                new Class<?>[]{PlayListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showPlayList")) {
                        shown.add(args[0]);
                    } else if (method.getName().equals("showError")) {
                        shown.add("error");
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        PlayListPresenterImpl presenter = new PlayListPresenterImpl(view);
        presenter.interactor = new PlayListRequester();

        presenter.loadPlayList(1);

        Object result = next(shown);
        assertNotNull("the screen was told nothing", result);
        List<PlayListEntity> entries = (List<PlayListEntity>) result;
        assertEquals(1, entries.size());
        assertEquals("River Town", entries.get(0).getTitle());
        assertEquals("101", entries.get(0).getJumpConfig().getAid());
    }

    /** Waits for the next call, running the main looper, where the presenter tells the screen. */
    static Object next(BlockingQueue<Object> queue) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object call = queue.poll(50, TimeUnit.MILLISECONDS);
            if (call != null) {
                return call;
            }
        }
        return null;
    }
}
