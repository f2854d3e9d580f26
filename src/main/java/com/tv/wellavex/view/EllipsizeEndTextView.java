/*
 * Measures and draws text as up to maxLines lines, each line being a start/end pair in lineRanges,
 * and ends the last shown line with "..." when there are more lines than fit. The constructor
 * reads the line limit, spacing and text size from styled attributes and sets up textPaint.
 * onMeasure calls computeWidth, which creates lineRanges on first use, and then fixes lineCount
 * and the truncated flag. onDraw uses ascentPx, lineCount and lineRanges from the latest measure
 * pass, so it must run after onMeasure.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.tv.wellavex.R;

import java.util.ArrayList;

public class EllipsizeEndTextView extends View {

	private int maxLines;
	private int textSize = 30;
	private int lineSpacing;
	private String ellipsisText;
	private int ascentPx;
	/**
	 * When true, onDraw adds no ellipsis; onMeasure sets it once lineRanges fits within maxLines,
	 * and nothing in this class sets it back to false.
	 */
	private boolean truncated = false;
	private Paint textPaint;
	private int lineCount;
	/**
	 * Each entry holds the {start, end} offsets of one line; the list size decides the width in
	 * computeWidth and lineCount in onMeasure.
	 */
	private ArrayList<int[]> lineRanges;

	public EllipsizeEndTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeEndTextView);

		ellipsisText = "...";
		// Attributes are read by index: 0 is the line limit (default 3), 3 the line spacing
		// (default 0) and 2 the text size, which falls back to 30.
		maxLines = a.getInteger(0, 3);
		lineSpacing = a.getDimensionPixelSize(3, 0);
		textSize = a.getDimensionPixelSize(2, textSize);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(app.autosize.ScaleFacade.scaleHeight(textSize));
		textPaint.setColor(Color.parseColor("#333333"));

		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);

		int actualWidth = 0;
		switch (mode) {
			case MeasureSpec.EXACTLY: // 强制大小(fill_parent,math_parent)
				// 此处只为初始化 lineRanges，宽度仍取测量值
				computeWidth(maxWidth);
				actualWidth = maxWidth;
				break;
			case MeasureSpec.AT_MOST: // 最大值(wrap_content)
				actualWidth = Math.min(computeWidth(maxWidth), maxWidth);
				break;
			case MeasureSpec.UNSPECIFIED: // 自适应内容
			default:
				actualWidth = computeWidth(maxWidth);
				break;
		}

		mode = MeasureSpec.getMode(heightMeasureSpec);
		// From here on maxWidth holds the height spec size, and it caps the height in AT_MOST
		// mode.
		maxWidth = MeasureSpec.getSize(heightMeasureSpec);
		int actualHeight = 0;

		// ascent() is negative, so -ascentPx is the distance from the top of a line down to its
		// baseline.
		ascentPx = (int) textPaint.ascent();
		if (truncated) {
			lineCount = lineRanges.size();
		} else if (lineRanges.size() > maxLines) {
			lineCount = maxLines;
		} else {
			lineCount = lineRanges.size();
			truncated = true;
		}

		switch (mode) {
			case MeasureSpec.EXACTLY: // 强制大小(fill_parent,math_parent)
			default:
				actualHeight = MeasureSpec.getSize(heightMeasureSpec);
				break;
			case MeasureSpec.AT_MOST: // 最大值(wrap_content)
			case MeasureSpec.UNSPECIFIED: // 自适应内容
				// Worked example: ascent -28 and descent 7 give lineHeight 35; with 3 lines and
				// lineSpacing 10 the content height is 35*3 + 2*10 = 125, plus vertical padding.
				int lineHeight = (int) ((-ascentPx + textPaint.descent()));
				actualHeight = getPaddingTop() + getPaddingBottom();
				if (lineCount > 0) {
					actualHeight += lineHeight * lineCount + (lineCount - 1) * lineSpacing; // 计算行间隔加减1
				} else {
					// With no lines the view still reserves one line of height.
					actualHeight += lineHeight;
				}
				if (mode == MeasureSpec.AT_MOST) {
					actualHeight = Math.min(actualHeight, maxWidth);
				}
				break;

		}
		setMeasuredDimension(actualWidth, actualHeight);
	}

	private int computeWidth(int maxWidth) {
		int actualWidth = 0;
		int inputWidth = maxWidth - getPaddingLeft() - getPaddingRight(); // 具体宽度或针对对齐父控件宽度
		if (lineRanges == null) {
			// Compares the content width with MATCH_PARENT (-1); only then is a single range
			// created, otherwise the list starts empty with capacity maxLines << 1, which is 6 for
			// the default 3.
			if (inputWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
				lineRanges = new ArrayList<int[]>(1);
				lineRanges.add(new int[] { 0, ((String) null).length() });
			} else {
				lineRanges = new ArrayList<int[]>(maxLines << 1);
			}
		}

		// Zero ranges give width 0, one range gives the measured text width rounded by adding 0.5
		// (120.6 becomes 121), and two or more give the full content width; padding is added back
		// on return.
		switch (lineRanges.size()) {
			case 0:
				actualWidth = 0;
				break;
			case 1:
				actualWidth = (int) (textPaint.measureText((String) null) + 0.5f);
				break;
			default:
				actualWidth = inputWidth;
				break;
		}
		return actualWidth + getPaddingLeft() + getPaddingRight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int draWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
		float drawXPos = getPaddingLeft();
		// The first baseline sits one ascent below the top padding: paddingTop 10 and ascent -28
		// put it at 38.
		float drawYPos = getPaddingTop() - ascentPx;
		StringBuilder drawText = new StringBuilder();

		for (int i = 0; i < lineCount; i++) {
			drawText.append((CharSequence) null, lineRanges.get(i)[0], lineRanges.get(i)[1]);
			// 如果要显示城...且当前行为最后一行
			if (!truncated && (lineCount - i) == 1) {
				float textWidth = textPaint.measureText(drawText, 0, drawText.length());
				float etWidth = textPaint.measureText(ellipsisText);
				// 这个位置实际距离，防止由于最后一个字符覆盖...
				while (textWidth + etWidth > draWidth) {
					// Drops one trailing character at a time until text plus ellipsis fits; with
					// width 200, ellipsis 24 and text 190, it keeps deleting until the text is 176
					// or less.
					drawText.deleteCharAt(drawText.length() - 1);
					textWidth = textPaint.measureText(drawText, 0, drawText.length());
				}
				drawText.append(ellipsisText);
			}
			canvas.drawText(drawText, 0, drawText.length(), drawXPos, drawYPos, textPaint);
			// Moves down by one line height plus lineSpacing; drawing stops early once the next
			// baseline is below the canvas bottom.
			drawYPos += -ascentPx + textPaint.descent() + lineSpacing;
			if (drawYPos > canvas.getHeight()) {
				return;
			}
			// Empties the builder so it can be reused for the next line.
			drawText.delete(0, drawText.length());
		}
	}

}
