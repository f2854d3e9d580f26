/*
 * A Palaemon image view that plays a direction sound for each D-pad arrow and a click sound for
 * confirm keys, then passes every key event on to an optional ZenithKeyListener. All three
 * constructors call init, which builds the sound delegate from the direction and click raw
 * resources and registers this view as its own Palaemon key listener. Because of that, sound
 * playback and forwarding both happen inside onPalaemonKeyListener.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.d.OnPalaemonKeyListener;
import com.dalsaria.palaemon.f.PalaemonImageView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.player.ZenithSoundDelegateImpl;

/**
 * Describe:XZenithImageView
 * 针对实现封装dbimageview
 */

public class XZenithImageView extends PalaemonImageView implements OnPalaemonKeyListener {

    private ZenithSoundDelegateImpl zenithSoundDelegateImpl;

    private ZenithKeyListener zenithKeyListener;


    public XZenithImageView(Context context) {
        super(context);
        init();
    }

    public XZenithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        zenithSoundDelegateImpl = new ZenithSoundDelegateImpl(getContext(), R.raw.direction, R.raw.click);
        setOnPalaemonKeyListener(this);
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
        // This is read on each key event, so setting or clearing it with null takes effect on the
        // next key.
        this.zenithKeyListener = zenithKeyListener;
    }

    @Override
    public boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event) {
        // Only key-down events make a sound, which keeps a press from sounding twice; other
        // actions skip the switch but are still forwarded.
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
                // Enter and the D-pad centre both play the click sound, and unlisted keys play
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
        // Down and up events alike are forwarded, and the listener's result is returned, or false
        // if none is set. The sound is independent of that result.
        return zenithKeyListener == null ? false : zenithKeyListener.onZenithKeyListener(v, keyCode, event);
    }
}
