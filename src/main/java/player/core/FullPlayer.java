/*
 * Merges the playback API and configuration contracts into one type.
 */
package player.core;

public interface FullPlayer extends PlayerApi, PlayerConfig {
}
