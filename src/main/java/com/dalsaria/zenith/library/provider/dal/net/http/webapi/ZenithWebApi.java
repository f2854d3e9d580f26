package com.dalsaria.zenith.library.provider.dal.net.http.webapi;

/** The game server's answer codes. */
public final class ZenithWebApi {
    private ZenithWebApi() {
    }

    public static final class ResponseCode {
        /** The round is taken over by the slayers. */
        public static final Integer SLAYERS_CODE = 102;

        private ResponseCode() {
        }
    }
}
