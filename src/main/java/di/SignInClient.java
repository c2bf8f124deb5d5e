package di;

import com.auth0.android.request.DefaultClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Collections;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The sign-in service's networking client when a setting names the certificate to trust (the
 * stub sign-in server's, made at run time). DefaultClient's constructor that takes the TLS trust is internal
 * to Kotlin callers, so this is Java.
 */
final class SignInClient {
    private SignInClient() {
    }

    /** A client that trusts only the certificate in the PEM file. */
    static DefaultClient trustingOnly(File pem) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        try (InputStream in = new FileInputStream(pem)) {
            keyStore.setCertificateEntry("sign-in", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new X509TrustManager[] {trustManager}, null);
        return new DefaultClient(10, 10, Collections.<String, String>emptyMap(), false, context.getSocketFactory(), trustManager);
    }
}
