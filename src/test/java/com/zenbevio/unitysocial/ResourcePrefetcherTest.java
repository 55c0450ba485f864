/*
 * Tests ResourcePrefetcher against manifests served by a short-lived HttpServer on a free loopback
 * port, while the files they list come from the shared local server under FILES. fetch runs the
 * main looper until fetchManifest calls its completion, so each test returns only after every
 * listed file has been tried. The NetworkWaiter test forces the waiter's flags by reflection and
 * checks that a wait with no activity still returns.
 */
package com.zenbevio.unitysocial;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;
import com.zenbevio.unitysocial.communication.NetworkWaiter;
import com.zenbevio.unitysocial.communication.ResourcePrefetcher;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of prefetching a manifest's files: inside the prefetch folder only, fetched again when
 * the md5 differs, done even when a file fails, and waits between tries that end.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePrefetcherTest {
    /**
     * Base URL put in the crafted manifests; remote file names are resolved against it.
     */
    private static final String FILES = "http://manifest.social-sdk.example:" + HTTP_PORT + "/files/";

    /** Fetches the manifest and runs the main looper until its files are fetched. */
    private static void fetch(String manifestUrl) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        new ResourcePrefetcher().fetchManifest(manifestUrl, () -> done.set(true));
        idleUntil("the files of " + manifestUrl, done::get);
    }

    private static String file(String localFile, String remoteFile) {
        // Builds one manifest entry: local path under lf, remote path under rf, and a platform
        // list holding android.
        return "{\"lf\":\"" + localFile + "\",\"rf\":\"" + remoteFile + "\",\"r\":1,\"md5\":\"\",\"p\":[\"android\"]}";
    }

    /** Serves a manifest listing the files on a server of its own and fetches it. */
    private static void fetchManifestOf(String... files) throws Exception {
        // The manifest's b field points remote files at FILES, and main.jsbundle is named as its
        // main bundle.
        byte[] manifest = ("{\"id\":\"crafted\",\"v\":\"1\",\"b\":\"" + FILES + "\",\"m\":\"main.jsbundle\",\"f\":["
                + String.join(",", files) + "]}").getBytes(UTF_8);
        // Port 0 lets the system pick a free port, so this server never clashes with the shared
        // one.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/manifest", exchange -> {
            exchange.sendResponseHeaders(200, manifest.length);
            exchange.getResponseBody().write(manifest);
            exchange.close();
        });
        server.start();
        try {
            // The shared test host name is used with this server's port.
            fetch("http://manifest.social-sdk.example:" + server.getAddress().getPort() + "/manifest");
        } finally {
            // Stopped in finally so the port is released even when the fetch times out.
            server.stop(0);
        }
    }

    @Test
    public void manifestFileOutsidePrefetchFolderIsSkipped() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        // ../outside.txt would resolve to unitysocial/outside.txt, outside the prefetch folder;
        // inside.txt, listed after it, must still be fetched.
        fetchManifestOf(file("../outside.txt", "main.jsbundle"), file("inside.txt", "main.jsbundle"));
        File folder = new File(activity.getFilesDir(), "unitysocial");
        assertTrue(new File(folder, "prefetch/inside.txt").exists());
        assertFalse(new File(folder, "outside.txt").exists());
        assertTrue(has(logs("UnitySocial"), "Skipping resource outside prefetch directory: ../outside.txt"));
    }

    @Test
    public void prefetchCompletesWhenFileFailsAfterItsTries() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        // gone.txt is not on the server, yet fetch must still finish and kept.txt, listed after
        // it, must be written.
        fetchManifestOf(file("gone.txt", "gone.txt"), file("kept.txt", "main.jsbundle"));
        assertTrue(new File(activity.getFilesDir(), "unitysocial/prefetch/kept.txt").exists());
    }

    @Test
    public void waitWithoutActivityToNotifyItEnds() throws Exception {
        // resetSdk clears the current activity, so the waiter has no activity to register a
        // receiver with.
        resetSdk();
        NetworkWaiter waiter = NetworkWaiter.getInstance();
        set(waiter, "receiverRegistered", false);
        set(waiter, "connected", false);
        // A daemon thread keeps a hung wait from holding the JVM open; join gives it five seconds
        // against a 50 ms timeout.
        Thread thread = new Thread(() -> waiter.awaitConnection(50));
        thread.setDaemon(true);
        thread.start();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void fileWithOtherMd5IsFetchedAgainAndMatchingOneIsKept() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        File bundle = new File(activity.getFilesDir(), "unitysocial/prefetch/main.jsbundle");
        // Content other than the served file's, so its md5 no longer matches the manifest.
        Files.write(bundle.toPath(), "wrong".getBytes(UTF_8));
        String manifest = "http://manifest.social-sdk.example:" + HTTP_PORT + "/manifest";
        fetch(manifest);
        File served = new File(System.getProperty("sdkserver.files"), "main.jsbundle");
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(bundle.toPath()));

        // Only the log lines from the second fetch are inspected, since the first one downloaded
        // the bundle.
        int seen = logs("UnitySocial").size();
        fetch(manifest);
        List<String> later = logs("UnitySocial").subList(seen, logs("UnitySocial").size());
        assertTrue(has(later, "prefetch/main.jsbundle exists up to date"));
        assertFalse(has(later, "Downloading resource"));
    }
}
