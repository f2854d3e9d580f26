package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.album.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import g.a.l_2;

/**
 * collectAlbum takes only userId and the isCollect flag, with no album id.
 */
public interface AlbumApi {
    /**
     * 查询专辑详情
     */
    l_2<AlbumDataComb> getAlbumData(String id,String md5,String id_enc);
    /**
     * 查询是否收藏
     */
    l_2<CollectInfoComb> getCollectInfo(String userId, String albumId);

    /**
     * 收藏或取消收藏
     */
    l_2<Boolean> collectAlbum(String userId, boolean isCollect);
}
