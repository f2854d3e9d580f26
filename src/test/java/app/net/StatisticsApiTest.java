package app.net;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.provider.ProviderApplication;
import stubs.server.AppServer;

/**
 * A statistics report reaches the server through the request layer with its values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProviderApplication.class)
public class StatisticsApiTest {

    AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.shared();
    }

    @Test
    public void reportArrivesWithItsValues() throws Exception {
        StatisticsApi.sendStayTime("1", "menu-3", "104", 42L);
        for (int i = 0; i < 100 && server.reports.stream().noneMatch(r -> r.startsWith("staytime")); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.reports.contains("staytime {content_id=104, menu_id=menu-3, time=42, type=1}"));
    }
}
