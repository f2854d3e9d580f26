/*
 * Base layout for grid items. The constructor sets up a draw filter for anti-aliasing and bitmap
 * filtering, and draw() applies it before any child paints. Subclasses call inflateItemLayout to
 * attach their layout, and the whole tree is then scaled for the screen. invalidate2 lets the item
 * be redrawn from any thread through postInvalidate.
 */
package base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.autosize.ScreenScaler;
import base.callback.Invalidatable;
import com.tv.wellavex.R;

public abstract class CinemaItemView extends RelativeLayout implements Invalidatable
{
    private RelativeLayout itemLayout;
    private PaintFlagsDrawFilter drawFilter;
    private int                  itemWidth;
    private int                  itemHeight;

    public CinemaItemView(Context context)
    {
        super(context);

        // Flags 0 means nothing is cleared; anti-aliasing and bitmap filtering are turned on, so
        // scaled images paint smoothly.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        itemWidth  = -1;
        itemHeight = -1;
        // A ViewGroup skips its own draw by default; clearing this flag lets the overridden draw
        // run.
        setWillNotDraw(false);
    }

    protected final void inflateItemLayout(int itemLayoutId) {
        // Inflated with a null root, so the layout's own root size attributes are not applied at
        // inflate time; addView then gives it this layout's default params.
        itemLayout = (RelativeLayout)LayoutInflater.from(this.getContext()).inflate(itemLayoutId, null);
        addView(itemLayout);
        // Scaling runs after addView and covers the whole inflated subtree.
        ScreenScaler.scaleViewTree(itemLayout);
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.setDrawFilter(this.drawFilter);
        super.draw(canvas);
    }

    /**
     * The caller passes an array with at least two slots; width goes to index 0 and height to
     * index 1.
     */
    public void getItemSize(int[] sizeData) {
        sizeData[0] = itemWidth;
        sizeData[1] = itemHeight;
    }

    @Override
    public final void invalidate2() {
        super.postInvalidate();
    }
}
