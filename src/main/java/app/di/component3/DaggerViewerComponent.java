package app.di.component3;

import app.player.detail.NextEpisodePresenter;
import com.tv.wellavex.ui.apprecommenddetail.AppRecommendDetailActivity;
import com.tv.wellavex.ui.celebrate.CelebrateActivity;
import com.tv.wellavex.ui.children.black.ChildrenBlackActivity;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.commonpage.CommonPageActivity;
import com.tv.wellavex.ui.elder.ElderHomeActivity;
import com.tv.wellavex.ui.fitness.FitnessDetailActivity;
import com.tv.wellavex.ui.fitness.plan.FitRecommendActivity;
import com.tv.wellavex.ui.fitness.training.FitTrainingActivity;
import com.tv.wellavex.ui.fitness.yoga.YogaTrainingActivity;
import com.tv.wellavex.ui.live.LiveSimpleActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.lotterydraw.record.LotteryDrawRecordActivity;
import com.tv.wellavex.ui.lotterydraw.webview.LotteryDrawWebViewActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.app_market.MainAppFragment;
import com.tv.wellavex.ui.main.child.MainChildFragment;
import com.tv.wellavex.ui.main.cinema_movie.CinemaMovieFragment;
import com.tv.wellavex.ui.main.comic.MainComicFragment;
import com.tv.wellavex.ui.main.custom.MainCustomFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsFragment;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.ui.main.fit.MainFitFragment;
import com.tv.wellavex.ui.main.home.MainHomeFragment;
import com.tv.wellavex.ui.main.home.view.extra.change.HomeElevenDataChangeRowView;
import com.tv.wellavex.ui.main.home.view.extra.change.HomeSevenDataChangeRowView;
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopRecordView;
import com.tv.wellavex.ui.main.home.view.extra.news.HomeNewsView;
import com.tv.wellavex.ui.main.home.view.extra.news.HomeTopNewsView;
import com.tv.wellavex.ui.main.home.view.extra.record.HomeRecordView;
import com.tv.wellavex.ui.main.home.view.extra.shortvideo.HomeShortVideoItemView;
import com.tv.wellavex.ui.main.mine.award.MineAwardActivity;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;
import com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity;
import com.tv.wellavex.ui.main.mine.filmticket.WatchFilmTicketListActivity;
import com.tv.wellavex.ui.main.mine.fragment.MainMineFragment;
import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity;
import com.tv.wellavex.ui.main.nav_edit.NavEditActivity;
import com.tv.wellavex.ui.main.random.MainRandomFragment;
import com.tv.wellavex.ui.main.short_video.MainShortVideoFragment;
import com.tv.wellavex.ui.main.short_video.view.video_view.ShortVideoSmallVideoView;
import com.tv.wellavex.ui.main.sport.MainSportFragment;
import com.tv.wellavex.ui.main.sport.SportListActivity;
import com.tv.wellavex.ui.main.view.MainTitleView;
import com.tv.wellavex.ui.evdedex.EvdeDexActivity;
import com.tv.wellavex.ui.mine.MineActivity;
import com.tv.wellavex.ui.musicdetail.MusicDetailActivity;
import com.tv.wellavex.ui.mySet.problem.ProblemActivity;
import com.tv.wellavex.ui.pay.record.PayRecordActivity;
import com.tv.wellavex.ui.pingbao.ScreenSaverActivity;
import com.tv.wellavex.ui.playlist.PlayListActivity;
import com.tv.wellavex.ui.sdk.bestv.newplayer.XBesTVNewPlayVideoView;
import com.tv.wellavex.ui.sdk.maiduidui.player.XBesTVMddPlayVideoView;
import com.tv.wellavex.ui.sdk.pptv.detail.PPTVPlayDetailActivity;
import com.tv.wellavex.ui.sdk.short_play.play.ShortPlayVideoView;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.album.newAlbum.NewAlbumActivity;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.tv.wellavex.ui.video.news.NewsPlayDetailActivity;
import com.tv.wellavex.ui.video.pay.SingleBuyActivity;
import com.tv.wellavex.ui.video.pay.VipCardPayActivity;
import com.tv.wellavex.ui.video.random.RandomLookAtActivity;
import com.tv.wellavex.ui.video.short_play.ShortPlayDetailActivity;
import com.tv.wellavex.ui.video.shortvideo.ShortVideoActivity;
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity;
import com.tv.wellavex.ui.video.star.StarDetailActivity;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import app.fitness.makeplan.question.MakePlanQuestionDialog;
import app.player.setting.presenter.VideoPlaySettingDialog;
import app.vip.redeem.RedeemDialog;
import app.fitness.makeplan.question.PlanJoinDialog;
import app.fitness.plan.dialog.MyPlanDialog;
import app.fitness.plan.dialog.MyPlanDialog2;
import fitness.training.player2.PlayerSelectDialog;
import app.ui.dialog.DeleteRecordDialog;
import app.main.random.member.RandomDialog;
import app.player.hq.PlayerSwitchDialog;
import com.tv.wellavex.ui.splash.SplashActivityMembersInjector;

import app.di.component2.AppComponent;
import app.mvp.view.PlayerHost;
import app.splash.SplashPresenterImpl;
import playlist.PlayListPresenterImpl;
import screensaver.ScreenSaverPresenterImpl;
import app.vod.detail.VodDetailPresenterImpl;
import app.shortvideo.subscribe.SubscribePresenterImpl;

import javax.inject.Provider;

/**
 * The ScreenVisitor that the screens build: it fills each screen's, fragment's, view's or
 * dialog's presenter through the screen's MembersInjector, with the presenter's factory, the
 * repositories of the application's AppComponent and the host that the WeakHolder holds.
 */
public final class DaggerViewerComponent implements ScreenVisitor {
    private final AppComponent appComponent;
    private final Provider<PlayerHost> hostProvider;

    private DaggerViewerComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.hostProvider = WeakHolderProvider.create(builder.holder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;
        private WeakHolder holder;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = di.scope.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(WeakHolder holder) {
            this.holder = di.scope.Preconditions.checkNotNull(holder);
            return this;
        }

        public ScreenVisitor build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (holder == null) {
                throw new IllegalStateException(WeakHolder.class.getCanonicalName() + " must be set");
            }
            return new DaggerViewerComponent(this);
        }
    }

    @Override
    public void inject(AppRecommendDetailActivity host) {
        host.presenter2 = new app.appdetail.RecommendDetailPresenterImpl(host);
        host.presenter2.api = appComponent.provideAppRecommendApi();
    }

    @Override
    public void inject(CelebrateActivity host) {
        app.celebrate.mvp.CelebrateActivityInjector.create(app.celebrate.mvp.CelebratePresenterFactory.create(app.celebrate.mvp.CelebratePresenterInjector.create(() -> appComponent.provideCelebrateSignService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ChildrenBlackActivity host) {
        app.children.black.inject.ChildrenBlackActivityInjector.create(app.children.black.inject.ChildrenBlackPresenterFactory.create(app.children.black.inject.ChildrenPresenterInjector.create(() -> appComponent.provideChildrenModeService(), () -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ChildrenHomeActivity host) {
        app.child.home.ChildrenHomeActivityInjector.create(app.child.home.ChildrenHomePresenterFactory.create(app.child.home.ChildrenHomePresenterInjector.create(() -> appComponent.provideChildrenModeService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(CommonPageActivity host) {
        app.commonpage.di.CommonPageActivityInjector.create(app.commonpage.di.CommonPagePresenterFactory.create(app.commonpage.di.CommonPagePresenterInjector.create(() -> appComponent.provideHomePageService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ElderHomeActivity host) {
        app.elder.di.ElderHomeActivityInjector.create(app.elder.di.ElderHomePresenterFactory.create(app.elder.di.ElderHomePresenterInjector.create(() -> appComponent.provideHomeCustomService(), () -> appComponent.provideHomePageService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(FitnessDetailActivity host) {
        app.fitness.util.FitnessDetailActivityInjector.create(fitness.di.ModelFactory.create(fitness.di.ModelMembersInjector.create(() -> appComponent.provideTrainingService(), () -> appComponent.provideDownloadApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(FitRecommendActivity host) {
        app.fitness.recommend.FitRecommendActivityMembersInjector.create(app.fitness.recommend.RecommendPresenterFactory.create(app.fitness.recommend.RecommendPresenterMembersInjector.create(() -> appComponent.provideRecommendApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(FitTrainingActivity host) {
        fitness.training.FitTrainingMembersInjector.create(fitness.training.player.PresenterFactory.create(fitness.training.player.PresenterMembersInjector.create(app.fitness.plan.TimelineFactory.create(app.fitness.plan.TimelineMembersInjector.create(() -> appComponent.providePlanProgressApi(), () -> appComponent.providePlaybackSettings(), () -> appComponent.provideDownloadApi()), hostProvider)), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(YogaTrainingActivity host) {
        fitness.yoga.YogaMembersInjector.create(fitness.yoga.YogaPresenterFactory.create(fitness.yoga.YogaPresenterMembersInjector.create(() -> appComponent.providePlaybackSettings(), () -> appComponent.providePlanProgressApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(LiveSimpleActivity host) {
        app.fitness.plan.view.LiveSimpleActivityMembersInjector.create(app.fitness.plan.view.LivePresenterFactory.create(app.fitness.plan.view.LivePresenterMembersInjector.create(() -> appComponent.provideEmptyService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(LiveNewChannelActivity host) {
        host.presenter = new unnamed.LiveNewChannelPresenter();
    }

    @Override
    public void inject(NewLoginActivity host) {
        app.login.presenter.LoginActivityMembersInjector.create(app.login.presenter.LoginPresenterFactory.create(app.login.presenter.LoginPresenterMembersInjector.create(() -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(LotteryDrawRecordActivity host) {
        app.lottery.record.LotteryDrawRecordActivityMembersInjector.create(app.lottery.record.LotteryDrawRecordPresenterFactory.create(app.lottery.record.LotteryDrawRecordPresenterMembersInjector.create(() -> appComponent.provideLotteryDrawService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(LotteryDrawWebViewActivity host) {
        app.login.LotteryDrawWebViewActivityMembersInjector.create(app.login.LotteryDrawWebPresenterFactory.create(app.login.LotteryDrawWebPresenterMembersInjector.create(() -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(com.tv.wellavex.ui.lucky.LuckyActivity host) {
        host.presenter = new unnamed.LuckyPresenter();
        host.presenter.requestFactory = new app.net.request.ApiRequestBuilder();
    }

    @Override
    public void inject(com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity host) {
        host.presenter = new unnamed.SmallVideoPresenter();
    }

    @Override
    public void inject(KSMainActivity host) {
        app.main.presenter.KSMainActivityMembersInjector.create(app.main.presenter.MainPresenterFactory.create(app.main.presenter.MainPresenterMembersInjector.create(() -> appComponent.provideMainApi(), () -> appComponent.provideUserApi(), () -> appComponent.provideMainTabService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainAppFragment host) {
        app.home.rows3.MainAppFragmentMembersInjector.create(app.home.rows3.AppMarketPresenterFactory.create(app.home.rows3.AppMarketPresenterMembersInjector.create(() -> appComponent.provideHomeRowService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainChildFragment host) {
        app.main.home.presenter.MainChildFragmentMembersInjector.create(app.main.home.presenter.HomePresenterImpl_Factory.create(app.main.home.presenter.HomePresenterImpl_MembersInjector.create(() -> appComponent.provideHomeTopApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(CinemaMovieFragment host) {
        app.cinema.movie.CinemaMovieFragmentInjector.create(app.cinema.movie.CinemaPresenterFactory.create(app.cinema.movie.CinemaPresenterMembersInjector.create(() -> appComponent.provideCinemaMovieService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(com.tv.wellavex.ui.hotshowing.HotShowingActivity host) {
        host.presenter = new unnamed.HotShowingPresenter();
    }

    @Override
    public void inject(com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity host) {
        host.presenter = new unnamed.CinemaDetailPresenter();
        host.presenter.detailApi = appComponent.provideVideoDetailApi();
        host.adapter = new com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaDetailAdapter();
    }

    @Override
    public void inject(MainComicFragment host) {
        app.main.home.tab.MainComicFragmentInjector.create(app.main.home.tab.HomeTabPresenterFactory.create(app.main.home.tab.HomeTabPresenterMembersInjector.create(() -> appComponent.provideHomeTopApi2()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainCustomFragment host) {
        app.home.custom.MainCustomFragment_MembersInjector.create(app.home.custom.HomeCustomPresenter_Factory.create(app.home.custom.HomeCustomPresenter_MembersInjector.create(() -> appComponent.provideHomeCustomApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ESportsFragment host) {
        app.esports.detail.ESportsFragment_MembersInjector.create(app.esports.detail.ESportsPresenterImpl_Factory.create(app.esports.detail.ESportsPresenterImpl_MembersInjector.create(() -> appComponent.provideESportsApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(RoomActivity host) {
        app.esports.room.presenter.RoomActivityMembersInjector.create(app.esports.room.presenter.RoomPresenterFactory.create(app.esports.room.presenter.RoomPresenterMembersInjector.create(() -> appComponent.provideLiveApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainFitFragment host) {
        ui.main.home.top.FitFragmentInjector.create(ui.main.home.top.HomeTopPresenterFactory.create(ui.main.home.top.HomeTopPresenterMembersInjector.create(() -> appComponent.provideSportClassifyApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainHomeFragment host) {
        ui.main.home.grid.HomeFragmentInjector.create(ui.main.home.grid.HomeGridPresenterFactory.create(ui.main.home.grid.HomeGridPresenterMembersInjector.create(() -> appComponent.provideMarkerInterface(), () -> appComponent.provideHomeCustomApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(HomeElevenDataChangeRowView host) {
        app.home.row.presenter.HomeElevenRowViewMembersInjector.create(app.home.row.presenter.HomeRowPresenterFactory.create(app.home.row.presenter.HomeRowPresenterMembersInjector.create(() -> appComponent.provideMainApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(HomeSevenDataChangeRowView host) {
        app.home.row.presenter.HomeSevenRowViewMembersInjector.create(app.home.row.presenter.HomeRowPresenterFactory.create(app.home.row.presenter.HomeRowPresenterMembersInjector.create(() -> appComponent.provideMainApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(HomeTopRecordView host) {
        app.home.toprecord.di.HomeTopRecordViewInjector.create(app.home.record.di.RecordPresenterImpl_Factory.create(app.home.record.di.RecordPresenterImpl_MembersInjector.create(() -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(HomeNewsView host) {
        app.home.news.di.HomeNewsViewInjector.create(app.home.news.di.NewsPresenterImpl_Factory.create(app.home.news.di.NewsPresenterImpl_MembersInjector.create(() -> appComponent.provideNewsApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(HomeTopNewsView host) {
        app.home.news.di.HomeTopNewsViewInjector.create(app.home.news.di.NewsPresenterImpl_Factory.create(app.home.news.di.NewsPresenterImpl_MembersInjector.create(() -> appComponent.provideNewsApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(HomeRecordView host) {
        app.home.record.di.HomeRecordViewInjector.create(app.home.record.di.RecordPresenterImpl_Factory.create(app.home.record.di.RecordPresenterImpl_MembersInjector.create(() -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(HomeShortVideoItemView host) {
        app.home.injection.ShortVideoItemViewMembersInjector.create(app.home.injection.ItemPresenterFactory.create(app.home.injection.ItemPresenterMembersInjector.create(() -> appComponent.provideShortVideoService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MineAwardActivity host) {
        app.mine.award.injection.MineAwardActivityMembersInjector.create(app.mine.award.injection.MineAwardPresenterFactory.create(app.mine.award.injection.MineAwardPresenterMembersInjector.create(() -> appComponent.provideMineCouponService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(CollectActivity host) {
        app.mine.collect.di.CollectActivity_MembersInjector.create(app.mine.collect.presenter.CollectViewModel_Factory.create(app.mine.collect.presenter.CollectViewModel_MembersInjector.create(() -> appComponent.provideShortVideoService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(CollectNewActivity host) {
        mine.collect.CollectNewActivityInjector.create(mine.collect.CollectPresenterFactory.create(mine.collect.CollectPresenterInjector.create(() -> appComponent.provideCollectService(), () -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(WatchFilmTicketListActivity host) {
        app.mine.coupon.WatchFilmTicketListActivityInjector.create(app.mine.coupon.FilmTicketPresenterFactory.create(app.mine.coupon.FilmTicketPresenterInjector.create(() -> appComponent.provideMineCouponService(), () -> appComponent.provideUserInfoListener()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainMineFragment host) {
        app.mine.contract.MainMineFragmentInjector.create(app.mine.contract.MinePresenterFactory.create(app.mine.contract.MinePresenterInjector.create(() -> appComponent.provideMineApi(), () -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(PlayRecordNewActivity host) {
        app.ui.dialog.presenter.PlayRecordActivityMembersInjector.create(app.ui.dialog.presenter.PlayRecordPresenterFactory.create(app.ui.dialog.presenter.PlayRecordPresenterMembersInjector.create(() -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(NavEditActivity host) {
        app.navedit.NavEditActivityMembersInjector.create(app.navedit.NavEditPresenterFactory.create(app.navedit.NavEditPresenterMembersInjector.create(() -> appComponent.provideMainTabService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainRandomFragment host) {
        app.main.random.factory.RandomFragmentMembersInjector.create(app.main.random.factory.RandomPresenterFactory.create(app.main.random.factory.RandomPresenterMembersInjector.create(() -> appComponent.provideRandomContentService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainShortVideoFragment host) {
        app.home.tabs.ShortVideoFragmentMembersInjector.create(app.home.tabs.ShortVideoPresenterFactory.create(app.home.tabs.ShortVideoPresenterMembersInjector.create(() -> appComponent.provideShortVideoListService(), () -> appComponent.provideHomeCustomApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ShortVideoSmallVideoView host) {
        app.main.shortvideo.view.ShortVideoViewMembersInjector.create(app.main.shortvideo.view.ShortVideoViewPresenterFactory.create(app.main.shortvideo.view.ShortVideoViewPresenterMembersInjector.create(() -> appComponent.provideShortVideoService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainSportFragment host) {
        app.main.sport.presenter.SportFragmentMembersInjector.create(app.main.sport.presenter.HomeRowPresenterFactory.create(app.main.sport.presenter.HomeRowPresenterMembersInjector.create(() -> appComponent.provideSportApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(com.tv.wellavex.ui.main.film.MainFilmFragment host) {
        host.presenter = new unnamed.MainFilmPresenter(appComponent.provideHomeCustomApi());
    }

    @Override
    public void inject(com.tv.wellavex.ui.main.vip.MainVipFragment host) {
        host.vipPresenter = new unnamed.MainVipPresenter(appComponent.provideHomeCustomApi());
    }

    @Override
    public void inject(com.tv.wellavex.ui.main.teleplay.MainTeleplayFragment host) {
        host.presenter = new unnamed.TeleplayPresenter(appComponent.provideHomeCustomApi());
    }

    @Override
    public void inject(com.tv.wellavex.ui.main.variety.MainVarietyFragment host) {
        host.presenter = new unnamed.MainVarietyPresenter(appComponent.provideHomeCustomApi());
    }

    @Override
    public void inject(com.tv.wellavex.ui.main.channel.MainChannelFragment host) {
        host.presenter = new unnamed.MainChannelPresenter(appComponent.provideHomeCustomApi());
    }

    @Override
    public void inject(com.tv.wellavex.ui.main.discover.MainDiscoverFragment host) {
        host.presenter = new unnamed.MainDiscoverPresenter(appComponent.provideHomeCustomApi());
    }

    @Override
    public void inject(com.tv.wellavex.ui.main.live.newlive.NewLiveFragment host) {
        host.presenter = new unnamed.NewLivePresenter(appComponent.provideHomeCustomApi(), new app.net.request.ApiRequestBuilder());
    }

    @Override
    public void inject(SportListActivity host) {
        app.main.sport.presenter.SportListActivityMembersInjector.create(app.main.sport.presenter.SportListPresenterFactory.create(app.main.sport.presenter.SportListPresenterMembersInjector.create(() -> appComponent.provideSportApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MainTitleView host) {
        app.main.title.di.MainTitleViewMembersInjector.create(app.main.title.di.TitlePresenterFactory.create(app.main.title.di.TitlePresenterMembersInjector.create(() -> appComponent.provideMainApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(EvdeDexActivity host) {
        app.evdedex.EvdeDexActivityMembersInjector.create(app.evdedex.EvdeDexPresenterFactory.create(app.evdedex.EvdeDexPresenterMembersInjector.create(() -> appComponent.provideEvdeDexApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MineActivity host) {
        app.mine.MineActivity_MembersInjector.create(app.mine.MinePresenter_Factory.create(app.mine.MinePresenter_MembersInjector.create(() -> appComponent.provideMineApi(), () -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MusicDetailActivity host) {
        app.musicdetail.MusicDetailActivity_MembersInjector.create(app.musicdetail.MusicDetailPresenter_Factory.create(app.musicdetail.MusicDetailPresenter_MembersInjector.create(() -> appComponent.provideMusicService(), () -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ProblemActivity host) {
        app.mysetting.problem.ProblemActivity_MembersInjector.create(app.mysetting.problem.ProblemPresenter_Factory.create(app.mysetting.problem.ProblemPresenter_MembersInjector.create(() -> appComponent.provideMineApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(PayRecordActivity host) {
        app.payrecord.feed.PayRecordActivityInjector.create(app.payrecord.feed.PayRecordFeedPresenterImpl_Factory.create(app.payrecord.feed.PayRecordFeedPresenterImpl_MembersInjector.create(() -> appComponent.providePayRecordApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ScreenSaverActivity host) {
        host.screenSaverPresenter = new ScreenSaverPresenterImpl(hostProvider.get());
    }

    @Override
    public void inject(PlayListActivity host) {
        host.presenter = new PlayListPresenterImpl(hostProvider.get());
        host.presenter.interactor = appComponent.providePlayListService();
    }

    @Override
    public void inject(XBesTVNewPlayVideoView host) {
        host.presenter = new NextEpisodePresenter(hostProvider.get());
    }

    @Override
    public void inject(XBesTVMddPlayVideoView host) {
        host.episodePresenter = new NextEpisodePresenter(hostProvider.get());
    }

    @Override
    public void inject(PPTVPlayDetailActivity host) {
        host.presenter = app.channel.presenter.SportPresenterFactory.create(app.channel.presenter.SportPresenterMembersInjector.create(() -> appComponent.provideChannelService()), hostProvider).get();
    }

    @Override
    public void inject(ShortPlayVideoView host) {
        host.presenter = new VodDetailPresenterImpl(hostProvider.get());
    }

    @Override
    public void inject(NewSearchActivity host) {
        app.search.newsearch.presenter.NewSearchActivityMembersInjector.create(app.search.newsearch.presenter.NewSearchPresenterFactory.create(app.search.newsearch.presenter.NewSearchPresenterMembersInjector.create(() -> appComponent.provideSearchApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ShortVideoSubscribeInfoActivity host) {
        host.presenter35 = new SubscribePresenterImpl(hostProvider.get());
    }

    @Override
    public void inject(SplashActivity host) {
        SplashActivityMembersInjector.create(() -> new SplashPresenterImpl(appComponent.provideSplashApi())).injectMembers(host);
    }

    @Override
    public void inject(IQiyiPlayVideoView host) {
        app.player.inject.PlayVideoView_MembersInjector.create(player.play.PlayPresenterImpl_Factory.create(dagger.internal.MembersInjectors.<player.play.PlayPresenterImpl>noOp(), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(AlbumActivity host) {
        app.album.inject.AlbumActivityInjector.create(app.album.inject.AlbumPresenterFactory.create(app.album.inject.AlbumPresenterFieldInjector.create(() -> appComponent.provideAlbumApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(NewAlbumActivity host) {
        app.album.mvp.NewAlbumActivityInjector.create(app.album.mvp.NewAlbumPresenterFactory.create(app.album.mvp.NewAlbumPresenterFieldInjector.create(() -> appComponent.provideAlbumListApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(BesTVPlayDetailActivity host) {
        app.bestv.inject.BesTVPlayDetailActivityInjector.create(app.bestv.inject.BesTVPlayDetailPresenterFactory.create(app.bestv.inject.BesTVPlayDetailPresenterFieldInjector.create(() -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(VideosActivity host) {
        app.video.classify.VideosActivityMembersInjector.create(app.video.classify.VideosPresenterFactory.create(app.video.classify.VideosPresenterMembersInjector.create(() -> appComponent.provideClassifyApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(DetailActivity host) {
        app.video.detail.DetailActivityInjector.create(app.video.detail.di.DetailDataPresenterFactory.create(app.video.detail.di.DetailDataPresenterMembersInjector.create(() -> appComponent.provideVideoDetailApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(PlayDetailActivity host) {
        app.video.detail.PlayDetailActivityInjector.create(app.video.detail.di.PlayDetailPresenterFactory.create(app.video.detail.di.PlayDetailPresenterMembersInjector.create(() -> appComponent.providePlayService(), () -> appComponent.provideMineCouponService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(SelfPlayerDetailActivity host) {
        app.video.detail.SelfPlayerDetailActivityInjector.create(app.video.detail.di.SelfPlayerDetailPresenterFactory.create(app.video.detail.di.SelfPlayerDetailPresenterMembersInjector.create(() -> appComponent.providePlayService(), () -> appComponent.provideMineCouponService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(PlayDetailFullScreenActivity host) {
        app.ui.video.detail.fullscreen.injection.FullScreenActivityInjector.create(app.ui.video.detail.fullscreen.injection.PresenterFactory.create(app.ui.video.detail.fullscreen.injection.PresenterMembersInjector.create(() -> appComponent.providePlayService(), () -> appComponent.provideMineCouponService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(BesTVMddPlayDetailActivity host) {
        app.ui.video.playdetail.BesTVMddPlayDetailActivityInjector.create(app.ui.video.playdetail.BesTVMddPlayDetailPresenterFactory.create(app.ui.video.playdetail.BesTVMddPlayDetailPresenterInjector.create(() -> appComponent.providePlayService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(NewsPlayDetailActivity host) {
        ui.video.newsplaydetail.NewsPlayDetailActivityInjector.create(ui.video.newsplaydetail.NewsPlayDetailPresenterFactory.create(ui.video.newsplaydetail.NewsPlayDetailPresenterInjector.create(() -> appComponent.provideNewsApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(SingleBuyActivity host) {
        app.vippay.SingleBuyActivity_MembersInjector.create(app.vippay.VipPayPresenter_Factory.create(app.vippay.VipPayPresenter_MembersInjector.create(() -> appComponent.provideVipPayApi(), () -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(VipCardPayActivity host) {
        app.vippay.VipCardPayActivity_MembersInjector.create(app.vippay.VipPayPresenter_Factory.create(app.vippay.VipPayPresenter_MembersInjector.create(() -> appComponent.provideVipPayApi(), () -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(RandomLookAtActivity host) {
        app.ui.video.randomlookat.RandomLookActivityInjector.create(app.ui.video.randomlookat.RandomLookPresenterFactory.create(app.ui.video.randomlookat.RandomLookPresenterInjector.create(() -> appComponent.provideRandomInteractionService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ShortPlayDetailActivity host) {
        app.video.function.ShortPlayDetailActivityInjector.create(app.video.function.ShortPlayDetailPresenterFactory.create(app.video.function.ShortPlayDetailPresenterInjector.create(() -> appComponent.providePlayService(), () -> appComponent.provideMineCouponService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ShortVideoActivity host) {
        app.video.shortvideo.di.ShortVideoActivityInjector.create(app.video.shortvideo.di.ShortVideoPresenterFactory.create(app.video.shortvideo.di.ShortVideoPresenterInjector.create(() -> appComponent.provideShortVideoService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(ShortVideoDetailActivity host) {
        app.shortvideo.injection.ShortVideoDetailActivityInjector.create(app.shortvideo.injection.ShortVideoDetailPresenterFactory.create(app.shortvideo.injection.ShortVideoDetailPresenterInjector.create(() -> appComponent.provideShortVideoService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(StarDetailActivity host) {
        app.playdetail.feed.StarDetailActivityInjector.create(app.playdetail.feed.StarDetailPresenterFactory.create(app.playdetail.feed.StarDetailPresenterInjector.create(() -> appComponent.provideShortVideoService(), () -> appComponent.providePlayDetailService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(CommonWebViewActivity host) {
        // The screen has no injected members.
    }

    @Override
    public void inject(BuyRecordActivity host) {
        app.buyrecord.BuyRecordActivity_MembersInjector.create(app.buyrecord.BuyRecordPresenter_Factory.create(app.buyrecord.BuyRecordPresenter_MembersInjector.create(() -> appComponent.provideWelfareApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(CouponActivity host) {
        app.welfare.coupon.CouponActivityMembersInjector.create(app.welfare.coupon.CouponPresenterImplFactory.create(app.welfare.coupon.CouponPresenterImplMembersInjector.create(() -> appComponent.provideCouponApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(WelfarePayActivity host) {
        app.welfare.pay.WelfarePayActivityMembersInjector.create(app.welfare.pay.WelfarePayPresenterFactory.create(app.welfare.pay.WelfarePayPresenterMembersInjector.create(() -> appComponent.providePayApi(), () -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(VipCardListActivity host) {
        welfare.vipcardlist.mvp.VipCardListActivityInjector.create(welfare.vipcardlist.mvp.VipCardListPresenterFactory.create(welfare.vipcardlist.mvp.VipCardListPresenterInjector.create(() -> appComponent.provideVipCardApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(PlanJoinDialog host) {
        app.fitness.makeplan.question.MakePlanActivityMembersInjector.create(app.fitness.makeplan.question.MakePlanSubPresenterFactory.create(app.fitness.makeplan.question.MakePlanSubPresenterMembersInjector.create(() -> appComponent.provideFitnessPlanService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MakePlanQuestionDialog host) {
        app.fitness.makeplan.question.MakePlanInjector.create(app.fitness.makeplan.MakePlanPresenterFactory.create(app.fitness.makeplan.MakePlanPresenterMembersInjector.create(() -> appComponent.provideFitnessPlanApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MyPlanDialog host) {
        app.fitness.plan.dialog.AdapterListenerMembersInjector.create(fitness.plan.myplan.PlanPresenterFactory.create(fitness.plan.myplan.PlanPresenterMembersInjector.create(() -> appComponent.provideFitnessPlanService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(MyPlanDialog2 host) {
        app.fitness.plan.dialog.PlanAdapterMembersInjector.create(fitness.plan.myplan.MyPlanPresenterFactory.create(fitness.plan.myplan.MyPlanPresenterMembersInjector.create(() -> appComponent.provideScheduleApi()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(PlayerSelectDialog host) {
        fitness.training.player2.ContainerMembersInjector.create(fitness.training.player2.PlayerFactory.create(fitness.training.player2.PlayerMembersInjector.create(() -> appComponent.providePlaybackSettings()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(DeleteRecordDialog host) {
        app.ui.dialog.DeleteRecordDialogMembersInjector.create(app.mine.collect.presenter.CollectPresenter_Factory.create(app.mine.collect.presenter.CollectPresenter_MembersInjector.create(() -> appComponent.providePlayService(), () -> appComponent.provideDownloadApi(), () -> appComponent.provideShortVideoService(), () -> appComponent.provideCollectService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(RandomDialog host) {
        app.main.random.member.RandomItemMembersInjector.create(app.main.random.factory.RandomPresenterFactory.create(app.main.random.factory.RandomPresenterMembersInjector.create(() -> appComponent.provideRandomContentService()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(PlayerSwitchDialog host) {
        app.player.hq.PlayerHolderMembersInjector.create(app.player.hq.HqPlayerFactory.create(app.player.hq.HqPlayerMembersInjector.create(() -> appComponent.providePlaybackSettings()), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(VideoPlaySettingDialog host) {
        app.player.setting.presenter.PresenterMembersInjector.create(app.player.setting.presenter.VideoPlaySettingPresenterFactory.create(dagger.internal.MembersInjectors.<app.player.setting.presenter.VideoPlaySettingPresenter>noOp(), hostProvider)).injectMembers(host);
    }

    @Override
    public void inject(RedeemDialog host) {
        app.vip.redeem.RedeemDialogMembersInjector.create(app.vip.redeem.RedeemPresenterFactory.create(app.vip.redeem.RedeemPresenterMembersInjector.create(() -> appComponent.provideVipPayApi(), () -> appComponent.provideUserApi()), hostProvider)).injectMembers(host);
    }
}
