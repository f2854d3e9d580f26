/*
 * Holds one translated key: the code sent to the page, its display name, and whether the native
 * event counts as consumed.
 */
package com.lanvezo.ott.contentsdk.i;

public class JsKey {
    public String name = "";
    public int code = 0;
    public boolean handled = false;

    public JsKey(int mcode, String mname, boolean mhandled) {
        code = mcode;
        name = mname;
        handled = mhandled;
    }
}
