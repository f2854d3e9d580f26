package unnamed;

import com.lanvezo.ott.sdk.beans.BesTVResult;

/**
 * Sign-in of the BesTV auth SDK. Its auth server can't be had, so this is a plain stand-in for
 * it: every login is refused as "cannot connect".
 */
public class AuthManager {

    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public BesTVResult login(boolean forceLogin, int timeout) {
        BesTVResult result = new BesTVResult();
        result.setHttpCanNotConnectReturn();
        return result;
    }

    public BesTVResult autoLogin(Object extra, int timeout) {
        return login(false, timeout);
    }
}
