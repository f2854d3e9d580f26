/*
 * Declares album-list calls as RxJava Observables: the new album list by md5 and id_enc, a user's
 * collect state for an album, and a collect toggle that emits a Boolean.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import com.wellavex.provider.dal.net.http.response.album.NewAlbumData;
import io.reactivex.Observable;

public interface AlbumListApi {
    /**
     * 专辑列表新接口
     */
    Observable<NewAlbumData> getNewAlbum(String md5,String id_enc);
    /**
     * 查询是否收藏
     */
    Observable<CollectInfoComb> getCollectList(String userId, String albumId);

    /**
     * 收藏或取消收藏
     */
    Observable<Boolean> collectAlbumList(String userId, boolean isCollect);
}
