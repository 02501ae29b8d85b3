package com.welvaren.sdk.base.login;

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
        // 8 is View.GONE, so the outgoing view stops taking layout space.
        this.parent.viewCur.setVisibility(8);
        this.parent.loginManager.focusPage((BaseLoginComponent) this.parent.viewNext.getTag());
    }
}
