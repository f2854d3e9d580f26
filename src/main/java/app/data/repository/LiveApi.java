package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import io.reactivex.Observable;

import java.util.List;

public interface LiveApi {



    /**
     * 弹幕数据
     */
    Observable<DanMuEntity> getDanmuList(String majorId, String matchId);

    /**
     * 直播地址
     */
    Observable<LiveUrlEntity> getLiveUrl(String key);
    /**
     * Same signature as getLiveStates in ESportsApi, taking one string named json.
     */
    Observable<List<LiveStateEntity>> getLiveStates(String json);

    /**
     * Returns nothing directly, unlike the other calls here.
     */
    void updateLiveRoom(LiveRoomEntity liveRoom);

    /**
     * Looks up a single room by macthId.
     */
    Observable<LiveRoomEntity> getLiveRoom(String macthId);
}
