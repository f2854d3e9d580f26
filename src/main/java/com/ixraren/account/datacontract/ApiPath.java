package com.ixraren.account.datacontract;

import java.util.HashMap;

/** Account service endpoints, and the request chain that HttpDataLoader implements. */
public interface ApiPath {
    /** The account service; the host in the system property "wellavex.server" when one is set (the server stand-in). */
    String HOST = System.getProperty("wellavex.server") != null
            ? "http://" + System.getProperty("wellavex.server") + "/" : "https://passport.vendor-a.example/";
    String LOGIN_STATUS = HOST + "v3/query/loginstatus.do";
    String CHECK_SCENE_USER = HOST + "v3/query/sceneuser.do";
    String CHECK_IMAGE_CODE = HOST + "v3/check/imagecode.do";
    String LOGIN_BY_PASSWORD = HOST + "v3/login/password.do";
    String LOGIN_TYPE = HOST + "v3/query/logintype.do";
    String LOGIN_BY_PHONE = HOST + "v3/login/phone.do";
    String REGISTER_ALIAS = HOST + "v3/register/alias.do";
    String DEVICE_RISK = HOST + "v3/check/devicerisk.do";
    String LOGIN_WITH_VERIFY_CODE = HOST + "v3/login/verifycode.do";
    String USER_INFO = HOST + "v3/query/userinfo.do";
    String LOGOUT = HOST + "v3/logout.do";
    String ODIN_BINDING = HOST + "v3/query/odinbinding.do";
    String CAPTCHA_BITMAP = HOST + "v3/captcha/image.do";
    String USER_SESSION = HOST + "v3/query/session.do";
    String QR_ID = HOST + "v3/qrcode/id.do";
    String QR_BITMAP = HOST + "v3/qrcode/image.do";
    String CHECK_QR_LOGIN = HOST + "v3/qrcode/checklogin.do";
    String CONFIRM_QR_LOGIN = HOST + "v3/qrcode/status.do";
    String PASSWORD_CHANGE = HOST + "v3/query/passwordchange.do";
    String PACKAGE_TOKEN = HOST + "v3/query/packagetoken.do";
    String USER_TOKEN = HOST + "v3/query/usertoken.do";
    String CONFIG = HOST + "v3/query/config.do";

    ApiPath request(String url, HashMap<String, String> params);

    void execute(IDataLoaderCallback callback);
}
