package app.musicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.wellavex.provider.bll.interactor.impl.MusicDetailInteractorImpl;
import com.wellavex.provider.dal.net.http.response.musicdetail.MusicDetailResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

/**
 * The music page's presenter loads the page's songs from the server stand-in and hands them to the
 * screen, after closing its loading state.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailPresenterImplTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void loadedSongsReachTheScreen() throws Exception {
        BlockingQueue<Object> calls = new LinkedBlockingQueue<>();
        MusicDetailView view = (MusicDetailView) Proxy.newProxyInstance(MusicDetailView.class.getClassLoader(),
                new Class<?>[]{MusicDetailView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("hideHostLoading")) {
                        calls.add("hideHostLoading");
                    } else if (method.getName().equals("showMusicDetail")) {
                        calls.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        MusicDetailPresenterImpl presenter = new MusicDetailPresenterImpl(view);
        presenter.interactor = new MusicDetailInteractorImpl();

        presenter.loadMusicDetail("m1");

        assertEquals("hideHostLoading", next(calls));
        Object shown = next(calls);
        assertNotNull("the songs were not shown", shown);
        MusicDetailResponse.musicData data = (MusicDetailResponse.musicData) shown;
        assertEquals(2, data.getList().size());
        assertEquals("Morning Song", data.getList().get(0).getTitle());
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
