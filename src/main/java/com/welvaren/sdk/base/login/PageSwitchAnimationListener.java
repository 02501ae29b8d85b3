/*
 * Ends a page switch once its animation is over by posting a PageSwitchEndTask to LoginManager's
 * handler. That task hides viewCur and focuses the page held in viewNext's tag. Start and repeat
 * events are ignored.
 */
package com.welvaren.sdk.base.login;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for a panel-switch animation between the current view and the next view.
 */
class PageSwitchAnimationListener implements Animation.AnimationListener {
    final LoginManager loginManager;
    final View viewCur;
    /**
     * Its tag must hold a BaseLoginComponent, because PageSwitchEndTask casts it.
     */
    final View viewNext;

    PageSwitchAnimationListener(LoginManager loginManager, View view, View view2) {
        this.loginManager = loginManager;
        this.viewCur = view;
        this.viewNext = view2;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Defers the work to a later handler message instead of running it inside the animation
        // callback.
        this.loginManager.handler.post(new PageSwitchEndTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
