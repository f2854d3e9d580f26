/*
 * Abstract holder for the three objects a TLS connection needs, with a subclass filling the fields
 * in initialize. Since each getter runs initialize again, it must cope with repeated calls, and
 * any exception it throws reaches the getter's caller.
 */
package net.selladex;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public abstract class SslConfig {

    public HostnameVerifier hostnameVerifier;
    public SSLSocketFactory socketFactory;
    public X509TrustManager trustManager;

    // Called by every getter before it returns its field.
    public abstract void initialize() throws Exception;

    public HostnameVerifier getHostnameVerifier() throws Exception {
        initialize();
        return hostnameVerifier;
    }

    public SSLSocketFactory getSocketFactory() throws Exception {
        initialize();
        return socketFactory;
    }

    public X509TrustManager getTrustManager() throws Exception {
        initialize();
        return trustManager;
    }
}
