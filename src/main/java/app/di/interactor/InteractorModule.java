/*
 * Maps each repository or service interface the screens request to the concrete class that serves
 * it. Every method here only calls a constructor and the module holds no fields, so each call
 * returns a new instance. The Provide...Factory classes call these methods from their get(), which
 * is how one request flows from a factory to a constructor here. Some method names follow the
 * implementation class and some follow the interface, so the return type, not the name, tells
 * which binding a method supplies.
 */
package app.di.interactor;

import com.wellavex.provider.bll.interactor.impl.ChildrenInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.FitMyCourseInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.FitPlanInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.FitnessDetailInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.MineAwardInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.MusicDetailInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.PlayVideoDetailInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.RandomLookAtInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.ShortVideoInteractorImpl;
import com.wellavex.provider.bll.interactor.impl.StarDetailInteractorImpl;

import app.api.screen.AlbumService;
import app.api.screen.CelebrateRequester;
import app.api.screen.CinemaMovieRequester;
import app.api.screen.CollectApi;
import app.api.screen.CouponRepository;
import app.api.screen.DefaultRequester;
import app.api.screen.DetailInteractorImpl;
import app.api.screen.DownloadRecordRepository;
import app.api.screen.EsportsLiveRepository;
import app.api.screen.FallbackRequester;
import app.api.screen.FitnessInteractorImpl;
import app.api.screen.FitnessRecordUploader;
import app.api.screen.HomeApi;
import app.api.screen.HomeCustomDataApi;
import app.api.screen.HomeExtraDataApi;
import app.api.screen.HomeInteractorImpl;
import app.api.screen.HomeRepository;
import app.api.screen.HomeRowsService;
import app.api.screen.HomeSportLoader;
import app.api.screen.HomeSportService;
import app.api.screen.LoginInfoSaver;
import app.api.screen.LoginService;
import app.api.screen.LotteryRecordApi;
import app.api.screen.MainApiRepository;
import app.api.screen.MainTabRepository;
import app.api.screen.MallOrderApi;
import app.api.screen.EvdeDexLoader;
import app.api.screen.MineInteractorImpl;
import app.api.screen.PayRecordLoader;
import app.api.screen.PayRepository;
import app.api.screen.PlayListRequester;
import app.api.screen.PptvChannelRequester;
import app.api.screen.RandomRequester;
import app.api.screen.ScheduleRepository;
import app.api.screen.ScreenSaverApi;
import app.api.screen.SearchService;
import app.api.screen.ShortVideoClassifyLoader;
import app.api.screen.ShortVideoListRequester;
import app.api.screen.SplashConfigApi;
import app.api.screen.TaskViewModelHolder;
import app.api.screen.VipRepository;
import app.api.screen.WelfareInteractorImpl;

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
import app.data.repository.MarkerService;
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
import app.data.repository.RandomContentService;
import app.data.repository.RandomInteractionService;
import app.data.repository.RecommendApi;
import app.data.repository.SearchApi;
import app.data.repository.ScheduleApi;
import app.data.repository.ScreenSaverService;
import app.data.repository.ShortVideoApi;
import app.data.repository.ShortVideoListService;
import app.data.repository.ShortVideoService;
import app.data.repository.ShortVideoSubscribeApi;
import app.data.repository.SplashApi;
import app.data.repository.SportApi;
import app.data.repository.SportClassifyApi;
import app.data.repository.TrainingService;
import app.data.repository.UserInfoListener;
import app.data.repository.VideoDetailApi;
import app.data.repository.VipCardApi;
import app.data.repository.VipPayApi;
import app.data.repository.WelfareApi;

public class InteractorModule {
    /**
     * Read through ProvideSportApiFactory; the sport classify binding at provideSportClassifyApi
     * uses a separate class, HomeSportService.
     */
    public SportApi provideSportApi() {
        return new HomeSportLoader();
    }

    /**
     * Read through ProvideEvdeDexApiFactory, whose get() calls this once per request.
     */
    public EvdeDexApi provideEvdeDexApi() {
        return new EvdeDexLoader();
    }

    /**
     * Named after its implementation, MineAwardInteractorImpl, but bound to MineCouponService;
     * ProvideMineAwardInteractorFactory serves it under that type.
     */
    public MineCouponService provideMineAwardInteractor() {
        return new MineAwardInteractorImpl();
    }

    /**
     * Served by ProvideMineApiFactory; MineInteractorImpl stands behind the MineApi type.
     */
    public MineApi provideMineApi() {
        return new MineInteractorImpl();
    }

    /**
     * Bound as MusicService; ProvideMusicDetailInteractorFactory uses this method.
     */
    public MusicService provideMusicDetailInteractor() {
        return new MusicDetailInteractorImpl();
    }

    /**
     * FitMyCourseInteractorImpl is exposed as FitnessPlanService, while provideFitPlanInteractor
     * supplies the distinct FitnessPlanApi type.
     */
    public FitnessPlanService provideFitMyCourseInteractor() {
        return new FitMyCourseInteractorImpl();
    }

    public MainTabService provideMainTabService() {
        return new MainTabRepository();
    }

    public AlbumListApi provideAlbumListApi() {
        return new app.api.screen.NewAlbumInteractorImpl();
    }

    public app.data.repository.UserApi provideUserApi() {
        return new LoginService();
    }

    public SearchApi provideSearchApi() {
        return new SearchService();
    }

    /**
     * Two types share the simple name ClassifyApi: the imported one from app.data.repository is
     * the return type, so the app.api.screen class has to be written fully qualified.
     */
    public ClassifyApi provideClassifyApi() {
        return new app.api.screen.ClassifyApi();
    }

    /**
     * Same name clash as ClassifyApi: the data-package NewsApi is returned, and the screen-package
     * NewsApi is constructed.
     */
    public NewsApi provideNewsApi() {
        return new app.api.screen.NewsApi();
    }

    public ChannelService provideChannelService() {
        return new PptvChannelRequester();
    }

    public PayRecordApi providePayRecordApi() {
        return new PayRecordLoader();
    }

    public FitnessPlanApi provideFitPlanInteractor() {
        return new FitPlanInteractorImpl();
    }

    public PlayListService providePlayListService() {
        return new PlayListRequester();
    }

    /**
     * Exposed as PlayService; provideStarDetailInteractor supplies the separate PlayDetailService
     * type.
     */
    public PlayService providePlayVideoDetailInteractor() {
        return new PlayVideoDetailInteractorImpl();
    }

    public RandomInteractionService provideRandomLookAtInteractor() {
        return new RandomLookAtInteractorImpl();
    }

    /**
     * The method name follows the interface, but the object built is FitnessInteractorImpl.
     */
    public RecommendApi provideRecommendApi() {
        return new FitnessInteractorImpl();
    }

    public LiveApi provideLiveApi() {
        return new EsportsLiveRepository();
    }

    public ScheduleApi provideScheduleApi() {
        return new ScheduleRepository();
    }

    public ScreenSaverService provideScreenSaverService() {
        return new ScreenSaverApi();
    }

    public ShortVideoService provideShortVideoInteractor() {
        return new ShortVideoInteractorImpl();
    }

    /**
     * Another simple-name clash: the data-package ShortVideoSubscribeApi is the return type, so
     * the screen-package class is fully qualified.
     */
    public ShortVideoSubscribeApi provideShortVideoSubscribeApi() {
        return new app.api.screen.ShortVideoSubscribeApi();
    }

    public SplashApi provideSplashApi() {
        return new SplashConfigApi();
    }

    /**
     * Served by ProvideStarDetailInteractorFactory under the PlayDetailService type.
     */
    public PlayDetailService provideStarDetailInteractor() {
        return new StarDetailInteractorImpl();
    }

    /**
     * Served by ProvideDownloadApiFactory; DownloadRecordRepository backs DownloadApi.
     */
    public DownloadApi provideDownloadApi() {
        return new DownloadRecordRepository();
    }

    /**
     * Served by ProvideMarkerServiceFactory; MarkerInterface, a different type, is bound further
     * down to TaskViewModelHolder.
     */
    public MarkerService provideMarkerService() {
        return new DefaultRequester();
    }

    /**
     * Served by ProvideAlbumApiFactory; this is distinct from AlbumListApi, which
     * provideAlbumListApi binds to NewAlbumInteractorImpl.
     */
    public app.data.repository.AlbumApi provideAlbumApi() {
        return new AlbumService();
    }

    /**
     * Served by ProvideUserInfoListenerFactory, so each request there gets its own LoginInfoSaver.
     */
    public UserInfoListener provideUserInfoListener() {
        return new LoginInfoSaver();
    }

    /**
     * Served by ProvideHomeRowServiceFactory; HomeExtraDataApi is the implementation here, while
     * HomeCustomApi goes to HomeRowsService at provideHomeCustomApi.
     */
    public HomeRowService provideHomeRowService() {
        return new HomeExtraDataApi();
    }

    /**
     * Served by ProvideVideoDetailApiFactory.
     */
    public VideoDetailApi provideVideoDetailApi() {
        return new DetailInteractorImpl();
    }

    /**
     * Served by ProvideAppRecommendApiFactory; the return type and the built class share the
     * simple name AppRecommendApi, so the built one is fully qualified.
     */
    public AppRecommendApi provideAppRecommendApi() {
        return new app.api.screen.AppRecommendApi();
    }

    /**
     * Served by ProvideVipCardApiFactory; the object built is WelfareInteractorImpl, even though
     * WelfareApi is bound separately below.
     */
    public VipCardApi provideVipCardApi() {
        return new WelfareInteractorImpl();
    }

    /**
     * Served by ProvideWelfareApiFactory, which therefore hands out MallOrderApi instances.
     */
    public WelfareApi provideWelfareApi() {
        return new MallOrderApi();
    }

    /**
     * Served by ProvideVipPayApiFactory; PayApi is a separate binding to PayRepository.
     */
    public VipPayApi provideVipPayApi() {
        return new VipRepository();
    }

    public CelebrateSignService provideCelebrateSignService() {
        return new CelebrateRequester();
    }

    public PayApi providePayApi() {
        return new PayRepository();
    }

    public ChildrenModeService provideChildrenInteractor() {
        return new ChildrenInteractorImpl();
    }

    public CinemaMovieService provideCinemaMovieService() {
        return new CinemaMovieRequester();
    }

    public CollectService provideCollectService() {
        return new CollectApi();
    }

    public HomePageService provideHomePageService() {
        return new HomeApi();
    }

    public CouponApi provideCouponApi() {
        return new CouponRepository();
    }

    /**
     * EsportsRepository backs ESportsApi, while LiveApi above goes to EsportsLiveRepository.
     */
    public ESportsApi provideESportsApi() {
        return new app.api.screen.EsportsRepository();
    }

    public HomeCustomService provideHomeCustomService() {
        return new HomeCustomDataApi();
    }

    public PlanProgressApi providePlanProgressApi() {
        return new FitnessRecordUploader();
    }

    public TrainingService provideFitnessDetailInteractor() {
        return new FitnessDetailInteractorImpl();
    }

    public MarkerInterface provideMarkerInterface() {
        return new TaskViewModelHolder();
    }

    public EmptyService provideEmptyService() {
        return new FallbackRequester();
    }

    public LotteryDrawService provideLotteryDrawService() {
        return new LotteryRecordApi();
    }

    /**
     * HomeTopApi and HomeTopApi2 are separate types with separate implementations, so callers get
     * different objects for each.
     */
    public HomeTopApi provideHomeTopApi() {
        return new HomeInteractorImpl();
    }

    public HomeTopApi2 provideHomeTopApi2() {
        return new HomeRepository();
    }

    public HomeCustomApi provideHomeCustomApi() {
        return new HomeRowsService();
    }

    public SportClassifyApi provideSportClassifyApi() {
        return new HomeSportService();
    }

    public MainApi provideMainApi() {
        return new MainApiRepository();
    }

    public ShortVideoListService provideShortVideoListService() {
        return new ShortVideoListRequester();
    }

    public RandomContentService provideRandomContentService() {
        return new RandomRequester();
    }

    /**
     * Served by ProvideShortVideoApiFactory; ShortVideoService and ShortVideoListService are other
     * types bound to other classes.
     */
    public ShortVideoApi provideShortVideoApi() {
        return new ShortVideoClassifyLoader();
    }
}
