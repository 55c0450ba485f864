/*
 * Drives DummyActivity under Robolectric, with an int extra choosing the permission to ask for,
 * and records the local broadcasts it sends back. Each test starts the activity through start,
 * which resets the SDK, listens for the granted and denied actions and idles the main looper.
 * answer feeds in a permission result under the activity's own request code, and resume acts as a
 * return from the system. In these tests 1 is the overlay permission, 2 is CAMERA and 3 is
 * READ_CONTACTS.
 */
package com.zenbevio.unitysocial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The permission screen: what DummyActivity broadcasts for each answer, and when it explains.
 */
@RunWith(RobolectricTestRunner.class)
public class DummyActivityTest {
    private static final String EXTRA = "com.zenbevio.unitysocial.DUMMY_ACTIVITY_PERMISSION_NAME";
    private static final String PREFIX = "com.zenbevio.unitysocial.internal.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> received = new ArrayList<>();
    private ActivityController<DummyActivity> controller;

    @Test
    public void cameraGrantedBroadcastsGrantedAndFinishes() throws Exception {
        DummyActivity activity = start(2);
        // For extra 2 the activity must have asked for CAMERA before any answer is given.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        answer(activity, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        // List equality checks that exactly this one broadcast was sent, with no denial beside it.
        assertEquals(List.of("PermissionGranted 2"), received);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraAlreadyHeldBroadcastsGranted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(start(2).isFinishing());
        assertEquals(List.of("PermissionGranted 2"), received);
    }

    @Test
    public void contactsDeniedForGoodBroadcastsDenied() throws Exception {
        DummyActivity activity = start(3);
        answer(activity, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("PermissionDenied 3"), received);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void explainableDenialShowsRationaleAndCancelBroadcastsDenied() throws Exception {
        DummyActivity activity = start(3);
        // Set after start but before the answer, so it takes effect when the denial is handled.
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        answer(activity, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.contacts_permission_rationale), shadowOf(dialog).getMessage().toString());
        // While the rationale is showing, nothing has been broadcast and the activity stays open;
        // the outcome waits for the user.
        assertTrue(received.isEmpty());
        assertFalse(activity.isFinishing());
        // A pause and resume must not show the rationale again: the shown dialog count stays at
        // one.
        resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Cancel on the rationale counts as a denial; the idle lets the broadcast and the finish
        // run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("PermissionDenied 3"), received);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayAlreadyAllowedBroadcastsGranted() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(start(1).isFinishing());
        assertEquals(List.of("PermissionGranted 1"), received);
    }

    @Test
    public void overlayStillNotAllowedOnReturnFromSettingsBroadcastsDenied() throws Exception {
        // With overlays not allowed, the activity stays open after setup; the resume then finds
        // them still disallowed and reports a denial.
        ShadowSettings.setCanDrawOverlays(false);
        DummyActivity activity = start(1);
        assertFalse(activity.isFinishing());
        resume();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("PermissionDenied 1"), received);
    }

    @Test
    public void missingExtraFinishesWithoutBroadcast() throws Exception {
        // Without the extra no permission is chosen, so the activity finishes with no broadcast.
        assertTrue(start(null).isFinishing());
        assertTrue(received.isEmpty());
    }

    private DummyActivity start(Integer permission) throws Exception {
        SdkTestSupport.resetSdk();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Example: action PREFIX + "PermissionDenied" with extra 3 is recorded as
                // "PermissionDenied 3"; a missing extra would show as 0.
                received.add(intent.getAction().replace(PREFIX, "") + " " + intent.getIntExtra(EXTRA, 0));
            }
        };
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        // One receiver is registered under both actions, so both outcomes land in a single list,
        // in the order they were sent.
        manager.registerReceiver(receiver, new IntentFilter(PREFIX + "PermissionGranted"));
        manager.registerReceiver(receiver, new IntentFilter(PREFIX + "PermissionDenied"));
        Intent intent = new Intent(app, DummyActivity.class);
        if (permission != null) {
            intent.putExtra(EXTRA, permission.intValue());
        }
        controller = Robolectric.buildActivity(DummyActivity.class, intent).setup();
        // Runs what the activity posted during setup, so its broadcasts are recorded before the
        // test checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Pauses and resumes the activity, as a return from the system dialog or settings does. */
    private void resume() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(DummyActivity activity, String permission, int result) {
        // Uses the code of the activity's last request, so the activity matches the result to that
        // request.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Called directly, as if the system's permission dialog had returned this single
        // permission with this result.
        activity.onRequestPermissionsResult(requestCode, new String[] {permission}, new int[] {result});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
