package app.media.player;

import dalsaria.player.hqplayer.HqPlayer;

/** The hqplayer's settings (HqPlayer.getInstance(): looping, render type, ...) under the name AppRecommendDialog uses. */
public class PlayerSettings extends HqPlayer {
}
