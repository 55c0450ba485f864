/*
 * Runs a short-lived activity that obtains one permission chosen by an int extra, then reports the
 * outcome over LocalBroadcastManager and finishes. Each resume reads the extra in onPostResume.
 * Runtime permissions go through requestPermission, which either reports an already-held
 * permission at once or asks the system, showing a rationale dialog first when Android says one is
 * due. The overlay case sends the user to the system settings screen instead. The answer arrives
 * in onRequestPermissionsResult or through the rationale's Cancel button, and permissionCode turns
 * the permission string back into the extra's value for the broadcast, while overlayRequested and
 * rationaleDialog carry state across resumes.
 */
package com.zenbevio.unitysocial;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.zenbevio.unitysocial.logging.SocialLogger;

// Activity that asks the user for a permission.
// Handled permissions:
//  * OVERLAY (drawing over other apps)
//  * CAMERA
//  * CONTACTS
//  * STORAGE
//
// To start this activity, set the int Intent Extra com.zenbevio.unitysocial.DUMMY_ACTIVITY_PERMISSION_NAME
// to one of the following:
//  * 1 == OVERLAY
//  * 2 == CAMERA
//  * 3 == CONTACTS
//  * 4 == STORAGE
//
// Once permission is granted/denied, the activity broadcasts an intent and finishes.
// Possible broadcasts are com.zenbevio.unitysocial.internal.PermissionGranted
// and com.zenbevio.unitysocial.internal.PermissionDenied
// Both have an int extra com.zenbevio.unitysocial.DUMMY_ACTIVITY_PERMISSION_NAME
public class DummyActivity extends Activity {

    /**
     * Set once the overlay settings screen has been launched; the next resume then reports denied
     * if overlays are still not allowed, instead of opening settings again.
     */
    private boolean overlayRequested = false;

    /**
     * The rationale dialog last shown, so a resume while it is open does not show a second one.
     */
    private AlertDialog rationaleDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every resume, not only the first, so the request is evaluated again whenever the
     * activity returns to the front, for example after the overlay settings screen closes. A
     * missing extra reads as 0, and 0 or any value outside 1 to 4 finishes without broadcasting
     * anything.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        switch (getIntent().getIntExtra("com.zenbevio.unitysocial.DUMMY_ACTIVITY_PERMISSION_NAME", 0)) {
            case 1:
                requestOverlayPermission();
                break;
            case 2:
                // The second argument is only the request code handed to the system; the broadcast
                // value comes from permissionCode, so CAMERA is still reported as 2.
                requestPermission(Manifest.permission.CAMERA, 0);
                break;
            case 3:
                requestPermission(Manifest.permission.READ_CONTACTS, 2);
                break;
            case 4:
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                break;
            default:
                SocialLogger.warning("Unknown permission request.");
                finish();
                break;
        }
    }

    /**
     * Maps a permission string back to the extra value used in broadcasts, the reverse of the
     * switch in onPostResume: WRITE_EXTERNAL_STORAGE, requested with code 1, yields 4. Any other
     * permission yields 0.
     */
    private int permissionCode(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return 2;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return 4;
            case Manifest.permission.READ_CONTACTS:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Both broadcasts stay inside the app process, so only receivers registered with
     * LocalBroadcastManager see them.
     */
    private void broadcastPermissionDenied(int permissionName) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent("com.zenbevio.unitysocial.internal.PermissionDenied");
        intent.putExtra("com.zenbevio.unitysocial.DUMMY_ACTIVITY_PERMISSION_NAME", permissionName);
        lbm.sendBroadcast(intent);
    }

    private void broadcastPermissionGranted(int permissionName) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent("com.zenbevio.unitysocial.internal.PermissionGranted");
        intent.putExtra("com.zenbevio.unitysocial.DUMMY_ACTIVITY_PERMISSION_NAME", permissionName);
        lbm.sendBroadcast(intent);
    }

    /**
     * Broadcasts granted and finishes when the permission is already held.
     */
    private void requestPermission(String permissionName, int requestCode) {
        // Only a permission not yet held goes on to the system prompt; a held one is broadcast as
        // granted straight away.
        if (ActivityCompat.checkSelfPermission(this, permissionName)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionOrShowRationale(permissionName, requestCode);
        } else {
            SocialLogger.info("Permission already granted. " + permissionName);
            broadcastPermissionGranted(permissionCode(permissionName));
            finish();
        }
    }

    private void requestPermissionOrShowRationale(final String permissionName,
            final int requestCode) {
        // True when the user has denied before without choosing not to be asked again; then the
        // explanation dialog comes first and its OK button makes the same request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
            showPermissionRationale(permissionName, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permissionName}, requestCode);
        }
    }

    /**
     * For an unrecognized permission it returns without showing a dialog or finishing, so the
     * activity stays open. While a rationale dialog is open, it shows no second one.
     */
    private void showPermissionRationale(final String permissionName, final int requestCode) {
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (permissionName) {
            case Manifest.permission.CAMERA:
                builder.setMessage(R.string.camera_permission_rationale);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                builder.setMessage(R.string.storage_permission_rationale);
                break;
            case Manifest.permission.READ_CONTACTS:
                builder.setMessage(R.string.contacts_permission_rationale);
                break;
            default:
                // Unknown permission
                SocialLogger.info("Unknown permission: " + permissionName);
                return;
        }
        // OK repeats the system request with the original request code, and the reply again lands
        // in onRequestPermissionsResult.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(DummyActivity.this,
                    new String[]{permissionName},
                    requestCode);
            }
        });
        // Cancel counts as a denial and closes the activity.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                broadcastPermissionDenied(permissionCode(permissionName));
                finish();
            }
        });
        // Keeps the shown dialog so the check at the top of this method can tell it is still open.
        rationaleDialog = builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String permissions[], @NonNull int[] grantResults) {
        // The system passes empty arrays when the request is cancelled; then nothing is broadcast
        // and the activity stays open. Only the first entry is read, since each request here asks
        // for one permission.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                broadcastPermissionGranted(permissionCode(permissions[0]));
                finish();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial that still allows asking again shows the rationale once more, so the
                // user can retry or cancel; a denial with no rationale due, such as after "don't
                // ask again", is final and broadcast.
                if (ActivityCompat
                        .shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showPermissionRationale(permissions[0], requestCode);
                } else {
                    SocialLogger.warning("Permission denied: " + permissions[0]);
                    broadcastPermissionDenied(permissionCode(permissions[0]));
                    finish();
                }
            }
        }
    }

    /**
     * Reached from onPostResume on each resume, so a normal flow passes here twice: first to open
     * the system overlay settings for this package, then on return to check the result. The
     * broadcasts use the literal 1, matching the OVERLAY extra value.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            if (overlayRequested) {
                SocialLogger.warning("Failed getting permission to draw overlays in debug mode.");
                broadcastPermissionDenied(1);
                finish();
            } else {
                SocialLogger.info("Cannot draw overlays, requesting permission");
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()))
                );
                overlayRequested = true;
            }
        } else {
            SocialLogger.info("Can draw overlays, no need to ask permission.");
            broadcastPermissionGranted(1);
            finish();
        }
    }
}
