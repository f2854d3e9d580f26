/*
 * Extends KSBaseView with a focus outline: a child view that fills the parent and carries a stroke
 * drawable. It is added as a child when focus is gained and removed when focus is lost.
 * onFocusChange drives this only while focusCallback is set, and it notifies that callback after
 * toggling the outline. setFocusViewColor swaps the outline's drawable.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ixraren.ottplayer.R;

import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class KSFocusBaseView extends KSBaseView
{

    public KSFocusBaseView(Context context)
    {
        super(context);
        initView();
    }

    public KSFocusBaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public KSFocusBaseView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    @RequiresApi(api = 21)
    public KSFocusBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Created once per instance by initView and reused, so it is attached and detached rather than
     * rebuilt on each focus change.
     */
    public View focusView;

    private void initView()
    {
        focusView = new View(getContext());
        ScreenScaler.setLayoutSize(focusView, -1, -1);
        // This starts with a white stroke drawable; setFocusViewColor later replaces it with a
        // layered ring.
        BackgroundUtil.setBackgroundDrawable(focusView, DrawableFactory.createWhiteStrokeDrawable(getContext()));
    }

    public void setFocusViewVisibility(boolean visibility)
    {
        if (visibility)
        {
            // The parent checks make repeated calls harmless. addView would throw if the view
            // already had a parent. Added last at MATCH_PARENT size, it is drawn after the other
            // children, on top of them.
            if (focusView.getParent() == null)
            {
                addView(focusView, -1, -1);
            }
        }
        else
        {
            if (focusView.getParent() != null)
            {
                removeView(focusView);
            }
        }
    }

    public void setFocusViewColor(String color)
    {
        // White is the default for null or any unmatched code. Only "25" and "125" select other
        // fixed colour resources.
        int colorId = R.color.white;
        if (color != null) switch (color)
        {
            case "25":
                colorId = 2131034219;
                break;
            case "125":
                colorId = 2131034165;
                break;
            default:
                //No operation on colorId.
                break;
        }
        // Colour lookup goes through ResourceUtil.getColorSafe, and the old background is replaced
        // on each call.
        BackgroundUtil.setBackgroundDrawable(focusView, DrawableFactory.createLayeredRing(getContext(), ResourceUtil.getColorSafe(colorId)));
    }

    /**
     * 可由子类实现
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // With no callback set, focus changes neither show nor hide the outline.
        if (focusCallback != null)
        {
            if (hasFocus)
            {
                setFocusViewVisibility(true);
                focusCallback.onFocusGained();
            }
            else
            {
                setFocusViewVisibility(false);
                focusCallback.onFocusLost();
            }
        }
    }
}
