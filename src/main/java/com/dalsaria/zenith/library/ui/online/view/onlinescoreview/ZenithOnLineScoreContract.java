package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;



/** The screen's viewer and presenter, as they call each other. */
public interface ZenithOnLineScoreContract {
    interface IOnLineScorePresenter {
        void requestWinner();

        void requestWinnerShowedSave(String winnerId);

    }
}
