/*
 * Key listener that returns false for every key, leaving all key handling to the dialog itself.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 穿透按键监听器
 */
final class PassThroughKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
