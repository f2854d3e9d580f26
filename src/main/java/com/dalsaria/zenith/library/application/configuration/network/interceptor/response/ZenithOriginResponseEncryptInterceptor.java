/*
 * Decrypts each raw response body with the shared ZenithDesHelper and returns the decrypted bytes
 * in place of the original.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.response;

import com.dalsaria.zenith.library.util.des.ZenithDesHelper;
import com.wangjie.dal.request.a.a.a_2;

public class ZenithOriginResponseEncryptInterceptor implements a_2 {
    private static final String TAG = ZenithOriginResponseEncryptInterceptor.class.getSimpleName();
    public static ZenithDesHelper DES_HELPER = new ZenithDesHelper(getSecretKey(), getSecretKey().getBytes());

    @Override
    public byte[] onOriginResponseIntercept(com.wangjie.dal.request.a.b.a_2 request, byte[] response) throws Throwable {
        new StringBuilder("解密前 url = ").append(request.a()).append("  response = ").append(new String(response));
        byte[] decode = DES_HELPER.decode(response);
        // A null result from decode becomes an empty array, so this method never returns null.
        if (decode == null) {
            decode = new byte[0];
        }
        new StringBuilder("解密后 url = ").append(request.a()).append("  response = ").append(new String(decode));
        return decode;
    }

    public static String getSecretKey() {
        return "YOUR_KEY";
    }
}
