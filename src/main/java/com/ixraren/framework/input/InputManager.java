package com.ixraren.framework.input;

import android.content.Context;

/** The box's input module ("pptv.input"), made by PptvContext for the app's context. */
public class InputManager {
    private final Context mContext;

    InputManager(Context context) {
        mContext = context;
    }
}
