/*
 * Wires the viewer-level object graph with Dagger. A Builder collects a ZenithViewerModule and a
 * parent ZenithUserComponent, and build() checks both before handing itself to the private
 * constructor. initialize() then builds, in dependency order, one Provider per interactor and
 * presenter plus one MembersInjector per screen type. Interactor providers are small nested
 * adapters that ask the parent ZenithUserComponent for an instance on each get() and reject null.
 * Each presenter factory pairs a presenter MembersInjector, fed by those interactor providers,
 * with the one Viewer provider from the module. The public inject overloads only delegate to the
 * screen injector that initialize() built from that screen's presenter provider.
 */
package com.dalsaria.zenith.library.inject.viewer;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.inject.user.ZenithUserComponent;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutPresenter;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutPresenter_Factory;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithLoginPresenter;
import com.dalsaria.zenith.library.ui.account.ZenithLoginPresenter_Factory;
import com.dalsaria.zenith.library.ui.account.ZenithLoginPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardPresenter;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardPresenter_Factory;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelPresenter;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelPresenter_Factory;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainPresenter;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainPresenter_Factory;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenter;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenter_Factory;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenter;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenter_Factory;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenter;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenter_Factory;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLosePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLosePresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineScorePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineScorePresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineScorePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinViewPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinViewPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinViewPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView_MembersInjector;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter_Factory;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodePresenter;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodePresenter_Factory;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithSharePresenter;
import com.dalsaria.zenith.library.ui.share.ZenithSharePresenter_Factory;
import com.dalsaria.zenith.library.ui.share.ZenithSharePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashPresenter;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashPresenter_Factory;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncPresenter;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncPresenter_Factory;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Implements ZenithViewerComponent. Instances come only from Builder.build(), because the
 * constructor is private. Every field below is assigned once in initialize() and only read
 * afterwards by the inject overloads, so nothing here changes after construction.
 */
public final class DaggerZenithViewerComponent implements ZenithViewerComponent {
    /**
     * Interactor providers. Each one wraps the parent ZenithUserComponent, and a single instance
     * is shared by every presenter injector that needs that interactor type. The user interactor
     * provider, for example, feeds most of the presenters below.
     */
    private Provider<ZenithSplashInteractor> providerSplashInteractorProvider;

    private Provider<ZenithGlobalInteractor> providerGlobalPrefsInteractorProvider;

    private Provider<ZenithUserInteractor> providerUserInteractorProvider;

    /**
     * Comes from ZenithViewerModule. This one Provider object is passed to every presenter
     * factory, so all presenters get their Viewer through the same module.
     */
    private Provider<Viewer> providerViewerProvider;

    /**
     * Presenter providers. Each is a factory combining a presenter members injector with
     * providerViewerProvider. No scoping wrapper is applied in this class, so any instance reuse
     * is left to the factories themselves.
     */
    private Provider<ZenithSplashPresenter> zenithSplashPresenterProvider;

    private Provider<ZenithMainConfigInteractor> providerMainConfigInteractorProvider;

    private Provider<ZenithRankingInteractor> providerRankingInteractorProvider;

    private Provider<ZenithOnLineInteractor> providerOnLineInteractorProvider;

    private Provider<ZenithDashBoardPresenter> zenithDashBoardPresenterProvider;

    private Provider<ZenithOnLinePresenter> zenithOnLinePresenterProvider;

    private Provider<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterProvider;

    private Provider<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterProvider;

    private Provider<ZenithOnLineScorePresenter> zenithOnLineScorePresenterProvider;

    private Provider<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterProvider;

    private Provider<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterProvider;

    private Provider<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterProvider;

    private Provider<ZenithLoginPresenter> zenithLoginPresenterProvider;

    private Provider<ZenithSharePresenter> zenithSharePresenterProvider;

    private Provider<ZenithInputCodePresenter> zenithInputCodePresenterProvider;

    private Provider<ZenithAwardInteractor> providerAwardInteractorProvider;

    /**
     * Presenter from the ui.money package, whose simple name is imported. Compare
     * zenithAwardPresenterProvider2, which holds a different class with the same simple name.
     */
    private Provider<ZenithAwardPresenter> zenithAwardPresenterProvider;

    private Provider<ZenithLoginOutPresenter> zenithLoginOutPresenterProvider;

    private Provider<ZenithExplainInteractor> providerExplainInteractorProvider;

    private Provider<ZenithExplainPresenter> zenithExplainPresenterProvider;

    /**
     * Needs the fully qualified type because ZenithAwardPresenter already names the ui.money class
     * through its import. The 2 suffix only keeps the two field names apart.
     */
    private Provider<com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter> zenithAwardPresenterProvider2;

    private Provider<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterProvider;

    private Provider<ZenithRankingPresenter> zenithRankingPresenterProvider;

    private Provider<ZenithDebugPanelPresenter> zenithDebugPanelPresenterProvider;

    private Provider<ZenithDebugPanelInteractor> providerDebugPanelInteractorProvider;

    private Provider<ZenithNewbiePresenter> zenithNewbiePresenterProvider;

    /**
     * Declared after the newbie presenter provider, but initialize() still assigns it before that
     * presenter's injector needs it. Declaration order of fields has no effect on wiring.
     */
    private Provider<ZenithNewbieInteractor> providerZenithNewbieInteractorProvider;

    private Provider<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterProvider;

    /**
     * Members injectors, one per injectable type. Screen injectors hold a presenter provider, and
     * presenter injectors hold interactor providers. Presenters with members of their own appear
     * here only when they have something to inject, which is why the MidLose presenter has no
     * field.
     */
    private MembersInjector<ZenithSplashActivity> zenithSplashActivityMembersInjector;

    private MembersInjector<ZenithSplashPresenter> zenithSplashPresenterMembersInjector;

    private MembersInjector<ZenithDashBoardActivity> zenithDashBoardActivityMembersInjector;

    private MembersInjector<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector;

    private MembersInjector<ZenithOnLineActivity> zenithOnLineActivityMembersInjector;

    private MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector;

    private MembersInjector<ZenithOnLineWinView> zenithOnLineWinViewMembersInjector;

    private MembersInjector<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector;

    private MembersInjector<ZenithOnLineWaitingView> zenithOnLineWaitingViewMembersInjector;

    private MembersInjector<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector;

    private MembersInjector<ZenithOnLineWinnerView> zenithOnLineWinnerViewMembersInjector;

    private MembersInjector<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector;

    private MembersInjector<ZenithOnLineQuestionView> zenithOnLineQuestionViewMembersInjector;

    private MembersInjector<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector;

    private MembersInjector<ZenithOnLineMidLoseView> zenithOnLineMidLoseViewMembersInjector;

    private MembersInjector<ZenithOnLineInfoView> zenithOnLineInfoViewMembersInjector;

    private MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector;

    private MembersInjector<ZenithLoginDialog> zenithLoginDialogMembersInjector;

    private MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector;

    private MembersInjector<ZenithShareDialog> zenithShareDialogMembersInjector;

    private MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector;

    private MembersInjector<ZenithInputCodeDialog> zenithInputCodeDialogMembersInjector;

    private MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector;

    private MembersInjector<ZenithAwardDialog> zenithAwardDialogMembersInjector;

    private MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;

    private MembersInjector<ZenithLoginOutDialog> zenithLoginOutDialogMembersInjector;

    private MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector;

    private MembersInjector<ZenithExplainActivity> zenithExplainActivityMembersInjector;

    private MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector;

    private MembersInjector<ZenithAwardActivity> zenithAwardActivityMembersInjector;

    /**
     * Members injector for the ui.award presenter, matching zenithAwardPresenterProvider2 rather
     * than the ui.money one.
     */
    private MembersInjector<com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter> zenithAwardPresenterMembersInjector2;

    private MembersInjector<ZenithOnLineShowAnswerView> zenithOnLineShowAnswerViewMembersInjector;

    private MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector;

    private MembersInjector<ZenithRankingActivity> zenithRankingActivityMembersInjector;

    private MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector;

    /**
     * There is no separate presenter for the mobile login screen. Its injector is built from
     * zenithLoginPresenterProvider, shared with the login and Wechat login dialogs.
     */
    private MembersInjector<ZenithMobileLoginActivity> zenithMobileLoginActivityMembersInjector;

    private MembersInjector<ZenithDebugPanelActivity> zenithDebugPanelActivityMembersInjector;

    private MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector;

    private MembersInjector<ZenithNewbieActivity> zenithNewbieActivityMembersInjector;

    private MembersInjector<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector;

    private MembersInjector<ZenithVisitorSyncDialog> zenithVisitorSyncDialogMembersInjector;

    private MembersInjector<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector;

    /**
     * Also built from zenithLoginPresenterProvider. The login presenter provider therefore serves
     * three different screen types.
     */
    private MembersInjector<ZenithWechatLoginDialog> zenithWechatLoginDialogMembersInjector;

    /**
     * Reached only through Builder.build(), which has already verified both dependencies. The
     * assert takes effect only when the JVM runs with assertions enabled.
     */
    private DaggerZenithViewerComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for callers. It returns an empty Builder, which must receive both
     * zenithViewerModule and zenithUserComponent before build() succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The unchecked suppression covers the raw MembersInjector cast used for the MidLose
     * presenter. Steps run top to bottom because every create call and constructor receives the
     * field's value at that moment. A provider or injector must therefore be assigned before any
     * later line passes it on. If a line is moved above its inputs, null is captured and kept for
     * the life of the component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Reads builder.zenithUserComponent directly. build() has already rejected a missing
        // parent component, so this reference is non-null.
        this.providerSplashInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerSplashInteractor(builder.zenithUserComponent);

        this.providerGlobalPrefsInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerGlobalPrefsInteractor(builder.zenithUserComponent);

        this.providerUserInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerUserInteractor(builder.zenithUserComponent);

        // The splash presenter takes three interactors: splash, global prefs and user. All three
        // providers must already exist, which is why they are created in the three lines above.
        this.zenithSplashPresenterMembersInjector =
                ZenithSplashPresenter_MembersInjector.create(
                        providerSplashInteractorProvider, providerGlobalPrefsInteractorProvider, providerUserInteractorProvider);

        // The Viewer provider is created once from the module and reused by every presenter
        // factory in this method. It must stay ahead of the first factory, the splash one just
        // below.
        this.providerViewerProvider =
                ZenithViewerModule_ProviderViewerFactory.create(builder.zenithViewerModule);

        // Hands the factory both the injector for the presenter's own members and the Viewer
        // provider. Presenter creation and member filling stay inside the factory, and this class
        // never builds a presenter directly.
        this.zenithSplashPresenterProvider =
                ZenithSplashPresenter_Factory.create(zenithSplashPresenterMembersInjector, providerViewerProvider);

        // Closes the chain for the splash screen: interactor providers feed the presenter
        // injector, that feeds the presenter factory, and that feeds the screen injector.
        // inject(ZenithSplashActivity) uses only this final link.
        this.zenithSplashActivityMembersInjector =
                ZenithSplashActivity_MembersInjector.create(zenithSplashPresenterProvider);

        // The main-config, ranking and online interactor providers are first needed by the
        // dashboard presenter. They are created here, just before that use, and later presenters
        // reuse them.
        this.providerMainConfigInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerMainConfigInteractor(builder.zenithUserComponent);

        this.providerRankingInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerRankingInteractor(builder.zenithUserComponent);

        this.providerOnLineInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerOnLineInteractor(builder.zenithUserComponent);

        // The dashboard presenter takes five interactors, the most of any presenter in this
        // component. The argument order follows that injector's create method.
        this.zenithDashBoardPresenterMembersInjector =
                ZenithDashBoardPresenter_MembersInjector.create(
                        providerUserInteractorProvider,
                        providerMainConfigInteractorProvider,
                        providerRankingInteractorProvider,
                        providerOnLineInteractorProvider,
                        providerGlobalPrefsInteractorProvider);

        // create$c86289d takes the same pair as the plain create calls (members injector, then
        // Viewer provider). Both forms appear in this method, each matching what its factory class
        // offers.
        this.zenithDashBoardPresenterProvider =
                ZenithDashBoardPresenter_Factory.create$c86289d(zenithDashBoardPresenterMembersInjector, providerViewerProvider);

        this.zenithDashBoardActivityMembersInjector =
                ZenithDashBoardActivity_MembersInjector.create(zenithDashBoardPresenterProvider);

        // The online screen's presenter reads the online and user interactors. The online
        // sub-views below each get their own presenter rather than sharing this one.
        this.zenithOnLinePresenterMembersInjector =
                ZenithOnLinePresenter_MembersInjector.create(providerOnLineInteractorProvider, providerUserInteractorProvider);

        this.zenithOnLinePresenterProvider =
                ZenithOnLinePresenter_Factory.create$c86289d(zenithOnLinePresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineActivityMembersInjector =
                ZenithOnLineActivity_MembersInjector.create(zenithOnLinePresenterProvider);

        // The win view's presenter depends on the online interactor only.
        this.zenithOnLineWinViewPresenterMembersInjector =
                ZenithOnLineWinViewPresenter_MembersInjector.create(providerOnLineInteractorProvider);

        this.zenithOnLineWinViewPresenterProvider =
                ZenithOnLineWinViewPresenter_Factory.create$c86289d(zenithOnLineWinViewPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineWinViewMembersInjector =
                ZenithOnLineWinView_MembersInjector.create(zenithOnLineWinViewPresenterProvider);

        // Unlike the other online sub-view presenters, the waiting presenter takes the user
        // interactor instead of the online interactor.
        this.zenithOnLineWaitingPresenterMembersInjector =
                ZenithOnLineWaitingPresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithOnLineWaitingPresenterProvider =
                ZenithOnLineWaitingPresenter_Factory.create$c86289d(zenithOnLineWaitingPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineWaitingViewMembersInjector =
                ZenithOnLineWaitingView_MembersInjector.create(zenithOnLineWaitingPresenterProvider);

        // The score presenter's provider is consumed by ZenithOnLineWinnerView, which lives in the
        // same onlinescoreview package. There is no screen named after the score presenter.
        this.zenithOnLineScorePresenterMembersInjector =
                ZenithOnLineScorePresenter_MembersInjector.create(providerOnLineInteractorProvider);

        this.zenithOnLineScorePresenterProvider =
                ZenithOnLineScorePresenter_Factory.create(zenithOnLineScorePresenterMembersInjector, providerViewerProvider);

        // ZenithOnLineWinnerView receives the score presenter provider built just above, so
        // inject(ZenithOnLineWinnerView) gives that view a score presenter.
        this.zenithOnLineWinnerViewMembersInjector =
                ZenithOnLineWinnerView_MembersInjector.create(zenithOnLineScorePresenterProvider);

        // The question presenter depends on the online interactor alone, the same as the win view
        // and score presenters.
        this.zenithOnLineQuestionPresenterMembersInjector =
                ZenithOnLineQuestionPresenter_MembersInjector.create(providerOnLineInteractorProvider);

        this.zenithOnLineQuestionPresenterProvider =
                ZenithOnLineQuestionPresenter_Factory.create(zenithOnLineQuestionPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineQuestionViewMembersInjector =
                ZenithOnLineQuestionView_MembersInjector.create(zenithOnLineQuestionPresenterProvider);

        // The MidLose presenter has no members injector of its own, so a no-op injector is passed
        // in its place. The raw cast makes MembersInjectors.noOp() fit the factory's parameter
        // type, and this is the unchecked conversion that the annotation on initialize()
        // suppresses.
        this.zenithOnLineMidLosePresenterProvider =
                ZenithOnLineMidLosePresenter_Factory.create$c86289d(
                        (MembersInjector) MembersInjectors.noOp(), providerViewerProvider);

        // The MidLose view still gets a presenter through this injector, even though that
        // presenter has nothing injected into its members.
        this.zenithOnLineMidLoseViewMembersInjector =
                ZenithOnLineMidLoseView_MembersInjector.create(zenithOnLineMidLosePresenterProvider);

        // The info presenter takes the same two interactors as the online screen's presenter, in
        // the same order: online, then user.
        this.zenithOnLineInfoPresenterMembersInjector =
                ZenithOnLineInfoPresenter_MembersInjector.create(providerOnLineInteractorProvider, providerUserInteractorProvider);

        this.zenithOnLineInfoPresenterProvider =
                ZenithOnLineInfoPresenter_Factory.create$c86289d(zenithOnLineInfoPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineInfoViewMembersInjector =
                ZenithOnLineInfoView_MembersInjector.create(zenithOnLineInfoPresenterProvider);

        // The login presenter pulls the global prefs and user interactors. Its provider, built
        // next, is reused by three screen injectors: the login dialog here, the mobile login
        // activity and the Wechat login dialog. It must therefore precede all three.
        this.zenithLoginPresenterMembersInjector =
                ZenithLoginPresenter_MembersInjector.create(providerGlobalPrefsInteractorProvider, providerUserInteractorProvider);

        this.zenithLoginPresenterProvider =
                ZenithLoginPresenter_Factory.create$c86289d(zenithLoginPresenterMembersInjector, providerViewerProvider);

        this.zenithLoginDialogMembersInjector =
                ZenithLoginDialog_MembersInjector.create(zenithLoginPresenterProvider);

        // The share presenter takes the same two interactors as the login presenter, in the same
        // order.
        this.zenithSharePresenterMembersInjector =
                ZenithSharePresenter_MembersInjector.create(providerGlobalPrefsInteractorProvider, providerUserInteractorProvider);

        this.zenithSharePresenterProvider =
                ZenithSharePresenter_Factory.create$c86289d(zenithSharePresenterMembersInjector, providerViewerProvider);

        this.zenithShareDialogMembersInjector =
                ZenithShareDialog_MembersInjector.create(zenithSharePresenterProvider);

        // The input code presenter needs only the user interactor.
        this.zenithInputCodePresenterMembersInjector =
                ZenithInputCodePresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithInputCodePresenterProvider =
                ZenithInputCodePresenter_Factory.create$c86289d(zenithInputCodePresenterMembersInjector, providerViewerProvider);

        this.zenithInputCodeDialogMembersInjector =
                ZenithInputCodeDialog_MembersInjector.create(zenithInputCodePresenterProvider);

        // The award interactor provider is created just before its first user. Both award
        // presenters, the ui.money one here and the ui.award one further down, draw on this single
        // provider.
        this.providerAwardInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerAwardInteractor(builder.zenithUserComponent);

        // The ui.money award presenter takes the award interactor first, then the user interactor.
        // This order is the reverse of the ui.award presenter below.
        this.zenithAwardPresenterMembersInjector =
                ZenithAwardPresenter_MembersInjector.create(providerAwardInteractorProvider, providerUserInteractorProvider);

        this.zenithAwardPresenterProvider =
                ZenithAwardPresenter_Factory.create$c86289d(zenithAwardPresenterMembersInjector, providerViewerProvider);

        this.zenithAwardDialogMembersInjector =
                ZenithAwardDialog_MembersInjector.create(zenithAwardPresenterProvider);

        // The logout presenter needs only the user interactor.
        this.zenithLoginOutPresenterMembersInjector =
                ZenithLoginOutPresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithLoginOutPresenterProvider =
                ZenithLoginOutPresenter_Factory.create$c86289d(zenithLoginOutPresenterMembersInjector, providerViewerProvider);

        this.zenithLoginOutDialogMembersInjector =
                ZenithLoginOutDialog_MembersInjector.create(zenithLoginOutPresenterProvider);

        // The explain interactor provider is used only by the explain presenter.
        this.providerExplainInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerExplainInteractor(builder.zenithUserComponent);

        this.zenithExplainPresenterMembersInjector =
                ZenithExplainPresenter_MembersInjector.create(providerExplainInteractorProvider);

        this.zenithExplainPresenterProvider =
                ZenithExplainPresenter_Factory.create(zenithExplainPresenterMembersInjector, providerViewerProvider);

        this.zenithExplainActivityMembersInjector =
                ZenithExplainActivity_MembersInjector.create(zenithExplainPresenterProvider);

        // The ui.award presenter is wired with fully qualified names to avoid the imported
        // ui.money classes. Its arguments run user then award, each call following its own
        // injector's create method.
        this.zenithAwardPresenterMembersInjector2 =
                com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter_MembersInjector
                        .create(providerUserInteractorProvider, providerAwardInteractorProvider);

        // Shares providerViewerProvider with every other presenter. Only the presenter class and
        // its injector differ from the ui.money path.
        this.zenithAwardPresenterProvider2 =
                com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter_Factory
                        .create$c86289d(zenithAwardPresenterMembersInjector2, providerViewerProvider);

        // The award activity is fed the ui.award presenter, while the award dialog is fed the
        // ui.money presenter.
        this.zenithAwardActivityMembersInjector =
                ZenithAwardActivity_MembersInjector.create(zenithAwardPresenterProvider2);

        // The show-answer presenter completes the set of online sub-view presenters and depends on
        // the online interactor.
        this.zenithOnLineShowAnswerPresenterMembersInjector =
                ZenithOnLineShowAnswerPresenter_MembersInjector.create(providerOnLineInteractorProvider);

        this.zenithOnLineShowAnswerPresenterProvider =
                ZenithOnLineShowAnswerPresenter_Factory.create$c86289d(zenithOnLineShowAnswerPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineShowAnswerViewMembersInjector =
                ZenithOnLineShowAnswerView_MembersInjector.create(zenithOnLineShowAnswerPresenterProvider);

        // The ranking presenter reuses three interactor providers created for the dashboard:
        // ranking, user and online. Nothing new is created for it.
        this.zenithRankingPresenterMembersInjector =
                ZenithRankingPresenter_MembersInjector.create(
                        providerRankingInteractorProvider, providerUserInteractorProvider, providerOnLineInteractorProvider);

        this.zenithRankingPresenterProvider =
                ZenithRankingPresenter_Factory.create(zenithRankingPresenterMembersInjector, providerViewerProvider);

        this.zenithRankingActivityMembersInjector =
                ZenithRankingActivity_MembersInjector.create(zenithRankingPresenterProvider);

        // The mobile login activity has no presenter chain of its own. It reuses
        // zenithLoginPresenterProvider, so it receives the same kind of presenter as the login
        // dialog.
        this.zenithMobileLoginActivityMembersInjector =
                ZenithMobileLoginActivity_MembersInjector.create(zenithLoginPresenterProvider);

        // The debug panel interactor provider is used only by the debug panel presenter.
        this.providerDebugPanelInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerDebugPanelInteractor(builder.zenithUserComponent);

        this.zenithDebugPanelPresenterMembersInjector =
                ZenithDebugPanelPresenter_MembersInjector.create(providerDebugPanelInteractorProvider);

        this.zenithDebugPanelPresenterProvider =
                ZenithDebugPanelPresenter_Factory.create$c86289d(zenithDebugPanelPresenterMembersInjector, providerViewerProvider);

        this.zenithDebugPanelActivityMembersInjector =
                ZenithDebugPanelActivity_MembersInjector.create(zenithDebugPanelPresenterProvider);

        // The newbie interactor provider pairs with the user interactor in the newbie presenter
        // injector.
        this.providerZenithNewbieInteractorProvider = new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerZenithNewbieInteractor(builder.zenithUserComponent);

        this.zenithNewbiePresenterMembersInjector =
                ZenithNewbiePresenter_MembersInjector.create(providerZenithNewbieInteractorProvider, providerUserInteractorProvider);

        this.zenithNewbiePresenterProvider =
                ZenithNewbiePresenter_Factory.create$c86289d(zenithNewbiePresenterMembersInjector, providerViewerProvider);

        this.zenithNewbieActivityMembersInjector =
                ZenithNewbieActivity_MembersInjector.create(zenithNewbiePresenterProvider);

        // The visitor sync presenter needs only the user interactor.
        this.zenithVisitorSyncPresenterMembersInjector =
                ZenithVisitorSyncPresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithVisitorSyncPresenterProvider =
                ZenithVisitorSyncPresenter_Factory.create(zenithVisitorSyncPresenterMembersInjector, providerViewerProvider);

        this.zenithVisitorSyncDialogMembersInjector =
                ZenithVisitorSyncDialog_MembersInjector.create(zenithVisitorSyncPresenterProvider);

        // This is the last step and again reuses zenithLoginPresenterProvider. No field assigned
        // later depends on it.
        this.zenithWechatLoginDialogMembersInjector =
                ZenithWechatLoginDialog_MembersInjector.create(zenithLoginPresenterProvider);
    }

    /**
     * Each inject overload delegates to the injector prepared in initialize(). Java picks the
     * overload from the argument's static type. The instance must be supplied by the caller,
     * because this component fills it and does not create it.
     */
    @Override
    public void inject(ZenithSplashActivity zenithSplashActivity) {
        zenithSplashActivityMembersInjector.injectMembers(zenithSplashActivity);
    }

    @Override
    public void inject(ZenithDashBoardActivity zenithDashBoardActivity) {
        zenithDashBoardActivityMembersInjector.injectMembers(zenithDashBoardActivity);
    }

    @Override
    public void inject(ZenithOnLineActivity zenithOnLineActivity) {
        zenithOnLineActivityMembersInjector.injectMembers(zenithOnLineActivity);
    }

    /**
     * The online sub-view overloads from here on each use a presenter provider of their own, apart
     * from the online activity's.
     */
    @Override
    public void inject(ZenithOnLineWinView zenithOnLineWinView) {
        zenithOnLineWinViewMembersInjector.injectMembers(zenithOnLineWinView);
    }

    @Override
    public void inject(ZenithOnLineWaitingView zenithOnLineWaitingView) {
        zenithOnLineWaitingViewMembersInjector.injectMembers(zenithOnLineWaitingView);
    }

    /**
     * This view is filled from the score presenter chain, as wired in initialize().
     */
    @Override
    public void inject(ZenithOnLineWinnerView zenithOnLineWinnerView) {
        zenithOnLineWinnerViewMembersInjector.injectMembers(zenithOnLineWinnerView);
    }

    @Override
    public void inject(ZenithOnLineQuestionView zenithOnLineQuestionView) {
        zenithOnLineQuestionViewMembersInjector.injectMembers(zenithOnLineQuestionView);
    }

    /**
     * The presenter given here comes from a factory built with the no-op members injector.
     */
    @Override
    public void inject(ZenithOnLineMidLoseView zenithOnLineMidLoseView) {
        zenithOnLineMidLoseViewMembersInjector.injectMembers(zenithOnLineMidLoseView);
    }

    @Override
    public void inject(ZenithOnLineInfoView zenithOnLineInfoView) {
        zenithOnLineInfoViewMembersInjector.injectMembers(zenithOnLineInfoView);
    }

    /**
     * The login dialog, the mobile login activity and the Wechat login dialog all end up with
     * presenters from zenithLoginPresenterProvider.
     */
    @Override
    public void inject(ZenithLoginDialog zenithLoginDialog) {
        zenithLoginDialogMembersInjector.injectMembers(zenithLoginDialog);
    }

    @Override
    public void inject(ZenithShareDialog zenithShareDialog) {
        zenithShareDialogMembersInjector.injectMembers(zenithShareDialog);
    }

    @Override
    public void inject(ZenithInputCodeDialog zenithInputCodeDialog) {
        zenithInputCodeDialogMembersInjector.injectMembers(zenithInputCodeDialog);
    }

    /**
     * Uses the ui.money award presenter chain. Compare inject(ZenithAwardActivity) below, which
     * uses the ui.award chain.
     */
    @Override
    public void inject(ZenithAwardDialog zenithAwardDialog) {
        zenithAwardDialogMembersInjector.injectMembers(zenithAwardDialog);
    }

    @Override
    public void inject(ZenithLoginOutDialog zenithLoginOutDialog) {
        zenithLoginOutDialogMembersInjector.injectMembers(zenithLoginOutDialog);
    }

    @Override
    public void inject(ZenithExplainActivity zenithExplainActivity) {
        zenithExplainActivityMembersInjector.injectMembers(zenithExplainActivity);
    }

    @Override
    public void inject(ZenithAwardActivity zenithAwardActivity) {
        zenithAwardActivityMembersInjector.injectMembers(zenithAwardActivity);
    }

    @Override
    public void inject(ZenithOnLineShowAnswerView zenithOnLineShowAnswerView) {
        zenithOnLineShowAnswerViewMembersInjector.injectMembers(zenithOnLineShowAnswerView);
    }

    @Override
    public void inject(ZenithRankingActivity zenithRankingActivity) {
        zenithRankingActivityMembersInjector.injectMembers(zenithRankingActivity);
    }

    /**
     * Uses the login presenter chain, shared with the login dialog.
     */
    @Override
    public void inject(ZenithMobileLoginActivity zenithMobileLoginActivity) {
        zenithMobileLoginActivityMembersInjector.injectMembers(zenithMobileLoginActivity);
    }

    @Override
    public void inject(ZenithDebugPanelActivity zenithDebugPanelActivity) {
        zenithDebugPanelActivityMembersInjector.injectMembers(zenithDebugPanelActivity);
    }

    @Override
    public void inject(ZenithNewbieActivity zenithNewbieActivity) {
        zenithNewbieActivityMembersInjector.injectMembers(zenithNewbieActivity);
    }

    @Override
    public void inject(ZenithVisitorSyncDialog zenithVisitorSyncDialog) {
        zenithVisitorSyncDialogMembersInjector.injectMembers(zenithVisitorSyncDialog);
    }

    @Override
    public void inject(ZenithWechatLoginDialog zenithWechatLoginDialog) {
        // Also uses the login presenter chain. This is the last of the inject overloads.
        zenithWechatLoginDialogMembersInjector.injectMembers(zenithWechatLoginDialog);
    }

    /**
     * Collects the two required dependencies. Setters may be called in any order and more than
     * once, and the last non-null value wins.
     */
    public static final class Builder {
        private ZenithViewerModule zenithViewerModule;

        private ZenithUserComponent zenithUserComponent;

        private Builder() {
        }

        /**
         * Checks the module first, then the parent component, and throws IllegalStateException
         * naming the first missing type. For example, a builder given only a ZenithUserComponent
         * fails on the module check. Each successful call creates a new component. The builder
         * keeps its fields, so two calls yield two separate components over the same module and
         * parent.
         */
        public ZenithViewerComponent build() {
            if (zenithViewerModule == null) {
                throw new IllegalStateException(ZenithViewerModule.class.getCanonicalName() + " must be set");
            }
            if (zenithUserComponent == null) {
                throw new IllegalStateException(ZenithUserComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerZenithViewerComponent(this);
        }

        public Builder zenithViewerModule(ZenithViewerModule zenithViewerModule) {
            // Preconditions.checkNotNull throws NullPointerException at once for null, so a null
            // module fails here rather than later in build().
            this.zenithViewerModule = Preconditions.checkNotNull(zenithViewerModule);
            return this;
        }

        public Builder zenithUserComponent(ZenithUserComponent zenithUserComponent) {
            // Same null rejection as the module setter. It is the only way to give the builder its
            // parent component, because the constructor is private.
            this.zenithUserComponent = Preconditions.checkNotNull(zenithUserComponent);
            return this;
        }
    }

    /**
     * Adapts the parent component's splash interactor method to a Provider. It holds only the
     * parent reference and calls the parent on every get(), so any caching depends on
     * ZenithUserComponent.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerSplashInteractor implements Provider<ZenithSplashInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerSplashInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        /**
         * If the parent returns null, checkNotNull throws NullPointerException with the given
         * message. A null interactor never reaches a presenter.
         */
        @Override
        public ZenithSplashInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerSplashInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern as the splash one, for the global prefs interactor. The splash,
     * dashboard, login and share presenter injectors all read it.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerGlobalPrefsInteractor implements Provider<ZenithGlobalInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerGlobalPrefsInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithGlobalInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerGlobalPrefsInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the user interactor, the one most widely shared in initialize(). Every call to
     * get() goes back to the parent component.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerUserInteractor implements Provider<ZenithUserInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerUserInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithUserInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerUserInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the main-config interactor, which only the dashboard presenter injector uses.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerMainConfigInteractor implements Provider<ZenithMainConfigInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerMainConfigInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithMainConfigInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerMainConfigInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the ranking interactor, which the dashboard and ranking presenter injectors
     * share.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerRankingInteractor implements Provider<ZenithRankingInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerRankingInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithRankingInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerRankingInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the online interactor, used by the dashboard, ranking and most online sub-view
     * presenters.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerOnLineInteractor implements Provider<ZenithOnLineInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerOnLineInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithOnLineInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerOnLineInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the award interactor, shared by the ui.money and ui.award presenter injectors.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerAwardInteractor implements Provider<ZenithAwardInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerAwardInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithAwardInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerAwardInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the explain interactor, which only the explain presenter injector reads.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerExplainInteractor implements Provider<ZenithExplainInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerExplainInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithExplainInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerExplainInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the debug panel interactor, which only the debug panel presenter injector reads.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerDebugPanelInteractor implements Provider<ZenithDebugPanelInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerDebugPanelInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithDebugPanelInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerDebugPanelInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for the newbie interactor. Its parent method is providerZenithNewbieInteractor,
     * unlike the shorter provider method names used by the other adapters.
     */
    static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerZenithNewbieInteractor implements Provider<ZenithNewbieInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerZenithNewbieInteractor(ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        /**
         * Applies the same null check as the other adapters, so a null newbie interactor from the
         * parent fails here with NullPointerException.
         */
        @Override
        public ZenithNewbieInteractor get() {
            return Preconditions.checkNotNull(zenithUserComponent.providerZenithNewbieInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
