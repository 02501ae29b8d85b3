package com.welvaren.util.common.permission.callback;

import android.content.DialogInterface;

import java.util.List;

/**
 * 用来向外部传递Dialog
 */
public interface DialogCallback {
    /**
     * Receives the permissions that need a rationale, plus the listeners to attach to the dialog's
     * cancel and confirm buttons.
     */
    void showRationale(DialogInterface.OnClickListener cancel,
                       DialogInterface.OnClickListener confirm,
                       List<String> rationaleList);
}
