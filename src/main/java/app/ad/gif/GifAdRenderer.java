/*
 * Binds GIF splash ads to a GifAdView. canBind shows GIF bytes the loader already fetched, or else
 * starts downloadGif. downloadGif fetches the media URL on the worker dispatcher, checks its MD5
 * against the ad content, caches the bytes and hands them to the view on the main thread. The
 * adContent field is set by canBind and read later by downloadGif, so canBind must run first. A
 * failed or mismatched download reaches the binder's callback as an ErrorCodeException, when a
 * callback is set.
 */
package app.ad.gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.error.ErrorCodeException;
import app.ad.model.AdContent;
import app.ad.model.Advertisement;
import app.ad.view2.ViewBinder;
import app.device2.Md5Hasher;
import l.a.a.imagecache.AdManager;
import app.device2.net.download.DownloadTask;
import app.dispatch.Dispatchers;

import app.ads.sdk.view.splash.gif.GifAdView;
import app.ads.sdk.view.splash.gif.GifProgress;

public class GifAdRenderer extends ViewBinder<GifAdView, GifProgress> {

    /**
     * First content entry of the bound advertisement; it is written in canBind on the calling
     * thread and read on the worker thread inside downloadGif.
     */
    private AdContent adContent;

    @Override
    public void onBindView(GifAdView gifAdView) throws Throwable {
        // Releases the view's resources and clears its GIF bytes; a null view is ignored.
        if (gifAdView != null) {
            gifAdView.release();
            gifAdView.setGifImageViewBytes(null);
        }
    }

    public final void downloadGif(final GifAdView gifAdView) {
        // The download runs off the main thread, and each outcome is posted back through the main
        // dispatcher because the view and the callback are touched there.
        Dispatchers.thread.dispatch(new Runnable() {
            @Override
            public void run() {
                final byte[] bytes = new DownloadTask().download(adContent.getAdMediaUrl(), null);
                // Bytes are kept only when they are non-empty and their MD5 equals the one the ad
                // content declares; a null, empty or mismatched download takes the error branch.
                if (bytes != null && bytes.length > 0 && adContent.getMd5().equals(Md5Hasher.getInstance().md5Bytes(bytes))) {
                    // Cached under the media URL, the same key GifImageAdConverter reads, so a
                    // later load of this ad can find the bytes there.
                    AdManager.getInstance().getCache().put(adContent.getAdMediaUrl(), bytes);
                    Dispatchers.mainThread.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            gifAdView.setGifImageViewBytes(bytes);
                        }
                    });
                } else {
                    Dispatchers.mainThread.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            // With no callback set, the failure is dropped without notice.
                            if (getCallback() != null) {
                                getCallback().onError(new ErrorCodeException("Download gif fail"));
                            }
                        }
                    });
                }
            }
        });
    }

    @Nullable
    @Override
    public GifAdView createView(@NonNull Context context) {
        return new GifAdView(context);
    }

    @Override
    public boolean canBind(GifAdView gifAdView, GifProgress response) throws Throwable {
        // A null response or view returns false without touching anything.
        if (response != null && gifAdView != null) {
            final byte[] bytes = response.getGifBytes();
            if (bytes != null) {
                gifAdView.setGifImageViewBytes(bytes);
            }
            Advertisement advertisement = response.getData().getAdvertisement();
            // A missing advertisement returns false even after bytes were set above.
            if (advertisement == null) {
                return false;
            }
            // Only the first content entry is used; an empty contents list makes List.get throw
            // here.
            adContent = advertisement.getContents().get(0);
            // Without preloaded bytes the GIF is fetched asynchronously, so this method returns
            // true before anything is shown.
            if (bytes == null) {
                gifAdView.getmGifImageView();
                downloadGif(gifAdView);
            }
            gifAdView.setSplashAdTipVisible(advertisement.isClickable(false));
            Bitmap bitmap = response.getBitmap();
            // The app icon is drawn only when a bitmap exists, is not recycled and the icon switch
            // is non-zero; a null switch counts as off. The second argument is true only for the
            // video-pause position.
            if (bitmap != null && !bitmap.isRecycled()) {
                Integer displayFlag = response.getData().getAppIconSwitch();
                if (displayFlag != null && displayFlag.intValue() != 0) {
                    gifAdView.setAppIcon(bitmap, advertisement.getAdPosition() == AdPosition.VIDEO_PAUSE.getId());
                }
            }
            return true;
        }
        return false;
    }
}
