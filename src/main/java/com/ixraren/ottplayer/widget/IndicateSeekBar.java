/*
 * Draws a horizontal progress bar with an indicator drawable and a text label that follow the end
 * of the filled part, plus optional decoration marks and a movable anchor view. The constructor
 * reads the text style, the indicator and its offset from XML. onMeasure adds a fixed band above
 * the bar for the indicator and caches the progress drawable. Each onDraw pushes the bar's layers
 * below that band, resizes the progress layer to the current progress and lets ProgressBar draw;
 * it then paints the indicator and label at the progress edge, moves anchorView's left margin to
 * follow that edge and draws the decorations. setProgress invalidates, so every change redraws.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class IndicateSeekBar extends ProgressBar {
	/**
	 * Repositioned by onDraw while visible; its layout params must be RelativeLayout.LayoutParams,
	 * or the cast there throws.
	 */
	public DButton anchorView;
	/**
	 * Supplies the label text for the current progress; when it is null, onDraw draws a fixed
	 * literal instead.
	 */
	private Formatter m_formatter;
	private Drawable m_indicator;
	private TextPaint m_textPaint;
	/**
	 * Pixels trimmed from the bottom of the indicator's drawn height, and negated into cx. It is
	 * overwritten by the XML offset (default 0) whenever styled attributes are obtained.
	 */
	private int m_offset = 5;
	public Context context;
	/**
	 * Created lazily by addDecorationDrawable; while it is null, onMeasure and onDraw skip
	 * decorations.
	 */
	private List<DecorationDrawable> decorationDrawableList;
	private int cx = 0;
	private int cy = 0;
	/**
	 * Reused on every draw to hold the indicator bounds.
	 */
	private Rect indicator_rect = new Rect();

	public IndicateSeekBar(Context context) {
		this(context, null);
	}

	public IndicateSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicateSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		m_textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		// 设置dpi
		m_textPaint.density = getResources().getDisplayMetrics().density;
		m_textPaint.setColor(Color.WHITE);
		m_textPaint.setTextAlign(Paint.Align.CENTER);
		// The size stays zero until XML or setTextSize sets one; both styled branches default it
		// to 10.
		m_textPaint.setTextSize(0);
		m_textPaint.setFakeBoldText(true);

		// Both branches read the same attributes. This one looks up the styleable ids by name
		// through RUtil; the other uses the generated R constants.
		if (AppConfig.config.useReflectResource) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					RUtil.getStyleableArray("IndicateSeekbar"), defStyle, 0);
			if (typedArray != null) {
				m_textPaint.setTextSize(typedArray.getDimension(RUtil
						.getStyleable("IndicateSeekbar_IndicateSeekbar_textSize"),
						10.0f));
				m_textPaint.setColor(typedArray.getColor(RUtil
						.getStyleable("IndicateSeekbar_IndicateSeekbar_textColor"),
						Color.WHITE));
				// Alignment code: 0 is left, 1 is center (the default), 2 is right. Any other
				// value keeps the CENTER set above.
				int value = typedArray.getInt(
						RUtil.getStyleable("IndicateSeekbar_textAlign"), 1);
				if (value == 0) {
					m_textPaint.setTextAlign(Paint.Align.LEFT);
				} else if (value == 1) {
					m_textPaint.setTextAlign(Paint.Align.CENTER);
				} else if (value == 2) {
					m_textPaint.setTextAlign(Paint.Align.RIGHT);
				}
				// Style code: 0 is plain, 1 is fake bold (the default), 2 is slanted by a -0.25
				// skew with no bold. Other values keep the bold set above.
				int typeface = typedArray
						.getInt(
								RUtil.getStyleable("IndicateSeekbar_IndicateSeekbar_textStyle"),
								1);
				if (typeface == 0) {
					m_textPaint.setTextSkewX(0);
					m_textPaint.setFakeBoldText(false);
				} else if (typeface == 1) {
					m_textPaint.setTextSkewX(0);
					m_textPaint.setFakeBoldText(true);
				} else if (typeface == 2) {
					m_textPaint.setTextSkewX(-0.25f);
					m_textPaint.setFakeBoldText(false);
				}

				m_indicator = typedArray.getDrawable(RUtil
						.getStyleable("IndicateSeekbar_progressIndicator"));

				m_offset = (int) typedArray.getDimension(
						RUtil.getStyleable("IndicateSeekbar_offset"),
						0);
				// Recycled once read; the array must not be touched after this.
				typedArray.recycle();
			}
		} else {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.IndicateSeekbar, defStyle, 0);
			if (typedArray != null) {
				m_textPaint
						.setTextSize(typedArray.getDimension(
								R.styleable.IndicateSeekbar_IndicateSeekbar_textSize,
								10.0f));
				m_textPaint
						.setColor(typedArray.getColor(
								R.styleable.IndicateSeekbar_IndicateSeekbar_textColor,
								Color.WHITE));
				int value = typedArray.getInt(
						R.styleable.IndicateSeekbar_textAlign, 1);
				if (value == 0) {
					m_textPaint.setTextAlign(Paint.Align.LEFT);
				} else if (value == 1) {
					m_textPaint.setTextAlign(Paint.Align.CENTER);
				} else if (value == 2) {
					m_textPaint.setTextAlign(Paint.Align.RIGHT);
				}
				int typeface = typedArray
						.getInt(R.styleable.IndicateSeekbar_IndicateSeekbar_textStyle,
								1);
				if (typeface == 0) {
					m_textPaint.setTextSkewX(0);
					m_textPaint.setFakeBoldText(false);
				} else if (typeface == 1) {
					m_textPaint.setTextSkewX(0);
					m_textPaint.setFakeBoldText(true);
				} else if (typeface == 2) {
					m_textPaint.setTextSkewX(-0.25f);
					m_textPaint.setFakeBoldText(false);
				}
				m_indicator = typedArray
						.getDrawable(R.styleable.IndicateSeekbar_progressIndicator);
				m_offset = (int) typedArray.getDimension(
						R.styleable.IndicateSeekbar_offset, 0);
				typedArray.recycle();
			}
		}
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	public void setProgressIndicator(Drawable indicator) {
		m_indicator = indicator;
	}

	public void setTextFormatter(Formatter formatter) {
		m_formatter = formatter;
	}

	public void setOffset(int offset) {
		m_offset = offset;
	}

	public void setTextColor(int color) {
		m_textPaint.setColor(color);
	}

	/**
	 * The size is multiplied by SizeUtil.screenWidthScale, so callers pass an unscaled value;
	 * sizes read from XML get no such scaling.
	 */
	public void setTextSize(float TextSize) {
		m_textPaint.setTextSize(TextSize * SizeUtil.screenWidthScale);
	}

	public void setTextBold(boolean isBold) {
		m_textPaint.setFakeBoldText(isBold);
	}

	public void setTextAlign(Paint.Align align) {
		m_textPaint.setTextAlign(align);
	}

	/**
	 * Replaces the whole paint, so the color, size, bold and alignment set earlier are lost; the
	 * new paint's own settings apply.
	 */
	public void setPaint(TextPaint paint) {
		m_textPaint = paint;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Grows the measured height by the indicator band; for example, a 20 px bar becomes 70 px
		// with the 50 px band.
		if (m_indicator != null) {
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight()
					+ getIndicatorHeight());
		}
		// Runs only once, because progressBar doubles as a done flag. It needs the progress
		// drawable to be a LayerDrawable with an android.R.id.progress layer, or the cast or
		// getBounds fails. Decorations added after the first measure get their bounds only in
		// onDraw.
		if (progressBar == null && decorationDrawableList != null) {
			Drawable progressDrawable = ((LayerDrawable) getProgressDrawable())
					.findDrawableByLayerId(android.R.id.progress);
			progressBar = progressDrawable;
			progressDrawableRect = progressDrawable.getBounds();
			for (DecorationDrawable drawable : decorationDrawableList) {
				// A decoration's center x is the left padding plus rationX of the full view width.
				// For example, padding 10, width 400 and rationX 0.5 give 210, and a width of 8
				// spans 206 to 214. Vertically it matches the progress layer, moved down 2 px.
				int dx = (int) (getPaddingLeft() + getWidth() * drawable.rationX);
				drawable.decoration.setBounds(dx - drawable.width / 2, progressDrawableRect.top + 2, dx
						+ drawable.width / 2, progressDrawableRect.bottom + 2);
			}
		}
		// Cached on the first measure; onDraw reads this field, so layer shifting is skipped until
		// a measure pass has run.
		if (progressDrawable == null) {
			progressDrawable = getProgressDrawable();
		}
	}

	private int getIndicatorWidth() {
		return m_indicator == null ? 0 : m_indicator.getIntrinsicWidth();
	}

	/**
	 * Returns 0 without an indicator. With one, this value sets the band size used for measuring,
	 * for layer shifting and for label placement.
	 */
	private int getIndicatorHeight() {
		int h = 0;
		if (m_indicator != null) {
			Rect rect = m_indicator.copyBounds();
			Log.d("TAG", "HEIGHT:" + m_indicator.getIntrinsicHeight() + rect.toShortString());
			// fixed height, the intrinsic height is only logged
			h = 50;
		}
		return h;
	}

	/**
	 * The order of addition is the draw order; a duplicate is drawn twice.
	 */
	public void addDecorationDrawable(DecorationDrawable decorationDrawable) {
		if (decorationDrawableList == null) {
			decorationDrawableList = new ArrayList<DecorationDrawable>();
		}
		decorationDrawableList.add(decorationDrawable);
	}
	
	/**
	 * Keeps the list object, so onDraw still enters its loop but draws nothing.
	 */
	public void clearDecorationDrawables() {
		if (decorationDrawableList != null) {
			decorationDrawableList.clear();
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		if (m_indicator != null) {
			// Sets each layer's top to the band height by writing into the Rect that getBounds
			// returns, then derives bottom from height() of that already-updated rect.
			if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
				LayerDrawable progressDrawable = (LayerDrawable) this.progressDrawable;
				for (int i = 0; i < progressDrawable.getNumberOfLayers(); i++) {
					progressDrawable.getDrawable(i).getBounds().top = getIndicatorHeight();
					progressDrawable.getDrawable(i).getBounds().bottom = progressDrawable
							.getDrawable(i).getBounds().height()
							+ getIndicatorHeight();
				}
			} else if (progressDrawable != null) {
				progressDrawable.getBounds().top = m_indicator
						.getIntrinsicHeight();
				progressDrawable.getBounds().bottom = progressDrawable
						.getBounds().height() + getIndicatorHeight();
			}

		}
		// Must run before super.onDraw so that the progress layer is drawn at the width for the
		// current progress.
		updateProgressBar();
		super.onDraw(canvas);
		canvas.save();
		int pos = 0;
		// pos is the x where the filled part ends; the canvas is translated there so the
		// indicator's left edge sits at that point.
		if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
			pos = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress).getBounds().right;
		} else if (progressDrawable != null) {
			pos = progressDrawable.getBounds().right;
		}
		 canvas.translate(pos, 0);
		if (m_indicator != null) {
			// The indicator is drawn at its intrinsic width, and its height is the band minus
			// m_offset, e.g. 50 - 5 = 45 px.
			indicator_rect.set(0, 0, getIndicatorWidth(), getIndicatorHeight()
					- m_offset);
			m_indicator.setBounds(indicator_rect);
			m_indicator.draw(canvas);
			// With CENTER alignment the label is centered horizontally on the indicator, with its
			// baseline at the indicator's vertical center.
			canvas.drawText(m_formatter != null ? m_formatter.getText(getProgress()) : "ast",
					getIndicatorWidth() / 2, indicator_rect.centerY(),
					m_textPaint);
		}
		// cy is the band height plus half of what remains below it: with a height of 80 and a band
		// of 50, cy = 65.
		cx = -m_offset;
		cy = getIndicatorHeight()
				+ (getHeight() - getIndicatorHeight()) / 2;
		 if(null!=anchorView&&anchorView.getVisibility()==View.VISIBLE){

			 RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) anchorView
					 .getLayoutParams();
			 Rect rect = new Rect();
			 // Only the right padding of this drawable is used below.
			 getResources().getDrawable(R.drawable.ottplayer_progress_indicator).getPadding(rect);
			 // the status icon of the controller layout shifts the anchor to the left
			 View view = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_controller, null);
			 ImageView iv = (ImageView) view.findViewById(R.id.player_status);
			 RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) iv.getLayoutParams();
			 // The status icon's width plus its side margins, scaled by the screen width factor;
			 // e.g. 40 + 10 + 10 = 60 at scale 1.0.
			 int offset = lp2.width + lp2.leftMargin + lp2.rightMargin;
			 offset *= SizeUtil.screenWidthScale;
			 // The anchor's left margin is pos minus that offset, plus the anchor's own width,
			 // minus the padding. For example, pos 200, offset 60, width 80 and padding 10 give
			 // 210.
			 int x = pos - offset + anchorView.getWidth() - rect.right;
			 // A negative pos leaves the anchor where it was.
			 if(pos>=0){
				 lp.leftMargin = x;
				 anchorView.setLayoutParams(lp);
				 anchorView.postInvalidate();
			 }
			
		 }
		// Undoes the translate so that decorations are placed in view coordinates.
		canvas.restore();
		// Needs progressDrawableRect, which is taken from the progress layer here when no measure
		// pass has set it yet.
		if (decorationDrawableList != null) {
			if (progressDrawableRect == null && !decorationDrawableList.isEmpty()) {
				progressDrawableRect = ((LayerDrawable) getProgressDrawable())
						.findDrawableByLayerId(android.R.id.progress).getBounds();
			}
			for (DecorationDrawable drawable : decorationDrawableList) {
				// Bounds are recomputed on every draw, so changes to rationX or width appear on
				// the next invalidate.
				int dx = (int) (getPaddingLeft() + getWidth() * drawable.rationX);
				drawable.decoration.setBounds(dx - drawable.width / 2, progressDrawableRect.top + 2, dx
						+ drawable.width / 2, progressDrawableRect.bottom + 2);
				drawable.decoration.draw(canvas);
			}
		}
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Forces onDraw, which recomputes the progress layer width and moves the indicator and the
		// anchor.
		invalidate();
	}
	/**
	 * Set once in onMeasure and only checked for null there.
	 */
	Drawable progressBar;
	Drawable progressDrawable;
	/**
	 * This is the Rect that the progress layer's getBounds returns, so later size changes to that
	 * layer show through here.
	 */
	Rect progressDrawableRect;
	private float getScale(int progress) {
		// The fraction of max reached, or 0 when max is 0 or less, which avoids dividing by zero.
		// Progress 30 of 120 gives 0.25.
		return getMax() > 0 ? (float) progress / (float) getMax() : 0;
	}

	private void updateProgressBar() {
		Drawable progressDrawable = getProgressDrawable();
		if (progressDrawable != null
				&& progressDrawable instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
			float scale = getScale(getProgress());
			Drawable drawable = layerDrawable
					.findDrawableByLayerId(android.R.id.progress);
			// The width comes from the whole layer drawable, so the fraction applies to the full
			// track.
			final int width = layerDrawable.getBounds().right - layerDrawable.getBounds().left;
			if (drawable != null) {
				Rect rect = drawable.getBounds();
				// Rounds to the nearest pixel: a 402 px track at 0.25 gives 100.5 + 0.5, so 101 px
				// from the left edge.
				int right = (int) (width * scale + 0.5f);
				rect.right = right + rect.left;
				drawable.setBounds(rect);
			}
		}
	}

	/**
	 * Maps the current progress to the label drawn inside the indicator.
	 */
	public static interface Formatter {
		public String getText(int progress);
	}
	
	/**
	 * One mark drawn on the track. rationX is the fraction of the view width at the mark's center,
	 * and width is its horizontal size in pixels; decoration must be non-null before drawing.
	 */
	public static class DecorationDrawable {
		public Drawable decoration;
		public float rationX;
		public int width;
		public int height;
	}

}
