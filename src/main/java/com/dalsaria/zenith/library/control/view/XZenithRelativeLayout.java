/*
 * A Palaemon relative layout that plays a direction sound for D-pad arrows and a click sound for
 * confirm keys, then forwards each key event to an optional ZenithKeyListener. Every constructor
 * calls init, which builds the sound delegate from the direction and click raw resources and
 * registers the layout as its own Palaemon key listener. mergeView lets callers fill the layout
 * from a layout resource instead of declaring the children in XML.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.d.OnPalaemonKeyListener;
import com.dalsaria.palaemon.e.PalaemonRelativeLayout;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.player.ZenithSoundDelegateImpl;

/**
 * Describe: 提供焦点上下左右 和确认键的 音效支持
 */

public class XZenithRelativeLayout extends PalaemonRelativeLayout implements OnPalaemonKeyListener {


    private ZenithSoundDelegateImpl zenithSoundDelegateImpl;

    private ZenithKeyListener zenithKeyListener;

    public XZenithRelativeLayout(Context context) {
        super(context);
        init();
    }

    public XZenithRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 添加自定义的view
     *
     * @param layoutResId 自定义的view的id
     */

    public void mergeView(int layoutResId) {
        // Inflating with this as root attaches the inflated views as children of this layout. Each
        // call appends another copy, and the returned root is not used.
        inflate(getContext(), layoutResId, this);

    }

    private void init() {
        zenithSoundDelegateImpl = new ZenithSoundDelegateImpl(getContext(), R.raw.direction, R.raw.click);
        setPalaemonKeyListener(this);
    }


    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        super.setOnKeyListener(l);
    }

    /**
     * 是否支持对zenithKeyListener进行分发事件
     *
     * @param zenithKeyListener
     */
    public void setZenithKeyListener(ZenithKeyListener zenithKeyListener) {
        // This is read on every key event; null turns forwarding off and makes the handler return
        // false.
        this.zenithKeyListener = zenithKeyListener;
    }

    @Override
    public boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event) {
        // Only key down plays a sound, so one press gives one sound, and other actions pass
        // straight to the forwarding step.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: //右键
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playRightKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT://左键
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playLeftKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP://上键
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playUpKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN://下键
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playDownPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER: //enter键
                // Enter and the D-pad centre share the click sound; any key not listed plays
                // nothing.
                case KeyEvent.KEYCODE_DPAD_CENTER://确认键
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playClickSound();
                    }
                    break;

                default:
                    break;
            }
        }
        // The listener sees both down and up events, and its return value is passed back, or false
        // when no listener is set. Playback has already been triggered by then whatever the
        // result.
        return zenithKeyListener == null ? false : zenithKeyListener.onZenithKeyListener(v, keyCode, event);
    }


}
