/*
 * FrameLayout that stacks a video surface, an image layer and a bottom subtitle line, and keeps a
 * PlayInfo in step with where the view sits on screen. mMyInfo holds this view's own full-screen
 * flag and on-screen rectangle. setPlayInfo merges mMyInfo into the caller's PlayInfo, onMeasure
 * lets that PlayInfo resize the view, and onLayout refreshes mMyInfo and applies it back. Setters
 * that touch views or the window post to the UI thread. In service mode the surface is a
 * WallpaperSurfaceView; otherwise it is a plain SurfaceView whose Z order can be changed.
 */
package com.ixraren.wallpaperplayer.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.TimedText;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.view.ViewUtils;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.core.PlayInfo;

public class MediaDisplayView extends FrameLayout implements Dumpable {

    private static final String TAG = "MediaDisplayView";
    /**
     * Can be replaced by setZOrderMediaOverlay while attached, so a cached reference may go stale.
     */
    private View mSurfaceView;
    private ImageView mImageView;
    /**
     * Always the holder of the current mSurfaceView; the two are reassigned together.
     */
    private SurfaceHolder mSurfaceHolder;
    TextView mTextView;
    /**
     * mMyInfo belongs to this view and describes it; mPlayInfo is the caller's object and stays
     * null until setPlayInfo runs.
     */
    PlayInfo mMyInfo = new PlayInfo(), mPlayInfo;

    public MediaDisplayView(Context context) {
        super(context);
        init(context);
    }

    public MediaDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Each branch takes the holder from the view it creates, which keeps the surface and its
        // holder paired.
        if (WallpaperContext.isServiceMode(context)) {
            WallpaperSurfaceView view = new WallpaperSurfaceView(context);
            mSurfaceView = view;
            mSurfaceHolder = view.getHolder();
        } else {
            SurfaceView view = new SurfaceView(context);
            mSurfaceView = view;
            mSurfaceHolder = view.getHolder();
        }
        // Child order sets the stacking: the surface is at the bottom, then the image, then the
        // text on top.
        ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mSurfaceView, lp);
        mImageView = new ImageView(context);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mImageView, lp);
        mTextView = new TextView(context);
        FrameLayout.LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.BOTTOM;
        // Subtitles sit 50 pixels above the bottom edge.
        flp.setMargins(0, 0, 0, 50);
        addView(mTextView, flp);
        // Watches this view's x position before each draw and schedules an invalidate 10 ms later
        // whenever x differs from mLeft.
        mSurfaceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            private float mLeft = 0;

            @Override
            public boolean onPreDraw() {
                float left = getX();
                if (left != mLeft) {
                    ViewUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            invalidate();
                        }
                    }, 10);
                    // mLeft alternates between -1 and x rather than tracking x. For example,
                    // starting at 0 with x at 100: the first draw posts and sets mLeft to -1, the
                    // second draw (100 ≠ -1) posts and sets it to 100, and later draws at 100 post
                    // nothing. Each move therefore yields two delayed invalidates.
                    mLeft = mLeft == -1f ? left : -1f;
                }
                return true;
            }
        });
        // Defaults until the first layout; onLayout passes this same Rect to
        // ViewUtils.getPositionOnScreen and overwrites the flag.
        mMyInfo.setProp(PlayInfo.PROP_FULL_SCREEN, true);
        mMyInfo.setProp(PlayInfo.PROP_RECTANGLE, new Rect());
    }

    public View getSurfaceView() {
        return mSurfaceView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setPlayInfo(final PlayInfo info) {
        // Merging happens on the caller's thread and again on the UI thread, so the info already
        // carries this view's values before the post runs.
        if (info != null) {
            info.merge(mMyInfo);
        }
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null info clears mPlayInfo, which stops onMeasure and onLayout from adjusting
                // anything, and requests no relayout.
                mPlayInfo = info;
                if (mPlayInfo != null) {
                    mPlayInfo.merge(mMyInfo);
                    requestLayout();
                }
            }
        });
    }

    public PlayInfo getPlayInfo() {
        return mPlayInfo;
    }

    public void refresh() {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // toggle visibility to force a refresh
                setVisibility(View.INVISIBLE);
                setVisibility(View.VISIBLE);
            }
        });
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (mSurfaceView instanceof SurfaceView) {
            // An attached SurfaceView cannot change its Z order in place, so it is replaced. The
            // new surface is added first, below the image and text views, and mSurfaceHolder now
            // refers to it. WallpaperSurfaceView is left untouched.
            if (isAttachedToWindow()) {
                removeView(mSurfaceView);
                SurfaceView view = new SurfaceView(getContext());
                mSurfaceView = view;
                mSurfaceHolder = view.getHolder();
                ((SurfaceView) mSurfaceView).setZOrderMediaOverlay(isMediaOverlay);
                FrameLayout.LayoutParams lp = //
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(mSurfaceView, 0, lp);
            } else {
                ((SurfaceView) mSurfaceView).setZOrderMediaOverlay(isMediaOverlay);
            }
        }
    }

    public void setBrightness(final float brightness) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                // Brightness is set through an Activity window; for any other Context the call has
                // no effect.
                if (context instanceof Activity) {
                    Window window = ((Activity) context).getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.screenBrightness = brightness;
                    window.setAttributes(lp);
                }
            }
        });
    }

    public Rect getPositionOnScreen() {
        return ViewUtils.getPositionOnScreen(this);
    }

    public boolean isFullScreen() {
        return ViewUtils.isFullScreen(this);
    }

    public boolean isParentFullScreen() {
        return ViewUtils.isFullScreen((View) getParent());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void drawText(final TimedText text) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null text clears the subtitle line.
                if (text == null) {
                    mTextView.setText(null);
                } else {
                    mTextView.setText(text.getText());
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The surface child gets the same visibility, so the INVISIBLE/VISIBLE toggle in refresh()
        // reaches it directly.
        mSurfaceView.setVisibility(visibility);
    }

    /**
     * Reused two-element {width, height} buffer handed to PlayInfo.meassure.
     */
    private int[] mSize = new int[2];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "onMeasure(" + widthMeasureSpec + ", " + heightMeasureSpec + ")");
        // do meassure
        if (mPlayInfo != null) {
            // PlayInfo may rewrite the sizes while the modes are kept; for example, an EXACTLY
            // 1920 width spec stays EXACTLY but takes whatever width meassure leaves in mSize[0].
            mSize[0] = MeasureSpec.getSize(widthMeasureSpec);
            mSize[1] = MeasureSpec.getSize(heightMeasureSpec);
            mPlayInfo.meassure(mSize);
            widthMeasureSpec = //
                    MeasureSpec.makeMeasureSpec(mSize[0], MeasureSpec.getMode(widthMeasureSpec));
            heightMeasureSpec = //
                    MeasureSpec.makeMeasureSpec(mSize[1], MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(TAG, "onLayout changed=" + changed + " (" + left + ", " + top + "," + right + ", " + bottom + ")");
        // Refreshes mMyInfo from the current screen position and full-screen state, then applies
        // it to mPlayInfo before the children are laid out.
        ViewUtils.getPositionOnScreen(this, mMyInfo.getProp(PlayInfo.PROP_RECTANGLE));
        mMyInfo.setProp(PlayInfo.PROP_FULL_SCREEN, isFullScreen());
        if (mPlayInfo != null) {
            mPlayInfo.apply(mMyInfo);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mSurfaceView", mSurfaceView);
        dumpper.dump("mImageView", mImageView);
        dumpper.dump("mTextView", mTextView);
        dumpper.dump("mSurfaceHolder", mSurfaceHolder);
        dumpper.dump("mMyInfo", mMyInfo);
        dumpper.dump("mPlayInfo", mPlayInfo);
    }
}
