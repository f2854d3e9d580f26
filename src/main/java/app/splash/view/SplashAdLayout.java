/*
 * Lays out and drives the overlay widgets of a full-screen splash ad on a RelativeLayout, placing
 * each widget by coordinates in a 1920 by 1080 design space that the scale methods map onto the
 * real view size. initScreenSize has to run first: it records the display size and creates the
 * widgets through AdViewFactory. After that the setters store flags or pass state to the widgets,
 * setTime advances the countdown each tick, and every draw pass re-runs layoutWidgets so positions
 * follow the latest flags and size. onSizeChanged supplies the view size that all scaling depends
 * on, and release drops the widgets, after which the null-checked methods do nothing.
 */
package app.splash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.view.AdWidget;
import ad.view.AdWidgetType;
import ad.view.widget.AdTagWidget;
import ad.view.widget.AppIconWidget;
import ad.view.widget.SkipAdWidget;
import ad.view.widget.SkipButtonWidget;
import ad.view.widget.TimerWidget;
import app.ad.factory.AdViewFactory;
import app.device2.ScreenAdapter;

/**
 * 开屏广告布局
 */
@SuppressLint("NewApi")
public class SplashAdLayout extends RelativeLayout {

    /**
     * Display size in pixels, filled by initScreenSize and compared by isFullScreen.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Last size given by onSizeChanged; both stay 0 until then, so every scale method returns 0
     * before the first size change.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Static, so it is shared by every instance: the countdown percent per second, fixed on the
     * first setTime call.
     */
    public static float progressScale;

    public boolean firstTick = true;
    public boolean splashTipVisible;
    public boolean skipAdVisible;
    public boolean adTagVisible;
    public Bitmap appIconBitmap;
    // Widgets
    public AdWidget splashTip;
    public TimerWidget countdown;
    public AppIconWidget appIcon;
    public AdTagWidget adFont;
    public SkipButtonWidget skip;

    public SkipAdWidget adSkip;

    public SplashAdLayout(Context context){
        super(context);
        // A ViewGroup skips onDraw by default; without this flag onDraw, and so layoutWidgets,
        // would never run.
        setWillNotDraw(false);
    }

    public SplashAdLayout(Context context, AttributeSet attr){
        super(context, attr);
        setWillNotDraw(false);
    }

    public SplashAdLayout(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
        setWillNotDraw(false);
    }

    public boolean isFullScreen() {
        // Compares the real size with the display size, which initScreenSize may have adjusted.
        return (getWidth() == screenWidth) && (getHeight() == screenHeight);
    }

    public int scaleY(int value) {
        // Maps a design-space y onto the view; multiplying before dividing keeps precision, e.g.
        // with viewHeight 720, scaleY(40) = 40 * 720 / 1080 = 26 after integer truncation.
        return value * viewHeight / 1080;
    }

    public int scaleX(int value) {
        // Same for x: with viewWidth 1280, scaleX(1780) = 1780 * 1280 / 1920 = 1186.
        return value * viewWidth / 1920;
    }

    public int scaleText(int value) {
        // Scales by the shorter side against 1080, so a 1280 by 720 view turns 16 into 10.
        return value * Math.min(viewWidth,viewHeight) / Math.min(1920,1080);
    }

    public final void updateAdTag() {
        appIcon.showIcon();
        adFont.setAdTagVisibility(adTagVisible);
    }

    public void drawOverlay() {
    }

    public final boolean isViewSizeMatched() {
        return ((getWidth() == viewWidth) && (getHeight() == viewHeight));
    }

    public RelativeLayout.LayoutParams createLayoutParams(int left, int top, int width, int height) {
        left = scaleX(left);
        top = scaleY(top);
        // -1 and -2 are sentinels for MATCH_PARENT and WRAP_CONTENT; any other size is scaled.
        width = (width == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : (width == -2 ? ViewGroup.LayoutParams.WRAP_CONTENT : scaleX(width)));
        height = (height == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : (height == -2 ? ViewGroup.LayoutParams.WRAP_CONTENT : scaleY(height)));

        RelativeLayout.LayoutParams ret = new RelativeLayout.LayoutParams(width, height);
        // Only left and top margins are set, so positions are offsets from the parent's top-left
        // corner unless a rule is added later.
        ret.setMargins(left, top, 0, 0);
        return ret;
    }

    public final void initWidgets() {
        AdViewFactory factory = new AdViewFactory(this);
        splashTip = factory.createView(AdWidgetType.SPLASH_TIP);
        countdown = (TimerWidget) factory.createView(AdWidgetType.COUNTDOWN);
        appIcon = (AppIconWidget) factory.createView(AdWidgetType.APP_ICON);
        adFont = (AdTagWidget) factory.createView(AdWidgetType.AD_FONT);
        skip = (SkipButtonWidget) factory.createView(AdWidgetType.SKIP);
        adSkip = (SkipAdWidget) factory.createView(AdWidgetType.AD_SKIP);
    }

    public AdTagWidget getAdFontWidget() {
        return adFont;
    }

    public TextView getAdTextTv() {
        return adFont != null ? adFont.getAdTextTv() : null;
    }

    public ImageView getAppIconView() {
        return appIcon != null ? appIcon.getAppIcon() : null;
    }

    public void setAdTagHideEnable(boolean enabled) {
        if (adFont != null) {
            // The stored flag is what the widget returns, which need not equal the requested
            // value.
            adTagVisible = adFont.setTagShown(enabled);
        }
    }

    public void setSplashAdTipVisible(boolean value) {
        // Only read by layoutWidgets, so the change shows on the next draw.
        splashTipVisible = value;
    }

    public void setSkipAdVisible(int state) {
        if (skip != null) {
            // This and setSplashSkipAdVisible write the same flag, so the later call wins;
            // layoutWidgets uses it to choose the skip area width.
            skipAdVisible = skip.applyVisibility(state);
        }
    }

    public void setSplashSkipAdVisible(int state){
        if (adSkip != null){
            skipAdVisible = adSkip.animateHint(state);
        }
    }

    public void setTime(int sec)  {
        if (adSkip == null)
            return;
        adSkip.setTime(sec);
        if (countdown == null)
            return ;

        if (firstTick)  {
            // For example, a first call with sec 5 fixes 20 percent per second; a first call with
            // 0 would divide by zero.
            progressScale = 100f / sec;
            firstTick = false;
        }

        // With scale 20: sec 5 gives 80, sec 2 gives 20 and sec 1 gives 0, so the bar reaches 0 on
        // the last second.
        int displayValue = (int) (((sec - 1) * progressScale));
        countdown.setTimerProgress(displayValue);

        updateAdTag();
        // the next frame (onDraw) shows the new time
        invalidate();
    }

    public void setisSplashAdVisible(boolean runTimer) {
        // A running timer hides the countdown and shows the skip area; otherwise the reverse.
        countdown.setVisibility( (runTimer ? View.INVISIBLE : View.VISIBLE) );
        adSkip.setAdSkipVisibity((runTimer ? View.VISIBLE : View.INVISIBLE));
    }

    public void setAppIcon(Bitmap icon, boolean subIcon) {
        appIconBitmap = icon;
        if (appIcon != null) {
            appIcon.updateIcon(appIconBitmap, subIcon);
        }
    }

    public final void layoutWidgets() {
        // Each early return leaves the later widgets where they were; with no adFont only the
        // countdown moves.
        if (countdown == null)
            return;

        countdown.updateLayout(isFullScreen(), createLayoutParams(1780, 40, 120, 120));

        if (adFont == null) return;
        adFont.setTextSize(scaleText(16));
        adFont.setWidgetLayoutParams(createLayoutParams(1866, 1058, 54, 22));

        if (splashTipVisible) {
            splashTip.setWidgetLayoutParams(createLayoutParams(1600, 810, 300, 200));
        }

        if (appIconBitmap != null) {
            // The bitmap's pixel size is treated as design units, so the icon scales with the view
            // like the other widgets.
            RelativeLayout.LayoutParams params = createLayoutParams(50, 50, appIconBitmap.getWidth(), appIconBitmap.getHeight());
            appIcon.setWidgetLayoutParams(params);
        }

        RelativeLayout.LayoutParams skipContainerParams = createLayoutParams(50, 1010, 299, 50);
        RelativeLayout.LayoutParams iconParams = createLayoutParams(67, 1022, 26, 26);
        RelativeLayout.LayoutParams arrowParams = createLayoutParams(94, 1016, 240, 30);
        skip.setTextSize(scaleText(26));
        skip.layoutViews(this, skipContainerParams, iconParams, arrowParams);

        // 跳过广告区域布局
        RelativeLayout.LayoutParams TimerParams = createLayoutParams(30, 12, -2, -2);
        TimerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams SkipParams = createLayoutParams(124, 12, -2, -2);
        RelativeLayout.LayoutParams DividerParams = createLayoutParams(203, 12, 2, 50);

        RelativeLayout.LayoutParams AdfontParams = createLayoutParams(232, 12, -2, -2);
        RelativeLayout.LayoutParams AdSkipParms ;

        // The wide 457-unit area is used while skipping is shown, the 206-unit one otherwise.
        if (skipAdVisible){
            AdSkipParms = createLayoutParams(0, 0, 457, 70);
            AdSkipParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // These margins replace the ones createLayoutParams set, anchoring the area 30 scaled
            // units from the top and right edges.
            AdSkipParms.setMargins(0,scaleY(30),scaleX(30), 0);
        }else{
            AdSkipParms = createLayoutParams(0, 0, 206, 70);
            AdSkipParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            AdSkipParms.setMargins(0,scaleY(30),scaleX(30), 0);
        }


        // sizes first: setLayoutPatams styles the texts with them
        adSkip.setSizes(ScreenAdapter.getInstance().scaleDp(32), ScreenAdapter.getInstance().scaleX(4));
        adSkip.setLayoutPatams(TimerParams,DividerParams,SkipParams,AdfontParams,AdSkipParms);
    }


    public void initScreenSize(Context context) {
        DisplayMetrics metrics = context.getApplicationContext()
                .getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Because of the else-if, at most one dimension is adjusted.
        if (screenHeight == 672) {
            screenHeight = 720;
        }
        else if (screenWidth == 1008) {
            screenWidth = 1080;
        }

        // Widgets exist only after this call, so every widget method depends on it having run.
        initWidgets();
    }

    /**
     * Each field is cleared after its widget is released, so canSkip turns false and null-checked
     * setters skip the widget.
     */
    public void release() {
        if (appIcon != null)  {
            appIcon.release();
            appIcon = null;
        }
        if (splashTip != null) {
            splashTip.release();
            splashTip = null;
        }
        if (skip != null) {
            skip.release();
            skip = null;
        }
        if (adFont != null) {
            adFont.release();
            adFont = null;
        }
        if (countdown != null) {
            countdown.release();
            countdown = null;
        }
        if (adSkip != null) {
            adSkip.release();
            adSkip = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Positions are recomputed on every draw so flag and size changes take effect without a
        // separate layout call; drawOverlay is a hook that runs before the children are drawn.
        layoutWidgets();
        drawOverlay();
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        viewWidth = width;
        viewHeight = height;
        // Skip stays visible only if it already was and the new size matches the stored one.
        setSkipAdVisible((isViewSizeMatched() && skipAdVisible) ? View.VISIBLE : View.INVISIBLE);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public static float getIndex() {
        // Returns the static scale, which is shared across all instances.
        return progressScale;
    }

    /**
     * True while the layout still holds its skip widgets, that is until release.
     */
    public boolean canSkip() {
        return skip != null || adSkip != null;
    }
}
