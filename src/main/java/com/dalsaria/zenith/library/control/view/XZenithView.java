/*
 * Plain view that plays a navigation sound for directional, Enter and centre key presses and
 * passes every key event to an optional ZenithKeyListener. Each constructor runs init, which
 * builds the sound delegate and registers the view as its own Palaemon key listener, so key events
 * reach onPalaemonKeyListener. That method plays a sound on a down press and then returns whatever
 * the Zenith listener decides. setBackDrawable sets a background through whichever call the
 * running API level provides.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.f.PalaemonView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.player.ZenithSoundDelegateImpl;

public class XZenithView extends PalaemonView  implements com.dalsaria.palaemon.d.OnPalaemonKeyListener {

    private ZenithKeyListener zenithKeyListener;
    private ZenithSoundDelegateImpl zenithSoundDelegateImpl;

    public XZenithView(Context context) {
        super(context);
        init();
    }

    public XZenithView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置背景
     *
     * @param drawable 背景的drawable
     */
    public void setBackDrawable(Drawable drawable) {
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable, which sets the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            this.setBackground(drawable);
        }
    }


    private void init() {
        // One sound delegate per view, using the direction sound for the four arrows and the click
        // sound for Enter and centre.
        zenithSoundDelegateImpl = new ZenithSoundDelegateImpl(getContext(), R.raw.direction, R.raw.click);
        // Without this call onPalaemonKeyListener never runs, so no sound plays and the Zenith
        // listener gets no events.
        super.setOnPalaemonKeyListener(this);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
    }

    public void setZenithKeyListener(ZenithKeyListener zenithKeyListener) {
        this.zenithKeyListener = zenithKeyListener;
    }

    @Override
    public boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers a sound; ACTION_UP skips the switch but is still handed to the
        // listener below.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (null != zenithSoundDelegateImpl) {
                        zenithSoundDelegateImpl.playLeftKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (null != zenithSoundDelegateImpl) {
                        zenithSoundDelegateImpl.playRightKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (null != zenithSoundDelegateImpl) {
                        zenithSoundDelegateImpl.playDownPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (null != zenithSoundDelegateImpl) {
                        zenithSoundDelegateImpl.playUpKeyPressSound();
                    }
                    break;
                // Enter and DPAD_CENTER fall through to the same click sound.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (null != zenithSoundDelegateImpl) {
                        zenithSoundDelegateImpl.playClickSound();
                    }
                    break;
                default:
                    break;
            }
        }
        // Returns false when no listener is set; otherwise the listener's own answer, for down and
        // up events alike.
        return zenithKeyListener != null && zenithKeyListener.onZenithKeyListener(v, keyCode, event);
    }


}
