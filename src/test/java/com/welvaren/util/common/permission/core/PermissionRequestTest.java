/*
 * Tests PermissionRequest and PermissionHelper through their whole flow on one Activity: the
 * reason dialog, the FNGrantActivity started for the system prompt, the results fed to it, and the
 * callback. request builds and runs a request, then pumps the main looper; click checks the
 * dialog's title and presses one of its buttons. answer builds the started FNGrantActivity,
 * answers its system request granting only the permissions listed, and returns what was asked. The
 * fields calls, allGranted, granted and denied record the last callback, and calls shows that
 * exactly one arrived.
 */
package com.welvaren.util.common.permission.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.helper.permission.PermissionHelper;
import com.welvaren.util.common.permission.callback.PermissionCallback;
import com.welvaren.util.common.permission.core.activity.FNGrantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The permission chain: reason dialog, the system's answer in FNGrantActivity, one callback. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * A field initialiser, so each test gets a fresh Activity and fresh counters.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int calls;
    private boolean allGranted;
    /**
     * Raw lists, because the callbacks hand over raw List values.
     */
    private List granted, denied;

    private void request(String... permissions) {
        new PermissionRequest().configure(activity, permissions)
                .setShowRationaleDialog(true)
                .setRationaleTitle("權限申請").setRationaleConfirm("確定").setRationaleCancel("取消")
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onResult(boolean all, List grantedList, List deniedList) {
                        calls++;
                        allGranted = all;
                        granted = grantedList;
                        denied = deniedList;
                    }
                })
                .getRequest().execute();
        // Idling runs the posted dialog or callback before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title proves the latest dialog is the reason dialog set up in request.
        assertEquals("權限申請", shadowOf(dialog).getTitle().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system asks the user in the Activity the launcher started; the user allows {@code allow}. */
    private String[] answer(String... allow) {
        // getNextStartedActivity takes the intent off the queue, so each answer uses up one start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FNGrantActivity.class.getName(), started.getComponent().getClassName());
        FNGrantActivity grant = Robolectric.buildActivity(FNGrantActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(grant).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // A permission is granted only if listed in allow; asked READ and CAMERA with allow
            // CAMERA gives denied, then granted.
            results[i] = Arrays.asList(allow).contains(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        grant.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // The grant activity must finish itself once it has passed on the results.
        assertTrue(grant.isFinishing());
        // Emptying the queue means a later null check on started activities sees only new starts.
        shadowOf(activity).clearNextStartedActivities(); // the system's own dialog
        return asked.requestedPermissions;
    }

    @Test
    public void storagePermissionGrantedAfterReasonDialog() {
        PermissionHelper.requestStoragePermission(activity, "save", new SsjjHaiWaiListener() {
            @Override
            public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
                calls++;
                allGranted = code == 0;
                // The helper hands both lists in params under these keys, and code 0 stands for
                // all granted.
                granted = (List) params.getObj("key_grant_permission");
                denied = (List) params.getObj("key_deny_permission");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        click(DialogInterface.BUTTON_POSITIVE);
        // Under scoped storage WRITE counts as held, so only READ goes to the system.
        assertEquals(Arrays.asList(READ), Arrays.asList(answer(READ)));
        assertEquals(1, calls);
        assertTrue(allGranted);
        assertEquals(new HashSet<>(Arrays.asList(READ, WRITE)), new HashSet<>(granted));
        // denied is null, not an empty list, when nothing was refused.
        assertNull(denied);
    }

    @Test
    public void heldPermissionsCallBackAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        request(READ, WRITE);
        // With both held, no reason dialog and no grant activity appear, yet the callback still
        // comes once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, calls);
        assertTrue(allGranted);
    }

    @Test
    public void refusalsReachTheCallbackAsDenied() {
        request(READ, CAMERA);
        click(DialogInterface.BUTTON_POSITIVE);
        // READ refused and CAMERA allowed: allGranted is false and each list holds one permission.
        answer(CAMERA);
        assertEquals(1, calls);
        assertEquals(false, allGranted);
        assertEquals(Arrays.asList(CAMERA), granted);
        assertEquals(Arrays.asList(READ), denied);

        // Reset so that the second request's callback is counted on its own.
        calls = 0;
        request(CAMERA);
        // Cancel on the reason dialog ends the flow there: no grant activity starts and the
        // callback reports the permission as denied.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, calls);
        assertEquals(Arrays.asList(CAMERA), denied);
    }
}
