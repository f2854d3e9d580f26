/*
 * Declares one call: an Observable list of short-video classify entries.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import io.reactivex.Observable;

import java.util.List;

public interface ShortVideoApi {

    Observable<List<ShortVideoClassifyInfoEntity>> getClassifyList();
}
