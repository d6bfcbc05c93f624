/*
 * Socket factory for the HttpClient library. Its TLS context accepts a server only when the auth
 * type is RSA or ECDHE_RSA, the chain passes the platform's default trust managers, and the leaf
 * certificate's public key matches a pinned hex string. The constructor builds that trust manager
 * and initialises sslContext with it. Both createSocket overrides take sockets from that context,
 * so connections they open go through the pin check.
 */
package ie.nordavex.extremepush.security;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedSocketFactory extends SSLSocketFactory {
    /**
     * A field initialiser runs as part of every constructor, so the NoSuchAlgorithmException from
     * getInstance is covered by the constructor's throws clause.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public PinnedSocketFactory(KeyStore truststore, final String pinnedKey) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        X509TrustManager tm = new X509TrustManager() {
            private String expectedKey = pinnedKey;

            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (chain == null) {
                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
                }

                if (!(chain.length > 0)) {
                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                }

                // Only the RSA and ECDHE_RSA auth types pass, and they are rejected before any
                // chain check; this matches the RSAPublicKey cast further down.
                if (!(null != authType && (authType.equalsIgnoreCase("RSA") || authType.equalsIgnoreCase("ECDHE_RSA")))) {
                    throw new CertificateException("checkServerTrusted: AuthType is not RSA");
                }

                // create a default X509 trust manager.
                try {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                    // A null KeyStore makes the factory use the system's default trusted CAs.
                    // Every returned manager must accept the chain, and any failure is rethrown as
                    // a CertificateException.
                    tmf.init((KeyStore) null);
                    for (TrustManager trustManager : tmf.getTrustManagers()) {
                        ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                    }
                } catch (Exception e) {
                    throw new CertificateException(e);
                }

                RSAPublicKey pubkey = (RSAPublicKey) chain[0].getPublicKey();
                // The key's encoded bytes are read as a positive integer and printed in lowercase
                // hex, e.g. bytes 0x30 0x82 give "3082". The comparison ignores case, so the
                // pinned key may be given in either case.
                String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded()).toString(16);

                // Pin it!
                if (!expectedKey.equalsIgnoreCase(encoded)) {
                    throw new CertificateException("checkServerTrusted: Expected public key: "
                            + expectedKey + ", got public key:" + encoded);
                }
            }

            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        };

        // Null key managers and a null random source make the context use its defaults; trust
        // decisions come only from tm.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    /**
     * The wrapped socket is layered using this class's sslContext, so the pin check applies here
     * as well.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
