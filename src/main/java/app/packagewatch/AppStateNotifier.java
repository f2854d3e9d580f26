package app.packagewatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.Observable;

import app.provider.ProviderApplication;

/**
 * Tells the screens that watch it of each network change: the active NetworkInfo, or null when
 * there is no network. It starts listening on the application the first time it is asked for.
 */
public class AppStateNotifier extends Observable {
    private static AppStateNotifier instance;

    public static synchronized AppStateNotifier getInstance() {
        if (instance == null) {
            instance = new AppStateNotifier();
            Context context = ProviderApplication.getInstance();
            if (context != null) {
                context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context ctx, Intent intent) {
                        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                        instance.setChanged();
                        instance.notifyObservers(manager == null ? null : manager.getActiveNetworkInfo());
                    }
                }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        return instance;
    }
}
