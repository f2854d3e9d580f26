/*
 * Callback for player errors, given only the Throwable and not the player.
 */
package dalsaria.player.hqplayer.event;

public interface ErrorListener {
    void onError(Throwable t);
}
