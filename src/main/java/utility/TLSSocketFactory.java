/*
 * Wraps the socket factory of a TLS SSLContext whose only trust manager is a PubKeyManager holding
 * the caller's pins. Every createSocket overload delegates to that factory and then runs the
 * socket through enableTlsProtocols, which adds TLSv1.1 and TLSv1.2 if they are missing.
 * Cipher-suite queries go straight to the delegate.
 */
package utility;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Built once in the constructor and shared by every overload.
     */
    public final SSLSocketFactory delegate;

    /**
     * The pins are handed to the trust manager before init. Null key managers mean no client
     * certificate is offered, and a null SecureRandom leaves the choice to the platform.
     */
    public TLSSocketFactory(String... pins) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        PubKeyManager tm = new PubKeyManager();
        tm.pins = pins;
        context.init(null, new TrustManager[]{tm}, null);
        delegate = context.getSocketFactory();
    }

    /**
     * Null and non-SSL sockets are left untouched. Existing protocols keep their order and the
     * missing versions are appended, so an enabled list of TLSv1 becomes TLSv1, TLSv1.1, TLSv1.2.
     * setEnabledProtocols throws IllegalArgumentException for a name the platform does not
     * support.
     */
    public static void enableTlsProtocols(Socket socket) {
        if (socket == null || !(socket instanceof SSLSocket)) {
            return;
        }
        SSLSocket sslSocket = (SSLSocket) socket;
        String[] enabledProtocols = sslSocket.getEnabledProtocols();
        List enabledList = new ArrayList(Arrays.asList(enabledProtocols));
        boolean tls11Contains = false;
        boolean tls12Contains = false;
        for (String enabledProtocol : enabledProtocols) {
            if (enabledProtocol.equals("TLSv1.1")) {
                tls11Contains = true;
            }
            if (enabledProtocol.equals("TLSv1.2")) {
                tls12Contains = true;
            }
        }
        if (!tls11Contains) {
            enabledList.add("TLSv1.1");
        }
        if (!tls12Contains) {
            enabledList.add("TLSv1.2");
        }
        sslSocket.setEnabledProtocols((String[]) enabledList.toArray(new String[enabledList.size()]));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket s; autoClose decides whether closing the TLS
        // socket also closes s.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
