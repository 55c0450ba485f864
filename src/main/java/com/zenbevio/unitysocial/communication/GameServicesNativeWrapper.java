/*
 * Connects a native game-services library to Android. Static native methods pass initialization,
 * login, play-session and expression calls into the library, which is loaded when the class is
 * initialized. Two static callback slots receive notifications: after initialize, access-token
 * renewal requests become a "USAccessTokenRenewRequest" event on the EventBridge, and expression
 * scores go to any ExpressionEvaluatedRunnable that was set. executeRequest performs an HTTP
 * request with HttpURLConnection and reports the status and body through the native URLResponse,
 * handing back its three long handles unchanged.
 */
package com.zenbevio.unitysocial.communication;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zenbevio.unitysocial.EventBridge;
import com.zenbevio.unitysocial.internal.annotation.Keep;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@Keep
public class GameServicesNativeWrapper {

    static {
        // Runs once, when the class is first initialized, so the library is loaded before any
        // native method here can be called; if the library cannot be found, class initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("GameServices");
    }

    public static native void gameServicesInit(String gameId, String config, String token);
    public static native void setLogin(String userid, String token, int expiry);
    public static native void playSessionBegin();
    public static native void playSessionPause();
    public static native void playSessionResume();
    public static native void playSessionEnd();
    public static native void playSessionCancel();
    public static native boolean playSessionIsActive();
    public static native boolean playSessionIsPaused();
    public static native void playSessionSendEvent1(String name, float value, String[] paramKeys);
    public static native void playSessionSendEvent2(String[] eventValues, float[] additionalValues, String[] paramKeys);
    public static native void playSessionActivateTag(String tag);
    public static native void playSessionDeactivateTag(String tag);
    public static native void removeExpression(int id);
    public static native void addExpression(String urlInput, int id);

    /**
     * Receives the three handles exactly as executeRequest got them, plus the status and body; in
     * both calls below, length equals body.length.
     */
    static native void URLResponse(long context, long compare, long wrappedCallback,int status, byte[] body, int length);

    /**
     * These slots are shared by all callers. Each setter replaces the previous value, and a null
     * slot turns the matching notification into a no-op.
     */
    static ExpressionEvaluatedRunnable expressionCallback = null;
    static AccessTokenCallback accessTokenCallback = null;

    public interface AccessTokenCallback {
        void renew(int callbackId);
    }

    @Keep
    public interface ExpressionEvaluatedRunnable {
        void run(int id, float score);
    }

    public static void setAccessTokenCallback(AccessTokenCallback callback)
    {
        accessTokenCallback = callback;
    }

    public static void setExpressionCallback(ExpressionEvaluatedRunnable callback) {
        expressionCallback = callback;
    }

    /**
     * Null or empty config and token are replaced by the JSON text {"data":[]} before they reach
     * native init. The renewal callback is installed only after gameServicesInit returns, so a
     * renewal request that arrives earlier finds the slot null and is dropped.
     */
    public static void initialize(String gameId, String config, String token) {
        if (config==null || config.equals(""))
            config = "{\"data\":[]}";

        if (token==null || token.equals(""))
            token = "{\"data\":[]}";

        gameServicesInit(gameId, config, token);
        setAccessTokenCallback(new AccessTokenCallback() {
            @Override
            public void renew(int callbackId) {
                Bundle params = new Bundle();
                params.putInt("callbackId", callbackId);
                WritableMap map = Arguments.fromBundle(params);
                EventBridge.getInstance().sendEvent("USAccessTokenRenewRequest", map);
            }
        });
    }

    public static void onAccessTokenRenewRequest(int callbackId){
        if(accessTokenCallback!=null){
            accessTokenCallback.renew(callbackId);
        }
    }

    public static void onExpresionEvaluated(int id, float score) {
        Log.d("UnitySocial", "OnExpresionEvaluated called with id:" + id + " value:" + score);
        if(expressionCallback != null)
            expressionCallback.run(id, score);
    }

    public static void executeRequest(String targetURL, String method, byte[] body, String[] headerK, String[] headerV, long context, long compare, long wrappedCallback) {
        URL url;
        HttpURLConnection connection = null;
        Log.d("Unity","SendEvent_EXECUTEREQUEST:" + targetURL + " method:" + method + " bodyLength:" + body.length);
        try {
            //Create connection
            url = new URL(targetURL);
            connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod(method);
            // The timeouts are short: 1.5 s to connect and 1 s per read. A slow server therefore
            // ends in the IOException path, which reports status 0. headerK and headerV are
            // parallel arrays read at the same index.
            connection.setReadTimeout(1000);
            connection.setConnectTimeout(1500);
            connection.setDoInput(true);

            //Set headers
            for (int i=0; i < headerK.length; i++) {
                connection.setRequestProperty(headerK[i], headerV[i]);
            }

            //Set body
            if (body.length > 0) {
                connection.setDoOutput(true);

                //Send request
                OutputStream wr = connection.getOutputStream();
                wr.write(body);
                wr.close();
            }

            // Non-POST requests connect explicitly. For a POST without a body, the later
            // getResponseCode call opens the connection itself.
            if (!method.equals("POST")) {
                connection.connect();
            }

            BufferedInputStream is;
            ByteArrayOutputStream out = null;

            Log.d("Unity","SendEvent_METHOD:" + connection.getRequestMethod() + ":url:" + targetURL);

            int responsecode = connection.getResponseCode();

            //Read a response
            out = new ByteArrayOutputStream();
            // HttpURLConnection's input stream throws on error statuses, so statuses of 400 and
            // above are read from the error stream instead. A 404, for example, still delivers its
            // body to URLResponse.
            if(responsecode < HttpURLConnection.HTTP_BAD_REQUEST) {
                is = new BufferedInputStream(connection.getInputStream());
            } else {
                // An error status with an empty body has no error stream.
                InputStream error = connection.getErrorStream();
                is = new BufferedInputStream(error != null ? error : new ByteArrayInputStream(new byte[0]));
            }

            byte[] buffer = new byte[1024];
            int readsize = 0;
            // The body is copied in chunks of up to 1024 bytes until read returns -1 at the end of
            // the stream.
            while ((readsize = is.read(buffer)) > -1) {
                out.write(buffer, 0, readsize);
            }

            Log.d("Unity", "SendEvent_RequestExecuted:" + targetURL + ":method:" + method + ":status:" + responsecode + ":response:" + out.toString());

            URLResponse(context, compare, wrappedCallback, responsecode, out.toByteArray(), out.size());

        } catch (MalformedURLException e) {
            Log.d("Unity","SendEvent_ERROR2:" + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("Unity","SendEvent_ERROR1:" + e.toString());
            e.printStackTrace();
            // Status 0: no response, so the native caller's callback still completes.
            URLResponse(context, compare, wrappedCallback, 0, new byte[0], 0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
