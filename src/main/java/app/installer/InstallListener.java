package app.installer;

public interface InstallListener {
    void onStatus(String status, int progress);
}
