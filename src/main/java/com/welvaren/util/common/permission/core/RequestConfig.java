/*
 * Mutable state shared by one permission request and every task in its chain: the activity, the
 * callbacks, the permission sets and the dialog texts. Setters return this so calls can be
 * chained, and getRequest leads back to the owning PermissionRequest so the caller can call
 * execute.
 */
package com.welvaren.util.common.permission.core;

import android.app.Activity;

import com.welvaren.util.common.permission.callback.DialogCallback;
import com.welvaren.util.common.permission.callback.PermissionCallback;
import com.welvaren.util.common.permission.callback.RequestCallback;
import com.welvaren.util.common.permission.core.task.PermissionTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RequestConfig {

    /**
     * The activity the request runs against; configure sets it after the permissions.
     */
    public Activity activity;

    /**
     * Receives the final result in notifyResult; if it is null, nothing is reported.
     */
    public PermissionCallback callback;

    public DialogCallback rationaleListener;

    public RequestCallback requestListener;

    /**
     * Starts empty and is replaced by setPermissions. Because it is a HashSet, duplicate names
     * collapse and order is not kept.
     */
    public Set<String> requestedPermissions = new HashSet<>();

    /**
     * notifyResult copies this set and deniedPermissions into lists for the PermissionCallback.
     */
    public Set<String> grantedPermissions = new HashSet<>();

    public Set<String> deniedPermissions = new HashSet<>();

    public Set<String> neverAskPermissions = new HashSet<>();

    public Set<String> rationalePermissions = new HashSet<>();

    /**
     * requestWithCallback sets both this flag and forceRequest to true.
     */
    public boolean showRationaleDialog = false;

    public boolean forceRequest = false;

    /**
     * Asks for a dialog that sends the user to the app's settings. No task in the chain reads it.
     */
    public boolean showSettingsDialog = false;

    /**
     * Dialog texts are only stored here; nothing in this class checks them for null.
     */
    public String rationaleTitle;

    public String rationaleMessage;

    public String rationaleConfirm;

    public String rationaleCancel;

    public String settingsTitle;

    public String settingsMessage;

    public String settingsConfirm;

    public String settingsCancel;

    public String settingsHint;

    /**
     * Package-private; PermissionRequest.execute inserts these tasks between RequestReasonTask and
     * NormalRequestTask.
     */
    List<PermissionTask> extraTasks = new ArrayList<>();

    /**
     * Set once by the constructor; configure passes the PermissionRequest that created this
     * config.
     */
    private PermissionRequest request;

    public RequestConfig(PermissionRequest request) {this.request = request;}

    public PermissionRequest getRequest() {return request;}

    public RequestConfig setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RequestConfig setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public RequestConfig setSettingsTitle(String settingsTitle) {
        this.settingsTitle = settingsTitle;
        return this;
    }

    public RequestConfig setShowRationaleDialog(boolean showRationaleDialog) {
        this.showRationaleDialog = showRationaleDialog;
        return this;
    }

    public RequestConfig setPermissions(String... permissions) {
        // Null or empty input keeps the current set, so a request built with no permissions keeps
        // the empty default. For example, (CAMERA, CAMERA) becomes a one-element set.
        if(permissions != null && permissions.length > 0){
            this.requestedPermissions = new HashSet<String>(Arrays.asList(permissions));
        }
        return this;
    }

    public RequestConfig setSettingsMessage(String settingsMessage) {
        this.settingsMessage = settingsMessage;
        return this;
    }

    public RequestConfig setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
        return this;
    }

    public RequestConfig setSettingsCancel(String settingsCancel) {
        this.settingsCancel = settingsCancel;
        return this;
    }

    public RequestConfig setSettingsConfirm(String settingsConfirm) {
        this.settingsConfirm = settingsConfirm;
        return this;
    }

    public RequestConfig setShowSettingsDialog(boolean showSettingsDialog) {
        this.showSettingsDialog = showSettingsDialog;
        return this;
    }

    public RequestConfig setSettingsHint(String settingsHint) {
        this.settingsHint = settingsHint;
        return this;
    }

    public RequestConfig setRationaleCancel(String rationaleCancel) {
        this.rationaleCancel = rationaleCancel;
        return this;
    }

    public RequestConfig setRationaleConfirm(String rationaleConfirm) {
        this.rationaleConfirm = rationaleConfirm;
        return this;
    }

    public RequestConfig setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public RequestConfig setRationaleTitle(String rationaleTitle) {
        this.rationaleTitle = rationaleTitle;
        return this;
    }
}
