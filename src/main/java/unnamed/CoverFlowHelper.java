package unnamed;

import android.support.v4.view.ViewPager;

import com.tv.wellavex.ui.cinema.view.CoverTransformer;

/** Sets a pager up as a cover flow: neighbours scaled down by CoverTransformer, pages overlapping by the margin. */
public class CoverFlowHelper {

    public static class Builder {
        private ViewPager pager;
        private float scale;
        private int margin;
        private float spacing;
        private float rotation;

        public Builder with(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder spacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder rotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public void build() {
            pager.setPageTransformer(false, new CoverTransformer(scale, rotation, 0, spacing));
            pager.setPageMargin(margin);
            // the neighbours on both sides stay drawn
            pager.setOffscreenPageLimit(2);
        }
    }
}
