/*
 * Wraps one music list item from the detail response in a VM and adds two pieces of UI state the
 * item does not carry, an item id and a playing flag. MusicDetailItemView reads the flag to color
 * the title of an unfocused row.
 */
package com.tv.wellavex.ui.musicdetail.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.response.musicdetail.MusicDetailResponse;

public class MusicDetailVM extends VM<MusicDetailResponse.musicData.musicListItem> {
    public String itemId;
    /**
     * The row does not watch this flag; after changing it, the row must be rebound or refocused
     * before its title color updates.
     */
    public boolean isPlaying;

    public MusicDetailVM(@NonNull MusicDetailResponse.musicData.musicListItem musicListItem) {
        super(musicListItem);
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
