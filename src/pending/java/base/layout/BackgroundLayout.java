/*
 * Full-screen base layout that stacks a background image, an optional second image for loadImage,
 * and subclass content, then steers the initial focus. setHasImage must come before initViews,
 * since initViews alone creates the image view. Subclasses fill bindLayout and may set
 * contentView, which receives focus on the first window focus gain. Focus requests go through
 * setFocusTarget, which posts a FocusRunnable that reads pendingFocusView only when it runs.
 * Window visibility changes are forwarded to the application's helper.
 */
package base.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.support.v4.b.a_2;
import base.callback.Refreshable;
import base.storage.AppStorage;
import base.view.BackgroundImageView;
import base.view.LoadingView;

import com.dalsaria.a.b.c.SdkImageLoader;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.view.NoDataView;

public abstract class BackgroundLayout extends RelativeLayout implements Refreshable
{
    public NoDataView mainView;
    private BackgroundImageView backgroundView;
    protected View contentView;
    private RelativeLayout inflatedLayout;
    protected LoadingView itemsView;
    View pendingFocusView;
    /**
     * Used both as the image URL and as the fallback image of the background view.
     */
    private String backgroundImage = "bj.jpg";
    private boolean hasImage = false;
    private ImageView imageView;
    private boolean focusHandled = false;
    
    public BackgroundLayout(final Context context) {
        super(context);
    }
    
    public final void initViews() {
        (this.backgroundView = new BackgroundImageView(this.getContext())).setImageUrl(this.backgroundImage, -1);
        this.backgroundView.setFallbackImage(this.backgroundImage);
        super.addView(this.backgroundView, a_2.a(0, 0, AppStorage.screenWidth, AppStorage.screenHeight, false));
        if (this.hasImage) {
            this.imageView = new ImageView(this.getContext());
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            super.addView(this.imageView, a_2.a(0, 0, AppStorage.screenWidth, AppStorage.screenHeight, false));
        }
        // Created but not added here; placing them is left to the subclass.
        this.itemsView = new LoadingView(this.getContext());
        this.mainView = new NoDataView(this.getContext());
        this.bindLayout();
        // Focus goes to the layout itself until contentView takes it on window focus.
        this.setFocusTarget(this);
    }
    
    public abstract void initContent();
    
    protected abstract void bindLayout();
    
    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only the first window focus event counts: the flag is set even when focus was lost or
        // contentView is still null, so later events never retry.
        if (!this.focusHandled) {
            this.focusHandled = true;
            if (hasWindowFocus && this.contentView != null) {
                this.setFocusTarget(this.contentView);
            }
        }
    }
    
    protected final void inflateLayout(final int layoutRes) {
        this.inflatedLayout = (RelativeLayout)LayoutInflater.from(this.getContext()).inflate(layoutRes, null);
        this.addView(this.inflatedLayout);
        a_2.e(this.inflatedLayout);
    }
    
    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is VISIBLE; INVISIBLE and GONE both count as not visible.
        if (visibility == 0) {
            TV_application.getInstance().helper.onVisible();
        }
        else {
            TV_application.getInstance().helper.onInvisible();
        }
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
    
    @Override
    public final void refresh() {
        this.postInvalidate();
    }
    
    public final void setFocusTarget(final View view) {
        if (view != null) {
            this.pendingFocusView = view;
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread. A zero delay still waits until the current message finishes, and two calls
            // before either runs both focus the latest view.
            new Handler().postDelayed(new FocusRunnable(this), 0L);
        }
    }
    
    public final void setHasImage(final boolean hasImage) {
        this.hasImage = hasImage;
    }
    
    public final void loadImage(final String url) {
        // A no-op unless setHasImage(true) came before initViews.
        if (this.imageView != null) {
            SdkImageLoader.b().a(url, this.imageView);
        }
    }
}
