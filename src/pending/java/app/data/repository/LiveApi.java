package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import g.a.l_2;

import java.util.List;

public interface LiveApi {



    /**
     * 弹幕数据
     */
    l_2<DanMuEntity> getDanmuList(String majorId, String matchId);

    /**
     * 直播地址
     */
    l_2<LiveUrlEntity> getLiveUrl(String key);
    /**
     * Same signature as getLiveStates in ESportsApi, taking one string named json.
     */
    l_2<List<LiveStateEntity>> getLiveStates(String json);

    /**
     * Returns nothing directly, unlike the other calls here.
     */
    void updateLiveRoom(LiveRoomEntity liveRoom);

    /**
     * Looks up a single room by macthId.
     */
    l_2<LiveRoomEntity> getLiveRoom(String macthId);
}
