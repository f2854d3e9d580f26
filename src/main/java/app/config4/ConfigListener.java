/*
 * Receives the enabled flag at the end of each ConfigManager fetch.
 */
package app.config4;

public interface ConfigListener {
    void onResult(boolean enabled);
}
