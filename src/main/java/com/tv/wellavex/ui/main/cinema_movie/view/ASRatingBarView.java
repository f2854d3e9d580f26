/*
 * Draws a rating as a row of star bitmaps: starCount grey stars first, then yellow stars over them
 * up to the rating, with the last yellow star cropped to a fraction. Attributes read at
 * construction give the count, step, rating, spacing and the two star images. onSizeChanged makes
 * the star slot as wide as the view is tall and computes unitWidth from the current rating, and
 * onDraw uses both values. Some setters redraw the view, while setDistance, setStarSum and setStep
 * only store their value.
 */
package com.tv.wellavex.ui.main.cinema_movie.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.view.GonView;
import com.tv.wellavex.R;

import app.util.ResourceUtil;

/**
 * 星级评分
 */
public class ASRatingBarView extends GonView {

    public int starCount = 5;// 星的总数

    public float rating = 5;// 评分
    /**
     * Pixel x where the rating ends, set in onSizeChanged: a 500 px wide view with 5 stars and a
     * rating of 3 gives 300.
     */
    public float unitWidth;// 评分对应的宽度（像素点）

    public float ratingWidth = 0;// 一步走的像素大小

    public float step = 1;// 一次走几星，默认1

    public int viewHeight;// view的实际高度

    public int viewWidth;// view的实际宽度

    public int starWidth = 0;// 一个星的大小（像素点）

    public int starBitmapWidth = 0;// 一个星的图片的大小宽度（像素点）
    public int starBitmapHeight = 0;// 一个星的图片的大小高度（像素点）

    public int starSpacing = 0;// 间距

    public Bitmap greyStarBitmap;// 灰色的星图

    public Bitmap yellowStarBitmap;// 黄色的星图


    public int greyStarRes;//灰色的星图

    public int yellowStarRes;//黄色的星图

    public Rect srcRect;

    public Rect destRect;

    public Paint paint;

    public PaintFlagsDrawFilter drawFilter;


    public ASRatingBarView(Context context) {
        super(context);
        initAttributes(context, null);
        initPaint();
    }

    /**
     * Every constructor calls initAttributes, which loads the bitmaps, rects and draw filter
     * that onDraw uses.
     */
    public ASRatingBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaint();
    }

    public ASRatingBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaint();
    }


    // 加载资源中定义的属性
    private void initAttributes(Context context, AttributeSet attrs) {
        // Defaults apply when an attribute is absent or attrs is null: 5 stars, step 1, rating 0
        // and spacing value 2.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ASRatingBarView);
        a.getBoolean(0, true);
        starCount = a.getInt(6, 5);
        step = a.getFloat(7, 1);
        // Read as an int with default 0.
        rating = a.getInt(1, 0);
        yellowStarRes = a.getResourceId(5, 2131165513);
        greyStarRes = a.getResourceId(4, 2131165422);
        int distance = a.getInt(2, 2);
        // The value from ResourceUtil.getColorById becomes the pixel gap placed between star
        // slots.
        starSpacing = ResourceUtil.getColorById(distance);
        a.recycle();

        // The casts require both resources to be bitmap drawables; any other drawable type throws
        // ClassCastException.
        greyStarBitmap = ((BitmapDrawable) getResources().getDrawable(greyStarRes)).getBitmap();
        yellowStarBitmap = ((BitmapDrawable) getResources().getDrawable(yellowStarRes)).getBitmap();

        srcRect = new Rect();
        destRect = new Rect();

        // Turns on anti-aliasing and bitmap filtering for the canvas during each draw, because the
        // bitmaps are scaled into destRect.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        loadStarBitmapSize();
    }

    /**
     * 加载一个星图片的大小
     */
    private void loadStarBitmapSize() {
        // Reads the natural pixel size of the yellow star; the height-to-width ratio later sets
        // each star's drawn height from starWidth.
        BitmapDrawable starDrawable = ((BitmapDrawable) getResources().getDrawable(yellowStarRes));
        Bitmap starBitmap = starDrawable.getBitmap();
        starBitmapWidth = starBitmap.getWidth();
        starBitmapHeight = starBitmap.getHeight();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public float getRating() {
        return rating;
    }

    public interface OnRatingBarChangeListener {

    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener mChangeListener) {

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grey stars are drawn first so that the yellow ones cover them.
        drawGreyStars(canvas);
        drawYellowStars(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSpecSize;
        int height = heightSpecSize;
        if (widthSpecModel != MeasureSpec.EXACTLY) {
            // Without an exact width, each star is taken as square at the given height: a height
            // of 40, 5 stars, spacing 4 and no padding give 40*5 + 4*4 = 216, and resolveSize then
            // caps this by any AT_MOST limit.
            width = heightSpecSize * starCount + starSpacing * (starCount - 1) + getPaddingLeft() + getPaddingRight();
        }
        if (heightSpecModel != MeasureSpec.EXACTLY) {
            // Padding is added to the given height only when the height is not exact.
            height += getPaddingBottom() + getPaddingTop();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        unitWidth = ((viewWidth) * rating) / starCount;
        // Each star slot is as wide as the view is tall.
        starWidth = viewHeight;
    }

    /**
     * 设置星星之间的间距
     *
     * @param distance
     */
    public void setDistance(int distance) {
        // Only stores the spacing; no redraw or relayout follows.
        this.starSpacing = ResourceUtil.getColorById(distance);
    }

    /**
     * 设置评分
     *
     * @param rating
     */
    public void setRating(int rating) {
        // Clamped and redrawn by setRating(float).
        setRating((float) rating);
    }

    /**
     * 设置星星之间的间距
     *
     * @param starsDistance
     */
    public void setStarDistance(int starsDistance) {
        this.starSpacing = ResourceUtil.getColorById(starsDistance);
        invalidate();
    }

    /**
     * 设置灰色星星的图片
     *
     * @param greyId
     */
    public void setStarGrey(int greyId) {
        // The id is stored and the drawn bitmap is reloaded from it.
        this.greyStarRes = greyId;
        greyStarBitmap = ((BitmapDrawable) getResources().getDrawable(greyStarRes)).getBitmap();
        invalidate();
    }


    /**
     * 总的星数
     *
     * @param starSum
     */
    public void setStarSum(int starSum) {
        // Only stores the count; unitWidth and the measured width keep their old values until the
        // next size change or measure, and no redraw is requested.
        this.starCount = starSum;
    }

    /**
     * 设置过星星的图片
     *
     * @param yellowId
     */
    public void setStarYellow(int yellowId) {
        this.yellowStarRes = yellowId;
        yellowStarBitmap = ((BitmapDrawable) getResources().getDrawable(yellowStarRes)).getBitmap();
        // Reloads the natural size, because the drawn star height is derived from it.
        loadStarBitmapSize();
        invalidate();
    }

    /**
     * 设置一次走多少个星
     *
     * @param step
     */
    public void setStep(float step) {
        // Only stores the step, which scales ratingWidth on the next draw.
        this.step = step;
    }

    /**
     * 设置评分
     *
     * @param rating
     */
    public void setRating(float rating) {
        // Clamped to 0..starCount.
        if (rating > starCount) {
            this.rating = starCount;
        } else if (rating < 0) {
            this.rating = 0;
        } else {
            this.rating = rating;
        }
        // postInvalidate lets the rating be set from a thread other than the UI thread.
        postInvalidate();
    }


    /**
     * 画过星的星星
     *
     * @param canvas
     */
    private void drawYellowStars(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        ratingWidth = this.step * starWidth;
        // This reduces to step*rating: step 1 and rating 3.5 give 3.5, so slots 0 to 3 are drawn,
        // and any value below 0.5 draws no yellow at all.
        float passStarCount = ratingWidth * rating / starWidth;
        if (passStarCount < 0.5) {
            return;
        } else {
            for (int index = 0; index < passStarCount; index++) {
                int lef = starWidth * index;
                int rig = starWidth * (index + 1);
                // Slots after the first are shifted right by index*starSpacing.
                if (index != 0) {
                    lef = lef + starSpacing * index;
                    rig = rig + starSpacing * index;
                }
                // Yellow width left for this slot, not counting spacing: starWidth 40, step 1,
                // rating 3.5 and index 3 give 140 - 120 = 20.
                int star_width = (int) ((rating * ratingWidth) - index * starWidth);
                int starbWidth = yellowStarBitmap.getWidth();
                int starHeight = yellowStarBitmap.getHeight();
                // The slot holding unitWidth, or the last partial slot, is cropped: the source is
                // cut to the same fraction of the bitmap width, so an 80 px bitmap with star_width
                // 20 and starWidth 40 keeps 40 px, and the destination ends star_width pixels
                // after the slot start.
                if (unitWidth > lef && unitWidth < rig) {
                    int starbWidthCurr = ((starbWidth * star_width) / starWidth);
                    srcRect.set(0, 0, starbWidthCurr, starHeight);
                    // Drawn height is starWidth scaled by the bitmap's height-to-width ratio:
                    // starWidth 40 with an 80 by 60 bitmap gives 40*60/80 = 30.
                    destRect.set(lef, 0, index * starWidth + star_width + index * starSpacing, (starWidth * starBitmapHeight) / starBitmapWidth);
                    canvas.drawBitmap(yellowStarBitmap, srcRect, destRect, paint);
                } else {
                    if ((ratingWidth * rating) / starWidth < (index + 1)) {
                        int starbWidthCurr = ((starbWidth * star_width) / starWidth);
                        srcRect.set(0, 0, starbWidthCurr, starHeight);
                        destRect.set(lef, 0, index * starWidth + star_width + index * starSpacing, (starWidth * starBitmapHeight) / starBitmapWidth);
                        canvas.drawBitmap(yellowStarBitmap, srcRect, destRect, paint);
                    } else {
                        // Slots fully covered by the rating draw the whole bitmap across the slot.
                        srcRect.set(0, 0, starbWidth, starHeight);
                        destRect.set(lef, 0, rig, (starWidth * starBitmapHeight) / starBitmapWidth);
                        canvas.drawBitmap(yellowStarBitmap, srcRect, destRect, paint);
                    }
                }
            }
        }
    }


    /**
     * 显示灰色的星星
     *
     * @param canvas
     */
    private void drawGreyStars(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // starBitmapWidth is reset here to the grey bitmap width before the yellow pass, so the
        // heights in both draw methods use this width with the stored starBitmapHeight.
        starBitmapWidth = greyStarBitmap.getWidth();
        srcRect.set(0, 0, greyStarBitmap.getWidth(), greyStarBitmap.getHeight());
        // Every slot from 0 to starCount-1 is drawn in full, and slot i starts at
        // i*(starWidth+starSpacing); the i == 0 branch is that same formula with no spacing.
        for (int i = 0; i < starCount; i++) {
            if (i == 0) {
                destRect.set(i * starWidth, 0, (i + 1) * starWidth, (starWidth * starBitmapHeight) / starBitmapWidth);
                canvas.drawBitmap(greyStarBitmap, srcRect, destRect, paint);
            } else {
                destRect.set(i * starWidth + i * starSpacing, 0, (i + 1) * starWidth + i * starSpacing, (starWidth * starBitmapHeight) / starBitmapWidth);
                canvas.drawBitmap(greyStarBitmap, srcRect, destRect, paint);
            }
        }
    }
}
