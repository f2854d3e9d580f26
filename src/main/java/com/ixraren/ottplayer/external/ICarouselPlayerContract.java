package com.ixraren.ottplayer.external;

import com.ixraren.ottplayer.data.bean.VideoBean;

/** The carousel player's contract: its view's channel list and toasts, its presenter's channel choice. */
public interface ICarouselPlayerContract {
    interface View {
        void showSelectChannel(boolean isShow);

        void startPlayToast();

        boolean isChannelViewShow();
    }

    interface IPresenter {
        void onSelectChannel(VideoBean videoBean, String epgId, int channelId);
    }
}
