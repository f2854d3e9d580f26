/*
 * Helpers for choosing and naming video definitions in the player SDK. A name comes first from a
 * JSON config kept in preferences and parsed with Gson, and otherwise from fixed string resources.
 * shouldAutoChangeBitstream reads a counter from preferences, and createDefaultBitStream builds a
 * stream preset to definition 10.
 */
package app.player2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.BitStream;
import com.norlelor.sdk.player.VideoStream;
import com.wellavex.provider.dal.net.http.entity.splash.DefinitionConfig;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;

import app.device.support.DeviceSupport;
import app.json.GsonProvider;
import app.util.ResourceUtil;
import app.zip.collection.CollectionUtils;

public class DefinitionUtils {

    static {
        new Handler(Looper.getMainLooper());
    }

    public static boolean shouldAutoChangeBitstream() {
        // True while the stored counter is below 5, and also below 10 on devices reporting 4K
        // support. A count of 7 gives true only on such devices, and a missing counter reads as 0.
        return SpUtil.getInt(SpUtil.SpKey.SP_KEY_AUTO_CHANGE_BITSTREAM_DEFINITION, 0) < 5
                || (DeviceSupport.getInstance().isSupport4K() && SpUtil.getInt(SpUtil.SpKey.SP_KEY_AUTO_CHANGE_BITSTREAM_DEFINITION, 0) < 10);
    }

    public static BitStream createDefaultBitStream() {
        BitStream bitStream = new BitStream(new VideoStream(), new AudioStream());
        // 10 is the code that getDefinitionLabel maps to the 4K label.
        bitStream.getVideoStream().setDefinition(10);
        bitStream.getAudioStream().setAudioType(0);
        return bitStream;
    }

    /**
     * Returns the name configured for the definition, or the built-in label when none is configured.
     */
    public static String getDefinitionName(int definition) {
        String configJson = SpUtil.getString(SpUtil.SpKey.SP_KEY_DEFINITION_CONFIG, "");
        String message = "getCustomIqyDefinitionName configJson:" + configJson;
        // An empty or missing config skips parsing and falls straight through to the built-in
        // label.
        if (!TextUtils.isEmpty(configJson)) {
            DefinitionConfig definitionConfig = GsonProvider.getPlainGson().fromJson(configJson, DefinitionConfig.class);
            if (definitionConfig != null && !CollectionUtils.isEmpty(definitionConfig.getIqy())) {
                for (DefinitionConfig.DefinitionDetail detail : definitionConfig.getIqy()) {
                    // Keys are compared as strings, so definition 5 matches the key "5", and the
                    // first matching entry wins.
                    if (detail.getKey().equals(String.valueOf(definition))) {
                        return detail.getValue();
                    }
                }
            }
        }
        return getDefinitionLabel(definition);
    }

    public static String getDefinitionLabel(int definition) {
        final StringBuilder sb = new StringBuilder();
        switch (definition) {
            case 1:
                sb.append(ResourceUtil.getStringSafe(R.string.define_smooth));
                break;
            case 2:
                sb.append(ResourceUtil.getStringSafe(R.string.define_hd));
                break;
            case 4:
                sb.append(ResourceUtil.getStringSafe(R.string.define_720));
                break;
            case 5:
                sb.append(ResourceUtil.getStringSafe(R.string.define_1080));
                break;
            case 10:
                sb.append(ResourceUtil.getStringSafe(R.string.define_4k));
                break;
            // Any code not listed above, such as 3, gets the define_bd label.
            default:
                sb.append(ResourceUtil.getStringSafe(R.string.define_bd));
                break;
        }
        return sb.toString();
    }
}
