package base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;

/** A view that draws with anti-aliasing and bitmap filtering. */
public class AntiAliasView extends View {
    private final PaintFlagsDrawFilter antiAlias =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AntiAliasView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(antiAlias);
        super.onDraw(canvas);
    }
}
