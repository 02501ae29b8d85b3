package com.welvaren.util.common.permission.callback;

import android.content.DialogInterface;

import java.util.List;

/**
 * 用来向外部传递Dialog
 */
public interface DialogCallback {
    /**
     * Receives the permissions that need a rationale, plus the listeners to attach to the dialog's
     * confirm and cancel buttons.
     */
    void showRationale(DialogInterface.OnClickListener confirm,
                       DialogInterface.OnClickListener cancel,
                       List<String> rationaleList);
}
