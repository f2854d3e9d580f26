/*
 * Code-entry field that draws itself over an EditText according to editType: 2 draws four dots, 1
 * draws the typed characters, 4 draws a border around normal text, and 3 keeps a question string
 * as a fixed prefix and checks what follows it. onTextChanged keeps inputCount equal to the text
 * length, and the draw methods read it to fill dots and place the cursor. Results go out through
 * Callback2. onInput fires once four characters are typed in modes 1 and 2, and onResult fires on
 * an answer check in modes 3 and 4. The setText override caps or restores the text per mode, and
 * cellWidth and circleRadius exist only after onSizeChanged has run.
 */
package com.tv.wellavex.ui.children.password.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalsaria.gonzalez.view.GonEditText;
import com.wellavex.provider.dal.net.http.entity.children.PasswordQuestion;

import app.device.util.StringUtils2;
import app.util.ResourceUtil;

public class PasswordEditView extends GonEditText {

    public static final String TAG = PasswordEditView.class.getSimpleName();

    public Paint gridPaint, strokePaint, filledPaint, emptyPaint, textPaint;

    /**
     * cellWidth and circleRadius are derived in onSizeChanged; inputCount mirrors the current text
     * length and drives the dots and cursor.
     */
    public int cellWidth, circleRadius, viewHeight, inputCount;
    /**
     * Defaults to 2, the dot mode.
     */
    public int editType = 2;
    /**
     * In mode 3 question is the fixed leading part of the text, and answer is what the text after
     * it must equal.
     */
    public String question, answer;
    public PasswordQuestion forgetQuestion;
    public Callback2 backData;

    public PasswordEditView(Context context) {
        this(context, null);
    }

    public PasswordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        initPaints();
    }

    /*验证忘记密码答案*/
    public boolean checkForgetAnswer() {
        // True only when a forget question is set and the whole text equals its answer; a null
        // question or null text gives false.
        return (forgetQuestion != null) && (getText() != null) && (StringUtils2.equalsSafe(forgetQuestion.getAnswer(), getText().toString()));
    }

    public final void initPaints() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#66FFFFFF"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#ffFFFFFF"));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(ResourceUtil.getColorAlt(4));
        strokePaint.setStyle(Paint.Style.STROKE);

        filledPaint = new Paint();
        filledPaint.setColor(Color.parseColor("#80FFFFFF"));
        filledPaint.setAntiAlias(true);
        filledPaint.setStyle(Paint.Style.FILL);

        emptyPaint = new Paint();
        emptyPaint.setColor(Color.parseColor("#80FFFFFF"));
        emptyPaint.setAntiAlias(true);
        emptyPaint.setStrokeWidth(ResourceUtil.getColorAlt(4));
        emptyPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#ffFFFFFF"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ResourceUtil.getColorAlt(40));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        int numCells = 4;
        // The width is split into four equal cells; e.g. w=400 gives cellWidth 100 and
        // circleRadius 50, so each dot is centred in its cell.
        cellWidth = w / numCells;
        circleRadius = cellWidth / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each mode draws in its own order; only modes 4 and the fallback let EditText draw its
        // own text.
        if (editType == 2) {
            drawGrid(canvas);
            drawDots(canvas);
            drawCursor(canvas);
        } else if (editType == 1) {
            drawText(canvas);
            drawGrid(canvas);
            drawCursor(canvas);
        } else if (editType == 4) {
            drawBorder(canvas);
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    public final void drawText(Canvas canvas) {
        // Draws only the first inputCount characters, each shifted right by a fixed step per index
        // so one character sits in each cell.
        if (inputCount > 0) {
            String inputText = getText().toString();
            for (int i = 0; i < inputCount; i++) {
                canvas.drawText(
                        String.valueOf(inputText.charAt(i)),
                        ResourceUtil.getColorById(63) + ResourceUtil.getColorById(166) * i,
                        (viewHeight / 2f) + ResourceUtil.getColorAlt(20),
                        textPaint);
            }
        }
    }

    public final void drawGrid(Canvas canvas) {
        // Three separators at 1, 2 and 3 times cellWidth split the field into four cells.
        for (int i = 1; i < 4; i++) {
            float x = cellWidth * i;
            canvas.drawLine(x, ResourceUtil.getColorAlt(45), x, ResourceUtil.getColorAlt(75), gridPaint);
        }
    }

    public final void drawDots(Canvas canvas) {
        for (int i = 0; i < 4; i++) {
            // cx = r + 2r·i, and since cellWidth is 2r this is each cell's centre; e.g. r=50 gives
            // 50, 150, 250, 350.
            float cx = circleRadius + (i * 2f * circleRadius);
            float cy = viewHeight / 2f;

            // Positions already typed get a filled dot, and the rest get an outlined one.
            if (i < inputCount) {
                canvas.drawCircle(cx, cy, ResourceUtil.getColorAlt(16), filledPaint);
            } else {
                canvas.drawCircle(cx, cy, ResourceUtil.getColorAlt(16), emptyPaint);
            }

        }
    }

    public final void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(new RectF(0, 0, ResourceUtil.getColorById(166) * 4, viewHeight), ResourceUtil.dpToPx(8.0F), ResourceUtil.dpToPx(8.0F), strokePaint);
    }

    public final void drawCursor(Canvas canvas) {
        // The cursor cell index is clamped to 3 so it stays on the last cell once all four are
        // typed; e.g. inputCount 2 gives cell 2, and 4 gives cell 3.
        int cursorX = Math.min(inputCount, 3) * ResourceUtil.getColorById(166);
        canvas.drawRoundRect(new RectF(cursorX, 0, cursorX + ResourceUtil.getColorById(166), viewHeight), ResourceUtil.dpToPx(8.0F), ResourceUtil.dpToPx(8.0F), strokePaint);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String message = "PasswordEditView onTextChanged text = " + text + "  editType = " + editType;
        if (text != null) {
            int length = text.length();
            // In mode 3 this count includes the question prefix.
            inputCount = length;
            // Mode 3 compares only the part after the prefix, and reports once its length reaches
            // the answer's length. For example, with question "Q:", answer "12" and text "Q:12",
            // answ is "12" and onResult(3, true) is sent; shorter input sends nothing.
            if (editType == 3 && question != null && question.length() < length) {
                String answ = text.subSequence(question.length(), length).toString();
                String answerMessage = "PasswordEditView onTextChanged answ = " + answ + "  answer = " + answer;
                if (answ.length() == answer.length()) {
                    backData.onResult(editType, StringUtils2.equalsSafe(answ, answer));
                }
            }
            // After the fourth character the field is disabled so no more can be typed, and the
            // full text is handed to onInput.
            if ((editType == 2 || editType == 1) && inputCount >= 4) {
                setEnabled(false);
                if (backData != null) {
                    backData.onInput(editType, text.toString());
                }
            }
            // Mode 4 reports only a match; a wrong answer sends no callback.
            if (editType == 4 && checkForgetAnswer()) {
                if (backData != null) {
                    backData.onResult(editType, true);
                }
            }
        } else {
            inputCount = 0;
        }
        // Redraws so the dots, characters and cursor follow the new count.
        invalidate();
    }

    public void setEditType(int editType) {
        this.editType = editType;
        // Redraws right away because onDraw picks its drawing path from editType.
        invalidate();
    }

    public void setQuestion(String question, String answer) {
        this.question = question;
        this.answer = answer;
        // Puts the question into the field as its starting text; in mode 3 the setText override
        // then keeps this prefix from being shortened.
        setText(question);
    }

    public String getAnswer() {
        return answer;
    }

    public void setForgetQuestion(PasswordQuestion forgetQuestion) {
        this.forgetQuestion = forgetQuestion;
    }

    public PasswordQuestion getForgetQuestion() {
        return forgetQuestion;
    }

    public void setBackData(Callback2 backData) {
        this.backData = backData;
    }

    public Callback2 getBackData() {
        return backData;
    }

    public int getEditType() {
        return editType;
    }

    /**
     * onInput receives the mode and the full four-character text; onResult receives the mode and
     * whether the answer matched.
     */
    public interface Callback2 {

        void onInput(int type, String text);

        void onResult(int type, boolean result);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        String message = "PasswordEditView setText text = " + text + "  editType = " + editType;
        // In modes 1 and 2, text longer than four characters is dropped entirely and the current
        // text is kept.
        if ((editType == 2 || editType == 1) && text != null && text.length() > 4) {
            return;
        }
        // In mode 3, text shorter than the question, such as a delete reaching into the prefix, is
        // replaced by the question itself, so the prefix cannot be removed.
        if (editType == 3 && text != null && text.length() < question.length()) {
            super.setText(question, type);
        } else if (editType == 4 && text != null && text.length() > 6) {
            // 超过6位的内容不再写入
        } else {
            // super.setText triggers onTextChanged, which updates inputCount and may fire
            // callbacks.
            super.setText(text, type);
        }
    }
}
