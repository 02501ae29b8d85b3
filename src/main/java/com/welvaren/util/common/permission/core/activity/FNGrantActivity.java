/*
 * Runs the system permission request for RequestActivityLauncher. It reads the permissions and
 * request code from its intent, asks once per fresh creation, then finishes and passes the
 * system's answer to RequestActivityLauncher.onResult, which resumes the waiting task.
 */
package com.welvaren.util.common.permission.core.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welvaren.util.common.permission.Permissions;

/**
 * Transparent Activity that asks the system for the permissions handed over by
 * RequestActivityLauncher and passes the answer back to it.
 */
public class FNGrantActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    static final String EXTRA_REQUEST_CODE = "request_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated Activity waits for the answer to the request it already made.
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            // 1001 is used when the intent carries no request code.
            Permissions.requestPermissions(this, permissions, getIntent().getIntExtra(EXTRA_REQUEST_CODE, 1001));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Finishing first closes this screen before onResult resumes the chain, which may start
        // another FNGrantActivity. The requestCode argument is not used.
        finish();
        RequestActivityLauncher.onResult(permissions, grantResults);
    }
}
