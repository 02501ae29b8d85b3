/*
 * Dismiss listener that DialogContainer attaches to its dialog; it keeps a reference to its
 * container, but its onDismiss does nothing.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.DialogInterface;

class ContainerDismissListener implements DialogInterface.OnDismissListener {
    final DialogContainer owner;

    ContainerDismissListener(DialogContainer container) {
        owner = container;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
