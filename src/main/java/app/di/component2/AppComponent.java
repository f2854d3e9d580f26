/*
 * Declares the service and API objects the app pulls from one dependency container, with one
 * no-argument accessor per type. DaggerAppComponent implements each accessor as a single get() on
 * a provider field that initialize() fills. No accessor can be used until a component has been
 * built through DaggerAppComponent.Builder.build(). Of the 58 accessors, 57 are backed by
 * factories created from the builder's InteractorModule, and only providePlaybackSettings reads
 * the InteractorProvider data module.
 */
package app.di.component2;

import app.data.repository.AlbumApi;
import app.data.repository.AlbumListApi;
import app.data.repository.AppRecommendApi;
import app.data.repository.CelebrateSignService;
import app.data.repository.ChannelService;
import app.data.repository.ChildrenModeService;
import app.data.repository.CinemaMovieService;
import app.data.repository.ClassifyApi;
import app.data.repository.CollectService;
import app.data.repository.CouponApi;
import app.data.repository.DownloadApi;
import app.data.repository.ESportsApi;
import app.data.repository.EmptyService;
import app.data.repository.FitnessPlanApi;
import app.data.repository.FitnessPlanService;
import app.data.repository.HomeCustomApi;
import app.data.repository.HomeCustomService;
import app.data.repository.HomePageService;
import app.data.repository.HomeRowService;
import app.data.repository.HomeTopApi;
import app.data.repository.HomeTopApi2;
import app.data.repository.LiveApi;
import app.data.repository.LotteryDrawService;
import app.data.repository.MainApi;
import app.data.repository.MainTabService;
import app.data.repository.MarkerInterface;
import app.data.repository.EvdeDexApi;
import app.data.repository.MineApi;
import app.data.repository.MineCouponService;
import app.data.repository.MusicService;
import app.data.repository.NewsApi;
import app.data.repository.PayApi;
import app.data.repository.PayRecordApi;
import app.data.repository.PlanProgressApi;
import app.data.repository.PlayDetailService;
import app.data.repository.PlayListService;
import app.data.repository.PlayService;
import app.data.repository.PlaybackSettings;
import app.data.repository.RandomContentService;
import app.data.repository.RandomInteractionService;
import app.data.repository.RecommendApi;
import app.data.repository.ScheduleApi;
import app.data.repository.ScreenSaverService;
import app.data.repository.SearchApi;
import app.data.repository.ShortVideoApi;
import app.data.repository.ShortVideoListService;
import app.data.repository.ShortVideoService;
import app.data.repository.ShortVideoSubscribeApi;
import app.data.repository.SplashApi;
import app.data.repository.SportApi;
import app.data.repository.SportClassifyApi;
import app.data.repository.TrainingService;
import app.data.repository.UserApi;
import app.data.repository.UserInfoListener;
import app.data.repository.VideoDetailApi;
import app.data.repository.VipCardApi;
import app.data.repository.VipPayApi;
import app.data.repository.WelfareApi;

/**
 * The contract the rest of the app depends on instead of the concrete component. Adding an
 * accessor here also needs a matching Provider field, an assignment in initialize() and an
 * override in DaggerAppComponent, or that class stops compiling.
 */
public interface AppComponent {
    MineApi provideMineApi();

    HomePageService provideHomePageService();

    SearchApi provideSearchApi();

    SportClassifyApi provideSportClassifyApi();

    VipCardApi provideVipCardApi();

    ChildrenModeService provideChildrenModeService();

    NewsApi provideNewsApi();

    ScreenSaverService provideScreenSaverService();

    /**
     * In DaggerAppComponent this is supplied by ProvideMusicDetailInteractorFactory rather than a
     * factory named after MusicService, so changes to how it is created go there.
     */
    MusicService provideMusicService();

    VideoDetailApi provideVideoDetailApi();

    MainApi provideMainApi();

    /**
     * The one accessor fed by the builder's data module. Its provider is not wrapped in
     * DoubleCheck.provider, so each call asks InteractorProvider.getInteractor() again.
     */
    PlaybackSettings providePlaybackSettings();

    EvdeDexApi provideEvdeDexApi();

    LotteryDrawService provideLotteryDrawService();

    ShortVideoSubscribeApi provideShortVideoSubscribeApi();

    PayRecordApi providePayRecordApi();

    UserApi provideUserApi();

    ESportsApi provideESportsApi();

    ClassifyApi provideClassifyApi();

    PlanProgressApi providePlanProgressApi();

    EmptyService provideEmptyService();

    MarkerInterface provideMarkerInterface();

    ChannelService provideChannelService();

    LiveApi provideLiveApi();

    /**
     * Supplied by ProvideMineAwardInteractorFactory in DaggerAppComponent, not by a factory
     * carrying this type's name.
     */
    MineCouponService provideMineCouponService();

    WelfareApi provideWelfareApi();

    DownloadApi provideDownloadApi();

    UserInfoListener provideUserInfoListener();

    HomeTopApi2 provideHomeTopApi2();

    /**
     * Supplied by ProvideFitMyCourseInteractorFactory in DaggerAppComponent; FitnessPlanApi below
     * is a separate provider with its own factory.
     */
    FitnessPlanService provideFitnessPlanService();

    RandomContentService provideRandomContentService();

    CollectService provideCollectService();

    MainTabService provideMainTabService();

    /**
     * Supplied by ProvideStarDetailInteractorFactory in DaggerAppComponent, so look there when
     * tracing where a PlayDetailService comes from.
     */
    PlayDetailService providePlayDetailService();

    VipPayApi provideVipPayApi();

    PayApi providePayApi();

    HomeCustomApi provideHomeCustomApi();

    ShortVideoService provideShortVideoService();

    SportApi provideSportApi();

    FitnessPlanApi provideFitnessPlanApi();

    RecommendApi provideRecommendApi();

    ShortVideoListService provideShortVideoListService();

    PlayService providePlayService();

    CinemaMovieService provideCinemaMovieService();

    AppRecommendApi provideAppRecommendApi();

    /**
     * Its implementing field is randomInteractionProvider, the one provider field whose name drops
     * the Service suffix.
     */
    RandomInteractionService provideRandomInteractionService();

    ShortVideoApi provideShortVideoApi();

    CelebrateSignService provideCelebrateSignService();

    PlayListService providePlayListService();

    AlbumApi provideAlbumApi();

    SplashApi provideSplashApi();

    HomeCustomService provideHomeCustomService();

    CouponApi provideCouponApi();

    HomeRowService provideHomeRowService();

    TrainingService provideTrainingService();

    AlbumListApi provideAlbumListApi();

    ScheduleApi provideScheduleApi();

    HomeTopApi provideHomeTopApi();
}
