package unnamed;

import android.view.View;

import com.tv.wellavex.ui.smallvideo.carousel.CarouselLayoutManager;

/**
 * The small-video carousel's look (written from SmallVideoPlayActivity): the centred item at full
 * size, its neighbours smaller as they move away from the centre.
 */
public class CarouselTransform implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float offsetFromCenter) {
        float scale = 1f - 0.2f * Math.min(Math.abs(offsetFromCenter), 1f);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
