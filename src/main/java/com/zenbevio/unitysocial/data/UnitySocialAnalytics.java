package com.zenbevio.unitysocial.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import com.zenbevio.unitysocial.communication.NetworkWaiter;
import com.zenbevio.unitysocial.logging.DeviceIdentifier;
import com.zenbevio.unitysocial.logging.DeviceInfo;
import com.zenbevio.unitysocial.logging.SocialLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * A UnitySocialAnalytics instance sends analytics requests to the configured endpoint.
 * Requests that cannot be delivered are buffered and retried after waiting for a
 * connection for up to flushInterval (defaults to 5000 milli seconds).
 */
public class UnitySocialAnalytics {
	/**
	 * The holder class defers creating the singleton until first use, and class initialization
	 * makes that creation thread-safe.
	 */
	public static UnitySocialAnalytics getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * An operation to send to the analytics endpoint, such as an event to report
	 *
	 */
	private static class PendingOperation {
		String endpointPath;
		Map<String, Object> payload;
	}

	/**
	 * Without an endpoint the operation is buffered. With one, older buffered operations are sent
	 * first to keep their order. Only 200 or 201 counts as delivered; any other status marks the
	 * payload retried and buffers it again. A failed connection buffers it as well; other
	 * exceptions are logged and the operation is dropped, not buffered.
	 */
	private void sendOperation(PendingOperation pendingOperation) {
		try {
			URL endpointUrl = buildUrl(pendingOperation.endpointPath);
			if (endpointUrl == null) {
				bufferOperation(pendingOperation);
			} else {
				flushPending();

				pendingOperation.payload.put("distinct_id", distinctId);
				HttpURLConnection connection = (HttpURLConnection) endpointUrl.openConnection();
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept", "application/json");
				connection.setRequestProperty("x-sent-timestamp", String.valueOf(now().longValue()));
				connection.setRequestProperty("x-client-id", clientId);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);

				OutputStreamWriter postStream = new OutputStreamWriter(connection.getOutputStream());
				postStream.write(DataUtils.toJsonObject(pendingOperation.payload).toString());
				postStream.flush();
				postStream.close();

				int responseCode = connection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
					SocialLogger.debug("[Analytics] Request delivered successfully");
				} else {
					SocialLogger.warning("[Analytics] Request delivery failed " + responseCode);
					pendingOperation.payload.put("retried", true);

					// If request fail, we buffer the operation
					bufferOperation(pendingOperation);
				}
				connection.disconnect();
			}
		} catch (JSONException e) {
			SocialLogger.error("[Analytics] JSON serialization failed: " + e.getMessage());
		} catch (MalformedURLException e) {
			SocialLogger.error("[Analytics] Malformed url: " + e.getMessage());
		} catch (ProtocolException e) {
			SocialLogger.error("[Analytics] Protocol exception: " + e.getMessage());
		} catch (IOException e) {
			SocialLogger.error("[Analytics] Request delivery failed: " + e.getMessage());
			bufferOperation(pendingOperation);
		} catch (Exception e) {
			SocialLogger.error("[Analytics] Request delivery failed: " + e);
		}
	}

	private static class InstanceHolder {
		final static UnitySocialAnalytics INSTANCE = new UnitySocialAnalytics();
	}

	private Handler handler;
	private HandlerThread handlerThread;
	/**
	 * Null means nothing is buffered; a new list is created on the next buffered operation.
	 */
	private List<PendingOperation> pendingOperations = null;

	private boolean initialized;
	private Context context;
	private String clientId;
	private String endpointUrl = null;
	private long flushIntervalMs = 5000;
	/**
	 * True while a buffering thread waits for the network, so only one waiter runs at a time.
	 */
	private boolean flushing = false;
	/**
	 * Stays "UNSET" until initialize assigns the device identifier.
	 */
	private String distinctId = "UNSET";
	private Map<String, Object> superProperties = new HashMap<String, Object>();
	private Map<String, Integer> eventCounts = new HashMap<String, Integer>(); // keeps track of the number of events

	private DeviceInfo deviceInfo;

	// Session data
	private Date startTime;
	private String status;

	public UnitySocialAnalytics() {
		initialized = false;
	}

	public void setFlushInterval(long milliseconds) {
		flushIntervalMs = milliseconds;
	}

	/**
	 * Must be called once before any call to trackEvent()
	 *
	 * @param context The application context you are tracking
	 */
	public void initialize(Context context, String baseUrl, String clientId) {
		// Repeated calls are ignored. The handler must exist before anything is enqueued, and
		// super properties are registered before the endpoint is set. That call triggers the first
		// flush.
		if (!initialized) {
			this.clientId = clientId;
			this.context = context;
			this.deviceInfo = new DeviceInfo(context);
			this.handlerThread = new HandlerThread("analytics.social.zenbevio.com");
			handlerThread.start();
			handler = new Handler(handlerThread.getLooper());

			// Device data
			setDistinctIdFromDevice();

			// adds super properties
			registerSuperProperties();

			onInitialized();

			// session start
			status = "active";
			startTime = new Date();
			onSessionStart();

			// now endpoint is set which flushes pending operations
			setEndpoint(baseUrl);

			// We should be ready to accept analytics data from now on
			initialized = true;
		}
	}

	/**
	 * Increments count of tracked events and saves the count to the shared
	 * preferences
	 * 
	 * @param event The event's name
	 * 
	 * @return the number of the event
	 */
	private Number incrementEventCount(String event) {
		// Locked so concurrent calls do not lose increments. The in-memory count is seeded from
		// preferences once per event name. With 4 stored, this returns 5 and commits 5
		// synchronously.
		synchronized (this) {
			SharedPreferences preferences = context.getSharedPreferences("unity_social_counter_store", Context.MODE_PRIVATE);

			if (!eventCounts.containsKey(event)) {
				eventCounts.put(event, preferences.getInt(event, 0));
			}

			Integer updatedEventCount = eventCounts.get(event) + 1;
			eventCounts.put(event, updatedEventCount);
			SharedPreferences.Editor editor = preferences.edit();

			editor.putInt(event, updatedEventCount);
			editor.commit();

			return updatedEventCount;
		}
	}

	/**
	 * Post-initialization hook.
	 */
	private void onInitialized() {
	}

	/**
	 * Session start hook.
	 */
	private void onSessionStart() {
	}

	/**
	 * Set the endpoint url and flush pending operations
	 * @param url url to an http server configured for the unitysocial analytics collector service
	 */
	public void setEndpoint(String url) {
		// The flush runs on the calling thread, not on the handler thread.
		endpointUrl = url;
		flushPending();
	}

	public void setSuperProperty(String name, Object value) {
		superProperties.put(name, value);
	}

	public void setSuperProperties(Map<String, Object> properties) {
		superProperties.putAll(properties);
	}

	/**
	 * Sends an alias request that associates the current distinct id with the
	 * given id.
	 * 
	 * @param id
	 *            the new canonical distinct id
	 */
	public void alias(String id) {
		Map<String, Object> payload = new HashMap<String, Object>();
		payload.put("new_id", id);
		enqueueRequest("/alias", payload);
	}

	/**
	 * Queue a new event to be sent to the events endpoint
	 *
	 * @param event          eventName of the event to add to the queue
	 * @param eventProperties an Map of property keys (Strings) and values
	 *                       (Strings,Numbers, Lists, Maps, or null).
	 */
	public void trackEvent(final String event, final Map<String, Object> eventProperties) {
		// Copies the caller's map so it is left unchanged. Super properties are merged last, so
		// they win over event properties with the same key.
		final Map<String, Object> propertyMap = new HashMap<String, Object>(eventProperties);
		propertyMap.put("event_count", incrementEventCount(event));

		// A caller-supplied time is kept as given.
		if (!propertyMap.containsKey("time")) {
			propertyMap.put("time", now());
		}

		// Include super properties in the event map that gets added to the queue;
		// super properties overwrite event properties with the same key
		propertyMap.putAll(superProperties);

		Map<String, Object> payload = new HashMap<String, Object>();
		payload.put("event_name", event);
		payload.put("properties", propertyMap);
		enqueueRequest("/events", payload);
	}

	/**
	 * Track an event named {@code eventName}.
	 *
	 * @param eventName
	 *            The name of the event to send
	 */
	public void trackEventWithoutProperties(final String eventName) {
		trackEvent(eventName, new HashMap<String, Object>());
	}

	public void updateProfile(Map<String, Object> properties) {
		Map<String, Object> payload = new HashMap<String, Object>();
		payload.put("properties", properties);
		enqueueRequest("/profile", payload);
	}

	private void setDistinctId(String distinctIdentifier) {
		synchronized (distinctIdentifier) {
			distinctId = distinctIdentifier;
		}
	}

	private void setDistinctIdFromDevice() {
		setDistinctId(DeviceIdentifier.getDistinctIdentifier(context));
	}

	private Number now() {
		// Math.floor turns the long into a double, so this yields a Double such as 1.5E12;
		// longValue turns it back into an integer string for the header.
		return Math.floor(System.currentTimeMillis());
	}

	/**
	 * Only the first thread to buffer while no flush is pending waits for the network. The wait
	 * runs outside the lock so other threads can keep buffering meanwhile. flushPending is posted
	 * to the handler after the wait whether or not a connection appeared, so a send that fails
	 * again does not recurse on this thread.
	 */
	private void bufferOperation(PendingOperation operation) {
		boolean shouldStartWaiter = false;
		synchronized (this) {
			if (pendingOperations == null) {
				pendingOperations = new LinkedList<PendingOperation>();
			}
			pendingOperations.add(operation);
			SocialLogger.debug("[Analytics] Buffered operation");
			if (!flushing) {
				shouldStartWaiter = true;
				flushing = true;
			}
		}

		if (shouldStartWaiter) {
			NetworkWaiter.getInstance().awaitConnection(flushIntervalMs);
			handler.post(new Runnable() {
				@Override
				public void run() {
					flushPending();
				}
			});
		}
	}

	private void flushPending() {
		List<PendingOperation> oldPending;

		// The list is swapped out under the lock and sent outside it. Operations that fail again
		// go into a fresh list instead of the one being iterated.
		synchronized (this) {
			flushing = false;
			if (pendingOperations == null) {
				return;
			}

			oldPending = pendingOperations;
			pendingOperations = null;
		}

		for (PendingOperation pendingOperation : oldPending) {
			sendOperation(pendingOperation);
		}
	}

	private URL buildUrl(String endPoint) throws MalformedURLException {
		// A null URL tells sendOperation to buffer instead of sending.
		if (endpointUrl == null) {
			return null;
		} else {
			return new URL(endpointUrl + endPoint);
		}
	}

	private void enqueueRequest(final String endPoint, final Map<String, Object> payload) {
		final PendingOperation operation = new PendingOperation();
		operation.endpointPath = endPoint;
		operation.payload = payload;
		// All sends run one at a time on the single handler thread; initialize must have run, or
		// handler is null.
		handler.post(new Runnable() {
			@Override
			public void run() {
				sendOperation(operation);
			}
		});
	}

	private void registerSuperProperties() {
		superProperties.put("$os", "Android");
		superProperties.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
		superProperties.put("$manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
		superProperties.put("$brand", Build.BRAND == null ? "UNKNOWN" : Build.BRAND);
		superProperties.put("$model", Build.MODEL == null ? "UNKNOWN" : Build.MODEL);

		DisplayMetrics displayMetrics = deviceInfo.getDisplayMetrics();
		superProperties.put("$screen_dpi", displayMetrics.densityDpi);
		superProperties.put("$screen_pixel_density", displayMetrics.density);
		// Converts pixels to density-independent units, e.g. 1920 px at density 3.0 gives 640.
		superProperties.put("$screen_height", displayMetrics.heightPixels / displayMetrics.density);
		superProperties.put("$screen_width", displayMetrics.widthPixels / displayMetrics.density);

		superProperties.put("$language", context.getResources().getConfiguration().locale);

		// package / bundle id of parent app
		superProperties.put("bundle_id", context.getPackageName());

		// version of the parent app
		String versionString = deviceInfo.getAppVersion();
		// Optional device fields are added only when the device reports a value, so these keys may
		// be absent.
		if (null != versionString) {
			superProperties.put("$app_version", versionString);
			superProperties.put("$app_version_string", versionString);
		}

		Integer appBuild = deviceInfo.getAppBuild();
		if (null != appBuild) {
			superProperties.put("$app_release", appBuild);
			superProperties.put("$app_build_number", appBuild);
		}

		// nfc
		Boolean hasNfc = deviceInfo.hasNfc();
		if (null != hasNfc) {
			superProperties.put("$has_nfc", hasNfc);
		}

		// telephony
		Boolean telephone = deviceInfo.hasTelephony();
		if (null != telephone) {
			superProperties.put("$has_telephone", telephone);
		}

		// carrier
		String carrier = deviceInfo.getCarrier();
		if (null != carrier) {
			superProperties.put("$carrier", carrier);
		}

		// wifi
		Boolean wifi = deviceInfo.isWifiEnabled();
		if (null != wifi) {
			superProperties.put("$wifi", wifi);
		}

		// bluetooth feature
		Boolean bluetoothEnabled = deviceInfo.isBluetoothEnabled();
		if (null != bluetoothEnabled) {
			superProperties.put("$bluetooth_enabled", bluetoothEnabled);
		}

		// bluetooth version
		String bluetoothVersion = deviceInfo.getBluetoothVersion();
		if (null != bluetoothVersion) {
			superProperties.put("$bluetooth_version", bluetoothVersion);
		}
	}
}
