/*
 * Completes a page switch for PageSwitchAnimationListener by hiding the outgoing view and then
 * focusing the incoming page.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

/**
 * Posted to the handler as a Runnable, so run() executes on the handler's thread and no new thread
 * is started.
 */
class PageSwitchEndTask extends Thread {
    final PageSwitchAnimationListener parent;

    PageSwitchEndTask(PageSwitchAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The outgoing view stops taking layout space.
        this.parent.viewCur.setVisibility(View.GONE);
        // The cast throws ClassCastException if the tag is not a BaseLoginComponent, and a null
        // tag passes null to focusPage.
        this.parent.loginManager.focusPage((BaseLoginComponent) this.parent.viewNext.getTag());
    }
}
