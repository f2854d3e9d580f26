/*
 * Loads, chooses, stores and reports ads for placement positions. loadAd gathers candidate
 * placements from the local database, or for splash from the static list that preloadSplashAds
 * fills, and validateAvailable then asks the real-time endpoint to pick one. A requesting flag and
 * a one-second fallback timer let only the first of the cache result and the timer send that
 * request. When the real-time request fails, fetchAdInfo downloads placements and materials,
 * stores them through the DAOs and caches media files checked by MD5. reportAdEvent counts
 * exposures against frequency limits and queues exposure, click and monitor reports; database work
 * in loadCachedAds, fetchAdInfo and countDisplay runs in tasks handed to the inherited post
 * method.
 */
package app.ad.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.device2.CollectionUtils;
import app.device2.Md5Hasher;
import app.ad.sdk.device.function.Callback2;
import app.device2.net.download.DownloadTask;
import l.a.a.imagecache.AdManager;
import app.api.ApiUrls;
import app.ads.request.core.Request2;
import app.ads.request.core.RequestFactory2;
import app.ads.request.core.ResponseListener;
import app.ads.request.queue.BatchTaskQueue;
import app.ads.request.queue.PendingTaskQueue;
import app.ads.request.queue.TriggeredTaskQueue;
import app.ad.util.MacroReplacer;
import ad.storage.dao.AdvertisementDao;
import ad.storage.dao.CacheClearableDao;
import ad.storage.dao.FreqControlDao;
import ad.storage.dao.LimitedDao;
import ad.storage.dao.TimestampDao;
import ad.storage.dao.VolatileDao;
import app.ad.dao.DaoManager;
import ad.storage.util.ClickIdProvider;
import ad.storage.sqlite.DbFileSettings;
import app.threadpool.AbstractCallback;
import app.video.VideoCache;
import app.task.TaskDispatcher;
import app.transmit.TransmitUploader;
import app.ad.error.ErrorCodeException;
import app.ad.view3.AdEntry;
import app.ad.model.AdContent;
import app.ad.model.AdIcon;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.model.Advertisement;
import app.ad.model.FreqControl;
import app.ad.model.Monitor;
import app.ad.model.MonitorCache;
import app.ad.model.TransmitRequest;
import app.ad.response.AdParser;
import app.ad.response.AdPlacementResponse;
import app.ad.response.PackageNameResponse;
import lib.ads.core.util.DateUtils;

/**
 * Manager of all operations about ad. fetch, load, download, report, etc.
 */
public class AdLoader extends TaskDispatcher implements AdLoadable {

    public static final String TAG = "instanceof";

    // Builder for creating a series of requests
    public RequestFactory2 requestBuilder = new RequestFactory2();

    // DAOs
    public AdvertisementDao adDao;
    /**
     * As the queries below show, materialDao returns Advertisement rows, positionDao FreqControl
     * rows and storageDao AdContent rows, whatever the field names suggest.
     */
    public CacheClearableDao materialDao;
    public FreqControlDao positionDao;
    public TimestampDao recordDao;
    public LimitedDao storageDao;
    public VolatileDao configDao;

    // Variable instances
    public boolean requesting;
    /**
     * The most recent fallback timer and task from loadAd; the task clears these fields only if
     * they still point to itself.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Static, so shared by all instances: preloadSplashAds fills it and loadAd reads it for
     * splash; null before preload, after clearCachedAds or after a failed lookup.
     */
    public static List<AdPlacement> cachedAds;
    /**
     * Static time of the last real-time request, used by the 100 ms throttle in requestRealTimeAds
     * across all instances.
     */
    public static long lastRequestTime;

    // Initialize the variables of this class
    public AdLoader() {
        // Every DAO comes from the DaoManager singleton; the getter names do not match the field
        // names, so trace each field by the row type it returns.
        adDao = DaoManager.getInstance().getAdPlacementDao();
        materialDao = DaoManager.getInstance().getFreqControlDao();
        positionDao = DaoManager.getInstance().getFreqControlCache();
        recordDao = DaoManager.getInstance().getPushAppDao();
        storageDao = DaoManager.getInstance().getAdvertisementDao();
        configDao = DaoManager.getInstance().getPushAppCache();
    }

    /**
     * Traverse places and find all the display ads from the external database according to the places.
     * @param position
     * @param callback
     */
    public final void loadCachedAds(final AdPosition position, @NonNull final AbstractCallback<List<AdPlacement>> callback) {
        // Run asynchronously.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // findByPosition may return null; the filtering is then skipped and the
                    // callback below receives null.
                    List<AdPlacement> adPlacements = adDao.findByPosition(position);
                    List<AdPlacement> availableAdPlacements = new ArrayList<>();
                    if (adPlacements != null) {
                        // Drop splash ads whose video file is missing.
                        if (position == AdPosition.SPLASH) {
                            // Runs before the adFrom filter, so a splash video without a playable
                            // file is offered neither in the preferred list nor in the fallback
                            // list.
                            List<AdPlacement> needRemove = findMissingVideos(adPlacements);
                            adPlacements.removeAll(needRemove);
                        }
                        for (AdPlacement adPlacement : adPlacements) {
                            Advertisement advertisement = materialDao.queryOne(null, "adid = ?",
                                    new String[]{String.valueOf(adPlacement.getAdId())}, null);
                            // Placements with no stored advertisement or no adFrom value stay out
                            // of the preferred list but remain in the fallback list.
                            if (advertisement == null || advertisement.getAdFrom() == null) continue;
                            if (advertisement.getAdFrom() == 0) {
                                availableAdPlacements.add(adPlacement);
                            }
                        }
                    }
                    // Placements whose ad has adFrom 0 are preferred; if none qualify, the whole
                    // list is passed on. Example: A with adFrom 0, B with adFrom 1 and C without
                    // an ad row give [A]; B and C alone give [B, C].
                    callback.notifySuccess(availableAdPlacements.size() > 0 ? availableAdPlacements : adPlacements);
                    // Update the database data.
                    List<Advertisement> invalidAdvertisements = materialDao
                            .query(null, "close_date < " + System.currentTimeMillis(), null, null);
                    // For each expired advertisement, its display time record is updated and its
                    // frequency control rows are deleted.
                    for (Advertisement advertisement : invalidAdvertisements) {
                        recordDao.updateDisplayTime(advertisement.getAdId());
                        positionDao.deleteByAdId(advertisement.getAdId());
                    }
                    // Flush the database cache data.
                    materialDao.clearCache();
                } catch (Throwable e) {
                    // A failure in the lookup or in the cleanup is reported through onFailed.
                    callback.onFailed(e);
                }
            }
        });
    }

    /**
     * Double check the missing video file
     * @param adPlacements
     * @return video ad placements whose video file is missing or empty
     */
    private List<AdPlacement> findMissingVideos(List<AdPlacement> adPlacements) throws Throwable {
        List<AdPlacement> needRemove = new ArrayList<>();
        for (AdPlacement adPlacement : adPlacements) {
            AdContent content = storageDao.queryOne(null, "adid = ?", new String[]{String.valueOf(adPlacement.getAdId())}, null);
            // Placements without stored content are kept, since there is nothing to check.
            if (content == null)
                continue;
            if (content.getAdType() == AdType.VIDEO.getValue()) {
                // The path is keyed by the content MD5, the same key fetchAdInfo uses when it
                // downloads splash videos.
                File file = new File(VideoCache.getVideoPath(content.getMd5()));
                if (!file.exists() || file.length() == 0) {
                    needRemove.add(adPlacement);
                }
            }
        }
        return needRemove;
    }

    /**
     * Cache the downloaded file to reduce repeated downloads, only when its md5 matches.
     * @param md5
     * @param url
     */
    public final void cacheFile(String md5, String url) {
        // The download is skipped when the image cache already holds an entry for this URL, so
        // repeated fetchAdInfo runs do not fetch the same file again.
        if (AdManager.getInstance().getCachedFile(url) == null) {
            DownloadTask downloadTask = new DownloadTask();
            // download returns the bytes or null and blocks until done; the callers in this class
            // run it inside posted tasks.
            byte[] image = downloadTask.download(url, null);
            if (image != null && image.length > 0) {
                String resultMd5 = Md5Hasher.getInstance().md5Bytes(image);
                // Bytes whose MD5 differs from the expected one are discarded; since nothing is
                // stored, a later call will download the file again.
                if (md5.equals(resultMd5)) {
                    AdManager.getInstance().getCache().put(url, image);
                }
            }
        }
    }

    /**
     * Validate ad placements to display a available one, or request data from server.
     * @param position
     * @param adPlacements
     * @param callback
     */
    public final synchronized void validateAvailable(final AdPosition position,
                                                final List<AdPlacement> adPlacements,
                                                final AbstractCallback<AdPlacement> callback) {
        // Together with synchronized, the flag lets only the first caller after loadAd go on.
        // loadAd's cache path and its one-second timer both call here, and whichever comes second
        // returns at once. The flag is not reset when the request completes, so only the next
        // loadAd allows another request.
        if (requesting) return;
        requesting = true;
        // adPlacements may be null when the cache lookup failed or the timer fired first.
        requestRealTimeAds(position, adPlacements, new AbstractCallback<AdPlacement>() {
            @Override
            public void onSuccess(@Nullable AdPlacement data) {
                String message = "---Request validate available ad placements " +
                        "SUCCEED---> validatedAvailableAdPlacement: " + data;
                // data is the single placement that the real-time response returned.
                callback.notifySuccess(data);
            }

            @Override
            public void onError(Throwable throwable) {
                String message = "---Request validate available ad placements " +
                        "FAILED, ignore validated and call requestAdvertisementAndStorage. " +
                        "---> throwable: " + throwable;
                // On failure, stored placements and materials for the position are fetched from
                // the server so that a later load can use them; the caller still receives the
                // error.
                fetchAdInfo(position.getId());
                callback.onFailed(throwable);
            }
        });
    }

    /**
     * Request data from server if local data can not support the display of the interface.
     * @param position
     * @param adPlacements
     * @param callback
     */
    public final void requestRealTimeAds(final AdPosition position,
                                    List<AdPlacement> adPlacements,
                                    @NonNull final AbstractCallback<AdPlacement> callback) {
        // The throttle is shared by all instances through the static timestamp. A call within 100
        // ms of the previous request returns without sending anything and without calling the
        // callback. Example: after a request at t=1000, a call at t=1080 returns, while one at
        // t=1101 goes ahead.
        if (System.currentTimeMillis() - lastRequestTime <= 100) return;

        final Request2 request = requestBuilder.create(ApiUrls.getLiveRevealUrl(),
                new AdParser());
        request.setRetryOnFailure(position.getId() != AdPosition.SPLASH.getId()
                && position.getId() != AdPosition.AD_EXIT.getId());
        request.setForceRefresh(true);
        request.setRetryOnFailure(false);
        request.setConnectTimeout(2000);
        request.setReadTimeout(2000);
        // adids lists the candidates' ad ids joined by commas; placements with ids 5 and 9 give
        // "5,9".
        request.addParameter("adids", CollectionUtils.join(",", adPlacements,
                new Callback2<AdPlacement, Long>() {
                    @Override
                    public Long apply(AdPlacement data) {
                        return data.getAdId();
                    }
                }));
        request.addParameter("adposition", position.getId());
        // sqlposition is 1 when the ad database file is internal and 0 otherwise; fetchAdInfo
        // sends the same value.
        request.addParameter("sqlposition", DbFileSettings.isInternal() ? 1 : 0);
        request.usePost();
        request.setListener(new ResponseListener<AdParser>() {
            @Override
            public void onSuccess(@NonNull AdParser response) throws Throwable {
                // Three outcomes reach the callback: a returned placement, a success code with no
                // placement, or a non-success code; both errors are ErrorCodeException.
                if (response.isSuccess()) {
                    AdPlacement configs = response.getAdConfig();
                    if (configs != null) {
                        callback.notifySuccess(configs);
                    } else {
                        callback.onFailed(new ErrorCodeException("real time interface does not return ads!"));
                    }
                } else {
                    callback.onFailed(new ErrorCodeException("real time interface return code = " + response.getCode()));
                }
            }

            @Override
            public void onFailed(int code, String desc, @Nullable Throwable throwable) throws Throwable {
                // A transport failure passes its throwable straight through, and that throwable
                // may be null.
                callback.onFailed(throwable);
            }
        });
        request.execute();
        // The timestamp is taken after execute returns, and the 100 ms window counts from that
        // moment.
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * Pull ads from each place.
     * @param position
     * @param callback
     */
    @Override
    public void loadAd(AdPosition position, @NonNull AbstractCallback<AdPlacement> callback) {
        // Resetting the flag re-arms validateAvailable for this load, even if an earlier load is
        // still pending.
        requesting = false;
        /* Splash ad and to load ad for other position is different. */
        if (position == AdPosition.SPLASH) {
            // Splash skips the database read and uses the list from preloadSplashAds, which is
            // null if the preload has not run, failed or was cleared.
            validateAvailable(position, cachedAds, callback);
        } else {
            // loadCachedAds answers asynchronously; whichever of its callback and the timer below
            // reaches validateAvailable first sends the real-time request.
            loadCachedAds(position, new AbstractCallback<List<AdPlacement>>() {
                @Override
                public void onSuccess(List<AdPlacement> data) {
                    validateAvailable(position, data, callback);
                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed lookup still goes ahead, with no candidate ids.
                    validateAvailable(position, null, callback);
                }
            });
            // This is the fallback after 1000 ms. If the cache path has not reached
            // validateAvailable by then, the timer does so with no candidates; otherwise the
            // requesting flag makes this call return at once.
            final Timer fallbackTimer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        validateAvailable(position, null, callback);
                        // Cancelling the Timer ends its background thread. The fields are cleared
                        // only if they still refer to this timer and task, since a later loadAd
                        // may already have replaced them.
                        fallbackTimer.cancel();
                        cancel();
                        if (timerTask == this) {
                            timerTask = null;
                        }
                        if (timer == fallbackTimer) {
                            timer = null;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // Only the latest timer is kept in the field; an earlier one is not cancelled here and
            // still fires.
            timer = fallbackTimer;
            timer.schedule(timerTask, 1000);
        }
    }

    /**
     * Fetch the placements and materials of a position from the server and store them.
     * @param adPosition
     */
    @SuppressWarnings("unchecked")
    public void fetchAdInfo(final Integer adPosition) {
        int sqlPosition = DbFileSettings.isInternal() ? 1 : 0;
        // The exit position never fetches materials; the check comes before any request is built.
        if (adPosition == AdPosition.AD_EXIT.getId()) return;
        final Request2 request = requestBuilder.create(ApiUrls.getMaterialsUrl(),
                new AdPlacementResponse());
        // Unlike the real-time request, this one keeps retry on failure.
        request.setRetryOnFailure(true);
        request.setForceRefresh(true);
        request.addParameter("adposition", adPosition);
        request.addParameter("sqlposition", sqlPosition);
        request.usePost();
        request.setListener(new ResponseListener<AdPlacementResponse>() {
            @Override
            public void onSuccess(@NonNull AdPlacementResponse data) throws Throwable {
                final List<AdPlacement> placements = data.getPlacements();
                final List<Advertisement> ads = data.getAds();

                final String appIcon = data.getAppIcon();
                final String appIconMd5 = data.getAppIconMd5();
                // The icon record pairs the app icon URL and MD5 with this app's package name and
                // is handled in the storage task below.
                final AdIcon icon = new AdIcon();
                icon.setUrl(appIcon);
                icon.setMd5(appIconMd5);
                icon.setPackageName(DalsariaAdManager.getInstance().getPackageName());
                // Storage happens only when both placements and ads are non-empty, so a response
                // missing either leaves the stored data as it was.
                if (!CollectionUtils.isEmpty(placements) && !CollectionUtils.isEmpty(ads)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Within one posted task, placements and ads are upserted first,
                                // then each placement's frequency and monitor rows, then each ad's
                                // contents and media.
                                adDao.upsertAll(placements);
                                materialDao.upsertAll(ads);
                                configDao.remove(icon);
                                cacheFile(icon.getMd5(), icon.getUrl());
                                for (AdPlacement place : placements) {
                                    FreqControl freqControl = place.getFreqControl();
                                    List<Monitor> monitors = place.getMonitors();
                                    // For each placement, its frequency control, close time and
                                    // monitor rows are refreshed from the response.
                                    positionDao.remove(freqControl);
                                    recordDao.updateCloseTime(place.getPlacementId());
                                    recordDao.upsertAll(monitors);
                                }
                                for (Advertisement advertisement : ads) {
                                    storageDao.clearOlderThan(advertisement.getAdId());
                                    storageDao.upsertAll(advertisement.getContents());
                                    for (AdContent content : advertisement.getContents()) {
                                        String url = content.getAdMediaUrl();
                                        // Image and GIF ads cache their media, which their
                                        // converters read by its URL. Video ads cache their cover
                                        // image, which VideoAdConverter reads.
                                        if (!AdType.isVideo(advertisement.getAdType())) {
                                            cacheFile(content.getMd5(), url);
                                        } else {
                                            cacheFile(content.getConverMd5(), content.getConverUrl());

                                            // For splash ads, the video file is also downloaded
                                            // when it is missing or empty: findMissingVideos drops
                                            // splash videos without it.
                                            if (advertisement.getAdPosition() == AdPosition.SPLASH.getId()) {
                                                File file = new File(VideoCache.getVideoPath(content.getMd5()));
                                                // cache for splash ad
                                                if (!file.exists() || file.length() == 0) {
                                                    VideoCache.download(true, content);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                            }
                        }
                    });
                }
            }

            // A failed fetch is ignored; stored data stays as it was.
            @Override
            public void onFailed(int code, String desc, @Nullable Throwable throwable) throws Throwable {

            }
        });
        request.execute();
    }

    /**
     * Report an ad exposure or click.
     * @param holder
     * @param clicked
     */
    @Override
    public void reportAdEvent(final AdEntry holder, boolean clicked) {
        // Everything is inside one try block, so any exception ends the report without being
        // surfaced.
        try {
            AdPlacement adPlacement = holder.getData();
            Advertisement advertisement = adPlacement.getAdvertisement();
            // Skip app ad
            if (advertisement != null && advertisement.getAdType() == AdType.APP.getValue()) return;

            // The placement's expire time becomes the expire time of every monitor entry below.
            Long closeTime = adPlacement.getExpireTime();
            String packageName = DalsariaAdManager.getInstance().getPackageName();
            final TransmitRequest request = new TransmitRequest();
            request.setDisplayTime(System.currentTimeMillis());
            // The display status is read from the holder at the moment of reporting.
            request.setAdState(holder.getAdDisplay().getStatus());
            request.setPackageName(packageName);
            request.setPlacementId(adPlacement.getPlacementId());
            request.setPlacementName(adPlacement.getAdPlacementName());
            // isTriggered is 1 for a click and 0 for an exposure.
            request.setIsTriggered(clicked ? 1 : 0);
            request.setAdId(adPlacement.getAdId());
            // Position, URL, close date, source and frequency fields are filled only when the
            // placement carries an advertisement.
            if (advertisement != null) {
                request.setAdPosition(advertisement.getAdPosition());
                request.setResultUrl(advertisement.getUrl());
                request.setCloseDate(advertisement.getCloseDate());
                request.setAdFrom(advertisement.getAdFrom());

                request.setTotalFreq(adPlacement.getFreqControl().getTotalFreq());
                request.setDailyFreq(adPlacement.getFreqControl().getDailyFreq());
                request.setFreqType(adPlacement.getFreqControl().getFreqScope());
            }
            if (!clicked) {
                // Only exposures count toward frequency limits; clicks do not.
                countDisplay(adPlacement.getFreqControl());
            }
            // report ads event
            if (!clicked) {
                // Exposures are uploaded at once and go to the batch queue only when that upload
                // fails; clicks go straight to the triggered queue.
                TransmitUploader uploader = new TransmitUploader();
                uploader.setListener(new TransmitUploader.UploadListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        BatchTaskQueue.getInstance().enqueue(request);
                    }
                });
                List<TransmitRequest> requests = new ArrayList<>();
                requests.add(request);
                uploader.uploadAdExposures(requests);
            } else {
                TriggeredTaskQueue.getInstance().enqueue(request);
            }
            // notify server
            List<Monitor> monitors = adPlacement.getMonitors();
            if (monitors != null) {
                for (int i = 0; monitors.size() > i; i++) {
                    Monitor monitor = monitors.get(i);
                    MonitorCache cache = new MonitorCache();
                    cache.setExpireTime(closeTime);
                    cache.setPackageName(packageName);
                    if (clicked) {
                        String clickUrl = MacroReplacer.replaceMacros(monitor.getClickUrl(), cache.getUuid(), monitor.getStatus());
                        cache.setMonitor(clickUrl);
                    } else {
                        String viewUrl = MacroReplacer.replaceMacros(monitor.getViewUrl(), cache.getUuid(), monitor.getStatus());
                        cache.setMonitor(viewUrl);
                    }
                    PendingTaskQueue.getInstance().enqueue(cache);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Counts one display against the ad's stored frequency limits, which findByPosition checks.
     * The daily count starts again on a new day.
     */
    public final void countDisplay(final FreqControl shown) {
        // Without an ad id the stored row cannot be found, so nothing is counted.
        if (shown == null || shown.getAdId() == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    FreqControl stored = positionDao.queryOne(null, "adid = ? and scope_package_name = ?",
                            new String[]{String.valueOf(shown.getAdId()), shown.getScopePackageName()}, null);
                    // No stored row means the ad has no frequency record to update.
                    if (stored == null) return;
                    long today = DateUtils.getDateDays();
                    // The daily count continues only when the stored day equals today; a missing
                    // day defaults to -1, which never matches. Example: stored day yesterday with
                    // count 3 gives 1, while stored today with count 3 gives 4.
                    stored.setDailyFreqCount(stored.getDailyFreqTimeOrDefault(-1L) == today
                            ? stored.getDailyFreqCountOrDefault(0) + 1 : 1);
                    stored.setDailyFreqTime(today);
                    // The total count grows with every display; 7 becomes 8.
                    stored.setTotalFreqCount(stored.getTotalFreqCountOrDefault(0) + 1);
                    // The row is replaced as a whole, keyed by the same ad id and package scope as
                    // the query above.
                    positionDao.delete(stored);
                    positionDao.insert(stored);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * Request the distribution info of an app.
     * @param distributeId
     * @param distribute
     * @param appVersionCode
     * @param appVerstionName
     * @param channel
     * @param packageName
     * @param responseListener
     */
    public void requestDistribution(String distributeId,
                                    String distribute,
                                    String appVersionCode,
                                    String appVerstionName,
                                    String channel,
                                    String packageName,
                                    ResponseListener<PackageNameResponse> responseListener) {
        // The response goes straight to the caller's listener; this method neither parses nor
        // stores it.
        final Request2 request = requestBuilder.create(ApiUrls.getReportResultUrl(), new PackageNameResponse());
        request.setRetryOnFailure(true);
        request.setForceRefresh(true);
        request.addParameter("distributeid", distributeId);
        request.addParameter("appdistribute", distribute);
        request.addParameter("appvcode", appVersionCode);
        request.addParameter("appvname", appVerstionName);
        request.addParameter("appchannel", channel);
        // uuid is the shared click id from ClickIdProvider, not a value from the caller.
        request.addParameter("uuid", ClickIdProvider.getClickId());
        request.addParameter("apppackage", packageName);
        request.setListener(responseListener);
        request.usePost();
        request.execute();
    }

    /**
     * synchronized covers only the start of the thread. The lookup runs in the posted task of a
     * new AdLoader, and its result replaces the static cachedAds that loadAd reads for splash.
     */
    public static synchronized void preloadSplashAds(final SplashCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLoader adLoader = new AdLoader();
                    adLoader.loadCachedAds(AdPosition.SPLASH,
                            new AbstractCallback<List<AdPlacement>>() {
                                @Override
                                public void onSuccess(List<AdPlacement> data) {
                                    // On success, data may be null when no splash placements are
                                    // stored.
                                    cachedAds = data;
                                    if (callback != null) {
                                        callback.onResult(cachedAds);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A failed lookup clears the list, so a splash loadAd sends no
                                    // stale candidates.
                                    cachedAds = null;
                                    if (callback != null) {
                                        callback.onResult(null);
                                    }
                                }
                            });
                } catch (Exception e) {
                    // Covers exceptions thrown while creating the loader or posting the lookup;
                    // the callback then receives null.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }
        }).start();
    }

    /**
     * After this call, a splash loadAd sends no candidate ids until preloadSplashAds runs again.
     */
    public static void clearCachedAds() {
        cachedAds = null;
    }

    /**
     * Receives the preloaded splash list, or null when the lookup failed, threw or found nothing.
     */
    public interface SplashCallback {
        void onResult(List<AdPlacement> cachedAds);
    }
}
