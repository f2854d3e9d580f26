/*
 * Declares e-sports screen calls as Observables of entity lists: navigation categories, match live
 * states for a JSON string argument, the rotating live rooms and the row modules.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import io.reactivex.Observable;

import java.util.List;

public interface ESportsApi {

    /**
     * 获取导航列表
     */
    Observable<List<CateListEntity>> getCateList();

    /**
     * 赛事直播状态
     */
    Observable<List<LiveStateEntity>> getLiveStates(String json);

    /**
     * 走马灯
     */
    Observable<List<LiveRoomEntity>> getLiveRooms();

    /**
     * 行列表
     */
    Observable<List<ModuleEntity>> getModules();

    /**
     * Emits the same LiveRoomEntity list type as getLiveRooms, so callers can switch between the
     * two without changing how they handle the result.
     */
    Observable<List<LiveRoomEntity>> getLiveRoomsAlt();

}
