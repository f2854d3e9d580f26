/*
 * Turns a request's collected parameters into what is actually submitted, choosing one of three
 * paths from the request's flags. For encrypted requests, every string, JSON object and JSON array
 * parameter is merged into one JSONObject and a validate value is added. The text is then
 * AES-encrypted with the manager's secret and sent as a single submit parameter named key.
 * Static-key requests are merged the same way but get no validate value and use a fixed literal
 * key. All other requests copy each parameter out as it is. isEncrypted is checked first, so a
 * request with both flags takes the secret path.
 */
package app.ads.request.params;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.AESUtil;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.ad.util.AdCrypto;
import app.ads.request.core.Request2;
import app.ads.request.core.RequestInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestSigner implements RequestInterceptor {

    @Override
    public void preProcess(Request2<?> request) throws Throwable {



        // All three maps are merged into one JSONObject, strings first, then objects, then arrays.
        // A name that appears in more than one map keeps the value from the later map.
        if (request.isEncrypted()) {
            JSONObject json = new JSONObject();
            TreeMap<String, String> sp = request.getStringParams();
            if (sp != null) {
                Set<Map.Entry<String, String>> set = sp.entrySet();
                for (Map.Entry<String, String> item : set) {
                    // putOpt skips a null key or value, so a null parameter is dropped instead of
                    // being sent as JSON null.
                    json.putOpt(item.getKey(), item.getValue());
                }
            }
            TreeMap<String, JSONObject> jp = request.getJsonObjectParams();
            if (jp != null) {
                Set<Map.Entry<String, JSONObject>> set = jp.entrySet();
                for (Map.Entry<String, JSONObject> item : set) {
                    json.putOpt(item.getKey(), item.getValue());
                }
            }
            TreeMap<String, JSONArray> ap = request.getJsonArrayParams();
            if (ap != null) {
                Set<Map.Entry<String, JSONArray>> set = ap.entrySet();
                for (Map.Entry<String, JSONArray> item : set) {
                    json.putOpt(item.getKey(), item.getValue());
                }
            }
            // validate is put after the merge, so it replaces any parameter that is also named
            // validate.
            json.put("validate", AdCrypto.getValidateKey());

            // The whole payload becomes one ciphertext string. getSecretKey reads the manager's
            // secret on every call, so a changed secret applies to the next request.
            request.addSubmitParameter("key", AESUtil.encrypt(getSecretKey(), json.toString()));
        } else if (request.isStaticKeyEncrypted()) {
            JSONObject json = new JSONObject();
            TreeMap<String, String> sp = request.getStringParams();
            if (sp != null) {
                Set<Map.Entry<String, String>> set = sp.entrySet();
                for (Map.Entry<String, String> item : set) {
                    json.putOpt(item.getKey(), item.getValue());
                }
            }
            TreeMap<String, JSONObject> jp = request.getJsonObjectParams();
            if (jp != null) {
                Set<Map.Entry<String, JSONObject>> set = jp.entrySet();
                for (Map.Entry<String, JSONObject> item : set) {
                    json.putOpt(item.getKey(), item.getValue());
                }
            }
            TreeMap<String, JSONArray> ap = request.getJsonArrayParams();
            if (ap != null) {
                Set<Map.Entry<String, JSONArray>> set = ap.entrySet();
                for (Map.Entry<String, JSONArray> item : set) {
                    json.putOpt(item.getKey(), item.getValue());
                }
            }
            // Here the AES key is the UTF-8 bytes of this fixed literal, not the manager secret,
            // and no validate field is added.
            String m_rkey = "REPLACE_WITH_KEY";
            request.addSubmitParameter("key", AESUtil.encrypt(m_rkey.getBytes("UTF-8"), json.toString()));
        } else {
            // Unencrypted path: each parameter is submitted individually, with no merging or
            // validate value.
            TreeMap<String, String> sp = request.getStringParams();
            if (sp != null) {
                Set<Map.Entry<String, String>> set = sp.entrySet();
                for (Map.Entry<String, String> item : set) {
                    request.addSubmitParameter(item.getKey(), item.getValue());
                }
            }
            TreeMap<String, JSONObject> jp = request.getJsonObjectParams();
            if (jp != null) {
                Set<Map.Entry<String, JSONObject>> set = jp.entrySet();
                for (Map.Entry<String, JSONObject> item : set) {
                    // JSON objects go through create rather than addSubmitParameter.
                    request.create(item.getKey(), item.getValue());
                }
            }
            TreeMap<String, JSONArray> ap = request.getJsonArrayParams();
            if (ap != null) {
                Set<Map.Entry<String, JSONArray>> set = ap.entrySet();
                for (Map.Entry<String, JSONArray> item : set) {
                    // The cast to Object makes Java pick the Object overload of addSubmitParameter
                    // for arrays.
                    request.addSubmitParameter(item.getKey(), (Object) item.getValue());
                }
            }
        }

    }

    /**
     * Returns the manager's current secret bytes with no caching.
     */
    public static byte[] getSecretKey() {
        DalsariaAdManager inst = DalsariaAdManager.getInstance();
        return inst.getSecret();
    }

}
