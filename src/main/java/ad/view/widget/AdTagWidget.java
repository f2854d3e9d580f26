/*
 * Shows a small "广告" label over the splash layout: attachTo creates a hidden TextView inside this
 * widget and adds the widget to the layout once, setWidgetLayoutParams positions and styles the
 * label, and the visibility setters then show or hide it.
 */
package ad.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.splash.view.SplashAdLayout;
import ad.view.AdWidget;

public class AdTagWidget extends AdWidget {
    public TextView tagView;
    public int textSize;
    public AdTagWidget(Context context) {
        super(context);
    }

    /**
     * textSize holds pixels while TextView.setTextSize(float) takes sp, so dividing by
     * scaledDensity converts; e.g. 36 px at scaledDensity 3 gives 12 sp.
     */
    private float getTextSize() {
        return textSize / getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void attachTo(SplashAdLayout splashAdLayout) {
        // The null check makes repeat calls add nothing; the "ad_tag" tag lets the label be found
        // with findViewWithTag.
        if(tagView == null){
            tagView = new TextView(appContext);
            tagView.setTag("ad_tag");
            tagView.setVisibility(INVISIBLE);
            addView(tagView);
            splashAdLayout.addView(this);
        }
    }
    /**
     * Dereferences tagView, so attachTo must have run first.
     */
    public final void applyStyle() {
        tagView.setTextColor(0xFFFCFDFD);
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundColor(0x66B5BCC2);
        tagView.setText("广告");
        tagView.setTextSize(getTextSize());
    }

    public TextView getAdTextTv() {
        return tagView;
    }

    public void setAdTagVisibility(boolean visibility) {
        if (tagView != null) {
            // Hiding uses GONE rather than INVISIBLE, and the current state is checked first so no
            // redundant visibility change is made.
            if (!visibility) {
                if (tagView.getVisibility() != View.GONE) {
                    tagView.setVisibility(View.GONE);
                }
            } else {
                if (tagView.getVisibility() != View.VISIBLE) {
                    tagView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void setWidgetLayoutParams(LayoutParams layoutParams) {
        if (tagView != null) {
            tagView.setLayoutParams(layoutParams);
        }
        applyStyle();
    }

    public AdTagWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTagWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        if (tagView != null) {
            tagView.setVisibility(GONE);
            tagView = null;
        }
    }

    /**
     * Tag and hint never show together: a shown hint hides the tag and returns false, otherwise
     * the tag becomes visible and true is returned; with no tagView it returns false.
     */
    public boolean setTagShown(boolean isHintShown) {
        boolean isTagShown = false;
        if (tagView != null) {
            if (isHintShown) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                isTagShown = true;
            }
        }
        return isTagShown;
    }
}
