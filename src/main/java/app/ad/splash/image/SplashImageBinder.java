/*
 * Extends position rendering so an image ad rotates through its contents, one image per cycle of
 * seconds.
 */
package app.ad.splash.image;

import java.util.List;

import app.ad.model.AdContent;
import app.ad.model.Advertisement;
import app.ad.view.AdPositionBinder;
import l.a.a.imagecache.AdManager;
import app.ads.sdk.view.splash.image.ImageAdView;
import app.ads.sdk.view.splash.image.ImageProgress;

public class SplashImageBinder<V extends ImageAdView, R extends ImageProgress> extends AdPositionBinder<V, R> {



    @Override
    public void render(V view, R imageProgress) throws Throwable {
        super.render(view, imageProgress);

        // Elapsed seconds are originSecond minus remainingSecond, and a new image loads when they
        // are a multiple of cycle and the index is in range; 6 seconds over 3 images loads images
        // 0, 1 and 2 at 0, 2 and 4 seconds.
        int cycle = imageProgress.getWidth();
        Advertisement advertisement = imageProgress.getData().getAdvertisement();
        List<AdContent> adContentList = advertisement.getContents();

        // switch to the next image at the start of each cycle
        if ((originSecond - remainingSecond) % cycle == 0
                && (originSecond - remainingSecond) / cycle < adContentList.size()) {

            int index = (originSecond - remainingSecond) / cycle;

            AdManager.getInstance().displayImage(view.getAdImageView(), adContentList.get(index).getAdMediaUrl());
        }
    }
}
