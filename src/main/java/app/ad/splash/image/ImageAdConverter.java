/*
 * Turns an ad placement into an ImageProgress for image splash ads. It checks the content list and
 * display seconds, loads the first content's image through AdManager, and records the bitmap, its
 * size and the seconds per image. onLoadedAd later detaches and recycles that bitmap, so it cannot
 * be used after that point.
 */
package app.ad.splash.image;

import android.graphics.Bitmap;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.List;

import app.ad.error.ErrorCodeException;
import app.ad.load.AdLoader;
import app.ad.model.AdContent;
import app.ad.model.AdPlacement;
import app.device2.IoUtils;
import l.a.a.imagecache.AdManager;
import app.dispatch.Dispatcher;
import app.ads.sdk.view.splash.image.ImageProgress;

public class ImageAdConverter extends AdLoader<ImageProgress> {


    public ImageAdConverter(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static void failWithMessage(ImageAdConverter converter, String md5, String downloadUrl) {
        converter.downloadVideo(md5, downloadUrl);
    }

    @Override
    public ImageProgress createResult(AdPlacement adPlacement) throws Throwable {

        List<AdContent> adContents = adPlacement.getAdvertisement().getContents();
        if (adContents == null || adContents.isEmpty()) {
            throw new ErrorCodeException("[ImageAdConverter]AdContentList is empty");
        }

        // A missing seconds value defaults to 0 and is then rejected by the non-positive check.
        int second = adPlacement.getAdvertisement().getSecondsOrDefault(0);
        if (second <= 0) {
            throw new ErrorCodeException("second can not less then 0");
        }

        // Requiring no more images than seconds keeps second / size at least 1; for example, 3
        // images in 2 seconds are rejected.
        if (adContents.size() > second) {
            throw new ErrorCodeException("image show time must more than 1 second");
        }

        ImageProgress imageProgress = new ImageProgress(adPlacement);

        AdContent targetContent = adContents.get(0);
        final String url = targetContent.getAdMediaUrl();

        final String md5 = targetContent.getMd5();

        Bitmap bitmap = AdManager.getInstance().loadBitmap(url, DalsariaAdManager.getInstance().getApplicationContext(),
                new AdManager.ImageLoadCallback() {

                    @Override
                    public void onTimeout() {
                        // On timeout the md5 and url go to failWithMessage before the error is
                        // thrown from the callback.
                        failWithMessage(ImageAdConverter.this, md5, url);
                        throw new ErrorCodeException("download image over time and skip ad!!!");
                    }
                });

        if (bitmap == null) {
            throw new ErrorCodeException("[ImageAdConverter]bitmap is null");
        }
        imageProgress.setBitmap2(bitmap);
        imageProgress.setPadding(bitmap.getWidth());
        imageProgress.setHeight(bitmap.getHeight());
        // The width field holds seconds per image, which SplashImageBinder uses as its switch
        // cycle: 7 seconds over 3 images gives 2.
        imageProgress.setWidth(second / adContents.size());

        cacheVideo(imageProgress, adPlacement.getAdIcon());
        return imageProgress;
    }

    @Override
    public void onLoadedAd(ImageProgress imageProgress) {
        Bitmap bitmap = imageProgress.getBitmap2();
        // The reference is cleared before recycling so the ImageProgress no longer holds a
        // recycled bitmap.
        imageProgress.setBitmap2(null);
        IoUtils.recycleBitmap(bitmap);

    }
}
