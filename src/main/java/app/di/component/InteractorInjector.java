/*
 * Declares the injection entry points the rest of the app reaches through ProviderApplication's
 * interactorInjector field. Two getters hand out objects, and a long run of inject overloads each
 * take an already-built object of one listed type and fill it in. CurrentUserHolder calls
 * getRepository() to reach the UserInfoDao it queries by user id, and RxHelper.getUserStore()
 * returns this same injector instance. Callers construct the target object first and then pass it
 * in; nothing declared here creates instances. What each inject call sets on its argument is
 * decided by the class that implements this interface.
 */
package app.di.component;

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

import app.api.screen.HomeExtraDataApi;
import app.api.screen.ClassifyApi;
import app.api.screen.ShortVideoListRequester;
import app.api.screen.ShortVideoSubscribeApi;
import app.api.screen.AppRecommendApi;
import app.api.screen.NewsApi;
import app.api.screen.RandomRequester;
import app.api.screen.SplashConfigApi;
import app.api.screen.MallOrderApi;
import app.api.screen.FitnessRecordUploader;
import app.api.screen.ShortVideoClassifyLoader;
import app.api.screen.PptvChannelRequester;
import app.api.screen.CelebrateRequester;
import app.api.screen.HomeSportLoader;
import app.api.screen.PayRecordLoader;
import app.api.screen.ViewModelHolder;
import app.api.screen.EvdeDexLoader;
import app.api.screen.PlayListRequester;
import app.api.screen.DefaultRequester;
import app.api.screen.TaskViewModelHolder;
import app.api.screen.LoginInfoSaver;
import app.api.screen.CinemaMovieRequester;
import app.api.screen.FallbackRequester;
import app.api.screen.MineInteractorImpl;
import app.api.screen.DetailInteractorImpl;
import app.api.screen.CollectApi;
import app.api.screen.LotteryRecordApi;
import app.api.screen.FitnessInteractorImpl;
import app.api.screen.WelfareInteractorImpl;
import app.api.screen.HomeApi;
import app.api.screen.HomeInteractorImpl;
import app.api.screen.MainTabRepository;
import app.api.screen.EsportsLiveRepository;
import app.api.screen.VipRepository;
import app.api.screen.CouponRepository;
import app.api.screen.HomeRepository;
import app.api.screen.ScheduleRepository;
import app.api.screen.PayRepository;
import app.api.screen.EsportsRepository;
import app.api.screen.HomeRowsService;
import app.api.screen.ScreenSaverApi;
import app.api.screen.LoginService;
import app.api.screen.HomeCustomDataApi;
import app.api.screen.HomeSportService;
import app.api.screen.CommonService;
import app.api.screen.AdConfigService;
import app.api.screen.SearchService;
import app.api.screen.DownloadRecordRepository;
import app.api.screen.MainApiRepository;
import app.api.screen.NewAlbumInteractorImpl;
import app.dao.api.UserInfoDao;
import app.download.worker.DownloadWorker;
import app.download.worker.DownloadManager2;
import app.session.CurrentUserHolder;

/**
 * Service注入器
 */
public interface InteractorInjector {

    /**
     * Returns a CurrentUserHolder. Its getCurrentUser() caches the loaded user inside that holder
     * instance only, so two distinct holder instances would each do their own lookup.
     */
    CurrentUserHolder getRepositoryStore();

    /**
     * Returns the UserInfoDao that CurrentUserHolder.getCurrentUser() calls findByUserId on, using
     * the id stored under PREFS_GLOBAL_USER_ID.
     */
    UserInfoDao getRepository();

    /**
     * Java picks an inject overload at compile time from the argument's declared type. A subclass
     * reference selects the overload for its nearest listed supertype, and a type that matches
     * none of the listed types fails to compile.
     */
    void inject(ChildrenInteractorImpl childrenInteractor);

    void inject(FitMyCourseInteractorImpl mFitMyCourseInteractor);

    void inject(FitPlanInteractorImpl service);

    void inject(FitnessDetailInteractorImpl service);

    void inject(MineAwardInteractorImpl service);

    void inject(MusicDetailInteractorImpl service);

    void inject(PlayVideoDetailInteractorImpl service);

    void inject(RandomLookAtInteractorImpl service);

    void inject(ShortVideoInteractorImpl service);

    void inject(StarDetailInteractorImpl service);

    /**
     * The overloads from here on take types from app.api.screen. Classes named ...InteractorImpl
     * appear both here and in the interactor impl package, and each name resolves to the type
     * imported above.
     */
    void inject(HomeExtraDataApi extraDataApi);

    void inject(ClassifyApi classifyApi);

    void inject(ShortVideoListRequester shortVideoListRequester);

    void inject(ShortVideoSubscribeApi shortVideoSubscribeApi);

    void inject(AppRecommendApi appRecommendApi);

    void inject(NewsApi newsApi);

    void inject(RandomRequester testRequester);

    void inject(SplashConfigApi splashConfigApi);

    void inject(MallOrderApi mMallOrderApi);

    void inject(FitnessRecordUploader fitnessRecordUploader);

    void inject(ShortVideoClassifyLoader shortVideoClassifyLoader);

    void inject(PptvChannelRequester pptvChannelRequester);

    void inject(CelebrateRequester celebrateRequester);

    void inject(HomeSportLoader homeSportLoader);

    void inject(PayRecordLoader payRecordLoader);

    void inject(ViewModelHolder viewModelHolder);

    void inject(EvdeDexLoader evdeDexLoader);

    void inject(PlayListRequester playListRequester);

    void inject(DefaultRequester defaultRequester);

    void inject(TaskViewModelHolder taskViewModelHolder);

    void inject(LoginInfoSaver loginInfoSaver);

    void inject(CinemaMovieRequester cinemaMovieRequester);

    void inject(FallbackRequester requester);

    void inject(MineInteractorImpl service);

    void inject(DetailInteractorImpl service);

    void inject(CollectApi collectApi);

    void inject(LotteryRecordApi lotteryRecordApi);

    void inject(FitnessInteractorImpl service);

    void inject(WelfareInteractorImpl service);

    void inject(HomeApi homeApi);

    void inject(HomeInteractorImpl service);

    void inject(MainTabRepository tabRepository);

    void inject(EsportsLiveRepository esportsLiveRepository);

    void inject(VipRepository service);

    void inject(CouponRepository couponRepository);

    void inject(HomeRepository homeRepository);

    void inject(NewAlbumInteractorImpl albumApi);

    void inject(ScheduleRepository scheduleRepository);

    void inject(PayRepository payRepository);

    void inject(EsportsRepository esportsRepository);

    void inject(HomeRowsService homeRowsService);

    void inject(ScreenSaverApi screenSaverApi);

    void inject(LoginService loginService);

    void inject(HomeCustomDataApi homeCustomDataApi);

    void inject(HomeSportService sportService);

    void inject(CommonService commonService);

    void inject(AdConfigService adConfigService);

    void inject(SearchService searchService);

    void inject(DownloadRecordRepository recordRepository);

    void inject(MainApiRepository mainApiRepository);

    /**
     * The two download types go through this same injector as the screen-level classes, so a
     * worker must be passed here before it can use whatever this injector supplies.
     */
    void inject(DownloadWorker downloadWorker);

    /**
     * RepositoryModule.provideRepository() creates DownloadManager2 with a bare no-argument
     * constructor, so that construction alone does not run this overload; it is a separate step.
     */
    void inject(DownloadManager2 manager2);
}
