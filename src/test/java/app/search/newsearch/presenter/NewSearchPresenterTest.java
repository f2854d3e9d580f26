package app.search.newsearch.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.api.screen.SearchService;
import stubs.server.AppServer;

/**
 * The search screen's presenter asks the server stand-in through the app's SearchService and hands
 * the screen its rows of videos.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private final BlockingQueue<Object[]> shown = new LinkedBlockingQueue<>();

    private final NewSearchView view = (NewSearchView) Proxy.newProxyInstance(
            NewSearchView.class.getClassLoader(), new Class<?>[]{NewSearchView.class}, (proxy, method, args) -> {
                if (method.getName().startsWith("show") && method.getDeclaringClass() == NewSearchView.class) {
                    Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    shown.add(call);
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return method.getName().equals("equals") && proxy == args[0];
                }
                if (type == int.class) {
                    return System.identityHashCode(proxy);
                }
                if (type == long.class) {
                    return 0L;
                }
                return type == String.class ? "view" : null;
            });

    @SuppressWarnings("unchecked")
    private List<SearchResultRowData> search(String keyword) throws InterruptedException {
        NewSearchPresenter presenter = new NewSearchPresenter(view);
        presenter.manager = new SearchService();
        presenter.loadSearchResults("", "", 0, keyword, 1, false);
        // the answer reaches the screen on the main thread
        Object[] call = null;
        for (int i = 0; i < 200 && call == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            call = shown.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the screen was told nothing", call);
        assertEquals("showVideoList", call[0]);
        assertEquals("You may like", ((SearchResultRowData) call[1]).getTitle());
        return (List<SearchResultRowData>) call[2];
    }

    @Test
    public void keywordListsTheMatchingVideos() throws Exception {
        List<SearchResultRowData> rows = search("river");
        assertEquals(1, rows.size());
        List<String> titles = new ArrayList<>();
        for (NewSearchResultVideoEntity video : rows.get(0).getVideoEntityList()) {
            titles.add(video.getTitle());
        }
        assertEquals(2, titles.size());
        assertTrue(titles.contains("River Town"));
        assertTrue(titles.contains("River Song"));
    }

    @Test
    public void searchWithoutMatchesGivesNoRows() throws Exception {
        assertTrue(search("zzzz").isEmpty());
    }
}
