package app.pptv.sdk;

import java.util.HashMap;

import app.event.AppEventBus;
import app.pptv.auth.event.AuthResult;

/**
 * The app's side of the PPTV SDK: the partner's credentials, whether PPTV has authorized this
 * device (an AuthResult on the event bus says so; PPTV's own service can't be reached, so none
 * comes) and the parameters of a play request.
 */
public class PptvSdk {
    public static String partnerId = "";
    public static String appSecret = "";
    private static final PptvSdk INSTANCE = new PptvSdk();
    private volatile boolean authorized;

    private PptvSdk() {
        AppEventBus.getInstance().register(AuthResult.class).subscribe(result -> authorized = result.isSuccess());
    }

    public static PptvSdk getInstance() {
        return INSTANCE;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public HashMap<String, String> buildPlayParams(int playType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("playType", String.valueOf(playType));
        params.put("partnerId", partnerId);
        return params;
    }
}
