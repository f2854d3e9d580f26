/*
 * Shows a memory "boost" tile: a rounded panel with two scrolling translucent waves whose height
 * follows memory use, a centre percentage, and a one-press boost that kills background processes.
 * Memory figures are computed on an executor thread by refreshMemoryInfo, stored in shared fields,
 * and picked up by onDraw after postInvalidate. startBoost stamps stateStartTime and moves the
 * view through connecting, boosting, completed and resetting, all timed from that one start inside
 * onDraw. onSizeChanged must run before the first onDraw, because it creates the offscreen buffer
 * and wave widths that drawing relies on.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Debug;
import android.os.SystemClock;
import android.view.View;

import com.tv.wellavex.TV_application;

import app.autosize.ScaleFacade;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeedUpView extends Tile {

    /**
     * Filled by PathMeasure.getPosTan with the x and y of the dot that orbits the ring.
     */
    public final float[] dotPosition = new float[2];
    /**
     * Arc length of the orbiting dot along circlePath; wraps to 0 after a full lap.
     */
    public float dotDistance;
    public final float dotRadius = ScaleFacade.scaleHeight(8);

    public final Paint paint;
    /**
     * When false, the animated states stop posting redraws and the state machine stops advancing
     * until something else invalidates the view.
     */
    public boolean invalidateEnabled;

    // 波形参数
    public float waveSpeed;
    public float waveOffset1, waveOffset2;
    /**
     * Each wave path adds waveCount * 2 = 4 loop passes of two half-crests, so it spans 16 wave
     * widths from its offset.
     */
    public final float waveCount = 2;
    public float waveWidth1, waveWidth2;
    /**
     * Vertical reach of each quadratic control point above or below the water line.
     */
    public final int waveAmplitude = ScaleFacade.scaleVertical(40);
    /**
     * Y coordinate of the water surface: 0 is a full panel, viewHeight is empty, and at viewHeight
     * no waves are drawn.
     */
    public float waterLevel;
    public int viewWidth, viewHeight;

    // 中央信息
    public final RectF circleBounds;
    public float circleRadius;
    public float numberTextSize;
    public float unitTextSize;
    public final float minCircleRadius = ScaleFacade.scaleHeight(80);

    /**
     * startPercent keeps the used percentage captured at boost start, so the tip can show how far
     * usage dropped afterwards.
     */
    public int lastSweepAngle, startPercent;
    public int animatedPercent;
    /**
     * Direction of the rolling percentage while animating; it bounces between 0 and 99.
     */
    public boolean countingUp;

    // 内存信息（MB）
    public long totalMemoryMb, availMemoryMb, taskMemoryMb;

    // 状态参数
    public int state = 1, sweepAngle;

    public int usedPercent = 0;
    /**
     * Idle fill height in percent; starts at 35 until the first memory reading replaces it with
     * usedPercent.
     */
    public int fillPercent;

    /**
     * Uptime when the boost began; every state deadline in onDraw is measured from this value.
     */
    public long stateStartTime;

    // 提速效果
    public boolean showBoostTip;
    public long boostTipTime;

    public final Path clipPath, circlePath, backWavePath, frontWavePath;
    public Bitmap bufferBitmap;
    public Canvas bufferCanvas;
    public PathMeasure pathMeasure;

    public static final int BG_COLOR = Color.parseColor("#37373C");
    public static final int WAVE_BACK_COLOR = Color.parseColor("#26ffffff");
    public static final int WAVE_FRONT_COLOR = Color.parseColor("#26ffffff");

    public boolean idle; // 为 true 时空闲状态下不再循环刷新内存
    /**
     * The state codes follow the boost sequence, with resetting returning to idle.
     */
    private static final int STATE_IDLE = 1, STATE_CONNECTING = 2, STATE_BOOSTING = 3, STATE_COMPLETED = 4, STATE_RESETTING = 5;

    public final float cornerRadiusX;
    public final float cornerRadiusY;

    /**
     * Runs memory reads and process kills off the UI thread; refreshMemoryInfo recreates it if it
     * has been shut down.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);

    public SpeedUpView(Context context) {
        super(context);
        // Renders on a software layer, where the path clip used in onDraw is applied.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        cornerRadiusX = ScaleFacade.scaleWidth(0);
        cornerRadiusY = ScaleFacade.scaleVertical(0);
        circleBounds = new RectF();
        state = STATE_IDLE;

        clipPath = new Path();
        circlePath = new Path();
        backWavePath = new Path();
        frontWavePath = new Path();
        fillPercent = 35;
        idle = true;
    }

    /**
     * Gates the postInvalidate calls that keep the animated states running frame after frame.
     */
    public void setInvalidate(boolean invalidate) {
        invalidateEnabled = invalidate;
    }

    /**
     * Draws one frame, then advances the state machine. The background and waves go to the
     * offscreen buffer, which is blitted onto the clipped canvas. The centre text or ring is
     * drawn, then the footer label. Each animated state reposts itself while invalidateEnabled is
     * true. In idle, a non-idle view throttles to about 80 ms per frame and requests fresh memory
     * data, which in turn posts the next frame.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        long t = SystemClock.uptimeMillis();
        // Clips to the rounded panel built in onSizeChanged, and repaints the buffer background
        // each frame so earlier wave frames are erased.
        canvas.clipPath(clipPath);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BG_COLOR);
        paint.setAlpha(0xFF);
        bufferCanvas.drawPath(clipPath, paint);

        // 水位控制
        if (state == STATE_IDLE) {
            // Idle level comes straight from fillPercent; for example, with viewHeight 400 and
            // fillPercent 35, waterLevel = 65 * 4 = 260.
            waterLevel = (100 - fillPercent) * (viewHeight / 100f);
            // Speed is chosen so draining or refilling takes about 15 frames; with the numbers
            // above, (400 - 260) / 15 is about 9.3 px per frame.
            waveSpeed = (viewHeight - waterLevel) / 15f;
        } else if (state == STATE_CONNECTING) {
            // While connecting, the surface moves down until it clamps at viewHeight and the waves
            // vanish.
            waterLevel += waveSpeed;
            if (waterLevel >= viewHeight) waterLevel = viewHeight;
        } else if (state == STATE_RESETTING) {
            // While resetting, the surface rises back, stopping at the same idle level computed
            // from fillPercent.
            waterLevel -= waveSpeed;
            if (waterLevel <= (100 - fillPercent) * (viewHeight / 100f))
                waterLevel = (100 - fillPercent) * (viewHeight / 100f);
        }

        // 绘制波浪
        if (waterLevel != viewHeight) {
            // Each wave is a closed shape: down the right edge, along the bottom corners, up the
            // left edge, then across the crests from the offset.
            backWavePath.rewind();
            backWavePath.moveTo(viewWidth, waterLevel);
            backWavePath.lineTo(viewWidth, viewHeight - cornerRadiusY);
            backWavePath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadiusX, viewHeight);
            backWavePath.lineTo(cornerRadiusX, viewHeight);
            backWavePath.quadTo(0, viewHeight, 0, viewHeight - cornerRadiusY);
            // Starts the crests at a negative offset, left of the panel, so shifting the offset
            // right makes the waves scroll.
            backWavePath.lineTo(waveOffset1, waterLevel);
            for (int i = 0; i < waveCount * 2; i++) {
                backWavePath.rQuadTo(waveWidth1, waveAmplitude, waveWidth1 * 2, 0);
                backWavePath.rQuadTo(waveWidth1, -waveAmplitude, waveWidth1 * 2, 0);
            }
            paint.setColor(WAVE_BACK_COLOR);
            bufferCanvas.drawPath(backWavePath, paint);

            frontWavePath.rewind();
            frontWavePath.moveTo(viewWidth, waterLevel);
            frontWavePath.lineTo(viewWidth, viewHeight - cornerRadiusY);
            frontWavePath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadiusX, viewHeight);
            frontWavePath.lineTo(cornerRadiusX, viewHeight);
            frontWavePath.quadTo(0, viewHeight, 0, viewHeight - cornerRadiusY);
            frontWavePath.lineTo(waveOffset2, waterLevel);
            for (int i = 0; i < waveCount * 2; i++) {
                frontWavePath.rQuadTo(waveWidth2, waveAmplitude, waveWidth2 * 2, 0);
                frontWavePath.rQuadTo(waveWidth2, -waveAmplitude, waveWidth2 * 2, 0);
            }
            paint.setColor(WAVE_FRONT_COLOR);
            bufferCanvas.drawPath(frontWavePath, paint);
        }

        // The buffer holds background plus waves; text, ring and dot are drawn straight onto the
        // view canvas on top of it.
        canvas.drawBitmap(bufferBitmap, 0, 0, null);

        // 更新波浪偏移
        if (state == STATE_CONNECTING || state == STATE_BOOSTING) {
            // Waves scroll faster while connecting or boosting (1/20 of a wave width per frame)
            // than otherwise (1/30).
            waveOffset1 += waveWidth1 / 20f;
            waveOffset2 += waveWidth2 / 20f;
        } else {
            waveOffset1 += waveWidth1 / 30f;
            waveOffset2 += waveWidth2 / 30f;
        }
        // When an offset reaches 0, it jumps back one panel width; the back wave restarts at
        // -viewWidth and the front one a wave width further right, so the two stay out of phase.
        if (waveOffset1 >= 0) waveOffset1 = -viewWidth;
        if (waveOffset2 >= 0) waveOffset2 = -viewWidth + waveWidth2;

        // 中央文字
        if (state == STATE_IDLE) {
            // 静态百分比显示
            paint.setTextSize(numberTextSize);
            String percentStr = usedPercent + "";
            int textWidth = (int) paint.measureText(percentStr);
            int startX = (viewWidth - textWidth) / 2 - ScaleFacade.scaleWidth(10);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawText(percentStr, startX, ScaleFacade.scaleVertical(165), paint);
            paint.setTextSize(unitTextSize);
            startX += textWidth + ScaleFacade.scaleWidth(6);
            paint.setColor(Color.parseColor("#FFA800"));
            paint.setStrokeWidth(ScaleFacade.scaleHeight(1));
            canvas.drawText("%", startX, ScaleFacade.scaleVertical(165), paint);

            // Positive only if usage fell since startPercent was captured; for example, 50 then 42
            // gives an 8% tip.
            int drop = startPercent - usedPercent;
            // The tip stays for 3000 ms after boostTipTime, which is set when resetting returns to
            // idle.
            if (drop > 0 && (SystemClock.uptimeMillis() - boostTipTime < 3000)) {
                paint.setColor(Color.parseColor("#FFA800"));
                paint.setTextSize(ScaleFacade.scaleVertical(24));
                String tipText = String.format("已提速%d%%", Math.min(drop, 99));
                int tipWidth = (int) paint.measureText(tipText);
                float tipX = (getWidth() - tipWidth) / 2;
                canvas.drawText(tipText, tipX, ScaleFacade.scaleVertical(230) + Math.abs(paint.ascent()), paint);
            } else if (showBoostTip && (SystemClock.uptimeMillis() - boostTipTime >= 3000)) {
                showBoostTip = false;
            }
        } else if (state == STATE_CONNECTING || state == STATE_BOOSTING || state == STATE_COMPLETED || state == STATE_RESETTING) {
            // 圆弧 + 滚动百分比显示
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ScaleFacade.scaleHeight(4));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(circleBounds.left + circleBounds.width() / 2f, ScaleFacade.scaleVertical(150),
                    circleRadius, paint);
            // Called each frame so the ring and text sizes step toward their targets for the
            // current state.
            updateCircle();
            // Moves the shown percentage by 1 per frame, bouncing between 0 and 99, for a busy
            // look during the boost.
            if (!countingUp) animatedPercent--;
            else animatedPercent++;
            if (animatedPercent <= 0) {
                animatedPercent = 0;
                countingUp = true;
            }
            if (animatedPercent >= 99) {
                animatedPercent = 99;
                countingUp = false;
            }
            paint.setTextSize(numberTextSize);
            // Resetting shows the real usedPercent instead of the bouncing number.
            String percentStr = (state == STATE_RESETTING ? usedPercent + "" : animatedPercent + "");
            int textWidth = (int) paint.measureText(percentStr);
            int startX = (viewWidth - textWidth) / 2 - ScaleFacade.scaleWidth(10);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawText(percentStr, startX, ScaleFacade.scaleVertical(175), paint);
            paint.setTextSize(unitTextSize);
            startX += textWidth + ScaleFacade.scaleWidth(6);
            paint.setStrokeWidth(ScaleFacade.scaleHeight(1));
            canvas.drawText("%", startX, ScaleFacade.scaleVertical(175), paint);
            // During the active phases the dot fades by 1 alpha per frame and circles in 40 steps;
            // afterwards it fades back in by 20 per frame, capped at 255, and slows to 100 steps
            // per lap.
            if (state == STATE_CONNECTING || state == STATE_BOOSTING) {
                if (--circleAlpha <= 0) circleAlpha = 0;
                dotDistance += pathMeasure.getLength() / 40f;
            } else {
                circleAlpha += 20;
                if (circleAlpha >= 0xFF) circleAlpha = 0xFF;
                dotDistance += pathMeasure.getLength() / 100f;
            }
            if (dotDistance >= pathMeasure.getLength()) {
                dotDistance = 0f;
            }
            // Places the dot on the current ring path; pathMeasure is rebuilt by updateCircle, so
            // the lap length follows the radius.
            pathMeasure.getPosTan(dotDistance, dotPosition, null);
            paint.setColor(Color.WHITE);
            paint.setAlpha(circleAlpha);
            canvas.drawCircle(dotPosition[0], dotPosition[1], dotRadius, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setTextSize(ScaleFacade.scaleVertical(34));
        paint.setStyle(Paint.Style.FILL);

        String onecleanupStr = "一键加速";
        int textWidth = (int) paint.measureText(onecleanupStr);
        canvas.drawText(onecleanupStr, (viewWidth - textWidth) / 2, ScaleFacade.scaleVertical(275) + Math.abs(paint.ascent()), paint);

        // Saved so refreshMemoryInfo can reuse the previous angle when a reading falls back.
        lastSweepAngle = sweepAngle;
        if (state == STATE_IDLE) {
            if (!idle) {
                // Sleeps for whatever is left of an 80 ms frame budget; a frame that already took
                // 80 ms or more does not sleep.
                final long t2 = 80 - (SystemClock.uptimeMillis() - t);
                if (t2 > 0) {
                    SystemClock.sleep(t2);
                }
                refreshMemoryInfo();
            }
        } else if (state == STATE_CONNECTING) {
            // The deadlines 500, 2500, 3500 and 4000 ms are all measured from the one
            // stateStartTime, so each state runs until the next cumulative mark.
            long elapsed = SystemClock.uptimeMillis() - stateStartTime;
            if (elapsed >= 500) {
                state = STATE_BOOSTING;
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
        } else if (state == STATE_BOOSTING) {
            long elapsed = SystemClock.uptimeMillis() - stateStartTime;
            if (elapsed >= 2500) {
                state = STATE_COMPLETED;
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
            // Keeps reading memory during boosting so usedPercent reflects the kills by the time
            // resetting shows it.
            refreshMemoryInfo();
        } else if (state == STATE_COMPLETED) {
            long elapsed = SystemClock.uptimeMillis() - stateStartTime;
            if (elapsed >= 3500) {
                state = STATE_RESETTING;
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
        } else if (state == STATE_RESETTING) {
            long elapsed = SystemClock.uptimeMillis() - stateStartTime;
            if (elapsed >= 4000) {
                state = STATE_IDLE;
                // Resets the wave phase and starts the boost-tip window as the view returns to
                // idle.
                waveOffset1 = -viewWidth;
                waveOffset2 = -viewWidth + waveWidth2;
                showBoostTip = true;
                boostTipTime = SystemClock.uptimeMillis();
                // In continuous mode the idle refresh loop resumes; otherwise the view stays
                // static until the next boost.
                if (continuousMode) {
                    idle = false;
                }
            }
            if (invalidateEnabled) {
                postInvalidate();
            }
        }
    }

    /**
     * Caches the size, builds the rounded clip, centres the ring bounds (188 scaled units wide),
     * sizes the ring, then allocates a full-size ARGB buffer and wave widths for onDraw.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        clipPath.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), cornerRadiusX, cornerRadiusY, Path.Direction.CW);
        circleBounds.left = viewWidth / 2 - ScaleFacade.scaleWidth(94);
        circleBounds.top = ScaleFacade.scaleVertical(100);
        circleBounds.right = viewWidth / 2 + ScaleFacade.scaleWidth(94);
        circleBounds.bottom = ScaleFacade.scaleVertical(288);
        updateCircle();
        bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
        initWaveParams();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fetches fresh memory figures whenever the window becomes visible, which also schedules a
        // redraw.
        if (visibility == View.VISIBLE) {
            refreshMemoryInfo();
        }
    }

    public final void initWaveParams() {
        // Waves are 5/12 of the view width; for example, viewWidth 600 gives waveWidth1 = 600 / 2
        // / 6 * 5 = 250 and waveWidth2 = 218.75.
        waveWidth1 = viewWidth * 1f / waveCount / 6 * 5;
        waveWidth2 = waveWidth1 / 8 * 7;
        waveOffset1 = -viewWidth;
        waveOffset2 = -viewWidth + waveWidth2;
    }

    // 为 true 时加速结束后恢复循环刷新内存
    public boolean continuousMode;

    /**
     * Stops the idle loop and, after 500 ms, enters connecting, captures the current percentage as
     * the start point, kills background processes, stamps the start time and begins drawing.
     */
    public void startBoost() {
        stopAnimation();
        idle = true;
        postDelayed(() -> {
            state = STATE_CONNECTING;
            animatedPercent = usedPercent;
            startPercent = animatedPercent;
            killBackgroundApps();
            stateStartTime = SystemClock.uptimeMillis();
            circleAlpha = 0xFF;
            countingUp = false;
            postInvalidate();
        }, 500);
    }

    /**
     * Only stops the idle refresh loop; boost states still advance on their own timers.
     */
    public void stopAnimation() {
        idle = true;
    }

    // 圆周上小圆点的透明度
    public int circleAlpha;

    // 刷新内存占用信息
    public void refreshMemoryInfo() {
        // Reads memory on the executor and posts a redraw; any exception is printed and the
        // previous values stay.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // /proc/meminfo total is converted from kB to bytes and then divided here down
                    // to MB.
                    totalMemoryMb = getTotalMemory() / 1024 / 1024;
                    availMemoryMb = getAvailMemory() / 1024 / 1024;
                    // Private dirty totals are in kB, so one division by 1024 gives MB.
                    taskMemoryMb = getTaskMemory() / 1024;
                    // Uses the larger of summed background-process memory and system-wide used
                    // memory.
                    long used = Math.max(taskMemoryMb, totalMemoryMb - availMemoryMb);
                    // A negative system figure falls back to fixed values: 31% or 33% depending on
                    // whether background use is under 25 MB, or the previous angle and start
                    // percentage when there is none.
                    if (totalMemoryMb - availMemoryMb < 0) {
                        if (taskMemoryMb != 0) {
                            if (taskMemoryMb < 25) {
                                sweepAngle = 112;
                                usedPercent = 31;
                            } else {
                                sweepAngle = 120;
                                usedPercent = 33;
                            }
                        } else {
                            sweepAngle = lastSweepAngle;
                            usedPercent = startPercent;
                        }
                    } else {
                        // For example, total 2048 MB and used 1024 MB give sweepAngle 180 and
                        // usedPercent 50.
                        sweepAngle = (int) (360 * used / totalMemoryMb);
                        usedPercent = (int) (used * 100 / totalMemoryMb);
                    }
                    // Ties the idle water height to the latest reading.
                    fillPercent = usedPercent;
                    postInvalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    public final void killBackgroundApps() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ActivityManager activityManager = (ActivityManager) TV_application.getInstance()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                for (RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
                    // A higher importance value means a less important process, so only processes
                    // below service level are targeted.
                    if (appProcessInfo.importance > RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                        for (String pkgName : appProcessInfo.pkgList) {
                            if (pkgName.indexOf("com.dalsaria") < 0) {
                                activityManager.killBackgroundProcesses(pkgName);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Resizes the ring and text for the current state and rebuilds the dot path. The first call
     * lifts the radius from 0 to the minimum with base text sizes. Active states grow the radius
     * by 5 and the text slowly, up to scaled caps. Resetting shrinks them back to scaled floors.
     */
    public final void updateCircle() {
        if (circleRadius < minCircleRadius) {
            circleRadius = minCircleRadius;
            numberTextSize = ScaleFacade.scaleVertical(70);
            unitTextSize = ScaleFacade.scaleVertical(35);
            ScaleFacade.scaleVertical(156);
            ScaleFacade.scaleVertical(187);
        } else if (state == STATE_CONNECTING || state == STATE_BOOSTING) {
            // The radius stops at the 90-unit scaled cap; the number text grows 0.2 and the unit
            // text 0.1 per frame.
            circleRadius += 5;
            if (circleRadius > ScaleFacade.scaleVertical(90))
                circleRadius = ScaleFacade.scaleVertical(90);
            numberTextSize += 0.2f;
            unitTextSize += 0.1f;
            if (numberTextSize > ScaleFacade.scaleVertical(90))
                numberTextSize = ScaleFacade.scaleVertical(90);
            if (unitTextSize > ScaleFacade.scaleVertical(45))
                unitTextSize = ScaleFacade.scaleVertical(45);
        } else if (state == STATE_RESETTING) {
            circleRadius -= 5;
            if (circleRadius < ScaleFacade.scaleVertical(90))
                circleRadius = ScaleFacade.scaleVertical(90);
            numberTextSize -= 8;
            unitTextSize -= 0.5f;
            if (numberTextSize < ScaleFacade.scaleVertical(70))
                numberTextSize = ScaleFacade.scaleVertical(70);
            if (unitTextSize < ScaleFacade.scaleVertical(35))
                unitTextSize = ScaleFacade.scaleVertical(35);
        }
        circlePath.rewind();
        circlePath.addCircle(circleBounds.left + circleBounds.width() / 2f, ScaleFacade.scaleVertical(150), circleRadius,
                Path.Direction.CW);
        // A new PathMeasure is made because the circle may have changed radius.
        pathMeasure = new PathMeasure(circlePath, false);
    }

    private long getTotalMemory() {
        long totalMemorySize = 0;
        String dir = "/proc/meminfo";
        try {
            FileReader fileReader = new FileReader(dir);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            String[] arrayOfString = firstLine.split("\\s+");
            // The first line of meminfo holds the total in kB in its second column; multiplying by
            // 1024 gives bytes.
            totalMemorySize = Long.valueOf(arrayOfString[1]) * 1024;
            bufferedReader.close();
            return totalMemorySize;
        } catch (IOException e) {
        }
        return totalMemorySize;
    }

    private long getAvailMemory() {// 获取android当前可用内存大小
        ActivityManager activityManager = (ActivityManager) TV_application.getInstance().getSystemService(
                Context.ACTIVITY_SERVICE);
        MemoryInfo memoryInfo = new MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Sums private dirty memory in kB over processes below service importance, leaving out those
     * whose first package contains the launcher name.
     */
    private long getTaskMemory() {
        ActivityManager activityManager = (ActivityManager) TV_application.getInstance().getSystemService(
                Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        long taskMemory = 0;
        for (int i = 0; i < runningProcesses.size(); i++) {
            RunningAppProcessInfo processInfo = runningProcesses.get(i);
            if (processInfo.importance > RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                if (processInfo.pkgList[0].indexOf("com.dalsaria.tvlauncher") < 0) {
                    Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{
                            processInfo.pid});
                    taskMemory += memoryInfo[0].getTotalPrivateDirty();
                }
            }
        }
        return taskMemory;
    }

}
