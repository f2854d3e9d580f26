/*
 * An abstract full-screen TV screen. After construction, initViews must be called. It adds a
 * background image sized to CacheDirectory's screen dimensions and, if enabled, a second
 * full-screen ImageView. It then creates the loading and no-data views, runs the subclass's
 * initLayout, and posts a focus request for the layout itself. The first change in window focus
 * moves focus to pendingFocusView when focus was gained. Window visibility switches the
 * application's baseManager between hide and onStart.
 */
package base.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import base.cache.CacheDirectory;
import base.callback.Invalidatable;
import base.view.CachedImageView;
import base.view.LoadingView;

import app.util.image.ImageLoader;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.view.NoDataView;

/**
 * TV基类视图
 *
 */
public abstract class BaseTvLayout extends RelativeLayout implements Invalidatable {

    /**
     * Set only by inflateContent.
     */
    private RelativeLayout inflatedLayout;
    /**
     * Package-private so that FocusRequester can read it when it runs.
     */
    View focusTarget;
    /**
     * Subclasses set this; it is used at most once, on the first change in window focus.
     */
    protected View pendingFocusView;
    private CachedImageView backgroundView;
    private String backgroundFileName = "bg.png";
    private ImageView imageView;
    private boolean hasImage = false;
    public NoDataView menuView;
    public LoadingView playerView;
    /**
     * Once set, later changes in window focus are ignored. If the first change is a loss of focus,
     * pendingFocusView is never focused.
     */
    private boolean focusHandled = false;

    /**
     * 构造方法
     */
    public BaseTvLayout(Context context) {
        super(context);
    }

    /**
     * 初始化布局
     */
    public final void initViews() {
        // 背景View
        backgroundView = new CachedImageView(getContext());
        backgroundView.loadImage(backgroundFileName, -1);
        backgroundView.loadImage(backgroundFileName);
        // Placed at (0,0) and sized from CacheDirectory, which is 1920×1080 unless changed first.
        super.addView(backgroundView, AppUtils.createRelativeLayoutParams(0, 0, CacheDirectory.screenWidth, CacheDirectory.screenHeight, false));

        // hasImage is read only here, so enableBackgroundImage must come before initViews.
        if (hasImage) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            super.addView(imageView, AppUtils.createRelativeLayoutParams(0, 0, CacheDirectory.screenWidth, CacheDirectory.screenHeight, false));
        }
        // These are created but not added as children here; they are public so that other code can
        // place them.
        playerView = new LoadingView(getContext());
        menuView = new NoDataView(getContext());

        // 布局初始化
        initLayout();

        // 焦点处理
        focusView(this);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!focusHandled) {
            focusHandled = true;
            if (hasFocus && pendingFocusView != null) {
                focusView(pendingFocusView);
            }
        }
    }

    /**
     * 布局初始化
     */
    protected abstract void initLayout();

    /**
     * 数据加载
     */
    public abstract void loadData();

    /**
     * 载入xml视图
     */
    protected final void inflateContent(int contentId) {
        // A null root means the XML root's own layout attributes are not applied, and the cast
        // requires that root to be a RelativeLayout.
        inflatedLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(contentId, null);
        addView(inflatedLayout);
        AppUtils.scaleViewLayout(inflatedLayout);
    }

    /**
     * 可见性变换监听
     *
     * @param visibility 该视图的父可见性
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any other value, INVISIBLE or GONE, calls onStart instead.
        if (visibility == VISIBLE) {
            // hide
            TV_application.getInstance().baseManager.hide();
        } else {
            TV_application.getInstance().baseManager.onStart();
        }
    }

    /**
     * 界面绘制监听
     *
     * @param canvas 画布对象
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 刷新
     */
    @Override
    public final void invalidate2() {
        // postInvalidate also works when called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * 焦点处理
     *
     * @param focusTarget 焦点控件
     */
    public final void focusView(View focusTarget) {
        // A null target is ignored and the previous target is kept.
        if (focusTarget != null) {
            this.focusTarget = focusTarget;
            // The Handler binds to the calling thread's Looper, so focus is requested after the
            // current message finishes rather than inline. Because FocusRequester reads
            // focusTarget when it runs, two quick calls focus the later target twice.
            new Handler().postDelayed(new FocusRequester(this), 0);
        }
    }

    /**
     * Has effect only if called before initViews.
     */
    public final void enableBackgroundImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public final void loadImage(String imageName) {
        // imageView is null unless initViews ran with the image enabled, in which case this does
        // nothing.
        if (imageView != null) {
            ImageLoader.getInstance().displayImage(imageName, imageView);
        }
    }
}
