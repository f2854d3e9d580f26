/*
 * Vertical wheel picker that draws the strings of dataList around the view's centre, with the
 * current item in the middle and its neighbours shrinking in size and alpha with distance. A
 * finger drag adds to scrollOffset, and each time the offset passes half an item spacing the
 * selection steps by one. In loop mode the list is rotated instead of stepping the index, and the
 * offset shifts by a full spacing. On release a Timer runs ScrollTask every 10 ms, which posts to
 * ScrollHandler; that calls settleOffset to ease the offset back to zero and then report the
 * selection to OnSelectListener. D-pad up and down step the index directly, and the Gon* methods
 * hand sizing and margins to GonHelperInterface.
 */
package com.tv.wellavex.ui.children.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.autosize.ScaleFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

/**
 * 选择器控件
 */
public class PickerView extends View implements GonView2 {

    // 控件中心坐标
    public float centerX, centerY;
    // 选中的文字与未选中的文字颜色
    public int selectedColor, normalColor;
    // 滚动单元格大小
    public float unitSize;
    // 滚动单位长度
    public float itemSpacing;
    // 滚动切换数据偏移
    public float lastTouchY, scrollOffset;
    /**
     * Shared by all items; drawItem resets its size, colour and alpha before each draw.
     */
    public Paint textPaint;

    // 数据集合
    public List<String> dataList = new ArrayList<>();
    // 当前选择项索引
    public int currentIndex;
    /**
     * Created in each constructor, cancelled and nulled on detach, and recreated on the next
     * ACTION_UP if null.
     */
    public Timer timer;
    /**
     * Non-null only while a settle animation runs; settleOffset uses this to decide whether to
     * finish and notify.
     */
    public TimerTask scrollTask;
    /**
     * Set in onMeasure to half of itemSpacing.
     */
    public float dragThreshold;
    // 是否可滚动
    public boolean canScroll = true;
    // 是否可循环滚动
    public boolean canScrollLoop = false;
    public final Context context;

    // 创建内部Handler类并使用弱引用持有外部类实例
    public static class ScrollHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the view reachable.
         */
        public final WeakReference<PickerView> viewRef;

        public ScrollHandler(PickerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView view = viewRef.get();
            // Messages arriving after the view has been collected are dropped.
            if (view == null) return;
            runScrollStep(view);
        }
    }

    // 静态TimerTask类
    public static class ScrollTask extends TimerTask {
        public final WeakReference<Handler> handlerRef;

        public ScrollTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = handlerRef.get();
            if (handler == null) return;
            // run executes on the Timer's background thread, so it only posts a message; the
            // scroll step itself runs on the handler's looper, which is the thread that built the
            // view.
            handler.sendEmptyMessage(0);
        }
    }

    // Handler实例
    public final Handler handler = new ScrollHandler(this);

    public OnSelectListener selectListener;
    public int maxTextSize = ScaleFacade.scaleHeight(48);
    public int textSizeStep = ScaleFacade.scaleHeight(8);
    /**
     * 255 × 0.2 = 51, the alpha removed per step away from the centre.
     */
    public int alphaStep = (int) (255 * 0.2F);
    public GonHelperInterface gonHelper;


    public PickerView(Context context) {
        super(context);
        this.context = context;
        timer = new Timer();
        initView();
    }


    public final void initView() {
        initPaint();
        gonHelper = new GonHelperInterface(this);
    }

    public final void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedColor = ContextCompat.getColor(context, 2131034386);
        normalColor = ContextCompat.getColor(context, 2131034386);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 计算控件宽高与中心
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;

        // For example, a height of 880 gives unitSize 880/8/2.2 = 50, itemSpacing 140 and
        // dragThreshold 70.
        unitSize = getMeasuredHeight() / 8f / 2.2F;
        itemSpacing = unitSize * 2.8F;
        // 拖动阈值为列表项高度一半
        dragThreshold = itemSpacing / 2;
    }

    public void setProperty(int maxTextSize, int textSizeStep, float minAlpha) {
        this.maxTextSize = maxTextSize;
        this.textSizeStep = textSizeStep;
        // minAlpha is scaled to 0–255 and used as the per-step alpha reduction, which drawItem
        // also uses as its floor.
        this.alphaStep = (int) (minAlpha * 255);
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With scrolling off this returns false without dispatching, so touches are not consumed.
        return canScroll && super.dispatchTouchEvent(event);
    }

    //触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running settle so the finger continues from the current offset.
                cancelTimer();
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // 计算手指移动的偏移量
                float currentY = event.getY();
                float offset = currentY - lastTouchY;
                // Offsets build up across moves; downward drags are positive.
                scrollOffset += offset;
                // With threshold 70 and spacing 140, an offset of 75 steps the index back by one
                // and becomes −65, so the drawn position does not jump.
                if (scrollOffset > dragThreshold) {
                    //向下滑动，索引减小
                    if (canScrollLoop) {
                        // In loop mode the index stays put and the list rotates last-to-front,
                        // bringing the item above into the current slot.
                        rotateBackward();
                    } else {
                        // At the first item the early return skips the spacing adjustment, so the
                        // offset stays built up and the release settle pulls it back to zero.
                        if (currentIndex == 0) {
                            lastTouchY = currentY;
                            invalidate();
                            return true;
                        }
                        currentIndex--;
                    }
                    scrollOffset -= itemSpacing;
                } else if (scrollOffset < -dragThreshold) {
                    //向上滑动，索引加大
                    if (canScrollLoop) {
                        rotateForward();
                    } else {
                        if (currentIndex == dataList.size() - 1) {
                            lastTouchY = currentY;
                            invalidate();
                            return true;
                        }
                        currentIndex++;
                    }
                    scrollOffset += itemSpacing;
                }
                lastTouchY = currentY;
                invalidate(); // 重绘
                break;

            case MotionEvent.ACTION_UP:
                // A release with almost no offset snaps to zero with no animation and no listener
                // call.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                } else {
                    cancelTimer();
                    if (timer == null) {
                        timer = new Timer();
                    }
                    // A new task is built on each release because java.util.Timer refuses to
                    // schedule a task that was already cancelled.
                    scrollTask = new ScrollTask(handler);
                    timer.schedule(scrollTask, 0, 10);
                }
                break;
            default:
                break;
        }
        return true;
    }

    //取消定时器和定时任务
    public final void cancelTimer() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        if (timer != null) {
            // purge drops cancelled tasks from the queue but leaves the Timer usable for the next
            // schedule.
            timer.purge();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot take new tasks, so it is nulled and ACTION_UP creates a
            // fresh one.
            timer = null;
        }
    }

    public static void runScrollStep(PickerView view) {
        // 执行滚动逻辑后重绘
        view.settleOffset();
    }


    public final void settleOffset() {
        // Each 10 ms tick moves the offset 10 px toward zero and snaps once within 10; e.g. 35 →
        // 25 → 15 → 5 → 0.
        if (Math.abs(scrollOffset) < 10) {
            scrollOffset = 0;
            // cancelTimer clears scrollTask, so the listener fires once per settle and any ticks
            // still queued only redraw.
            if (scrollTask != null) {
                cancelTimer();
                if (selectListener != null && currentIndex < dataList.size()) {
                    selectListener.onSelect(this, dataList.get(currentIndex));
                }
            }
        } else {
            scrollOffset += scrollOffset > 0 ? -10 : 10;
        }
        invalidate();
    }

    //处理键盘事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up and down are consumed here and stop at the list ends even in loop mode; other keys go
        // to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                selectPrevious();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                selectNext();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选中前一项
     */
    public final void selectPrevious() {
        // At the first item nothing changes and no listener call is made.
        if (currentIndex - 1 < 0) {
            return;
        }

        currentIndex--;
        invalidate(); // 重绘
        if (selectListener != null && currentIndex < dataList.size()) {
            selectListener.onSelect(this, dataList.get(currentIndex));
        }
    }

    /**
     * 选中下一项
     */
    public final void selectNext() {
        if (currentIndex + 1 >= dataList.size()) {
            return;
        }

        currentIndex++;
        invalidate(); // 重绘
        if (selectListener != null && currentIndex < dataList.size()) {
            selectListener.onSelect(this, dataList.get(currentIndex));
        }
    }

    /**
     * 向后轮换元素
     */
    public final void rotateForward() {
        // Moves the first element to the end, e.g. [a,b,c] becomes [b,c,a], so the same index now
        // shows the next item.
        if (!canScrollLoop || dataList.isEmpty()) return;
        String first = dataList.get(0);  // 获取首元素
        dataList.remove(0);               // 移除首元素
        dataList.add(first);              // 添加到尾部
    }

    /**
     * 向前轮换元素
     */
    public final void rotateBackward() {
        if (!canScrollLoop || dataList.isEmpty()) return;
        // Moves the last element to the front, e.g. [a,b,c] becomes [c,a,b].
        String last = dataList.get(dataList.size() - 1);  // 获取尾元素
        dataList.remove(dataList.size() - 1);             // 移除尾元素
        dataList.add(0, last);                            // 添加到首部
    }


    //绘制视图
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Covers an empty list, where currentIndex 0 is out of range.
        if (currentIndex < 0 || currentIndex >= dataList.size()) {
            return;
        }

        //绘制当前选中项（中间）
        //1.计算中间项Y偏移
        float centerOffset = scrollOffset;
        //2.抽取公共绘制逻辑
        drawItem(canvas, selectedColor, centerOffset, dataList.get(currentIndex), 0);

        //绘制上方项（逆向index）
        for (int i = 1; i <= currentIndex; i++) {
            // Item currentIndex−i is drawn getItemOffset(i) above the centre, shrinking further
            // with each step.
            float offset = centerOffset - getItemOffset(i);
            drawItem(canvas, normalColor, offset, dataList.get(currentIndex - i), i);
        }

        //绘制下方项（正向index）
        //1.计算当前项与最后一项的差值
        int diff = dataList.size() - currentIndex;
        for (int i = 1; i < diff; i++) {
            float offset = centerOffset + getItemOffset(i);
            drawItem(canvas, normalColor, offset, dataList.get(currentIndex + i), i);
        }
    }

    /**
     * 计算偏移量
     *
     * @param step 偏移档数
     * @return 具体的偏移值
     */
    public final float getItemOffset(final int step) {
        // Steps 1–3 use uneven multipliers and later steps use step·itemSpacing; with spacing 140
        // that gives 161, 315, 420, then 560 for step 4.
        float offset = step * itemSpacing;
        switch (step) {
            case 1:
                offset = itemSpacing * 1.15F;
                break;
            case 2:
                offset = itemSpacing * 2.25F;
                break;
            case 3:
                offset = itemSpacing * 3.0F;
                break;
            default:
        }
        return offset;
    }


    /**
     * @param canvas             canvas
     * @param color              绘制的颜色
     * @param centerYOffsetValue Y偏移
     * @param text               绘制的内容
     * @param fontAttenuateCount 衰减倍数
     */
    public final void drawItem(Canvas canvas, int color, float centerYOffsetValue, String text, final int fontAttenuateCount) {
        if (!TextUtils.isEmpty(text)) {
            // Size and alpha fall linearly with distance and fall back to the step value when they
            // reach zero or below; e.g. with alphaStep 51 the alphas are 255, 204, …, and step 5
            // gives 0, so 51 is used.
            int n = maxTextSize - fontAttenuateCount * textSizeStep;
            int textSize = n > 0 ? n : textSizeStep;
            n = 255 - fontAttenuateCount * alphaStep;
            int textAlpha = n > 0 ? n : alphaStep;
            textPaint.setTextSize(textSize);
            textPaint.setColor(color);
            textPaint.setAlpha(textAlpha);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // The baseline is moved by half of (top + bottom) so the glyphs are centred vertically
            // on the target line.
            final float drawY = centerY + centerYOffsetValue - ((fontMetrics.top + fontMetrics.bottom) / 2);
            canvas.drawText(text, centerX, drawY, textPaint);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public int getCurIndex() {
        return currentIndex;
    }

    public void setSelected(int position) {
        // Positions at or past the list size are ignored.
        if (position >= dataList.size()) {
            return;
        }
        currentIndex = position;
        if (canScrollLoop) {
            // In loop mode the list is rotated until the chosen item sits at size/2, leaving items
            // on both sides. For example, [a,b,c,d,e] with position 4 gives loop −2; rotating
            // forward twice yields [c,d,e,a,b] with currentIndex 2, which is still e.
            final int loop = dataList.size() / 2 - currentIndex;
            if (loop < 0) {
                for (int i = 0; i < -loop; i++) {
                    rotateForward();
                    currentIndex--;
                }
            } else if (loop > 0) {
                for (int i = 0; i < loop; i++) {
                    rotateBackward();
                    currentIndex++;
                }
            }
        }
        invalidate();
    }

    public String getCurStr() {
        // Returns "" when the index is out of range, including for an empty list.
        if (dataList != null && currentIndex < dataList.size()) {
            return dataList.get(currentIndex);
        }
        return "";
    }

    //选择监听器接口
    public interface OnSelectListener {
        void onSelect(View picker, String content);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setDataList(List<String> dataList) {
        // Null or empty lists are ignored and the old list stays. The list is kept by reference,
        // so loop-mode rotation reorders the caller's list.
        if (dataList != null && !dataList.isEmpty()) {
            this.dataList = dataList;
            // A new list always starts at its first item.
            currentIndex = 0;
            invalidate(); // 重绘
        }
    }

    @Override
    public void setGonSize(int width, int height) {
        // The Gon* methods below delegate straight to gonHelper.
        gonHelper.setGonSize(width, height);
    }

    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
    }

    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
    }

    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }

    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    public void setGonMarginRight(int marginRight) {
        gonHelper.setGonMarginRight(marginRight);
    }

    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    public void setGonMarginBottom(int marginBottom) {
        gonHelper.setGonMarginBottom(marginBottom);
    }

    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    public void setGonPadding(int padding) {
        gonHelper.setGonPadding(padding);
    }

    public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setGonPaddingLeft(paddingLeft);
    }

    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setGonPaddingTop(paddingTop);
    }

    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    public void setGonPaddingRight(int paddingRight) {
        gonHelper.setGonPaddingRight(paddingRight);
    }

    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    public void setGonPaddingBottom(int paddingBottom) {
        gonHelper.setGonPaddingBottom(paddingBottom);
    }

    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper sees the params before the superclass applies them.
        gonHelper.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        timer = new Timer();
        initView();
        // initView must run first because it creates gonHelper, which then reads the attributes.
        gonHelper.initAttrs(context, attrs);
    }

    public PickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        timer = new Timer();
        initView();
        gonHelper.initAttrs(context, attrs);
    }
}
