// Stand-in for DanmakuFlameMaster's DanmakuView, a danmaku renderer that no registry serves
// (members under the names this code calls): a plain view that moves each added text from the
// right edge to the left on its own line, at the context's speed.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import j.a.a.a.c_2;
import j.a.a.b.a.d_2;
import j.a.a.b.a.f_2;
import j.a.a.b.b.a;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {
    /** Pixels a danmaku moves per second at speed factor 1. */
    private static final float SPEED = 240f;
    private final List<d_2> shown = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final f_2 timer = new f_2();
    private c_2.d_2 callback;
    private DanmakuContext context = DanmakuContext.h();
    private boolean prepared;
    private boolean paused;
    private long startTime = SystemClock.uptimeMillis();
    private long pausedAt;
    private int nextLine;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the frame rate (the stand-in shows none). */
    public void a(boolean showFps) {
    }

    public void setCallback(c_2.d_2 callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmakus and the settings, and starts the clock. */
    public void a(a parser, DanmakuContext context) {
        this.context = context;
        startTime = SystemClock.uptimeMillis();
        prepared = true;
        if (parser != null && parser.e() != null) {
            for (d_2 danmaku : parser.e().list()) {
                b(danmaku);
            }
        }
    }

    /** The view's clock, ms since prepare (it stands still while paused). */
    public long getCurrentTime() {
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startTime;
    }

    /** Adds a danmaku; it enters at its time. */
    public void b(d_2 danmaku) {
        if (danmaku == null) return;
        synchronized (shown) {
            int limit = maxLines();
            if (limit > 0 && shown.size() >= limit * 4) return;
            danmaku.line = nextLine++ % Math.max(1, limit);
            shown.add(danmaku);
        }
        postInvalidate();
    }

    /** Resumes the clock. */
    public void n() {
        if (paused) {
            startTime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
        }
        postInvalidate();
    }

    /** Shows the danmakus. */
    public void m() {
        setVisibility(VISIBLE);
        n();
    }

    /** Hides the danmakus and stops the clock. */
    public void d() {
        setVisibility(INVISIBLE);
        if (!paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    /** Removes every danmaku on screen. */
    public void f() {
        synchronized (shown) {
            shown.clear();
        }
        postInvalidate();
    }

    private int maxLines() {
        Integer lines = context.maxLines.get(1);
        return lines == null ? 0 : lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || getWidth() == 0) return;
        long now = getCurrentTime();
        timer.a = now;
        if (callback != null) callback.a(timer);
        boolean moving = false;
        synchronized (shown) {
            Iterator<d_2> it = shown.iterator();
            while (it.hasNext()) {
                d_2 danmaku = it.next();
                if (danmaku.time > now) {
                    moving = true;
                    continue;
                }
                String text = danmaku.c == null ? "" : danmaku.c.toString();
                paint.setTextSize(danmaku.k > 0 ? danmaku.k : 36f);
                paint.setColor(danmaku.f == -1 || danmaku.f == 0 ? Color.WHITE : danmaku.f);
                paint.setShadowLayer(3f, 0f, 0f, danmaku.i);
                float x = getWidth() - (now - danmaku.time) / 1000f * SPEED * context.scrollSpeedFactor;
                if (x + paint.measureText(text) < 0) {
                    it.remove();
                    continue;
                }
                float lineHeight = paint.getTextSize() + danmaku.m * 2;
                float y = danmaku.line * lineHeight + paint.getTextSize() + danmaku.m;
                canvas.drawText(text, x, y, paint);
                if (danmaku.l != 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(danmaku.l);
                    canvas.drawRect(x - danmaku.m, y - paint.getTextSize(), x + paint.measureText(text) + danmaku.m, y + danmaku.m, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                if (callback != null && !danmaku.reported) {
                    danmaku.reported = true;
                    callback.a(danmaku);
                }
                moving = true;
            }
        }
        if (moving && !paused) postInvalidateOnAnimation();
    }
}
