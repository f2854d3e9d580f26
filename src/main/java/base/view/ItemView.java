/*
 * Base RelativeLayout for item tiles that inflates a child layout into itself and scales it with
 * ScreenScaler. It also stores an optional offset, which FocusHighlighter uses in place of the
 * on-screen position whenever setOffset has given an x other than -1.
 */
package base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.autosize.ScreenScaler;
import base.callback.Refreshable;

import com.tv.wellavex.R;

public abstract class ItemView extends RelativeLayout implements Refreshable
{
    private RelativeLayout itemLayout;
    private PaintFlagsDrawFilter drawFilter;
    private int offsetX;
    private int offsetY;
    
    public ItemView(final Context context) {
        super(context);
        // Clears no flags and sets 3, which is Paint.ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG.
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.offsetX = -1;
        this.offsetY = -1;
        // ViewGroups default to willNotDraw, and then the framework can skip draw and call
        // dispatchDraw directly; clearing it lets the draw override run.
        this.setWillNotDraw(false);
    }
    
    protected final void inflateItem(final int layoutRes) {
        // With a null root the XML root's layout attributes are not applied, so addView gives the
        // child default layout params.
        this.itemLayout = (RelativeLayout)LayoutInflater.from(this.getContext()).inflate(layoutRes, null);
        this.addView(this.itemLayout);
        ScreenScaler.scaleViewTree(this.itemLayout);
    }
    
    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        canvas.setDrawFilter(this.drawFilter);
    }
    
    public void setOffset(final int offsetX, final int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    /**
     * The array needs at least two slots: slot 0 receives x and slot 1 receives y.
     */
    public void getOffset(final int[] array) {
        array[0] = this.offsetX;
        array[1] = this.offsetY;
    }
    
    @Override
    public final void refresh() {
        // postInvalidate may be called from any thread, unlike invalidate.
        super.postInvalidate();
    }
}
