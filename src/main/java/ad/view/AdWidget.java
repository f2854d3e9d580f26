/*
 * Base for splash-ad overlay widgets: each subclass builds its child views in attachTo and adds
 * them to a SplashAdLayout, positions them through its layout-params setters, and drops its view
 * references in release.
 */
package ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.HashMap;
import java.util.Map;

import app.splash.view.SplashAdLayout;
import ad.view.widget.SkipButtonWidget;

public abstract class AdWidget extends RelativeLayout {
    /**
     * Read once per widget at construction; most subclasses create their child views with this
     * application context rather than the constructor's context.
     */
    public Context appContext = DalsariaAdManager.getInstance().getApplicationContext();
    // 子元素
    public Map<SkipButtonWidget.SkipElement, View> subElements = new HashMap<SkipButtonWidget.SkipElement, View>();


    public AdWidget(Context context) {
        super(context);
    }

    /**
     * The default does nothing, so a subclass that doesn't override it never builds any views.
     */
    public void attachTo(SplashAdLayout splashAdLayout) {

    }

    public abstract void setWidgetLayoutParams(RelativeLayout.LayoutParams layoutParams);

    public AdWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Map<SkipButtonWidget.SkipElement, View> getSubElementsFromWidget(){
        return subElements;
    }

    public abstract void release();
}
