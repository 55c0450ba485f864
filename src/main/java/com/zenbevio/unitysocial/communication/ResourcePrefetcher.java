/*
 * Downloads the files described by a remote JSON manifest into the prefetch directory and reports
 * when all of them are finished. fetchManifest records the start time and runs ManifestFetchTask
 * on the thread pool; that task retries the manifest fetch, with growing waits, until the manifest
 * parses. On the main thread, applyManifest keeps the manifest as a Bundle, derives the main
 * bundle path, and starts one PrefetchTask per file entry. Each PrefetchTask counts itself in
 * pendingDownloads; when the count returns to zero, it stores endTime and runs the completion
 * callback. prefetchResource downloads a single file outside that count and reports to a
 * PrefetchListener.
 */
package com.zenbevio.unitysocial.communication;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.URLUtil;

import com.zenbevio.unitysocial.data.AnalyticsEvent;
import com.zenbevio.unitysocial.data.DataUtils;
import com.zenbevio.unitysocial.data.UnitySocialAnalytics;
import com.zenbevio.unitysocial.data.UnitySocialFileUtils;
import com.zenbevio.unitysocial.logging.SocialLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourcePrefetcher {
    /**
     * Set by fetchManifest and run on the main thread by PrefetchTask.onResult once
     * pendingDownloads drops to zero. If it is null, nothing runs.
     */
    private Runnable completionCallback;

    public interface PrefetchListener {
        void onFailure();
        void onSuccess(String path);
    }

    /**
     * A null path places the file in the prefetch directory's static folder, named after the URL.
     * A null md5 lets an existing file be reused without any check. retries stays 0, which the
     * download loop treats as retry until success. The listener is called on the main thread.
     */
    public static void prefetchResource(String url, String path, String aMd5, PrefetchListener callback) {
        ResourceDownloadTask task = new ResourceDownloadTask(callback);
        ResourceDescriptor request = new ResourceDescriptor();
        request.url = url;
        request.localPath = path;
        request.md5 = aMd5;
        task.execute(new ResourceDescriptor[] {request});
    }

    /**
     * md5 is compared, ignoring case, with the file's computed digest. A retries value of 0 or
     * less means unlimited attempts. assetName is only sent with the analytics events.
     */
    private static class ResourceDescriptor {
        String url;
        String localPath;
        String assetName;
        String md5;
        int retries;
        List<String> platforms;

        @Override
        public String toString() {
            return "URL: " + url
                + " Local File: " + localPath
                + " MD5: " + md5
                + " Retries: " + retries
                + " Platforms: " + platforms;
        }
    }

    /**
     * Declared as an inner class so its callbacks can update the enclosing prefetcher's
     * pendingDownloads and endTime. Manifest entries pass a null listener, so the super call does
     * nothing for them.
     */
    private class PrefetchTask extends ResourceDownloadTask {
        PrefetchTask(PrefetchListener callback) {
            super(callback);
        }

        @Override
        protected void onResult(Boolean success) {
            super.onResult(success);

            // pendingDownloads is changed only in onPreExecute and onPostExecute, which AsyncTask
            // runs on the main thread, so no lock is needed. execute calls onPreExecute
            // synchronously, so every entry in applyManifest's loop is counted before any
            // decrement can run. For example, three entries raise the count to 3, and the third
            // completion brings it back to 0.
            pendingDownloads--;

            if (pendingDownloads == 0) {
                endTime = System.nanoTime();

                if (completionCallback != null) {
                    completionCallback.run();
                }
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            onResult((Boolean)result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the calling thread before the background work is queued. With plain execute,
            // these tasks run one at a time on AsyncTask's serial executor.
            pendingDownloads++;
        }
    }

    /**
     * doInBackground runs downloadResource off the main thread, and onPostExecute passes the
     * Boolean result to onResult on the main thread. request keeps the descriptor so that onResult
     * can report its final localPath.
     */
    private static class ResourceDownloadTask extends AsyncTask {
        private PrefetchListener callback = null;
        private ResourceDescriptor request = null;

        ResourceDownloadTask(PrefetchListener callback) {
            this.callback = callback;
        }

        protected Boolean downloadResource(ResourceDescriptor... params) {
            ResourceDescriptor req = params[0];
            request = req;

            // The default is written into the descriptor itself, so onResult later reports the
            // derived path.
            if (req.localPath == null) {
                req.localPath = UnitySocialFileUtils.getPrefetchDirectory()
                    + "/static/" + URLUtil.guessFileName(req.url, null, null);
            }

            File file = new File(req.localPath);
            boolean result = false;

            // An existing file counts as done when no md5 is given or when its digest matches,
            // ignoring case. Otherwise the file is downloaded again over the old content.
            if (file.exists() && (req.md5 == null
                || DataUtils.computeFileMd5(file).equalsIgnoreCase(req.md5))) {
                SocialLogger.debug(file + " exists up to date, skipping download.");
                result = true;
            }
            else {
                SocialLogger.debug("Downloading resource" + req.url);
                File directory = new File(file.getParent());

                // The parent directory must exist before downloadToFile's FileOutputStream can
                // create the file. If the directory can neither be found nor created, result stays
                // false.
                if (directory.exists() || directory.mkdirs()) {
                    URL url = null;

                    try {
                        url = new URL(req.url);
                    }
                    catch (MalformedURLException ex) {
                        SocialLogger.error("Malformed URL... " + ex.getMessage());
                        return result;
                    }

                    // file URLs are copied once, with no retries and no analytics events.
                    if (url.getProtocol().equals("file")) {
                        result = downloadToFile(url, file);
                    }
                    else {
                        boolean success = false;
                        int tries = 0;
                        // waitTime is in seconds and doubles after each failure, up to one hour:
                        // 1, 2, 4, … 2048, then 3600. With retries set to 3 and every attempt
                        // failing, the loop waits 1 s, 2 s and 4 s, then exits with success false.
                        int waitTime = 1;

                        // A non-positive retry count means retry until success
                        while (req.retries <= 0 || tries < req.retries) {
                            SocialLogger.debug("download try: " +(tries+1));

                            Map<String, Object> eventParams = new HashMap<>();
                            eventParams.put("try_count", tries);
                            eventParams.put("asset", req.assetName);
                            UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.RESOURCE_ATTEMPT, eventParams);

                            long startTime = System.nanoTime();

                            success = downloadToFile(url, file);

                            long now = System.nanoTime();
                            // The same map is reused for the outcome event, so that event carries
                            // the try count, the asset name and the duration in seconds.
                            eventParams.put("$duration", DataUtils.nanosToSeconds(startTime, now));

                            if (success) {
                                UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.RESOURCE_SUCCESS, eventParams);
                                break;
                            }
                            else {
                                UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.RESOURCE_FAILURE, eventParams);
                                // When online, this sleeps about waitTime seconds. When offline,
                                // it blocks until connectivity returns, so the next attempt
                                // follows a reconnect.
                                NetworkWaiter.getInstance().awaitConnection(waitTime * 1000);
                                waitTime = Math.min(waitTime * 2, 60 * 60);
                            }

                            tries++;
                        }

                        result = success;
                    }
                }
                else {
                    SocialLogger.error("Failed to create directory: " + directory);
                }
            }

            return result;
        }

        protected void onResult(Boolean success) {
            if (callback != null) {
                if (success) {
                    callback.onSuccess(request.localPath);
                }
                else {
                    callback.onFailure();
                }
            }
        }

        boolean downloadToFile(URL url, File file) {
            boolean result = false;
            SocialLogger.debug("Downloading " + url + " into " + file);

            if (url.getProtocol().equals("file")) {
                result = UnitySocialFileUtils.copyFile(url.getFile(), file.getAbsolutePath());
            }
            else {
                int code = 0;

                try {
                    HttpURLConnection apiCon = (HttpURLConnection) url.openConnection();
                    apiCon.setRequestMethod("GET");
                    apiCon.connect();
                    code = apiCon.getResponseCode();
                    // Any status other than 200 is turned into an IOException so that it uses the
                    // logging path below, and code keeps the status for the log line.
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("Unexpected status");
                    }

                    // try-with-resources closes both streams even if a write fails. result becomes
                    // true only after the whole body has been copied.
                    try (FileOutputStream fos = new FileOutputStream(file);
                            InputStream is = apiCon.getInputStream()) {
                        byte[] buffer = new byte[16384];
                        int length;

                        // With a non-empty buffer, read blocks until data arrives and returns -1
                        // at the end of the stream, so the loop stops only at the end.
                        while ((length = is.read(buffer))>0) {
                            fos.write(buffer, 0, length);
                        }
                    }
                    result = true;
                    SocialLogger.debug("Downloaded resource: " + file);
                } catch (MalformedURLException ex) {
                    SocialLogger.error("Malformed url: " + ex.getMessage());
                } catch (IOException ex) {
                    SocialLogger.error("Download error: " + ex.getMessage() + " response code: " + code);
                    SocialLogger.error(Log.getStackTraceString(ex));
                }
            }

            return result;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadResource((ResourceDescriptor[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onResult((Boolean)result);
        }
    }

    private int pendingDownloads;

    private Bundle bundleDetails;
    private String mainBundlePath;
    private long endTime;
    private long startTime;

    public ResourcePrefetcher() {
        this.mainBundlePath = null;
        this.bundleDetails = null;
        this.startTime = 0;
        this.endTime = 0;
        this.pendingDownloads = 0;
    }

    /**
     * Declared as an inner class so applyManifest can write bundleDetails and mainBundlePath and
     * start this prefetcher's PrefetchTasks. The fetch runs off the main thread, and the result is
     * applied on the main thread.
     */
    private class ManifestFetchTask extends AsyncTask {
        /**
         * Returns null for a bad URL, a connection or read failure, or text that is not a JSON
         * object; the retry loop treats each of these as a failure. getInputStream throws on error
         * statuses, so a 404 also yields null.
         */
        private JSONObject fetchJson(String urlString) {
            URL url = null;

            try {
                url = new URL(urlString);
            }
            catch (MalformedURLException ex) {
                SocialLogger.error("Malformed URL: " + urlString);
                return null;
            }

            HttpURLConnection connection = null;

            try {
                connection = (HttpURLConnection) url.openConnection();
            }
            catch (IOException ex) {
                SocialLogger.error("Connection error: " + ex.getMessage());
                return null;
            }

            StringBuilder builder = new StringBuilder();

            try (InputStream in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                while (true) {
                    String line = reader.readLine();

                    if (line == null) {
                        break;
                    }
                    else {
                        // readLine strips line endings, so a newline is appended back; the JSON
                        // parser ignores this whitespace.
                        builder.append(line).append('\n');
                    }
                }
            }
            catch (IOException ex) {
                SocialLogger.error("Connection error " + ex.getMessage());
                return null;
            }

            JSONObject respObj = null;

            try {
                respObj = new JSONObject(builder.toString());
            } catch (JSONException ex) {
                SocialLogger.error("Error parsing JSON " + ex.getMessage());
                respObj = null;
            }

            return respObj;
        }

        /**
         * Only urls[0] is fetched. There is no attempt limit: the loop ends only when a manifest
         * parses, waiting 1, 2, 4 … seconds between failures up to an hour. The returned value is
         * therefore never null.
         */
        protected JSONObject fetchManifestWithRetry(String... urls)
        {
            int waitTime = 1;
            JSONObject result = null;
            int tries = 0;

            while ( true ) {
                SocialLogger.debug("manifest download try: " + (tries+1));

                Map<String, Object> params = new HashMap<>();
                params.put("try_count", tries);
                UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.MANIFEST_ATTEMPT, params);

                long startTime = System.nanoTime();

                result = fetchJson(urls[0]);

                long now = System.nanoTime();
                params.put("$duration", DataUtils.nanosToSeconds(startTime, now));

                if (result != null) {
                    UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.MANIFEST_SUCCESS, params);
                    break;
                }

                UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.MANIFEST_FAILURE, params);

                NetworkWaiter.getInstance().awaitConnection(waitTime * 1000);
                waitTime = Math.min(waitTime * 2, 60 * 60);
                tries++;
            }

            return result;
        }

        protected void applyManifest(JSONObject result) {
            if (result == null) {
                SocialLogger.error("Failed to fetch manifest");
            } else {
                String baseDir = UnitySocialFileUtils.getPrefetchDirectory() + "/";
                String baseUrl = null;

                try {
                    // The whole manifest is kept as a Bundle for the getters below, with "l" added
                    // as the local base directory ending in "/".
                    bundleDetails = DataUtils.toBundle(result);
                    bundleDetails.putString("l", baseDir);
                } catch (JSONException e) {
                    SocialLogger.error("Error creating bundle details...");
                    return;
                }

                try {
                    // "b" is the base URL for each file's "rf", and "m" is the main bundle path
                    // relative to baseDir. If either key is missing, the error is logged and the
                    // method returns before any file is queued.
                    baseUrl = result.getString("b");
                    mainBundlePath = baseDir + result.getString("m");

                    if ("production".equals("local")) {
                        ResourceDescriptor request = new ResourceDescriptor();
                        request.localPath = baseDir + "static/main.js";
                        request.assetName = "static/main.js";
                        request.url = result.getString("m");
                        request.retries = 3;
                        request.md5 = null;
                        request.platforms = Collections.singletonList("android");

                        new PrefetchTask(null).execute(new ResourceDescriptor[] {request});
                        mainBundlePath = request.localPath;
                    }

                    SocialLogger.debug("Main bundle is in: " + mainBundlePath);
                } catch (JSONException e) {
                    SocialLogger.error("Error parsing manifest...");
                    SocialLogger.error(Log.getStackTraceString(e));
                    return;
                }

                try {
                    // A JSONException from any entry, such as a missing "md5" or "p", ends the
                    // loop. Entries already queued keep downloading, and later entries are
                    // skipped.
                    JSONArray files = result.getJSONArray("f");

                    for (int i = 0; i < files.length(); i++) {
                        JSONObject file = files.getJSONObject(i);
                        ResourceDescriptor request = new ResourceDescriptor();
                        // "lf" comes from the manifest, so a value such as "../x" could point
                        // outside baseDir; the check below rejects such a path before any download
                        // starts.
                        request.localPath = baseDir + file.getString("lf");

                        if (!isWithinDirectory(baseDir, request.localPath)) {
                            SocialLogger.warning("Skipping resource outside prefetch directory: " + file.getString("lf"));
                            continue;
                        }
                        request.assetName = file.getString("lf");
                        // The URL is built by plain concatenation: a base of "cdn/" plus an "rf"
                        // of "img.png" gives "cdn/img.png", and no separator is added.
                        request.url = baseUrl + file.getString("rf");
                        // "r" becomes the attempt limit; a value of 0 or less retries until
                        // success.
                        request.retries = file.getInt("r");
                        request.md5 = file.getString("md5");
                        List<String> platforms = new ArrayList<String>();
                        JSONArray arr = file.getJSONArray("p");
                        int count = arr.length();

                        for (int j = 0; j < count; j++) {
                            platforms.add(arr.getString(j));
                        }

                        request.platforms = platforms;

                        // Each entry gets its own task, which onPreExecute adds to
                        // pendingDownloads before execute returns.
                        new PrefetchTask(null).execute(new ResourceDescriptor[] {request});
                    }
                } catch (JSONException e) {
                    SocialLogger.warning("JSON Error: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchManifestWithRetry((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            applyManifest((JSONObject)result);
        }
    }

    /**
     * Both paths are canonicalized, which resolves ".." segments and symbolic links, before the
     * prefix test. The separator appended to base keeps a sibling path such as "/data/prefetch2/x"
     * from matching the base "/data/prefetch". An IOException during canonicalization counts as
     * outside.
     */
    private static boolean isWithinDirectory(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Replaces any earlier callback. startTime is set here and endTime is set when pending
     * downloads reach zero; getElapsedSeconds uses both. Running on the thread-pool executor lets
     * the manifest task run alongside the serially executed download tasks.
     */
    public void fetchManifest(String url, Runnable callback) {
        completionCallback = callback;
        startTime = System.nanoTime();

        ManifestFetchTask task = new ManifestFetchTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {url});
    }

    /**
     * These getters read bundleDetails, which stays null until applyManifest has built it, so the
     * manifest must be applied first. getBoolean returns false when "disabled" is missing.
     */
    public boolean isDisabled() {
        return this.bundleDetails.getBoolean("disabled");
    }

    public Bundle getBundleDetails() {
        return this.bundleDetails;
    }

    public String getId() {
        return this.bundleDetails.getString("id");
    }

    public String getVersion() {
        return this.bundleDetails.getString("v");
    }

    /**
     * Reads the nested "s" bundle. Returns null when "s" is absent or when it has no
     * "analytics_server" key.
     */
    public String getAnalyticsServer() {
        Bundle bundle = this.bundleDetails.getBundle("s");
        String result = null;

        if (bundle != null) {
            result = bundle.getString("analytics_server");
        }

        return result;
    }

    /**
     * Null until applyManifest has read "m".
     */
    public String getMainBundlePath() {
        return mainBundlePath;
    }

    /**
     * endTime stays 0 until the last prefetch finishes, so read this after the completion callback
     * has run.
     */
    public double getElapsedSeconds() {
        return DataUtils.nanosToSeconds(startTime, endTime);
    }
}
