/*
 * Draws one bitmap from the application's shared bitmap cache, stretched to the view's full size.
 * loadImage(url, imageId) sets the primary URL and loadImage(url) sets the fallback. Both queue a
 * ListEntry carrying this view as its Invalidatable with baseManager. onDraw paints the primary
 * image when it is cached and otherwise tries the fallback.
 */
package base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;

import base.callback.Invalidatable;
import base.holder.ListEntry;
import com.tv.wellavex.TV_application;

import java.util.ArrayList;
import java.util.HashMap;

public final class CachedImageView extends View implements Invalidatable
{
    private PaintFlagsDrawFilter drawFilter;
    private Rect drawRect;
    private String imageUrl;
    private String fallbackImageUrl;
    /**
     * Every request goes into the list stored under key 0.
     */
    private HashMap<Integer, ArrayList<ListEntry>> imageRequests = new HashMap<>();

    public CachedImageView(Context context)
    {
        super(context);
        drawRect   = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        boolean imageDrawn = false;
        Bitmap bitmap = null;

        // The target rectangle is rebuilt on each draw so it follows size changes; a null source
        // rectangle takes the whole bitmap.
        drawRect.left   = 0;
        drawRect.top    = 0;
        drawRect.right  = super.getWidth();
        drawRect.bottom = super.getHeight();

        if (imageUrl != null)
        {
            bitmap = TV_application.getInstance().baseManager.getCachedBitmap(imageUrl);
            if (bitmap != null)
            {
                imageDrawn = true;
                canvas.drawBitmap(bitmap, null, drawRect, null);
            }
        }

        // The fallback is tried when no primary URL is set or the primary bitmap is not cached
        // yet.
        if (!imageDrawn)
        {
            bitmap = TV_application.getInstance().baseManager.getCachedBitmap(fallbackImageUrl);
            if (bitmap != null)
                canvas.drawBitmap(bitmap, null, drawRect, null);
        }
    }

    /**
     * Both loaders synchronize on this view, so their updates to imageRequests do not interleave.
     */
    public final synchronized void loadImage(String url, int imageId)
    {
        imageUrl = url;

        ListEntry listEntry = new ListEntry(url, (Invalidatable)this);
        ArrayList<ListEntry> requests = imageRequests.get(0);

        if (requests == null) {
            requests = new ArrayList<ListEntry>();
            imageRequests.put(0, requests);
        }

        // The entry is stored in the list before it is queued.
        requests.add(listEntry);
        TV_application.getInstance().baseManager.enqueue(listEntry);
    }

    @Override
    public final void invalidate2() {
        // postInvalidate can be called off the UI thread, so other threads can trigger a repaint.
        super.postInvalidate();
    }

    public final synchronized void loadImage(String url)
    {
        fallbackImageUrl = url;

        ListEntry listEntry = new ListEntry(url, (Invalidatable)this);
        ArrayList<ListEntry> requests = imageRequests.get(0);

        if (requests == null) {
            requests = new ArrayList<ListEntry>();
            imageRequests.put(0, requests);
        }

        requests.add(listEntry);
        TV_application.getInstance().baseManager.enqueue(listEntry);
    }
}
