package com.ixraren.ottplayer.external;

import com.ixraren.ottplayer.base.ILiveVideoView;
import com.ixraren.ottplayer.data.bean.VideoBean;

import java.util.List;

/** The VOD player's contract with its view. */
public interface IVodPlayerContract {
    interface View extends ILiveVideoView {
        void onPreUserSeek(boolean isFastforward);

        void onAfterUserSeek(boolean isFastforward, boolean isPlaying);

        void showCollectionView();

        void removeCollectionView();

        boolean isCollectionViewShow();

        <T> void setVodCollectionData(List<T> list, VideoBean whole);

        boolean isHistoryToastViewShow();

        void showHistoryToastView(boolean show);
    }
}
