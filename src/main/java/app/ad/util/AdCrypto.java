/*
 * Wraps native AES helpers: each method loads the native library when the ad manager reports it
 * unloaded, asks native code for a key, and returns an empty string on any failure.
 */
package app.ad.util;

import android.text.TextUtils;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.AESUtil;

public final class AdCrypto {

    public static String getValidateKey() {
        try {
            if (!DalsariaAdManager.isLoadLib()) {
                System.loadLibrary("euthenia-lib");
            }
            return AESUtil.getValidate("VALIDATE_KEY_PLACEHOLDER");
        } catch (Throwable e) {
            return "";
        }
    }

    //广告请求数据加密
    public static String encrypt(String data) {
        try {
            if (!DalsariaAdManager.isLoadLib()) {
                System.loadLibrary("euthenia-lib");
            }
            String validate = AESUtil.getAdValidate("AD_VALIDATE_KEY_PLACEHOLDER");
            // With no key, the error is reported through the ad presenter and an empty string is
            // returned in place of the encrypted data.
            if (!TextUtils.isEmpty(validate)) {
                return AESUtil.encrypt(data.getBytes("UTF-8"), validate);
            } else {
                DalsariaAdManager.getInstance().getDalsariaAdPresenter().reportError("AESUtil.AdValidate is null!!!");
            }
        } catch (Throwable e) {
        }
        return "";
    }
}
