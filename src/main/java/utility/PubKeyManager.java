/*
 * Pins the server by public key. checkServerTrusted hex-encodes the leaf certificate's encoded key
 * with SecurityUtils.toHex and accepts it only if it equals one of pins, ignoring case. Client
 * certificates are always refused.
 */
package utility;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// accepts a server only when its certificate's public key is one of the pinned keys (hex DER)
public class PubKeyManager implements X509TrustManager {

    /**
     * Must be set before the first handshake; each pin is the hex of the whole encoded key, not a
     * hash of it.
     */
    public String[] pins;

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates are not accepted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("No server certificate");
        }
        String key = SecurityUtils.toHex(chain[0].getPublicKey().getEncoded());
        for (String pin : pins) {
            if (pin.equalsIgnoreCase(key)) {
                return;
            }
        }
        throw new CertificateException("Server public key is not pinned");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
