package app.installer;

/**
 * Shown download and install state: a status text and a progress from 0 to 100.
 */
public interface InstallListener {
    void onStatus(String status, int progress);
}
