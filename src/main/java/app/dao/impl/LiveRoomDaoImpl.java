/*
 * Stores live-room entries and keeps them to eight rows by trimming after every save.
 */
package app.dao.impl;

import app.dao.BaseDaoImpl;
import app.dao.api.LiveRoomDao;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class LiveRoomDaoImpl extends BaseDaoImpl<LiveRoomEntity> implements LiveRoomDao {

    public LiveRoomDaoImpl() {
        super(LiveRoomEntity.class);
    }

    @Override
    public void save(LiveRoomEntity entity) throws Exception {
        super.save(entity);
        // 超过8条时删除多余的记录
        List<LiveRoomEntity> liveRoomList = findAll();
        if (!CollectionUtils.isEmpty(liveRoomList) && liveRoomList.size() > 8) {
            // Deletes every row after the eighth, in the order findAll returns them; with ten
            // rows, indexes 8 and 9 are removed.
            for (int i = 8; i < liveRoomList.size(); i++) {
                delete(liveRoomList.get(i));
            }
        }
    }
}
