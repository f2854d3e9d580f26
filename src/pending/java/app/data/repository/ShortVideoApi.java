package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import g.a.l_2;

import java.util.List;

/**
 * Takes no paging arguments, so the whole classify list comes back at once.
 */
public interface ShortVideoApi {

    l_2<List<ShortVideoClassifyInfoEntity>> getClassifyList();
}
