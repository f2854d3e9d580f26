package com.norlelor.tvapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.norlelor.tvapi.tv2.model.Album;
import com.norlelor.tvapi.tv3.result.EpisodeListResult;
import com.norlelor.tvapi.tv3.result.model.EPGData;
import com.norlelor.tvapi.tv3.result.model.User;
import com.norlelor.tvapi.type.PackageType;
import com.norlelor.tvapi.type.TimePeriod;
import com.norlelor.tvapi.type.UserType;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.AppServer;

public class TvApiModelsTest {

    static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + AppServer.shared().port() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void episodeListAndUsersParseFromTheServer() throws Exception {
        EpisodeListResult result = JSON.parseObject(get("/tvapi/episodeList?albumId=202301"), EpisodeListResult.class);
        List<EPGData> episodes = result.getEPGList();
        assertEquals(3, result.total);
        assertEquals("Harbour Lights", episodes.get(0).albumName);
        assertEquals(2, episodes.get(2).chnId);

        Album second = episodes.get(1).toAlbum();
        assertEquals("Harbour Lights", second.name);
        assertEquals("Episode 2", second.tvName);
        assertEquals("1080P,720p_dolby", second.stream);
        assertEquals(1, second.tvIsPurchase);
        assertEquals(0, second.isFlower);
        Album extra = episodes.get(2).toAlbum();
        assertEquals(4, extra.contentType);
        assertEquals(1, extra.isFlower);

        User ada = JSON.parseObject(get("/tvapi/user?uid=u1001"), User.class);
        assertEquals("c-ada", ada.getCookie());
        assertEquals(TimePeriod.VALID, ada.getTimePeriod());
        assertEquals(PackageType.VIP_PACKAGE, ada.getPackageType());
        UserType adaType = ada.getUserType();
        assertTrue(adaType.isLitchi());
        assertTrue(adaType.isTennis());

        // ben's VIP is in his user info only, and has run out
        User ben = JSON.parseObject(get("/tvapi/user?uid=u1002"), User.class);
        assertEquals("a-ben", ben.getCookie());
        assertEquals(TimePeriod.INVALID, ben.getTimePeriod());
        assertEquals(PackageType.NO_PACKAGE, ben.getPackageType());
        assertTrue(ben.getUserType().isLitchiOverdue());
        assertFalse(ben.getUserType().isLitchi());
    }
}
