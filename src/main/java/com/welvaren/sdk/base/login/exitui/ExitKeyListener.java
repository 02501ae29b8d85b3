/*
 * Key listener for the exit dialog that stamps ExitUi.lastBackTime on a back press at most once
 * per second and always returns false, so the dialog's default back handling still runs.
 */
package com.welvaren.sdk.base.login.exitui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitKeyListener implements DialogInterface.OnKeyListener{

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - ExitUi.lastBackTime >= 1000) {
                ExitUi.lastBackTime = System.currentTimeMillis();
            }
            return false;
        }
        return false;
    }
}
