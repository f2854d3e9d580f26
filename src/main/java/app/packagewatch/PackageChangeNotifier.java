package app.packagewatch;

import java.util.Observable;

/**
 * Tells the screens that watch it of each app installed, changed or removed (a PackageModel),
 * as the package receiver hears of them.
 */
public class PackageChangeNotifier extends Observable {
    private static final PackageChangeNotifier instance = new PackageChangeNotifier();

    public static PackageChangeNotifier getInstance() {
        return instance;
    }

    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }
}
