package com.ixraren.ottplayer.api.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ixraren.dataservice.entity.transaction.QueryResultBean;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.player.exception.PlayXmlInvalidException;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.protocols.databean.EndPos;
import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;
import com.ixraren.protocols.iplayer.IPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import stubs.server.AppServer;

/** The data service's play rules: a paid video is a trial for a non-VIP and whole for a VIP; an unknown id is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class PlayDataImpTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aPaidVideoIsATrialForANonVipAndAnUnknownIdIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OTTPlayerManager.initPlayer(app, null);
        QueryResultBean paid = new QueryResultBean();
        paid.id = "5021";

        EpgDataSourceBuilderImpl trial = VideoUtil.setBuilderInfo(paid, params("0"), app, "s1", IPlayer.Definition.HIGH, 0, -1);
        assertEquals(EndPos.PROBATION, trial.mInfo.endPos);
        assertEquals(300, trial.mInfo.endPos.getValue());

        EpgDataSourceBuilderImpl whole = VideoUtil.setBuilderInfo(paid, params("3"), app, "s2", IPlayer.Definition.HIGH, 0, -1);
        assertEquals(EndPos.NULL, whole.mInfo.endPos);
        assertEquals("http://127.0.0.1:" + server.port() + "/pptv/vod/5021.m3u8?ft=1", whole.mInfo.url);

        QueryResultBean unknown = new QueryResultBean();
        unknown.id = "999";
        try {
            VideoUtil.setBuilderInfo(unknown, params("0"), app, "s3", IPlayer.Definition.HIGH, 0, -1);
            fail("an unknown id played");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof PlayXmlInvalidException);
        }
    }

    private static HashMap<String, String> params(String userType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("PLAY_TYPE", "0");
        params.put("userType", userType);
        return params;
    }
}
