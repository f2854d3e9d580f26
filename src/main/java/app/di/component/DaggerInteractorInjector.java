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

import app.api.screen.AdConfigServiceInjectorFactory;
import app.api.screen.AlbumServiceInjectorFactory;
import app.api.screen.AppRecommendApiInjector;
import app.api.screen.ChildrenInteractorInjector;
import app.api.screen.ClassifyApiInjector;
import app.api.screen.ClientInjector3;
import app.api.screen.ClientInjector4;
import app.api.screen.ClientInjector5;
import app.api.screen.ClientInjector6;
import app.api.screen.ComboMembersInjector;
import app.api.screen.CommonServiceInjectorFactory;
import app.api.screen.CouponRepositoryMembersInjector;
import app.api.screen.DetailInteractorImplMembersInjector;
import app.api.screen.EsportsRepositoryMembersInjector;
import app.api.screen.EvdeDexLoaderInjector;
import app.api.screen.FitPlanInteractorInjector;
import app.api.screen.FitnessDetailInteractorInjector;
import app.api.screen.FitnessInteractorImplMembersInjector;
import app.api.screen.FitnessRecordUploaderInjector;
import app.api.screen.HolderInjector;
import app.api.screen.HomeExtraDataApiInjector;
import app.api.screen.HomeInteractorImplMembersInjector;
import app.api.screen.HomeRepositoryMembersInjector;
import app.api.screen.HomeRowsServiceInjectorFactory;
import app.api.screen.HomeSportLoaderInjector;
import app.api.screen.HomeSportServiceInjectorFactory;
import app.api.screen.LiveConfigMembersInjector;
import app.api.screen.LiveRoomRepositoryMembersInjector;
import app.api.screen.LoginServiceInjectorFactory;
import app.api.screen.MallOrderApiInjector;
import app.api.screen.MineAwardInteractorInjector;
import app.api.screen.MineInteractorImplMembersInjector;
import app.api.screen.MusicDetailInteractorImplMembersInjector;
import app.api.screen.NetServiceMembersInjector;
import app.api.screen.NewsApiInjector;
import app.api.screen.PayRecordLoaderInjector;
import app.api.screen.PayRepositoryMembersInjector;
import app.api.screen.PlayVideoDetailInteractorInjector;
import app.api.screen.RandomLookAtInteractorImplMembersInjector;
import app.api.screen.RandomRequesterInjector;
import app.api.screen.RepositoryMembersInjector;
import app.api.screen.ScheduleRepositoryMembersInjector;
import app.api.screen.SecondaryLoaderInjector;
import app.api.screen.ShortVideoClassifyLoaderInjector;
import app.api.screen.ShortVideoInteractorInjector;
import app.api.screen.ShortVideoListRequesterInjector;
import app.api.screen.SingleFieldMembersInjector;
import app.api.screen.SplashConfigApiInjector;
import app.api.screen.StarDetailInteractorInjector;
import app.api.screen.TaskViewModelHolderInjector;
import app.api.screen.ThirdLoaderInjector;
import app.api.screen.ThreeFieldMembersInjector;
import app.api.screen.ViewModelHolderInjector;
import app.api.screen.ViewModelInjector;
import app.api.screen.VipRepositoryMembersInjector;
import app.api.screen.VipServiceInjectorFactory;
import app.api.screen.WelfareInteractorImplMembersInjector;
import app.download.worker.DownloadManagerInjector;
import app.download.worker.DownloadWorkerInjector;
import app.di.cache.CacheModule;
import app.di.module.ProvideFirstFactory;
import app.di.module.ProvideFourthFactory;
import app.di.module.ProvideSecondFactory;
import app.di.module.ProvideThirdFactory;
import app.di.module.ServiceModule;
import app.di.prefs2.PrefsModule;
import app.di.prefs2.ProvidePrefsFactory;
import app.di.prefs2.ProvideUserPrefsFactory;
import app.di.prefs2.UserPrefsModule;
import app.di.repository.ProvideCacheFactory;
import app.di.repository.ProvideNetFactory;
import app.di.repository.ProvideRepositoryFactory;
import app.di.repository.RepositoryModule;
import app.config2.PrefsHelper;
import app.dao.api.FitDownloadDao;
import app.dao.api.LiveRoomDao;
import app.dao.api.MainTabSource;
import app.download.DownloadTaskFactory;
import app.net.request.ApiRequestBuilder;
import app.storage.StorageLocator;
import app.util.system.CacheDirs;

import android.content.Context;

import di.scope.DoubleCheck;

import java.io.File;

import javax.inject.Provider;

/**
 * The InteractorInjector that the application builds: it fills each repository's and
 * interactor's members through their MembersInjectors, from the DI modules. The request builder
 * is new for each member; the DAOs, the current-user holder, the download manager and the
 * preferences are one each.
 */
public final class DaggerInteractorInjector implements InteractorInjector {
    private final Provider<ApiRequestBuilder> requestBuilderProvider;
    private final Provider<PrefsHelper> userPrefsProvider;
    private final Provider<PrefsHelper> sharedPrefsProvider;
    private final Provider<CurrentUserHolder> currentUserProvider;
    private final Provider<UserInfoDao> userInfoDaoProvider;
    private final Provider<LiveRoomDao> liveRoomDaoProvider;
    private final Provider<FitDownloadDao> fitDownloadDaoProvider;
    private final Provider<MainTabSource> mainTabSourceProvider;
    private final Provider<DownloadManager2> downloadManagerProvider;
    private final Provider<DownloadTaskFactory> downloadTaskFactoryProvider;
    private final Provider<StorageLocator> storageLocatorProvider;

    public DaggerInteractorInjector(Context context) {
        RepositoryModule repositoryModule = new RepositoryModule();
        ServiceModule serviceModule = new ServiceModule();
        requestBuilderProvider = ProvideCacheFactory.create(repositoryModule);
        userPrefsProvider = DoubleCheck.provider(ProvideUserPrefsFactory.create(new UserPrefsModule()));
        sharedPrefsProvider = DoubleCheck.provider(ProvidePrefsFactory.create(new PrefsModule()));
        currentUserProvider = DoubleCheck.provider(app.di.cache.ProvideCacheFactory.create(new CacheModule()));
        userInfoDaoProvider = DoubleCheck.provider(ProvideThirdFactory.create(serviceModule));
        liveRoomDaoProvider = DoubleCheck.provider(ProvideFourthFactory.create(serviceModule));
        fitDownloadDaoProvider = DoubleCheck.provider(ProvideFirstFactory.create(serviceModule));
        mainTabSourceProvider = DoubleCheck.provider(ProvideSecondFactory.create(serviceModule));
        downloadManagerProvider = DoubleCheck.provider(ProvideRepositoryFactory.create(repositoryModule));
        downloadTaskFactoryProvider = ProvideNetFactory.create(repositoryModule);
        // Each file structure lives in its own folder under the app's cache.
        StorageLocator locator = structure -> {
            File dir = new File(CacheDirs.getExternalCachePath(context), structure.dir);
            dir.mkdirs();
            return dir;
        };
        storageLocatorProvider = () -> locator;
    }

    @Override
    public CurrentUserHolder getRepositoryStore() {
        return currentUserProvider.get();
    }

    @Override
    public UserInfoDao getRepository() {
        return userInfoDaoProvider.get();
    }

    @Override
    public void inject(ChildrenInteractorImpl instance) {
        ChildrenInteractorInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(FitMyCourseInteractorImpl instance) {
        instance.setXRequestCreator(requestBuilderProvider.get());
    }

    @Override
    public void inject(FitPlanInteractorImpl instance) {
        FitPlanInteractorInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(FitnessDetailInteractorImpl instance) {
        FitnessDetailInteractorInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(MineAwardInteractorImpl instance) {
        MineAwardInteractorInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(MusicDetailInteractorImpl instance) {
        MusicDetailInteractorImplMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(PlayVideoDetailInteractorImpl instance) {
        PlayVideoDetailInteractorInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(RandomLookAtInteractorImpl instance) {
        RandomLookAtInteractorImplMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(ShortVideoInteractorImpl instance) {
        ShortVideoInteractorInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(StarDetailInteractorImpl instance) {
        StarDetailInteractorInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeExtraDataApi instance) {
        HomeExtraDataApiInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(ClassifyApi instance) {
        ClassifyApiInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(ShortVideoListRequester instance) {
        ShortVideoListRequesterInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(ShortVideoSubscribeApi instance) {
        instance.requestFactory = requestBuilderProvider.get();
    }

    @Override
    public void inject(AppRecommendApi instance) {
        AppRecommendApiInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(NewsApi instance) {
        NewsApiInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(RandomRequester instance) {
        RandomRequesterInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(SplashConfigApi instance) {
        SplashConfigApiInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(MallOrderApi instance) {
        MallOrderApiInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(FitnessRecordUploader instance) {
        FitnessRecordUploaderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(ShortVideoClassifyLoader instance) {
        ShortVideoClassifyLoaderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(PptvChannelRequester instance) {
        ThirdLoaderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(CelebrateRequester instance) {
        HolderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeSportLoader instance) {
        HomeSportLoaderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(PayRecordLoader instance) {
        PayRecordLoaderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(ViewModelHolder instance) {
        ViewModelHolderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(EvdeDexLoader instance) {
        EvdeDexLoaderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(PlayListRequester instance) {
        SecondaryLoaderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(DefaultRequester instance) {
        ViewModelInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(TaskViewModelHolder instance) {
        TaskViewModelHolderInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(LoginInfoSaver instance) {
        ComboMembersInjector.create(userPrefsProvider, sharedPrefsProvider, userInfoDaoProvider, currentUserProvider, requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(CinemaMovieRequester instance) {
        ClientInjector3.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(FallbackRequester instance) {
        ClientInjector4.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(MineInteractorImpl instance) {
        MineInteractorImplMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(DetailInteractorImpl instance) {
        DetailInteractorImplMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(CollectApi instance) {
        ClientInjector5.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(LotteryRecordApi instance) {
        ClientInjector6.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(FitnessInteractorImpl instance) {
        FitnessInteractorImplMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(WelfareInteractorImpl instance) {
        WelfareInteractorImplMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeApi instance) {
        HomeInteractorImplMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeInteractorImpl instance) {
        NetServiceMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(MainTabRepository instance) {
        LiveConfigMembersInjector.create(mainTabSourceProvider).injectMembers(instance);
    }

    @Override
    public void inject(EsportsLiveRepository instance) {
        LiveRoomRepositoryMembersInjector.create(requestBuilderProvider, liveRoomDaoProvider).injectMembers(instance);
    }

    @Override
    public void inject(VipRepository instance) {
        VipRepositoryMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(CouponRepository instance) {
        CouponRepositoryMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeRepository instance) {
        HomeRepositoryMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }


    @Override
    public void inject(ScheduleRepository instance) {
        ScheduleRepositoryMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(PayRepository instance) {
        PayRepositoryMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(EsportsRepository instance) {
        EsportsRepositoryMembersInjector.create(requestBuilderProvider, liveRoomDaoProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeRowsService instance) {
        HomeRowsServiceInjectorFactory.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(ScreenSaverApi instance) {
        VipServiceInjectorFactory.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(LoginService instance) {
        LoginServiceInjectorFactory.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeCustomDataApi instance) {
        AlbumServiceInjectorFactory.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(HomeSportService instance) {
        HomeSportServiceInjectorFactory.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(CommonService instance) {
        CommonServiceInjectorFactory.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(AdConfigService instance) {
        AdConfigServiceInjectorFactory.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(SearchService instance) {
        RepositoryMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(DownloadRecordRepository instance) {
        ThreeFieldMembersInjector.create(fitDownloadDaoProvider, downloadManagerProvider, requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(MainApiRepository instance) {
        SingleFieldMembersInjector.create(requestBuilderProvider).injectMembers(instance);
    }

    @Override
    public void inject(DownloadWorker instance) {
        DownloadWorkerInjector.create(storageLocatorProvider).injectMembers(instance);
    }

    @Override
    public void inject(DownloadManager2 instance) {
        DownloadManagerInjector.create(fitDownloadDaoProvider, downloadTaskFactoryProvider, storageLocatorProvider).injectMembers(instance);
    }

    @Override
    public void inject(NewAlbumInteractorImpl instance) {
        instance.setXRequestCreator(requestBuilderProvider.get());
    }
}
