/*
 * Wraps an album-list combination in a view model and copies its end flag at construction, so
 * setEnd changes only this view model's copy and leaves the model untouched.
 */
package com.tv.wellavex.ui.video.album.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.album.AlbumListBeanComb;
import com.wellavex.provider.bll.vm.VM;

public class AlbumListBeanVM extends VM<AlbumListBeanComb> {

    public boolean isEnd;

    public AlbumListBeanVM(@NonNull AlbumListBeanComb model) {
        super(model);
        this.isEnd = model.getIsEnd();
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
