/*
 * Builds a full-screen ad layout: an image stretched with FIT_XY over black, a focusable round
 * exit widget above it, then the base layout's own children. setButtonColor has to run before the
 * exit widget first gains focus, since onFocusChange changes the alpha of the drawable that method
 * creates.
 */
package app.recommend.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device2.ScreenAdapter;
import app.download.ui.WatchHintView;
import app.splash.view.SplashAdLayout;

public class AdImageView extends SplashAdLayout implements View.OnFocusChangeListener {

    public ImageView adImage;
    public WatchHintView exitWidget;
    public TextView clickTv;
    public GradientDrawable mExitBtnBackgroundDrawable;

    @Override
    public final void initScreenSize(Context context) {

        adImage = new ImageView(context);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        adImage.setBackgroundColor(0xff000000);
        adImage.setTag("ad_image");
        //全屏显示
        adImage.setLayoutParams(createLayoutParams(0, 0, -1, -1));
        addView(adImage);

        adImage.setFocusable(false);

        //退出按钮
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.parseColor("#80000000"));
        exitWidget = new WatchHintView(context);
        // Scaled design coordinates as left, top, width, height: a 180 by 180 circle at 687, 725.
        RelativeLayout.LayoutParams layoutParams = ScreenAdapter.getInstance().createLayoutParams(687, 725, 180, 180);
        exitWidget.setLayoutParams(layoutParams);
        exitWidget.setBackgroundDrawable(gradientDrawable);
        addView(exitWidget);
        exitWidget.setFocusable(true);
        exitWidget.setOnFocusChangeListener(this);
        clickTv = exitWidget.getClickTv();

        // Called last so the base layout's children are added after, and draw above, the image and
        // the exit widget.
        super.initScreenSize(context);
    }


    public ImageView getAdImageView() {
        return adImage;
    }

    public WatchHintView getExitDownLoadwidget() {
        return exitWidget;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 255 while focused and 180 otherwise; 180 equals the 0xb4 that setButtonColor starts
        // with, so losing focus restores the initial look.
        mExitBtnBackgroundDrawable.setAlpha(hasFocus ? 255 : 180);
    }

    public AdImageView(Context context) {
        super(context);
        initScreenSize(context);
    }

    public void setAdImageBitmap(Bitmap bitmap) {
        if (adImage != null) {
            adImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Each call builds a fresh oval in finalColor at alpha 180 for the click text and makes the
     * text white; onFocusChange then works on the newest one.
     */
    public void setButtonColor(int finalColor) {
        mExitBtnBackgroundDrawable = new GradientDrawable();
        mExitBtnBackgroundDrawable.setShape(GradientDrawable.OVAL);
        mExitBtnBackgroundDrawable.setColor(finalColor);
        mExitBtnBackgroundDrawable.setAlpha(0xb4);
        clickTv.setTextColor(Color.WHITE);
        clickTv.setBackgroundDrawable(mExitBtnBackgroundDrawable);
    }


    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);

    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);

    }
}
