package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;



/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineInfoContract {
    interface IOnLineInfoPresenter {
        void requestLocalUserInfo();

        void requestOnLineBarrage(long afterId);

        void requestSelfCommentData();

        void requestTeamMember(long lastSuccessTimestamp);

        void requestTeamMemberNowTime(boolean flag);

    }
}
