/*
 * Turns stored ordinal ints back into HqPlayerType and HqRenderType values, and passes player
 * settings to the shared HqPlayer instance. Each setter acts on that singleton at once, so later
 * playback uses whatever was set most recently. The player type setter can swap the requested type
 * depending on the device model.
 */
package app.util;

import android.os.Build;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;

import dalsaria.player.hqplayer.HqPlayer;

public class PlayerConfig {

    /**
     * Comparing ordinals one by one, rather than indexing values(), means any unmatched int,
     * negative ones included, gives UNKNOWN_PLAYER instead of throwing. For example, 99 maps to
     * UNKNOWN_PLAYER. Stored ints stay valid only while the enum keeps its constant order.
     */
    public static HqPlayerType playerTypeFromOrdinal(int ordinal) {
        if (ordinal == HqPlayerType.EXO_PLAYER.ordinal()) {
            return HqPlayerType.EXO_PLAYER;
        }
        if (ordinal == HqPlayerType.IJK_PLAYER_SOFT.ordinal()) {
            return HqPlayerType.IJK_PLAYER_SOFT;
        }
        if (ordinal == HqPlayerType.IJK_PLAYER_HARD.ordinal()) {
            return HqPlayerType.IJK_PLAYER_HARD;
        }
        if (ordinal == HqPlayerType.SYSTEM_PLAYER.ordinal()) {
            return HqPlayerType.SYSTEM_PLAYER;
        }
        return HqPlayerType.UNKNOWN_PLAYER;
    }

    /**
     * Same ordinal matching; any other int gives UNKNOWN_VIEW.
     */
    public static HqRenderType renderTypeFromOrdinal(int ordinal) {
        if (ordinal == HqRenderType.SURFACE_VIEW.ordinal()) {
            return HqRenderType.SURFACE_VIEW;
        }
        if (ordinal == HqRenderType.TEXTURE_VIEW.ordinal()) {
            return HqRenderType.TEXTURE_VIEW;
        }
        return HqRenderType.UNKNOWN_VIEW;
    }

    public static void setLogEnabled(boolean enabled) {
        HqPlayer.getInstance().setLooping(enabled);
    }

    public static void setBufferTimeout(boolean enabled) {
        HqPlayer.getInstance().setDecodeMode(enabled ? 9999 : 1);
    }

    public static void setPlayerType(HqPlayerType playerType) {
        // On devices whose Build.MODEL contains the checked marker (case-sensitive), EXO_PLAYER
        // and UNKNOWN_PLAYER are replaced with SYSTEM_PLAYER; other types pass through unchanged.
        HqPlayerType resolvedType = playerType;
        // PPTV设备上不使用EXO播放器，改用系统播放器
        if (Build.MODEL.contains("PPTV")
                && (resolvedType == HqPlayerType.EXO_PLAYER || resolvedType == HqPlayerType.UNKNOWN_PLAYER)) {
            resolvedType = HqPlayerType.SYSTEM_PLAYER;
        }
        // The player is given a one-element array, so only the resolved type is configured.
        HqPlayer.getInstance().setPlayerTypes(new HqPlayerType[]{resolvedType});
    }

    public static HqRenderType getRenderType() {
        return HqPlayer.getInstance().getRenderType();
    }

    public static void setRenderType(HqRenderType renderType) {
        HqPlayer.getInstance().setRenderType(renderType);
    }
}
