/*
 * X509TrustManager whose server check hands the certificate chain to the platform's default trust
 * manager for the default algorithm. Its client check does nothing and it reports no accepted
 * issuers.
 */
package app.pay.ui;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
	public TrustAllManager(DalsaRiaPayActivity dalsaRiaPayActivity) {
	}

	// Server certificates are checked by the platform's default trust manager.
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			// Initialising the factory with a null KeyStore loads the system default trust store,
			// and the first X509TrustManager it offers is used.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Factory errors are wrapped so that callers only ever see a CertificateException.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}

	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	public void checkClientTrusted(X509Certificate[] certs, String authType) {
	}

	public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		// A new default manager is built on every call, and a rejected chain throws
		// CertificateException to the caller.
		defaultTrustManager().checkServerTrusted(certs, authType);
	}
}
