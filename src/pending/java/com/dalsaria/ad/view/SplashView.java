/*
 * Full-size view for a splash screen: an image fills the layout, and a small text box over it
 * shows a countdown number. Every constructor calls initViews, which builds both children, places
 * them with LayoutParamsFactory and sizes the text with ScreenScaler. Callers update the number
 * through setText. splashImage is public so its bitmap can be set directly, and the draw, layout
 * and measure overrides only call the parent.
 */
package com.dalsaria.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.ad.ui.factory.LayoutParamsFactory;
import com.dalsaria.ad.ui.factory.ScreenScaler;

public class SplashView extends RelativeLayout {
    private TextView countdownText;
    public ImageView splashImage;

    public SplashView(Context context) {
        super(context);
        initViews(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.splashImage = new ImageView(context);
        // FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
        this.splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.splashImage.setBackgroundColor(-16777216);
        addView(this.splashImage);
        this.splashImage.setLayoutParams(LayoutParamsFactory.createLayoutParams(0, 0, -2, -2, false));
        this.countdownText = new TextView(context);
        addView(this.countdownText);
        this.countdownText.setLayoutParams(LayoutParamsFactory.createLayoutParams(1750, 80, 80, 80, false));
        this.countdownText.setBackgroundColor(855638016);
        this.countdownText.setTextColor(-1711276033);
        this.countdownText.setGravity(17);
        // ScreenScaler gives a pixel size but setTextSize takes scaled pixels, so dividing by
        // scaledDensity keeps that pixel size; if scale returned 57 at a scaledDensity of 1.5, the
        // size is 38 sp, drawn as 57 px.
        this.countdownText.setTextSize(ScreenScaler.scale(38) / getResources().getDisplayMetrics().scaledDensity);
        // Makes the view focusable and asks for focus so that key events are delivered to it.
        setFocusable(true);
        requestFocus();
    }

    private void showImage(Bitmap bitmap) {
        this.splashImage.setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the integer as plain text, so 3 becomes "3", with no unit or padding added.
     */
    public final void setText(int time) {
        this.countdownText.setText(String.valueOf(time));
    }
}
