package com.dalsaria.zenith.library.application.constants;

import com.dalsaria.zenith.library.application.ZenithApplication;

/** The module's constants. */
public final class ZenithConstants {
    private ZenithConstants() {
    }

    /** The broadcast that carries a WeChat sign-in result (ZenithManager.dispatch) to the login screens. */
    public static String getWechatAuthAction() {
        return ZenithApplication.instance.getPackageName() + ".zenith.ACTION_WECHAT_AUTH";
    }
}
