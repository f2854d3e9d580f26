/*
 * Each predicate returns false on null, tests the error against its own fixed set of codes, and
 * writes one log line through ULog only when it matches. getErrorMessage instead maps a few server
 * codes to user messages and logs every other error. It reads the server code at once, so it needs
 * a non-null error. The sets overlap: server code A00001 makes isPlayingOnOtherDevice true and
 * also has its own message in getErrorMessage.
 */
package app.player2;

import com.norlelor.sdk.player.ISdkError;
import com.tv.wellavex.utils.uLog.ULog;

/**
 * Classifies player SDK errors by their code, module and server code.
 */
public class PlayerErrorHelper {

    /**
     * True for SDK code 504 or for any of four Q-prefixed server codes. Each server code is tested
     * with equals on the literal, so a null server code simply fails that test.
     */
    public static boolean isNotRight(ISdkError sdkError) {
        if (sdkError == null) {
            return false;
        }
        boolean result = false;
        if (sdkError.getCode() == 504
                || "Q00304".equals(sdkError.getServerCode())
                || "Q00310".equals(sdkError.getServerCode())
                || "Q00505".equals(sdkError.getServerCode())
                || "Q00503".equals(sdkError.getServerCode())) {
            result = true;
        }
        if (result) {
            // Logging only on a match keeps each predicate quiet for unrelated errors, so several
            // checks can run in a row and add at most one line for each one that matches.
            ULog.INSTANCE.appendLog("isNotRight sdkError:module_" + sdkError.getModule() + ",code_" + sdkError.getCode() + ",serverCode_" + sdkError.getServerCode() + ",msg_" + sdkError.getServerMessage());
        }
        return result;
    }

    public static boolean isLocationOffline(ISdkError sdkError) {
        if (sdkError == null) {
            return false;
        }
        boolean result = false;
        // Matches a list of server codes, or module 106 with code 1003 whatever the server code
        // is. An error with module 106 and code 1004 matches only if its server code is in the
        // list.
        if ("A00000-501".equals(sdkError.getServerCode())
                || "A00000-502".equals(sdkError.getServerCode())
                || "1003-A00000-501".equals(sdkError.getServerCode())
                || "A00111".equals(sdkError.getServerCode())
                || "A00110".equals(sdkError.getServerCode())
                || "A00013".equals(sdkError.getServerCode())
                || "A00100".equals(sdkError.getServerCode())
                || "104-109".equals(sdkError.getServerCode())
                || "104-501".equals(sdkError.getServerCode())
                || "104-502".equals(sdkError.getServerCode())
                || (sdkError.getModule() == 106 && sdkError.getCode() == 1003)
                || "E250".equals(sdkError.getServerCode())
        ) {
            result = true;
        }
        if (result) {
            ULog.INSTANCE.appendLog("isLocationOffline sdkError:module_" + sdkError.getModule() + ",code_" + sdkError.getCode() + ",serverCode_" + sdkError.getServerCode() + ",msg_" + sdkError.getServerMessage());
        }
        return result;
    }

    /**
     * Whether the error means the content is offline.
     */
    public static boolean isOffline(ISdkError sdkError) {
        if (sdkError == null) {
            return false;
        }
        boolean result = false;
        // Only the server code counts here; module and code are ignored, so an error with server
        // code E050 matches whatever its code is.
        if ("E050".equals(sdkError.getServerCode())
                || "Q00202".equals(sdkError.getServerCode())
                || "Q00203".equals(sdkError.getServerCode())
                || "104_405".equals(sdkError.getServerCode())
                || "104_406".equals(sdkError.getServerCode())
                || "104_602".equals(sdkError.getServerCode())
                || "104_701".equals(sdkError.getServerCode())
                || "104_702".equals(sdkError.getServerCode())
                || "E251".equals(sdkError.getServerCode())
        ) {
            result = true;
        }
        if (result) {
            ULog.INSTANCE.appendLog("isOffline sdkError:module_" + sdkError.getModule() + ",code_" + sdkError.getCode() + ",serverCode_" + sdkError.getServerCode() + ",msg_" + sdkError.getServerMessage());
        }
        return result;
    }

    public static boolean isPlayingOnOtherDevice(ISdkError sdkError) {
        if (sdkError == null) {
            return false;
        }
        boolean result = false;
        // Code 10001 matches whatever the server code is, and the three listed server codes match
        // whatever the code is.
        if (sdkError.getCode() == 10001
                || "A10001".equals(sdkError.getServerCode())
                || "A00001".equals(sdkError.getServerCode())
                || "Q00501".equals(sdkError.getServerCode())) {
            result = true;
        }
        if (result) {
            ULog.INSTANCE.appendLog("isPlayingOnOtherDevice sdkError:module_" + sdkError.getModule() + ",code_" + sdkError.getCode() + ",serverCode_" + sdkError.getServerCode() + ",msg_" + sdkError.getServerMessage());
        }
        return result;
    }

    /**
     * Returns the message shown to the user for the error.
     */
    public static String getErrorMessage(ISdkError sdkError) {
        String errorMessage;
        // The checks run in order and the first matching server code wins; only an error that
        // matches none of them is logged.
        if ("A00001".equals(sdkError.getServerCode())) {
            errorMessage = "发生一个小意外，请稍后重试！";
        } else if ("A00000-801".equals(sdkError.getServerCode())) {
            errorMessage = "mus服务暂不可用！";
        } else if ("Q00201".equals(sdkError.getServerCode())) {
            errorMessage = "因版权原因，该节目无法在电视上观看，看看其他影片吧";
        } else if ("A00006".equals(sdkError.getServerCode())) {
            errorMessage = "账号有安全风险，请重新登录";
        } else {
            ULog.INSTANCE.appendLog("isOtherError sdkError:module_" + sdkError.getModule() + ",code_" + sdkError.getCode() + ",serverCode_" + sdkError.getServerCode() + ",msg_" + sdkError.getServerMessage());
            // The fallback message embeds module, code and server code, and %s prints a null
            // server code as the word null.
            errorMessage = String.format("未知播放错误(module = %s code = %s serverCode = %s)，请在我的页面进行问题反馈",
                    sdkError.getModule(), sdkError.getCode(), sdkError.getServerCode());
        }
        return errorMessage;
    }
}
