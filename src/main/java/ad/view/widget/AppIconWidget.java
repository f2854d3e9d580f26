/*
 * Shows an app icon over the splash layout: attachTo wraps one ImageView in this widget and adds
 * it to the layout, updateIcon stores a bitmap and sets visibility, and setWidgetLayoutParams both
 * positions the view and puts the stored bitmap on it.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.splash.view.SplashAdLayout;
import ad.view.AdWidget;

public class AppIconWidget extends AdWidget {
    public ImageView iconView;
    public Bitmap iconBitmap;
    public AppIconWidget(Context context) {
        super(context);
    }

    @Override
    public void attachTo(SplashAdLayout splashAdLayout) {
        if(iconView == null){
            iconView = new ImageView(appContext);
            addView(iconView);
            splashAdLayout.addView(this);
        }
    }

    public void showIcon(){
        if(iconView != null){
            if(iconView.getVisibility() != VISIBLE){
                iconView.setVisibility(VISIBLE);
            }
        }
    }

    public ImageView getAppIcon(){
        return iconView;
    }


    @Override
    public void setWidgetLayoutParams(LayoutParams layoutParams) {
        if(iconView != null){
            iconView.setLayoutParams(layoutParams);
            // Null or recycled bitmaps are skipped, since drawing a recycled bitmap throws at draw
            // time.
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                iconView.setImageBitmap(iconBitmap);
            }
        }
    }

    public AppIconWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppIconWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The bitmap is only stored here; it reaches the ImageView at the next setWidgetLayoutParams
     * call. Nothing happens before attachTo, because iconView is still null then.
     */
    public void updateIcon(Bitmap bitmap,boolean visibility) {
        if (iconView != null) {
            iconBitmap = bitmap;
            if(visibility){
                if(iconView.getVisibility() != VISIBLE){
                    iconView.setVisibility(VISIBLE);
                }
            }else{
                iconView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void release() {
        if(iconView != null){
            iconView.setVisibility(GONE);
            iconView = null;
            // Also detaches the whole widget from its parent, so the layout no longer holds it.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
