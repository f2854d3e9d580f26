/*
 * Turns a loaded ad placement into a BitmapProgress for the video binder. It rejects placements
 * with no contents, with a seconds value of zero or less, or with the pre-roll position while the
 * network is down. It then fetches the first content's cover image and passes the result to
 * cacheVideo with the placement's ad icon. Once the ad has loaded, the cover bitmap is taken back
 * out of the result and recycled.
 */
package video.ad;

import android.graphics.Bitmap;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.util.List;

import app.ad.error.ErrorCodeException;
import app.ad.load.AdLoader;
import app.ad.model.AdContent;
import app.ad.model.AdPlacement;
import app.ad.model.Advertisement;
import app.device2.DeviceIdUtils;
import app.device2.IoUtils;
import app.dispatch.Dispatcher;
import l.a.a.imagecache.AdManager;
import app.ads.sdk.view.splash.video.BitmapProgress;

public class VideoAdConverter extends AdLoader<BitmapProgress>{

    public VideoAdConverter(Dispatcher dispatcher) {
        super(dispatcher);
    }


    @Override
    public BitmapProgress createResult(AdPlacement adPlacement) throws Throwable {
        BitmapProgress bitmapProgress = new BitmapProgress(adPlacement);
        Advertisement advertisement = adPlacement.getAdvertisement();
        List<AdContent> list = advertisement.getContents();
        if (list==null||list.isEmpty()){
            throw new ErrorCodeException("[VideoAdConverter]AdContentList is empty");
        }
        if (advertisement.getSecondsOrDefault(0)<=0){
            throw new ErrorCodeException("VideoAdConverter second can not less then 0");
        }
        if (advertisement.getAdPosition() == AdPosition.VIDEO_PRE.getId() && !DeviceIdUtils.isNetworkConnected()){
            throw new ErrorCodeException("VideoPreAd need online to play , Internet is disconnect");
        }
        // The cover is taken from the image cache first and is loaded by url only when the cache
        // has none.
        Bitmap bitmap = AdManager.getInstance().getBitmap(list.get(0).getConverUrl());
        final  AdContent adContent = list.get(0);
        if (bitmap == null) {
            String converUrl = adContent.getConverUrl();
            bitmap = AdManager.getInstance().loadBitmap(converUrl, DalsariaAdManager.getInstance().getApplicationContext(), new AdManager.ImageLoadCallback() {
                @Override
                public void onTimeout() {
                    downloadVideo(adContent.getConverMd5(),converUrl);
                    throw new ErrorCodeException("download image over time and skip ad!!!");
                }
            });
        }
        bitmapProgress.setBitmap3(bitmap);
        cacheVideo(bitmapProgress, adPlacement.getAdIcon());
        return bitmapProgress;
    }

    @Override
    public void onLoadedAd(BitmapProgress adData) {
        // The result is cleared before the bitmap is recycled, so getBitmap3 afterwards returns
        // null rather than a recycled bitmap.
        Bitmap bitmap3 =adData.getBitmap3();
        adData.setBitmap3(null);
        IoUtils.recycle(bitmap3);
    }

}
