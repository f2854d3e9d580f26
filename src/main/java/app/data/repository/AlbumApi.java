/*
 * Declares album-detail calls as RxJava Observables: album data looked up by id, md5 and id_enc, a
 * user's collect state for an album, and a collect toggle that emits a Boolean.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.album.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import io.reactivex.Observable;

public interface AlbumApi {
    /**
     * 查询专辑详情
     */
    Observable<AlbumDataComb> getAlbumData(String id,String md5,String id_enc);
    /**
     * 查询是否收藏
     */
    Observable<CollectInfoComb> getCollectInfo(String userId, String albumId);

    /**
     * 收藏或取消收藏
     */
    Observable<Boolean> collectAlbum(String userId, boolean isCollect);
}
