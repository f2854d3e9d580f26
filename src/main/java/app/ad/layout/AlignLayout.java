/*
 * Sizes an ad container from its entry and pins it to one corner of a RelativeLayout parent. apply
 * picks the size by entry type, adds the two alignment rules chosen by the alignment field, then
 * sets the params and invalidates the view. setAlignment changes the corner used by later apply
 * calls.
 */
package app.ad.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.euthenia.ui.AdContainerAlign;

import app.ads.sdk.view.splash.gif.GifProgress;
import app.ads.sdk.view.splash.image.ImageProgress;
import app.ad.view3.AdEntry;
import app.device2.ScreenAdapter;
import app.ads.sdk.view.base.gif.GifView;

public class AlignLayout<V extends View> implements AdLayoutStrategy<V>{
    /**
     * The corner apply uses; DEFAULT and RIGHT_BOTTOM both mean bottom-right.
     */
    public AdContainerAlign alignment = AdContainerAlign.DEFAULT;

    @Override
    public void apply(V container, AdEntry entry) {
        RelativeLayout.LayoutParams params = null;
        if (entry instanceof ImageProgress) {
            // The ad image, found by its tag, gets a transparent background; a missing view is
            // skipped.
            ImageView imageView = (ImageView) container.findViewWithTag("ad_image");
            if (imageView != null) {
                imageView.setBackgroundColor(0x00000000);
            }
            // Example: with screenWidth 1920, a value of 1200 is capped at 960 before scaleX,
            // while 800 passes as 800. Height is capped the same way at half of screenHeight.
            ImageProgress progress = (ImageProgress) entry;
            // size is capped at half the screen in each direction
            params = new RelativeLayout.LayoutParams(
                    ScreenAdapter.getInstance().scaleX(Math.min(progress.getPadding(), (ScreenAdapter.getInstance().screenWidth) / 2)),
                    ScreenAdapter.getInstance().scaleY(Math.min(progress.getHeight(), (ScreenAdapter.getInstance().screenHeight) / 2)));
        } else if (entry instanceof GifProgress) {
            GifView gifView = (GifView) container.findViewWithTag("ad_gif");
            if (gifView != null) {
                gifView.setBackgroundColor(0x00000000);
            }
            GifProgress progress = (GifProgress) entry;
            // The GIF branch caps its two values with the same half-screen limits.
            params = new RelativeLayout.LayoutParams(
                    ScreenAdapter.getInstance().scaleX(Math.min(progress.getFrameIndex(), (ScreenAdapter.getInstance().screenWidth) / 2)),
                    ScreenAdapter.getInstance().scaleY(Math.min(progress.getFrameCount(), (ScreenAdapter.getInstance().screenHeight) / 2)));
        } else {
            // Any other entry type, null included, wraps its content.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Rules are added to fresh params on each call, so exactly one corner is set.
        switch (alignment) {
            case LEFT_BOTTOM: {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            }
            case LEFT_TOP: {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            }
            case RIGHT_TOP: {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            }
            case DEFAULT:
            case RIGHT_BOTTOM: {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            }
            // Any other alignment also falls back to bottom-right.
            default: {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            }
        }

        // The alignment rules take effect only when the container's parent is a RelativeLayout.
        container.setLayoutParams(params);
        container.invalidate();
    }

    /**
     * A null argument becomes DEFAULT, so setAlignment never stores null.
     */
    public void setAlignment(AdContainerAlign alignment) {
        this.alignment = alignment == null ? AdContainerAlign.DEFAULT : alignment;
    }
}
