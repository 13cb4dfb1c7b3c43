/*
 * Stand-in for the app's server (not available): a small HTTP server on this machine that answers every
 * .../index.php/<path> the app posts to, with its data in memory, seeded from stubs/stubserver/seed.json.
 * The JVM's proxy settings (http.proxyHost/https.proxyHost, see README) point every host the app names at it:
 * it answers absolute-URI requests by path, and CONNECT (https) with TLS on a certificate made for the run.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class StubServer {

    private static Api api;
    private static SSLSocketFactory tls;

    /** Starts the server once per JVM on the port of the system property stub.port (default 18080). */
    public static synchronized Api start() throws Exception {
        if (api != null) {
            return api;
        }
        int port = Integer.parseInt(System.getProperty("stub.port", "18080"));
        String keyStore = System.getProperty("stub.keystore");
        if (keyStore != null) {
            char[] password = System.getProperty("stub.keystorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            tls = context.getSocketFactory();
        }
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        api = new Api("http://127.0.0.1:" + port + "/");
        final ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    pool.execute(() -> serve(socket));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        System.out.println("stub server listening on 127.0.0.1:" + port);
        return api;
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return;
            }
            Map<String, String> headers = readHeaders(in);
            if (line.startsWith("CONNECT ")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = line.split(" ")[1].split(":")[0];
                SSLSocket secure = (SSLSocket) tls.createSocket(s, host, s.getPort(), true);
                secure.setUseClientMode(false);
                serve(secure);
                return;
            }
            String[] parts = line.split(" ");
            String target = parts[1];
            if (target.startsWith("http://") || target.startsWith("https://")) {
                target = target.substring(target.indexOf('/', target.indexOf("//") + 2));
            }
            byte[] body = readBody(in, headers);
            Api.Request request = new Api.Request(parts[0], target, headers, body);
            Api.Response response = api.handle(request);
            OutputStream out = s.getOutputStream();
            String head = "HTTP/1.1 " + response.status + " " + (response.status == 200 ? "OK" : "Error") + "\r\n"
                    + "Content-Type: " + response.type + "\r\n"
                    + "Content-Length: " + response.body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(response.body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    private static Map<String, String> readHeaders(InputStream in) throws Exception {
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            int size;
            while ((size = Integer.parseInt(readLine(in).trim(), 16)) > 0) {
                copy(in, body, size);
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int size) throws Exception {
        byte[] buffer = new byte[8192];
        while (size > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, size));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            size -= n;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
