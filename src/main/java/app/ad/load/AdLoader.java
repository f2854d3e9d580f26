/*
 * Runs an ad placement through a load pipeline on a dispatcher. submitAd stores the placement and
 * dispatches this runnable. run then checks the whole placement, then each of its contents, with
 * the optional validators, builds the subclass result through createResult, and posts it to the
 * listener on the main thread. Any throwable from validation or creation goes to listener.onError
 * on the dispatcher's thread instead. The advertisement field is shared state, so a second
 * submitAd before run executes replaces the first placement. Separate helpers fetch an icon bitmap
 * for an entry and download an MD5-checked video into the image cache.
 */
package app.ad.load;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.ad.callback.Condition2;
import app.ad.error.ErrorCodeException;
import app.ad.model.AdContent;
import app.ad.model.AdIcon;
import app.ad.model.AdPlacement;
import app.ad.view3.AdEntry;
import app.device2.Md5Hasher;
import app.device2.net.download.DownloadTask;
import l.a.a.imagecache.AdManager;
import app.dispatch.Dispatcher;
import app.dispatch.Dispatchers;
import app.dispatch.MainThreadDispatcher;
import app.threadpool.ThreadPools;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.io.File;

public abstract class AdLoader<M extends AdEntry<AdPlacement>> implements Runnable {

  public static final String TAG = AdLoader.class.getSimpleName();
  public AdPlacement advertisement;
  /**
   * Receives both outcomes; when null, results and errors are dropped silently.
   */
  public AdLoadListener<AdPlacement, ? super M> listener;
  @Nullable
  public Condition2<AdContent> contentValidator;
  @Nullable
  public Condition2<AdPlacement> adValidator;
  public Dispatcher taskRunner;

  public AdLoader(Dispatcher taskRunner) {
    this.taskRunner = taskRunner;
  }

  /**
   * Builds the result entry for an already validated placement on the worker thread; anything
   * thrown here is reported through onError.
   */
  public abstract M createResult(AdPlacement advertisement) throws Throwable;

  public void onLoadedAd(final M adEntry) {
  }

  public final void validateContent(AdPlacement data) {
    if (contentValidator != null) {
      for (AdContent adContent : data.getAdvertisement().getContents()) {
        if (!contentValidator.test(adContent)) {
          throw new ErrorCodeException("Advertisement content validate failed");
        }
      }
    }
  }

  /**
   * Only forwards to the onLoadedAd hook; run delivers through notifyLoaded instead.
   */
  public void deliverResult(final M adEntry) throws Throwable {
    onLoadedAd(adEntry);
  }

  public final void submitAd(final AdPlacement advertisement) {
    this.advertisement = advertisement;
    // The field is set before dispatch so that run picks up this placement.
    taskRunner.dispatch(this);
  }

  public final void validateAd(final AdPlacement data) {
    if (adValidator != null) {
      if (!adValidator.test(data)) {
        throw new ErrorCodeException("Advertisement validate failed");
      }
    }
  }

  @Override
  public void run() {

    // Returns quietly when run executes without a prior submitAd.
    if (advertisement == null) {
      return;
    }

    try {
      validateAd(advertisement);
      validateContent(advertisement);
      // The placement-level check runs first, so a rejected placement never has its contents
      // tested or its result built.
      notifyLoaded(createResult(advertisement));
    } catch (Throwable t) {
      if (listener != null) {
        // Runs on the dispatcher's thread, which is why onError is declared AnyThread.
        listener.onError(t);
      }
    }
  }

  public void notifyLoaded(final M entry) {
    if (listener != null) {
      // Posting to the main looper makes onLoaded run on the main thread, matching its MainThread
      // contract; the entry is captured now and delivered later.
      MainThreadDispatcher.handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onLoaded(entry);
        }
      });
    }
  }


  public void setListener(AdLoadListener<AdPlacement, ? super M> listener) {
    this.listener = listener;
  }

  public void cacheVideo(AdEntry result, AdIcon ad) {
    // Floating video placements get no bitmap. Every other position loads the icon synchronously
    // through the image cache and stores it on the entry, ignoring any failure.
    if (result.getData().getAdvertisement().getAdPosition().intValue() != AdPosition.VIDEO_FLOAT.getId()) {
      if (ad != null) {
        try {
          if (ad.getUrl() != null) {
            Bitmap bitmap = AdManager.getInstance().loadBitmap(ad.getUrl(),
                DalsariaAdManager.getInstance().getApplicationContext(), new AdManager.ImageLoadCallback() {
                  @Override
                  public void onComplete() {

                  }
                });
            result.setBitmap(bitmap);
          }
        } catch (Throwable e) {
        }
      }
    }

  }

  public void downloadVideo(final String md5, final String url) {
    Dispatchers.of(ThreadPools.networkExecutor).dispatch(new Runnable() {
      @Override
      public void run() {
        // A cached file for the URL means it was already fetched, so no download starts.
        File file = AdManager.getInstance().getCachedFile(url);
        if (file == null) {
          DownloadTask downloadTask = new DownloadTask();
          byte[] res = downloadTask.download(url, null);
          // Missing or empty responses are discarded without caching.
          if (res != null && res.length > 0) {
            // only cache the download when its MD5 matches the expected one
            if (md5.equals(Md5Hasher.getInstance().md5Bytes(res))) {
              AdManager.getInstance().getCache().put(url, res);
              getTag();
              String message = "Download succeed url: " + url;
            }
          }
        }
      }
    });
  }

  public static String getTag() {
    return TAG;
  }

  /**
   * Static accessor that returns a loader's listener field as a raw type.
   */
  public static AdLoadListener getListener(AdLoader<?> adRequester) {
    return adRequester.listener;
  }
}
