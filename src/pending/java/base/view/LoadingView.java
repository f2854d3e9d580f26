/*
 * Spinner view that cycles through eleven asset frames. While its window is visible a
 * FrameAnimationThread is kept running, and each onDraw paints the current frame scaled to the
 * view and advances frameIndex. The show methods add the view to a container once, guarded by
 * loadScheduled, mostly by posting a runnable to a Handler; later calls only make it visible
 * again. hideLoading makes the view and its message text invisible without removing either.
 */
package base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.callback.Invalidatable;
import base.image.BaseManager;

public final class LoadingView extends View implements Invalidatable
{
    /**
     * The show runnables reach the view through this reference to add it to a container.
     */
    LoadingView selfView;
    private final String[] frameNames = {"pb1.png", "pb2.png", "pb3.png", "pb4.png", "pb5.png", "pb6.png", "pb7.png", "pb8.png", "pb9.png", "pb10.png", "pb11.png"};
    /**
     * Index into frameNames, from 0 to 10.
     */
    private int frameIndex;
    private BaseManager imageLoader;
    TextView messageView;
    private PaintFlagsDrawFilter drawFilter;
    private Rect drawRect;
    private FrameAnimationThread animationThread;
    /**
     * Set by the first show call and not reset here, so later show calls skip the add and only
     * change visibility.
     */
    private boolean loadScheduled;

    public LoadingView(Context context)
    {
        super(context);
        drawFilter    = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        drawRect      = new Rect();
        loadScheduled = false;
        super.setFocusable(false);
        // A separate BaseManager, used here only to read frame bitmaps from assets.
        imageLoader = new BaseManager();
        selfView     = this;

        messageView = new TextView(context);
        messageView.setIncludeFontPadding(false);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xffffffff);
        android.support.v4.os.SizeScaler.a(messageView, 28);
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        // While invisible, nothing is drawn and the frame does not advance.
        if (this.getVisibility() == View.INVISIBLE)
            return;

        canvas.setDrawFilter(drawFilter);
        drawRect.left   = 0;
        drawRect.top    = 0;
        drawRect.right  = super.getWidth();
        drawRect.bottom = super.getHeight();

        Bitmap imageBitmap = null;

        try {
            // A failed load is printed and that frame is skipped, but the index still advances.
            imageBitmap = imageLoader.loadAssetBitmap(frameNames[frameIndex]);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (imageBitmap != null){ canvas.drawBitmap(imageBitmap, null, drawRect, null); }

        // Wraps after the last frame: index 10 becomes 0; 11 matches the length of frameNames.
        frameIndex = (frameIndex + 1) % 11;
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE)
        {
            // Only one thread runs per visible period; a repeated VISIBLE callback keeps the
            // existing thread. Each new thread starts from frame 0.
            if (animationThread == null)
            {
                frameIndex = 0;
                animationThread = new FrameAnimationThread(this);
                animationThread.start();
            }
        }
        else if (animationThread != null)
        {
            // Stopping works by clearing running, and dropping the reference lets the next VISIBLE
            // start a fresh thread.
            animationThread.running = false;
            animationThread  = null;
        }
    }

    @Override
    public final void invalidate2() { this.postInvalidate(); }

    public final void showLoading(ViewGroup viewGroup)
    {
        if (!loadScheduled)
        {
            loadScheduled = true;
            // Posted, so the add happens on a later turn of the Handler's looper rather than
            // inside this call.
            new Handler().post(new ShowLoadingRunnable(this, viewGroup));
        }
        else
            selfView.setVisibility(VISIBLE);
    }

    public final void showLoadingAt(ViewGroup viewGroup, int x, int y)
    {
        if (!loadScheduled)
        {
            loadScheduled = true;
            new Handler().post(new ShowLoadingAtRunnable(this, viewGroup, x, y));
        }
        else
            selfView.setVisibility(VISIBLE);
    }

    public final void showLoadingBounds(ViewGroup viewGroup, int x, int y, int w, int h)
    {
        if (!loadScheduled) {
            loadScheduled = true;
            // Unlike the other show methods, this one adds the view immediately on the calling
            // thread, and only when the view has no parent.
            if (selfView.getParent() == null) {
                viewGroup.addView(selfView);
                android.support.v4.os.SizeScaler.a(selfView, x, y, w, h);
            }
        }
        else
            selfView.setVisibility(VISIBLE);
    }

    public final void showLoadingWithText(ViewGroup viewGroup, String text)
    {
        if (!loadScheduled)
        {
            loadScheduled = true;
            new Handler().post(new ShowLoadingTextRunnable(this, viewGroup, text));
        }
        else
        {
            selfView.setVisibility(VISIBLE);
            // The message text is shown again together with the spinner.
            messageView.setVisibility(VISIBLE);
        }
    }

    public final void showLoadingMessage(ViewGroup viewGroup, String text, int x, int y)
    {
        if (!loadScheduled)
        {
            loadScheduled = true;
            new Handler().post(new ShowLoadingMessageRunnable(this, viewGroup, 312, 83, text));
        }
        else
        {
            // On repeated calls the new text replaces the old one before both are shown.
            messageView.setText(text);
            selfView.setVisibility(VISIBLE);
            messageView.setVisibility(VISIBLE);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    //  Hide the loading view.
    /////////////////////////////////////////////////////////////////////////

    public final void hideLoading()
    {
        // Both views stay attached, so a later show call only toggles visibility.
        if (selfView != null)
            selfView.setVisibility(INVISIBLE);

        if (messageView != null)
            messageView.setVisibility(INVISIBLE);
    }
}
