// Stand-in for the SDK's servers (manifest server, file host, analytics collector): one local
// HTTP(S) server on 127.0.0.1, started in-process by the tests and the example.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves GET /manifest (built from the files in its folder), GET /files/&lt;path&gt;, and accepts
 * POST /events, /alias and /profile, printing and keeping each body.
 */
public final class SdkServer {
    private static final List<String[]> RECEIVED = new ArrayList<>();
    private static volatile File root;

    private SdkServer() {
    }

    /**
     * Starts HTTPS on httpsPort (key pair from the PKCS12 keyStore) and HTTP on httpPort, both on
     * 127.0.0.1, serving folder. Does nothing when already running.
     */
    public static synchronized void start(File folder, int httpsPort, int httpPort, File keyStore,
            char[] password) throws Exception {
        if (root != null) {
            return;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        root = folder.getCanonicalFile();
        for (HttpServer server : Arrays.asList(https, http)) {
            server.createContext("/", SdkServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    /**
     * Returns a copy of the POSTs received so far, each as {path, body}.
     */
    public static List<String[]> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = (ex instanceof HttpsExchange ? "https://" : "http://")
                + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        // Read whole before answering, so no part of it is left on a kept-alive connection.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] out = null;
        if (method.equals("POST") && path.matches("/(events|alias|profile)")) {
            System.out.println("sdkserver POST " + path + " " + body);
            synchronized (RECEIVED) {
                RECEIVED.add(new String[] {path, body});
            }
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (method.equals("GET") && path.equals("/manifest")) {
            StringBuilder files = new StringBuilder();
            for (String name : list(root, "")) {
                files.append(files.length() == 0 ? "" : ",").append("{\"lf\":").append(quote(name))
                        .append(",\"rf\":").append(quote(name)).append(",\"r\":3,\"md5\":\"")
                        .append(md5(new File(root, name))).append("\",\"p\":[\"android\"]}");
            }
            out = ("{\"id\":\"local\",\"v\":\"1\",\"disabled\":false,\"b\":" + quote(origin + "/files/")
                    + ",\"m\":\"main.jsbundle\",\"f\":[" + files + "],\"s\":{\"analytics_server\":"
                    + quote(origin) + "}}").getBytes(StandardCharsets.UTF_8);
        } else if (method.equals("GET") && path.startsWith("/files/")) {
            File file = new File(root, path.substring(7)).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
                out = Files.readAllBytes(file.toPath());
            }
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** Relative paths of the files under dir, sorted, skipping names that begin with ".". */
    private static List<String> list(File dir, String prefix) {
        List<String> names = new ArrayList<>();
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                names.addAll(list(child, prefix + child.getName() + "/"));
            } else {
                names.add(prefix + child.getName());
            }
        }
        return names;
    }

    private static String md5(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
