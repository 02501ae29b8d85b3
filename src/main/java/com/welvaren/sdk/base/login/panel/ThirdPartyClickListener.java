/*
 * Dispatches taps on the account-choice grid buttons by tag string. The 4399 tag switches the same
 * view to the login form, the guest tag goes to the callback, and each other tag calls its submit
 * method.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class ThirdPartyClickListener implements View.OnClickListener {
    final LoginView loginView;

    ThirdPartyClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        // Each grid button gets its tag before this listener is attached, so getTag is non-null
        // here. A tag matching none of the strings below does nothing.
        String tag = view.getTag().toString();
        if(tag.equals("4399Login")){
            loginView.showLoginMode();
        }else if(tag.equals("twitterLogin")){
            loginView.submitTwitter();
        }else if(tag.equals("facebookLogin")){
            loginView.submitFacebook();
        }else if(tag.equals("googleLogin")){
            loginView.submitGoogle();
        }else if(tag.equals("appleLogin")){
            loginView.submitApple();
        }else if(tag.equals("guestLogin")){
            if(loginView.callback != null){
                loginView.callback.onClickTemp(loginView);
            }
        }
    }
}
