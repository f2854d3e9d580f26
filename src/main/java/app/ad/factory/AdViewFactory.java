/*
 * Creates the ad widget for a given AdWidgetType on the application context and attaches it to the
 * host SplashAdLayout given to the constructor.
 */
package app.ad.factory;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import ad.view.AdWidget;
import ad.view.AdWidgetType;
import ad.view.widget.AdTagWidget;
import ad.view.widget.AppIconWidget;
import ad.view.widget.SkipAdWidget;
import ad.view.widget.SkipButtonWidget;
import ad.view.widget.SplashIconWidget;
import ad.view.widget.TimerWidget;
import app.splash.view.SplashAdLayout;

public class AdViewFactory {
    /**
     * Every widget created here is attached to this layout.
     */
    public SplashAdLayout host;

    public AdViewFactory(SplashAdLayout host) {
        this.host = host;
    }

    /**
     * Each of the six known types maps to one widget class; any other value, null included,
     * returns null and attaches nothing. Types are compared by identity, so only AdWidgetType
     * constants match.
     */
    public AdWidget createView(Enum type) {
        AdWidget view = null;
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        if (type == AdWidgetType.COUNTDOWN) {
            view = new TimerWidget(context);
        } else if (type == AdWidgetType.APP_ICON) {
            view = new AppIconWidget(context);
        } else if (type == AdWidgetType.SPLASH_TIP) {
            view = new SplashIconWidget(context);
        } else if (type == AdWidgetType.AD_FONT) {
            view = new AdTagWidget(context);
        } else if (type == AdWidgetType.AD_SKIP) {
            view = new SkipAdWidget(context);
        } else if (type == AdWidgetType.SKIP) {
            view = new SkipButtonWidget(context);
        }
        if (view != null)
            view.attachTo(host);
        return view;
    }
}
