package com.ixraren.dataservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.ixraren.dataservice.util.P2PEngineUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The P2P watchdog, started by its intent, stays started and brings up the P2P engine's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DamonServiceTest {
    @Test
    public void startsTheP2PEngineItWatches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the system side of binding: the engine's service answers its component
        Intent engine = new Intent(app, P2PEngineService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, P2PEngineService.class),
                Robolectric.buildService(P2PEngineService.class, engine).create().get().onBind(engine));
        Intent intent = new Intent(app, DamonService.class);
        DamonService service = Robolectric.buildService(DamonService.class, intent).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));

        // the watchdog checks once a second; the engine registers the client on the main thread
        for (int i = 0; i < 400 && P2PEngineUtil.getPPBoxVersion() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("stand-in", P2PEngineUtil.getPPBoxVersion());
    }

    @Test
    public void bindsTheEngineAgainAfterItIsStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent engine = new Intent(app, P2PEngineService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, P2PEngineService.class),
                Robolectric.buildService(P2PEngineService.class, engine).create().get().onBind(engine));
        Robolectric.buildService(DamonService.class, new Intent(app, DamonService.class)).create();
        for (int i = 0; i < 400 && P2PEngineUtil.getPPBoxVersion() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        List<ServiceConnection> before = new ArrayList<>(shadowOf(app).getBoundServiceConnections());

        // stopping the engine lets the watchdog bind it again with a new connection
        P2PEngineUtil.stopP2PEngine(app);
        boolean rebound = false;
        for (int i = 0; i < 200 && !rebound; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
                rebound |= !before.contains(c);
            }
        }
        assertTrue(rebound);
    }
}
