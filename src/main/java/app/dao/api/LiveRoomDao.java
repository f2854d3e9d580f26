/*
 * Storage contract for live-room entities that restates the inherited save operation.
 */
package app.dao.api;

import app.dao.BaseDao;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

public interface LiveRoomDao extends BaseDao<LiveRoomEntity> {
    void save(LiveRoomEntity entity) throws Exception;
}
