/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.b.FocusBgRes;

import java.util.ArrayList;
import java.util.List;

/** The focus frame: one view over the whole root that draws the frame image around the focused rect. */
public class PalaemonFocusPaintView extends View {
    private final Rect frame = new Rect();
    private final List<FocusPaintChild> children = new ArrayList<>();
    private FocusBgRes res;
    private Drawable drawable;
    private Bitmap rectBitmap;
    private Bitmap roundBitmap;

    public PalaemonFocusPaintView(Context context) {
        super(context);
    }

    /** The frame to draw from now on. */
    public void a(FocusBgRes res) {
        if (res == null || res == this.res) {
            return;
        }
        this.res = res;
        Bitmap bitmap = res.j == 2 ? roundBitmap : rectBitmap;
        drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap) : ContextCompat.getDrawable(getContext(), res.b);
        invalidate();
    }

    /** Places the frame at from, then moves it to to. */
    public void a(Rect from, Rect to) {
        a(from, to, 0);
    }

    public void a(Rect to) {
        a(null, to, 0);
    }

    /** Places the frame around to (from, when given, is where a move would start; mode is the animation kind). */
    public void a(Rect from, Rect to, int mode) {
        if (to == null) {
            return;
        }
        frame.set(to);
        if (res != null) {
            frame.inset(-res.c, -res.c);
        }
        invalidate();
    }

    /** Frames the given view (null: nothing). */
    public void a(View focus) {
        if (focus == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        Rect rect = new Rect();
        focus.getDrawingRect(rect);
        ((ViewGroup) getParent()).offsetDescendantRectToMyCoords(focus, rect);
        a(rect);
        setVisibility(VISIBLE);
    }

    /** Frames the given view, shifted by dx, dy. */
    public void a(View focus, int dx, int dy) {
        a(focus);
        frame.offset(dx, dy);
        invalidate();
    }

    /** Hides the frame. */
    public void a() {
        setVisibility(INVISIBLE);
    }

    public void a(Bitmap bitmap) {
        rectBitmap = bitmap;
    }

    public void b(Bitmap bitmap) {
        roundBitmap = bitmap;
    }

    public void a(FocusPaintChild child) {
        children.add(child);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null && !frame.isEmpty()) {
            drawable.setBounds(frame);
            drawable.draw(canvas);
        }
        for (FocusPaintChild child : children) {
            child.a(canvas, frame);
        }
    }
}
