package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the route to the V2 crash server, whose hosts the app names itself
 * (accounts.example, demoaccounts.example in crashreport_v2's CrashReportProvider, https on 443):
 * an HTTP CONNECT proxy on a free loopback port of this machine. The JVM's own proxy settings
 * (https.proxyHost, https.proxyPort) point the app's https calls at it; it answers only a CONNECT to
 * those two hosts, ends the TLS itself with a self-signed certificate for them (made by the JDK's
 * keytool; only a JVM whose javax.net.ssl.trustStore is trustStore() trusts it) and hands the plain
 * requests on to the stub server's port.
 */
public final class HttpsConnectProxy {

    public static final String[] HOSTS = {"accounts.example", "demoaccounts.example"};
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final ServerSocket socket;
    private final SSLContext tls;
    private final int targetPort;
    private final Path trustStore;

    public HttpsConnectProxy(int targetPort) throws Exception {
        this.targetPort = targetPort;
        Path dir = Files.createTempDirectory("kds-stub-tls");
        Path keys = dir.resolve("keys.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=" + HOSTS[0], "-ext", "SAN=dns:" + HOSTS[0] + ",dns:" + HOSTS[1],
                "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD)).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        // The certificate alone, for the trust store of the JVM that calls through the proxy.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("stub", keyStore.getCertificate("stub"));
        trustStore = dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trusted.store(out, PASSWORD);
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "stub-https-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** A PKCS12 file holding the proxy's certificate; its password is "changeit". */
    public Path trustStore() {
        return trustStore;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "stub-https-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try {
            String head = readHead(client.getInputStream());
            String[] request = head.split(" ");
            String host = request.length > 1 ? request[1].replaceAll(":\\d+$", "") : "";
            if (!request[0].equals("CONNECT") || !Arrays.asList(HOSTS).contains(host)) {
                client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket stub = new Socket(InetAddress.getLoopbackAddress(), targetPort);
            Thread up = new Thread(() -> copy(secure, stub), "stub-https-up");
            up.setDaemon(true);
            up.start();
            copy(stub, secure);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The request line and headers, read a byte at a time so nothing after them is taken. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int b;
        while (!head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0) {
            head.append((char) b);
        }
        return head.toString();
    }

    /** Copies one way until either side ends, then closes both. */
    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
