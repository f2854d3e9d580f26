package com.dalsaria.zenith.library.inject.viewer;

import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog;
import com.dalsaria.zenith.library.inject.user.ZenithUserComponent;

import dagger.Component;

/** Injects Zenith's screens, dialogs and views with their presenters. */
@Component(dependencies = ZenithUserComponent.class, modules = ZenithViewerModule.class)
public interface ZenithViewerComponent {
    void inject(ZenithSplashActivity zenithSplashActivity);

    void inject(ZenithDashBoardActivity zenithDashBoardActivity);

    void inject(ZenithOnLineActivity zenithOnLineActivity);

    void inject(ZenithOnLineWinView zenithOnLineWinView);

    void inject(ZenithOnLineWaitingView zenithOnLineWaitingView);

    void inject(ZenithOnLineWinnerView zenithOnLineWinnerView);

    void inject(ZenithOnLineQuestionView zenithOnLineQuestionView);

    void inject(ZenithOnLineMidLoseView zenithOnLineMidLoseView);

    void inject(ZenithOnLineInfoView zenithOnLineInfoView);

    void inject(ZenithLoginDialog zenithLoginDialog);

    void inject(ZenithShareDialog zenithShareDialog);

    void inject(ZenithInputCodeDialog zenithInputCodeDialog);

    void inject(ZenithAwardDialog zenithAwardDialog);

    void inject(ZenithLoginOutDialog zenithLoginOutDialog);

    void inject(ZenithExplainActivity zenithExplainActivity);

    void inject(ZenithAwardActivity zenithAwardActivity);

    void inject(ZenithOnLineShowAnswerView zenithOnLineShowAnswerView);

    void inject(ZenithRankingActivity zenithRankingActivity);

    void inject(ZenithMobileLoginActivity zenithMobileLoginActivity);

    void inject(ZenithDebugPanelActivity zenithDebugPanelActivity);

    void inject(ZenithNewbieActivity zenithNewbieActivity);

    void inject(ZenithVisitorSyncDialog zenithVisitorSyncDialog);

    void inject(ZenithWechatLoginDialog zenithWechatLoginDialog);
}
