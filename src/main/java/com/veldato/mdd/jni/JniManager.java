/*
 * Bridges to the native library mdds, loaded when the class is first initialized, to check the
 * app's signing certificate, sign request data, and encode or decode strings. initJni must run
 * first: it stores the context, reads the first signing certificate, and passes it with a "1"
 * prefix to the native isCorrectKey. Until that check passes, sign returns "Fail". Signing builds
 * a data, timestamp and nonce string, signs it with a private key built from native pieces and the
 * certificate, and returns the signature with the same timestamp and nonce. The encode methods
 * prepend a random prefix of getL characters, and the decode methods strip that many characters
 * before the native call.
 */
package com.veldato.mdd.jni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;


public class JniManager {

    static {
        System.loadLibrary("mdds");
    }

    /**
     * 是否调试模式
     */
    public boolean isDebug;
    /**
     * 应用签名
     */
    public String signature;
    /**
     * 应用签名是否校验通过
     */
    public boolean isCorrectKey;
    public Context context;

    /**
     * Created lazily under a class lock. It keeps the Context passed to initJni for as long as the
     * instance lives.
     */
    @SuppressLint("StaticFieldLeak")
    public static JniManager instance = null;

    public static JniManager getInstance() {
        if (instance == null) {
            synchronized (JniManager.class) {
                if (instance == null) {
                    instance = new JniManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取应用签名
     *
     * @return 签名字符串，获取失败时为空串
     */
    private String getSignature() {
        String signValue;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            // Only the first certificate is used, as the hex text from Signature.toCharsString. A
            // missing package returns "", which then goes into the key check and key building.
            signValue = packageInfo.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        return signValue;
    }

    /**
     * Draws each of generateLength characters uniformly, using SecureRandom, from the alphabet
     * returned by getSGenerateValue. For example, length 3 from "ab" could give "bab". An empty
     * alphabet makes nextInt throw.
     */
    private String randomStrGenerate(int generateLength) {

        String originalStr = getSGenerateValue();
        StringBuilder randomStr = new StringBuilder();

        SecureRandom random = new SecureRandom();
        for (int i = 0; i < generateLength; i++) {
            randomStr.append(originalStr.charAt(random.nextInt(originalStr.length())));
        }
        return randomStr.toString();
    }

    /**
     * 初始化jni
     *
     * @param context 当前上下文环境
     * @param debug   是否是调试模式
     */
    public boolean initJni(Context context, boolean debug) {
        // Must be called before sign. A null context makes getSignature throw. The check result is
        // both stored in isCorrectKey and returned.
        this.context = context;
        this.isDebug = debug;
        this.signature = getSignature();
        StringBuffer temp = new StringBuffer();
        temp.append("1").append(this.signature);
        this.isCorrectKey = isCorrectKey(temp.toString());
        return this.isCorrectKey;
    }

    /**
     * 剔除随机前缀后解码数据
     *
     * @param originalData 数据
     * @return 解码后的数据
     */
    public String mdd_g_c_s(String originalData) {
        // getL must return a decimal integer string, and originalData must be at least that many
        // characters long or substring throws. The prefix is thrown away unread, so only its
        // length matters.
        int subIndex = Integer.parseInt(getL());
        String lastData = originalData.substring(subIndex);
        String newLastData = new String(mdd_g_c(lastData));
        return newLastData;
    }

    /**
     * Output is a random prefix of getL characters followed by the native encoding of the string's
     * bytes in the default charset. mdd_g_c_s strips exactly that prefix.
     */
    public String mdd_s_c(String originalData) {
        byte[] tempBytes = null;
        try {
            tempBytes = originalData.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null input throws inside the try and is caught, so tempBytes stays null and "" is
        // returned.
        if (tempBytes == null) {
            return "";
        }

        String preStr = randomStrGenerate();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(preStr);
        String sdkContent = mdd_s_c(tempBytes);
        stringBuffer.append(sdkContent);
        return stringBuffer.toString();
    }


    /**
     * Strips the prefix the same way as mdd_g_c_s, but decodes with sdk_g_c. The returned bytes
     * become a String in the default charset.
     */
    public String sdk_g_c_s(String originalData) {
        int subIndex = Integer.parseInt(getL());
        String lastData = originalData.substring(subIndex);
        String newLastData = new String(sdk_g_c(lastData));
        return newLastData;
    }

    /**
     * Same layout as mdd_s_c, but the body comes from sdk_s_c.
     */
    public String sdk_s_c(String originalData) {
        byte[] tempBytes = null;
        try {
            tempBytes = originalData.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempBytes == null) {
            return "";
        }

        String preStr = randomStrGenerate();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(preStr);
        String sdkContent = sdk_s_c(tempBytes);
        stringBuffer.append(sdkContent);
        return stringBuffer.toString();
    }


    /**
     * 对数据加时间戳和随机串后签名
     *
     * @param originalData 原始数据
     * @return 签名后内容
     */
    public String sign(String originalData) {
        try {
            // Returns the literal "Fail" when the check in initJni did not pass or initJni never
            // ran.
            if (!isCorrectKey) {
                return "Fail";
            }
            long timestamp = System.currentTimeMillis();
            String nonce = randomStrGenerate();
            StringBuffer preSignStr = new StringBuffer();
            // For example, data "x", timestamp 1000 and nonce "ab" give
            // "data=x&timestamp=1000&nonce=ab", which is encoded as UTF-8 before signing.
            preSignStr.append("data=").append(originalData)
                    .append("&timestamp=").append(timestamp)
                    .append("&nonce=").append(nonce);

            Signature signature = Signature.getInstance(getSignType());
            // If getPrivateKey returned null, initSign throws and the catch returns "null".
            signature.initSign(getPrivateKey());
            signature.update(preSignStr.toString().getBytes("UTF-8"));

            if (isDebug) {
                Log.e("JniManager=before=>", preSignStr.toString());
            }

            // The raw signature bytes are turned into text natively together with the certificate
            // string. The timestamp and nonce are repeated in the result so the receiver can
            // rebuild the signed text.
            String baseS = setSignData(signature.sign(), this.signature);
            StringBuffer result = new StringBuffer();

            result.append("sign=").append(baseS);
            result.append("&timestamp=").append(timestamp);
            result.append("&nonce=").append(nonce);

            if (isDebug) {
                Log.e("JniManager=after=>", result.toString());
            }

            return result.toString();
        } catch (Exception e) {
            Log.e("异常：{}", e.toString());
            return "null";
        }
    }

    /**
     * 生成随机字符串
     *
     * @return 随机字符串
     */
    private String randomStrGenerate() {
        // The length comes from getL, the same value the decode methods strip, so nonces and
        // prefixes have the same length.
        int generateLength = Integer.parseInt(getL());
        return randomStrGenerate(generateLength);
    }

    /**
     * 由本地分段保存的密钥生成签名私钥
     *
     * @return 签名私钥，失败时为null
     */
    private PrivateKey getPrivateKey() {
        KeyFactory keyFactory;
        PrivateKey privateKey = null;
        try {
            // Each native piece loses its last character before the two are joined; for example,
            // "abcX" and "defY" give "abcdef". getSignData turns the joined text and the
            // certificate into bytes, which are read as a PKCS#8 key of type getKeyType. An empty
            // piece makes substring throw.
            String xKey = getXaa();
            String yKey = getYbb();
            keyFactory = KeyFactory.getInstance(getKeyType());
            // 本地保存的秘钥
            String key = xKey.substring(0, xKey.length() - 1) + yKey.substring(0, yKey.length() - 1);
            // 通过密钥获得签名因子
            byte[] keyByte = getSignData(key, this.signature);
            // 把密钥进行编码
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyByte);
            // 生成秘钥
             privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

        } catch (Exception e) {
            // Any failure is logged and null is returned, which makes sign fail at initSign.
            Log.e("异常：{}", e.toString());
        }
        return privateKey;
    }

    /**
     * Native methods from mdds. Here their results are used as a decimal length (getL), a
     * character alphabet, two key pieces, and the algorithm names for KeyFactory and Signature.
     */
    public static native boolean
    isCorrectKey(String key);

    public static native String getL();

    public static native String getSGenerateValue();

    public static native byte[] getSignData(String data, String key);

    public static native String setSignData(byte[] data, String key);

    public static native String getKeyType();

    public static native String getSignType();

    public static native String getXaa();

    public static native String getYbb();

    public static native String sdk_s_c(byte[] chatContent);

    public static native byte[] sdk_g_c(String newChatContent);

    public static native String mdd_s_c(byte[] configContent);

    public static native byte[] mdd_g_c(String newConfigContent);
}
