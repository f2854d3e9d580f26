/*
 * Wraps an album data entity in a view model and works out once, at construction, whether the
 * album has more content. Callers can later overwrite that result through the setter.
 */
package com.tv.wellavex.ui.video.album.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;

import app.device.util.StringUtils2;

public class AlbumInfoVM extends VM<AlbumDataEntity> {

    public boolean isHasMore;

    public AlbumInfoVM(@NonNull AlbumDataEntity model) {
        super(model);
        // True only when getViewmore() equals "1"; any other value gives false.
        isHasMore = StringUtils2.equalsSafe("1", getModel().getViewmore());
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }
}
