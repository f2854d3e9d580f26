/*
 * Callbacks AlbumPresenterImpl uses to push album info, the entry list, collect state and load
 * failure to the screen. These sit on top of PlayerHost's loading and toast methods.
 */
package app.album.inject;

import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface AlbumView extends PlayerHost {

    void showAlbums(List<AlbumListBeanVM> albums);

    void showAlbumInfo(AlbumInfoVM albumInfoVM);

    void showCollectInfo(CollectInfoVM infoVM);

    void showLoadError();

    /**
     * Called only after a successful collect change, with true meaning collected.
     */
    void setCollected(boolean collected);
}
