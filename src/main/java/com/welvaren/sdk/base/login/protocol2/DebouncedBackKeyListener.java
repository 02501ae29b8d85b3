/*
 * Back-key filter shared by every DialogContainer; it swallows a back press only when at least one
 * second has passed since the last swallowed one, tracked in the static
 * DialogContainer.lastBackPressTime.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DebouncedBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with last=5000 and now=5400 the gap is 400 < 1000, so false is returned and
            // the dialog's own key handling runs. Only the key code is checked, so both the down
            // and the up events pass through here.
            boolean consume = System.currentTimeMillis() - DialogContainer.lastBackPressTime >= 1000L;

            if (consume) {
                DialogContainer.lastBackPressTime = System.currentTimeMillis();
            }
            return consume;
        }
        return false;
    }
}
