package com.melsanix.common;

public final class R {
    public static final class color {
        public static final int ad_text_bg = 0x7f05001c;
        public static final int dialog_bg = 0x7f050080;
    }
    public static final class string {
        /**
         * 应用名
         */
        public static final int app_name = 0x7f0f0021;
        public static final int release_auth_https_tvmore = 0x7f0f00c5;
        public static final int tvbc_auth_https = 0x7f0f00e7;
        public static final int tvbc_release_auth_https = 0x7f0f00e8;
    }
}
