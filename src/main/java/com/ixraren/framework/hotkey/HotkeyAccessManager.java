package com.ixraren.framework.hotkey;

/** Which packages may take part in hotkey handling, and with which callback priorities (0 to 10). */
class HotkeyAccessManager {
    static final int ERROR_NONE = 0;
    static final int ERROR_PRIORITY_RANGE = 1;

    static boolean accessHotkeyService(String packageName) {
        return packageName != null;
    }

    static boolean isPriorityValid(String packageName, int priority) {
        return getError(packageName, priority) == ERROR_NONE;
    }

    static int getError(String packageName, int priority) {
        return priority < 0 || priority > 10 ? ERROR_PRIORITY_RANGE : ERROR_NONE;
    }

    static String getErrorMessage(String packageName, int error) {
        return error == ERROR_PRIORITY_RANGE
                ? packageName + ": priority must be from 0 to 10" : packageName + ": no error";
    }
}
