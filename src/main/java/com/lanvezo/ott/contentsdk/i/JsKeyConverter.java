/*
 * Translates an Android key code into the key code and name a web page expects, returned as a
 * JsKey. A single switch picks the pair. Codes it does not list pass through unchanged with an
 * empty name and are still reported as handled. Volume and mute keys keep their native code but
 * are marked unhandled. JsWebView calls this once for each key event it lets through and injects
 * the resulting code into the page.
 */
package com.lanvezo.ott.contentsdk.i;

import android.view.KeyEvent;

import com.lanvezo.ott.helper.SdkLog;

public class JsKeyConverter {

    /**
     * Keeps no state, so one instance can serve every key event.
     */
    public  JsKey convertKeyCode(int nativeKey) {
        JsKey jsKey;
        // Starts as the native code, so the default branch and the volume cases send it on
        // unchanged. isHandled starts true, so only the volume and mute cases clear it.
        int webKey = nativeKey;
        String keyName = "";
        boolean isHandled = true;

        switch (nativeKey) {
            case KeyEvent.KEYCODE_HOME:
                webKey = 27;
                keyName = "Home";
                break;

            case KeyEvent.KEYCODE_BACK:
            // Back and Escape share one page code, so the page cannot tell them apart.
            case KeyEvent.KEYCODE_ESCAPE:
                webKey = 18;
                keyName = "Cancel";
                break;

            case KeyEvent.KEYCODE_MENU:
                webKey = 194;
                keyName = "Menu";
                break;

            case KeyEvent.KEYCODE_MEDIA_NEXT:
            // 250 is matched as a raw number and sends the same page code as the media-next key.
            case 250:
                webKey = 78;
                keyName = "Next";
                break;

            case KeyEvent.KEYCODE_SPACE:
                webKey = 60;
                keyName = "Space";
                break;

            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9: {
                // Digits map to their ASCII codes (48..57)
                webKey = nativeKey - KeyEvent.KEYCODE_0 + 48;
                keyName = "num " + (webKey - 48);
            }
            break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                webKey = 13;
                keyName = "Enter";
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                webKey = 38;
                keyName = "Up";
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                webKey = 40;
                keyName = "Down";
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                webKey = 37;
                keyName = "Left";
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                webKey = 39;
                keyName = "Right";
                break;

            case KeyEvent.KEYCODE_DEL:
                webKey = 46;
                keyName = "Del";
                break;

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                webKey = 86;
                keyName = "Prev";
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                webKey = 112;
                keyName = "Play";
                break;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                webKey = 113;
                keyName = "Pause";
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                webKey = 111;
                keyName = "Play/Pause";
                break;

            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                webKey = 115;
                keyName = "FF";
                break;

            case KeyEvent.KEYCODE_MEDIA_REWIND:
                webKey = 114;
                keyName = "FR";
                break;

            case KeyEvent.KEYCODE_MEDIA_STOP:
                webKey = 116;
                keyName = "Stop";
                break;

            case KeyEvent.KEYCODE_PROG_RED:
            // Page Up and Page Down double as the red and blue keys, so the page receives 180 and
            // 183 for them.
            case KeyEvent.KEYCODE_PAGE_UP:
                webKey = 180;
                keyName = "Red";
                break;

            case KeyEvent.KEYCODE_PROG_GREEN:
                webKey = 181;
                keyName = "Green";
                break;

            case KeyEvent.KEYCODE_PROG_YELLOW:
                webKey = 182;
                keyName = "Yellow";
                break;

            case KeyEvent.KEYCODE_PROG_BLUE:
            case KeyEvent.KEYCODE_PAGE_DOWN:
                webKey = 183;
                keyName = "Blue";
                break;

            // Raw codes 500 to 502 are matched by number and sent as 90, 91 and 92.
            case 500:
                webKey = 90;
                keyName = "Search";
                break;

            case 501:
                webKey = 91;
                keyName = "Favorite";
                break;

            case 502:
                webKey = 92;
                keyName = "Bookmark";
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Marked unhandled, so handleKeyEvent returns false and the system still changes
                // the volume, even though the native code is injected into the page as well.
                isHandled = false;
                break;

            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_MUTE:
                isHandled = false;
                break;

            default:
                SdkLog.warn("BesTVContent", "[JSKeyUtil.convertKeyToJsKey] Unknown key -- "
                        + nativeKey);
                break;
        }
        jsKey = new JsKey(webKey, keyName, isHandled);
        return jsKey;
    }
}
