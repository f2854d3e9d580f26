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

import j.a.a.a.DrawHandler;
import j.a.a.b.a.BaseDanmaku;
import j.a.a.b.a.DanmakuTimer;
import j.a.a.b.b.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {
    /** Pixels a danmaku moves per second at speed factor 1. */
    private static final float SPEED = 240f;
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext context = DanmakuContext.create();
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
    public void showFPS(boolean showFps) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmakus and the settings, and starts the clock. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        startTime = SystemClock.uptimeMillis();
        prepared = true;
        if (parser != null && parser.parse() != null) {
            for (BaseDanmaku danmaku : parser.parse().list()) {
                addDanmaku(danmaku);
            }
        }
    }

    /** The view's clock, ms since prepare (it stands still while paused). */
    public long getCurrentTime() {
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startTime;
    }

    /** Adds a danmaku; it enters at its time. */
    public void addDanmaku(BaseDanmaku danmaku) {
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
    public void resume() {
        if (paused) {
            startTime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
        }
        postInvalidate();
    }

    /** Shows the danmakus. */
    public void show() {
        setVisibility(VISIBLE);
        resume();
    }

    /** Hides the danmakus and stops the clock. */
    public void hide() {
        setVisibility(INVISIBLE);
        if (!paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    /** Removes every danmaku on screen. */
    public void clearDanmakusOnScreen() {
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
        timer.currMillisecond = now;
        if (callback != null) callback.updateTimer(timer);
        boolean moving = false;
        synchronized (shown) {
            Iterator<BaseDanmaku> it = shown.iterator();
            while (it.hasNext()) {
                BaseDanmaku danmaku = it.next();
                if (danmaku.time > now) {
                    moving = true;
                    continue;
                }
                String text = danmaku.text == null ? "" : danmaku.text.toString();
                paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : 36f);
                paint.setColor(danmaku.textColor == -1 || danmaku.textColor == 0 ? Color.WHITE : danmaku.textColor);
                paint.setShadowLayer(3f, 0f, 0f, danmaku.textShadowColor);
                float x = getWidth() - (now - danmaku.time) / 1000f * SPEED * context.scrollSpeedFactor;
                if (x + paint.measureText(text) < 0) {
                    it.remove();
                    continue;
                }
                float lineHeight = paint.getTextSize() + danmaku.padding * 2;
                float y = danmaku.line * lineHeight + paint.getTextSize() + danmaku.padding;
                canvas.drawText(text, x, y, paint);
                if (danmaku.borderColor != 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(danmaku.borderColor);
                    canvas.drawRect(x - danmaku.padding, y - paint.getTextSize(), x + paint.measureText(text) + danmaku.padding, y + danmaku.padding, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                if (callback != null && !danmaku.reported) {
                    danmaku.reported = true;
                    callback.danmakuShown(danmaku);
                }
                moving = true;
            }
        }
        if (moving && !paused) postInvalidateOnAnimation();
    }
}
