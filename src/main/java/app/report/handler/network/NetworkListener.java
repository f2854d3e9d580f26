/*
 * Network-state entry point called by Controller; onNetworkState raises a NullPointerException
 * through throw null.
 */
package app.report.handler.network;

public class NetworkListener {
    public void onNetworkState(boolean connected) {
        throw null;
    }


}
