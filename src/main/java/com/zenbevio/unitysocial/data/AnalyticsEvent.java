/*
 * String names of the analytics events, as constants: initialization, bundle loading, entry point
 * state and clicks, and an attempt, success and failure name for each of manifest and resource
 * fetches.
 */
package com.zenbevio.unitysocial.data;

/**
 * Names of the events the SDK tracks with {@link UnitySocialAnalytics}.
 */
public final class AnalyticsEvent {
    public static final String SDK_INITIALIZED = "sdk_initialized";
    public static final String BUNDLE_LOADED = "bundle_loaded";
    public static final String BUNDLE_FALLBACK = "bundle_fallback";
    public static final String ENTRY_POINT_ENABLED = "entry_point_enabled";
    public static final String ENTRY_POINT_DISABLED = "entry_point_disabled";
    public static final String ENTRY_POINT_CLICKED = "entry_point_clicked";
    public static final String MANIFEST_ATTEMPT = "manifest_attempt";
    public static final String MANIFEST_SUCCESS = "manifest_success";
    public static final String MANIFEST_FAILURE = "manifest_failure";
    public static final String RESOURCE_ATTEMPT = "resource_attempt";
    public static final String RESOURCE_SUCCESS = "resource_success";
    public static final String RESOURCE_FAILURE = "resource_failure";

    /**
     * The private constructor means no instance can be made; the class only holds constants.
     */
    private AnalyticsEvent() {}
}
