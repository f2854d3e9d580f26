/*
 * Implements AppComponent. A Builder collects an InteractorModule, created by default when absent,
 * and a required InteractorProvider; build() hands the builder to the constructor, and
 * initialize() turns the two modules into one Provider field per accessor. Of those providers, 57
 * wrap a factory made from the InteractorModule in DoubleCheck.provider. The PlaybackSettings
 * provider instead calls the InteractorProvider's getInteractor() on every get(). Each accessor is
 * one get() on its field, so those fields are the only state shared with callers, and build() must
 * finish before any accessor runs.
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
import app.di.app.InteractorProvider;
import app.di.interactor.InteractorModule;
import app.di.interactor.ProvideAlbumApiFactory;
import app.di.interactor.ProvideAlbumListApiFactory;
import app.di.interactor.ProvideAppRecommendApiFactory;
import app.di.interactor.ProvideCelebrateSignServiceFactory;
import app.di.interactor.ProvideChannelServiceFactory;
import app.di.interactor.ProvideChildrenModeServiceFactory;
import app.di.interactor.ProvideCinemaMovieServiceFactory;
import app.di.interactor.ProvideClassifyApiFactory;
import app.di.interactor.ProvideCollectServiceFactory;
import app.di.interactor.ProvideCouponApiFactory;
import app.di.interactor.ProvideDownloadApiFactory;
import app.di.interactor.ProvideESportsApiFactory;
import app.di.interactor.ProvideEmptyServiceFactory;
import app.di.interactor.ProvideFitMyCourseInteractorFactory;
import app.di.interactor.ProvideFitnessPlanApiFactory;
import app.di.interactor.ProvideHomeCustomApiFactory;
import app.di.interactor.ProvideHomeCustomServiceFactory;
import app.di.interactor.ProvideHomePageServiceFactory;
import app.di.interactor.ProvideHomeRowServiceFactory;
import app.di.interactor.ProvideHomeTopApi2Factory;
import app.di.interactor.ProvideHomeTopApiFactory;
import app.di.interactor.ProvideLiveApiFactory;
import app.di.interactor.ProvideLotteryDrawServiceFactory;
import app.di.interactor.ProvideMainApiFactory;
import app.di.interactor.ProvideMainTabServiceFactory;
import app.di.interactor.ProvideMarkerInterfaceFactory;
import app.di.interactor.ProvideEvdeDexApiFactory;
import app.di.interactor.ProvideMineApiFactory;
import app.di.interactor.ProvideMineAwardInteractorFactory;
import app.di.interactor.ProvideMusicDetailInteractorFactory;
import app.di.interactor.ProvideNewsApiFactory;
import app.di.interactor.ProvidePayApiFactory;
import app.di.interactor.ProvidePayRecordApiFactory;
import app.di.interactor.ProvidePlanProgressApiFactory;
import app.di.interactor.ProvidePlayListServiceFactory;
import app.di.interactor.ProvidePlayServiceFactory;
import app.di.interactor.ProvideRandomContentServiceFactory;
import app.di.interactor.ProvideRandomInteractionServiceFactory;
import app.di.interactor.ProvideRecommendApiFactory;
import app.di.interactor.ProvideScheduleApiFactory;
import app.di.interactor.ProvideScreenSaverServiceFactory;
import app.di.interactor.ProvideSearchApiFactory;
import app.di.interactor.ProvideShortVideoApiFactory;
import app.di.interactor.ProvideShortVideoListServiceFactory;
import app.di.interactor.ProvideShortVideoServiceFactory;
import app.di.interactor.ProvideShortVideoSubscribeApiFactory;
import app.di.interactor.ProvideSplashApiFactory;
import app.di.interactor.ProvideSportApiFactory;
import app.di.interactor.ProvideSportClassifyApiFactory;
import app.di.interactor.ProvideStarDetailInteractorFactory;
import app.di.interactor.ProvideTrainingServiceFactory;
import app.di.interactor.ProvideMarkerServiceFactory;
import app.di.interactor.ProvideUserApiFactory;
import app.di.interactor.ProvideUserInfoListenerFactory;
import app.di.interactor.ProvideVideoDetailApiFactory;
import app.di.interactor.ProvideVipCardApiFactory;
import app.di.interactor.ProvideVipPayApiFactory;
import app.di.interactor.ProvideWelfareApiFactory;
import di.scope.DoubleCheck;
import di.scope.Preconditions;
import javax.inject.Provider;

/**
 * Holds no logic beyond wiring: the constructor runs initialize() once, and each override
 * delegates to its field. What a returned object does, and whether it is shared between calls, is
 * decided by the factory, module or DoubleCheck wrapper behind that field.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * All 58 fields are public and non-final, and each is read by exactly one accessor. If outside
     * code reassigns one after construction, its accessor returns from the new provider from then
     * on.
     */
    public Provider<ScheduleApi> scheduleApiProvider;
    public Provider<RandomContentService> randomContentServiceProvider;
    public Provider<ShortVideoService> shortVideoServiceProvider;
    public Provider<ShortVideoSubscribeApi> shortVideoSubscribeApiProvider;
    public Provider<ShortVideoApi> shortVideoApiProvider;
    public Provider<MarkerInterface> markerInterfaceProvider;
    public Provider<MusicService> musicServiceProvider;
    public Provider<PayRecordApi> payRecordApiProvider;
    public Provider<EmptyService> emptyServiceProvider;
    public Provider<UserApi> userApiProvider;
    public Provider<HomePageService> homePageServiceProvider;
    public Provider<AlbumApi> albumApiProvider;
    public Provider<MineApi> mineApiProvider;
    public Provider<PayApi> payApiProvider;
    public Provider<CinemaMovieService> cinemaMovieServiceProvider;
    public Provider<TrainingService> trainingServiceProvider;
    public Provider<HomeTopApi> homeTopApiProvider;
    public Provider<HomeRowService> homeRowServiceProvider;
    public Provider<HomeCustomApi> homeCustomApiProvider;
    /**
     * Named without the Service suffix that the other service fields use;
     * provideRandomInteractionService reads this field, so a rename must be carried there too.
     */
    public Provider<RandomInteractionService> randomInteractionProvider;
    public Provider<AlbumListApi> albumListApiProvider;
    public Provider<ShortVideoListService> shortVideoListServiceProvider;
    public Provider<DownloadApi> downloadApiProvider;
    public Provider<FitnessPlanApi> fitnessPlanApiProvider;
    public Provider<PlanProgressApi> planProgressApiProvider;
    public Provider<NewsApi> newsApiProvider;
    public Provider<VipCardApi> vipCardApiProvider;
    /**
     * The only field not built from appModule; initialize() sets it to a PlaybackSettingsProvider
     * over builder.dataModule.
     */
    public Provider<PlaybackSettings> playbackSettingsProvider;
    public Provider<PlayDetailService> playDetailServiceProvider;
    public Provider<SportApi> sportApiProvider;
    public Provider<MineCouponService> mineCouponServiceProvider;
    public Provider<WelfareApi> welfareApiProvider;
    public Provider<HomeCustomService> homeCustomServiceProvider;
    public Provider<MainTabService> mainTabServiceProvider;
    public Provider<VipPayApi> vipPayApiProvider;
    public Provider<PlayListService> playListServiceProvider;
    public Provider<EvdeDexApi> evdeDexApiProvider;
    public Provider<HomeTopApi2> homeTopApi2Provider;
    public Provider<CelebrateSignService> celebrateSignServiceProvider;
    public Provider<VideoDetailApi> videoDetailApiProvider;
    public Provider<CollectService> collectServiceProvider;
    public Provider<PlayService> playServiceProvider;
    public Provider<ESportsApi> eSportsApiProvider;
    public Provider<LiveApi> liveApiProvider;
    public Provider<UserInfoListener> userInfoListenerProvider;
    public Provider<FitnessPlanService> fitnessPlanServiceProvider;
    public Provider<MainApi> mainApiProvider;
    public Provider<AppRecommendApi> appRecommendApiProvider;
    public Provider<CouponApi> couponApiProvider;
    public Provider<LotteryDrawService> lotteryDrawServiceProvider;
    public Provider<SplashApi> splashApiProvider;
    public Provider<ChildrenModeService> childrenModeServiceProvider;
    public Provider<ClassifyApi> classifyApiProvider;
    public Provider<SportClassifyApi> sportClassifyApiProvider;
    public Provider<RecommendApi> recommendApiProvider;
    public Provider<SearchApi> searchApiProvider;
    public Provider<ChannelService> channelServiceProvider;
    public Provider<ScreenSaverService> screenSaverServiceProvider;

    /**
     * Takes the builder as it is. Defaulting appModule and checking dataModule happen only in
     * Builder.build(), so calling this constructor directly with a fresh Builder skips both, and
     * initialize() reads whatever the builder's fields hold.
     */
    public DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Usual wiring is builder().setDataModule(provider).build(), which leaves appModule to be
     * defaulted by build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once from the constructor and must complete before any accessor is used, since every
     * field is null until it is assigned here. No factory receives another provider as input, and
     * each reads only builder.appModule or builder.dataModule, so no assignment depends on an
     * earlier one having run.
     */
    public final void initialize(final Builder builder) {
        // Not wrapped in DoubleCheck.provider, unlike the providers after it, so every
        // providePlaybackSettings() call goes back to the data module.
        this.playbackSettingsProvider = new PlaybackSettingsProvider(builder.dataModule);
        // Each provider from here on wraps a factory created from the same appModule instance.
        // Whether repeated get() calls return one shared object is decided by
        // DoubleCheck.provider, not by the accessor.
        this.userInfoListenerProvider = DoubleCheck.provider(ProvideUserInfoListenerFactory.create(builder.appModule));
        this.albumApiProvider = DoubleCheck.provider(ProvideAlbumApiFactory.create(builder.appModule));
        this.videoDetailApiProvider = DoubleCheck.provider(ProvideVideoDetailApiFactory.create(builder.appModule));
        this.playServiceProvider = DoubleCheck.provider(ProvidePlayServiceFactory.create(builder.appModule));
        this.markerInterfaceProvider = DoubleCheck.provider(ProvideMarkerInterfaceFactory.create(builder.appModule));
        this.homeRowServiceProvider = DoubleCheck.provider(ProvideHomeRowServiceFactory.create(builder.appModule));
        this.shortVideoSubscribeApiProvider = DoubleCheck.provider(ProvideShortVideoSubscribeApiFactory.create(builder.appModule));
        this.shortVideoApiProvider = DoubleCheck.provider(ProvideShortVideoApiFactory.create(builder.appModule));
        this.mineApiProvider = DoubleCheck.provider(ProvideMineApiFactory.create(builder.appModule));
        this.mainApiProvider = DoubleCheck.provider(ProvideMainApiFactory.create(builder.appModule));
        this.homeTopApiProvider = DoubleCheck.provider(ProvideHomeTopApiFactory.create(builder.appModule));
        this.sportApiProvider = DoubleCheck.provider(ProvideSportApiFactory.create(builder.appModule));
        this.splashApiProvider = DoubleCheck.provider(ProvideSplashApiFactory.create(builder.appModule));
        this.evdeDexApiProvider = DoubleCheck.provider(ProvideEvdeDexApiFactory.create(builder.appModule));
        this.appRecommendApiProvider = DoubleCheck.provider(ProvideAppRecommendApiFactory.create(builder.appModule));
        this.homeTopApi2Provider = DoubleCheck.provider(ProvideHomeTopApi2Factory.create(builder.appModule));
        this.sportClassifyApiProvider = DoubleCheck.provider(ProvideSportClassifyApiFactory.create(builder.appModule));
        this.vipCardApiProvider = DoubleCheck.provider(ProvideVipCardApiFactory.create(builder.appModule));
        this.couponApiProvider = DoubleCheck.provider(ProvideCouponApiFactory.create(builder.appModule));
        this.welfareApiProvider = DoubleCheck.provider(ProvideWelfareApiFactory.create(builder.appModule));
        this.payApiProvider = DoubleCheck.provider(ProvidePayApiFactory.create(builder.appModule));
        this.userApiProvider = DoubleCheck.provider(ProvideUserApiFactory.create(builder.appModule));
        this.eSportsApiProvider = DoubleCheck.provider(ProvideESportsApiFactory.create(builder.appModule));
        this.liveApiProvider = DoubleCheck.provider(ProvideLiveApiFactory.create(builder.appModule));
        this.searchApiProvider = DoubleCheck.provider(ProvideSearchApiFactory.create(builder.appModule));
        this.classifyApiProvider = DoubleCheck.provider(ProvideClassifyApiFactory.create(builder.appModule));
        this.vipPayApiProvider = DoubleCheck.provider(ProvideVipPayApiFactory.create(builder.appModule));
        this.payRecordApiProvider = DoubleCheck.provider(ProvidePayRecordApiFactory.create(builder.appModule));
        this.channelServiceProvider = DoubleCheck.provider(ProvideChannelServiceFactory.create(builder.appModule));
        this.trainingServiceProvider = DoubleCheck.provider(ProvideTrainingServiceFactory.create(builder.appModule));
        this.planProgressApiProvider = DoubleCheck.provider(ProvidePlanProgressApiFactory.create(builder.appModule));
        this.downloadApiProvider = DoubleCheck.provider(ProvideDownloadApiFactory.create(builder.appModule));
        this.fitnessPlanApiProvider = DoubleCheck.provider(ProvideFitnessPlanApiFactory.create(builder.appModule));
        // FitnessPlanService comes from ProvideFitMyCourseInteractorFactory, a factory named after
        // another type, so changes to how this service is created belong in that factory.
        this.fitnessPlanServiceProvider = DoubleCheck.provider(ProvideFitMyCourseInteractorFactory.create(builder.appModule));
        this.scheduleApiProvider = DoubleCheck.provider(ProvideScheduleApiFactory.create(builder.appModule));
        this.newsApiProvider = DoubleCheck.provider(ProvideNewsApiFactory.create(builder.appModule));
        this.recommendApiProvider = DoubleCheck.provider(ProvideRecommendApiFactory.create(builder.appModule));
        this.screenSaverServiceProvider = DoubleCheck.provider(ProvideScreenSaverServiceFactory.create(builder.appModule));
        this.shortVideoServiceProvider = DoubleCheck.provider(ProvideShortVideoServiceFactory.create(builder.appModule));
        this.homeCustomApiProvider = DoubleCheck.provider(ProvideHomeCustomApiFactory.create(builder.appModule));
        this.randomContentServiceProvider = DoubleCheck.provider(ProvideRandomContentServiceFactory.create(builder.appModule));
        this.albumListApiProvider = DoubleCheck.provider(ProvideAlbumListApiFactory.create(builder.appModule));
        // Assigned to randomInteractionProvider, the field that provideRandomInteractionService
        // reads.
        this.randomInteractionProvider = DoubleCheck.provider(ProvideRandomInteractionServiceFactory.create(builder.appModule));
        this.homePageServiceProvider = DoubleCheck.provider(ProvideHomePageServiceFactory.create(builder.appModule));
        // MineCouponService comes from ProvideMineAwardInteractorFactory rather than a factory
        // carrying its own name.
        this.mineCouponServiceProvider = DoubleCheck.provider(ProvideMineAwardInteractorFactory.create(builder.appModule));
        this.emptyServiceProvider = DoubleCheck.provider(ProvideEmptyServiceFactory.create(builder.appModule));
        this.collectServiceProvider = DoubleCheck.provider(ProvideCollectServiceFactory.create(builder.appModule));
        // PlayDetailService comes from ProvideStarDetailInteractorFactory; its field and accessor
        // still use the PlayDetail name.
        this.playDetailServiceProvider = DoubleCheck.provider(ProvideStarDetailInteractorFactory.create(builder.appModule));
        this.mainTabServiceProvider = DoubleCheck.provider(ProvideMainTabServiceFactory.create(builder.appModule));
        this.shortVideoListServiceProvider = DoubleCheck.provider(ProvideShortVideoListServiceFactory.create(builder.appModule));
        // MusicService comes from ProvideMusicDetailInteractorFactory, the last of the four
        // providers whose factory is named after a different type.
        this.musicServiceProvider = DoubleCheck.provider(ProvideMusicDetailInteractorFactory.create(builder.appModule));
        this.lotteryDrawServiceProvider = DoubleCheck.provider(ProvideLotteryDrawServiceFactory.create(builder.appModule));
        this.playListServiceProvider = DoubleCheck.provider(ProvidePlayListServiceFactory.create(builder.appModule));
        this.celebrateSignServiceProvider = DoubleCheck.provider(ProvideCelebrateSignServiceFactory.create(builder.appModule));
        DoubleCheck.provider(ProvideMarkerServiceFactory.create(builder.appModule));
        this.cinemaMovieServiceProvider = DoubleCheck.provider(ProvideCinemaMovieServiceFactory.create(builder.appModule));
        this.childrenModeServiceProvider = DoubleCheck.provider(ProvideChildrenModeServiceFactory.create(builder.appModule));
        this.homeCustomServiceProvider = DoubleCheck.provider(ProvideHomeCustomServiceFactory.create(builder.appModule));
    }

    @Override
    public MainTabService provideMainTabService() {
        // Like every accessor below, this calls get() on its field anew on each invocation and
        // returns the result with no null check of its own. providePlaybackSettings is the only
        // accessor whose provider checks for null.
        return mainTabServiceProvider.get();
    }

    @Override
    public PlaybackSettings providePlaybackSettings() {
        // Goes through PlaybackSettingsProvider.get(), so the interactor from the data module
        // passes Preconditions.checkNotNull before it reaches the caller.
        return playbackSettingsProvider.get();
    }

    @Override
    public DownloadApi provideDownloadApi() {
        return downloadApiProvider.get();
    }

    @Override
    public MusicService provideMusicService() {
        // Backed by the ProvideMusicDetailInteractorFactory wrapper set up in initialize().
        return musicServiceProvider.get();
    }

    @Override
    public EmptyService provideEmptyService() {
        return emptyServiceProvider.get();
    }

    @Override
    public ClassifyApi provideClassifyApi() {
        return classifyApiProvider.get();
    }

    @Override
    public LotteryDrawService provideLotteryDrawService() {
        return lotteryDrawServiceProvider.get();
    }

    @Override
    public ShortVideoListService provideShortVideoListService() {
        return shortVideoListServiceProvider.get();
    }

    @Override
    public PlayDetailService providePlayDetailService() {
        // Backed by the ProvideStarDetailInteractorFactory wrapper set up in initialize().
        return playDetailServiceProvider.get();
    }

    @Override
    public CelebrateSignService provideCelebrateSignService() {
        return celebrateSignServiceProvider.get();
    }

    @Override
    public UserInfoListener provideUserInfoListener() {
        return userInfoListenerProvider.get();
    }

    @Override
    public MineCouponService provideMineCouponService() {
        // Backed by the ProvideMineAwardInteractorFactory wrapper set up in initialize().
        return mineCouponServiceProvider.get();
    }

    @Override
    public PlayListService providePlayListService() {
        return playListServiceProvider.get();
    }

    @Override
    public PlayService providePlayService() {
        return playServiceProvider.get();
    }

    @Override
    public SportClassifyApi provideSportClassifyApi() {
        return sportClassifyApiProvider.get();
    }

    @Override
    public ScreenSaverService provideScreenSaverService() {
        return screenSaverServiceProvider.get();
    }

    @Override
    public FitnessPlanService provideFitnessPlanService() {
        // Backed by the ProvideFitMyCourseInteractorFactory wrapper set up in initialize().
        return fitnessPlanServiceProvider.get();
    }

    @Override
    public RandomContentService provideRandomContentService() {
        return randomContentServiceProvider.get();
    }

    @Override
    public RandomInteractionService provideRandomInteractionService() {
        // Reads randomInteractionProvider, whose name differs from the accessor's type name.
        return randomInteractionProvider.get();
    }

    @Override
    public VideoDetailApi provideVideoDetailApi() {
        return videoDetailApiProvider.get();
    }

    @Override
    public ShortVideoSubscribeApi provideShortVideoSubscribeApi() {
        return shortVideoSubscribeApiProvider.get();
    }

    @Override
    public AlbumListApi provideAlbumListApi() {
        return albumListApiProvider.get();
    }

    @Override
    public HomeRowService provideHomeRowService() {
        return homeRowServiceProvider.get();
    }

    @Override
    public PayApi providePayApi() {
        return payApiProvider.get();
    }

    @Override
    public UserApi provideUserApi() {
        return userApiProvider.get();
    }

    @Override
    public ShortVideoApi provideShortVideoApi() {
        return shortVideoApiProvider.get();
    }

    @Override
    public SplashApi provideSplashApi() {
        return splashApiProvider.get();
    }

    @Override
    public MainApi provideMainApi() {
        return mainApiProvider.get();
    }

    @Override
    public MarkerInterface provideMarkerInterface() {
        return markerInterfaceProvider.get();
    }

    @Override
    public AppRecommendApi provideAppRecommendApi() {
        return appRecommendApiProvider.get();
    }

    @Override
    public SportApi provideSportApi() {
        return sportApiProvider.get();
    }

    @Override
    public AlbumApi provideAlbumApi() {
        return albumApiProvider.get();
    }

    @Override
    public FitnessPlanApi provideFitnessPlanApi() {
        return fitnessPlanApiProvider.get();
    }

    @Override
    public PlanProgressApi providePlanProgressApi() {
        return planProgressApiProvider.get();
    }

    @Override
    public TrainingService provideTrainingService() {
        return trainingServiceProvider.get();
    }

    @Override
    public LiveApi provideLiveApi() {
        return liveApiProvider.get();
    }

    @Override
    public ChannelService provideChannelService() {
        return channelServiceProvider.get();
    }

    @Override
    public WelfareApi provideWelfareApi() {
        return welfareApiProvider.get();
    }

    @Override
    public VipPayApi provideVipPayApi() {
        return vipPayApiProvider.get();
    }

    @Override
    public HomeCustomApi provideHomeCustomApi() {
        return homeCustomApiProvider.get();
    }

    @Override
    public PayRecordApi providePayRecordApi() {
        return payRecordApiProvider.get();
    }

    @Override
    public HomePageService provideHomePageService() {
        return homePageServiceProvider.get();
    }

    @Override
    public HomeCustomService provideHomeCustomService() {
        return homeCustomServiceProvider.get();
    }

    @Override
    public VipCardApi provideVipCardApi() {
        return vipCardApiProvider.get();
    }

    @Override
    public ScheduleApi provideScheduleApi() {
        return scheduleApiProvider.get();
    }

    @Override
    public MineApi provideMineApi() {
        return mineApiProvider.get();
    }

    @Override
    public HomeTopApi2 provideHomeTopApi2() {
        return homeTopApi2Provider.get();
    }

    @Override
    public ChildrenModeService provideChildrenModeService() {
        return childrenModeServiceProvider.get();
    }

    @Override
    public EvdeDexApi provideEvdeDexApi() {
        return evdeDexApiProvider.get();
    }

    @Override
    public ShortVideoService provideShortVideoService() {
        return shortVideoServiceProvider.get();
    }

    @Override
    public CollectService provideCollectService() {
        return collectServiceProvider.get();
    }

    @Override
    public CouponApi provideCouponApi() {
        return couponApiProvider.get();
    }

    @Override
    public SearchApi provideSearchApi() {
        return searchApiProvider.get();
    }

    @Override
    public RecommendApi provideRecommendApi() {
        return recommendApiProvider.get();
    }

    @Override
    public HomeTopApi provideHomeTopApi() {
        return homeTopApiProvider.get();
    }

    @Override
    public ESportsApi provideESportsApi() {
        return eSportsApiProvider.get();
    }

    @Override
    public CinemaMovieService provideCinemaMovieService() {
        return cinemaMovieServiceProvider.get();
    }

    @Override
    public NewsApi provideNewsApi() {
        return newsApiProvider.get();
    }

    /**
     * Adapts an InteractorProvider to Provider<PlaybackSettings>. Being static, it keeps no
     * reference to the component, only to the module passed in.
     */
    public static class PlaybackSettingsProvider implements Provider<PlaybackSettings> {
        /**
         * The builder's dataModule, final so that one provider always queries the same module.
         */
        public final InteractorProvider module;

        public PlaybackSettingsProvider(InteractorProvider module) {
            this.module = module;
        }

        @Override
        public PlaybackSettings get() {
            return Preconditions.checkNotNull(module.getInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two modules before build(). Both fields are public, so they can also be
     * assigned without going through the null-rejecting setters.
     */
    public static final class Builder {
        /**
         * Optional: build() creates a new InteractorModule when this is still null.
         */
        public InteractorModule appModule;
        /**
         * Required: build() throws while this is null.
         */
        public InteractorProvider dataModule;

        public Builder() {
        }

        /**
         * Applies the appModule default first and then checks dataModule, so a failing build still
         * leaves the builder with a default appModule. For example, builder().build() throws
         * IllegalStateException, while builder().setDataModule(p).build() returns a component
         * wired to a fresh InteractorModule and p.
         */
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new InteractorModule();
            }
            if (dataModule == null) {
                // getCanonicalName() of the imported type gives app.di.app.InteractorProvider, so
                // the message reads "app.di.app.InteractorProvider must be set".
                throw new IllegalStateException(InteractorProvider.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself; the new component reads both modules from it during
            // initialize().
            return new DaggerAppComponent(this);
        }

        @Deprecated
        public Builder setTvApplicationHolder(TvApplicationHolder tvApplicationHolder) {
            Preconditions.checkNotNull(tvApplicationHolder);
            return this;
        }

        /**
         * A null argument is rejected by Preconditions.checkNotNull before it is stored. Through
         * this setter, build()'s default therefore only applies when the setter was never called.
         */
        public Builder setAppModule(InteractorModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Must be called before build(). The module given here is the one PlaybackSettingsProvider
         * queries on every providePlaybackSettings() call.
         */
        public Builder setDataModule(InteractorProvider dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }
    }
}
