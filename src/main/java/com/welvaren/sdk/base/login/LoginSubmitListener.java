/*
 * Dispatches submit codes from the binding UI to the matching login action. The codes select the
 * register page, a dismiss with cancel, a third-party sign-in for binding, the SMS panel, a fresh
 * login after third-party sign-out, or the network check dialog. Unknown codes are ignored. Each
 * third-party branch records or passes 7 as its request code or login type before sign-in starts.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.UrlUtil;
import com.welvaren.sdk.base.login.binding.SubmitListener;
import com.welvaren.sdk.base.network.check.NetworkCheckDialog;

class LoginSubmitListener implements SubmitListener {

    final LoginManager loginManager;

    LoginSubmitListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void doSubmit(int code) {
        // 1000 opens registration; 1005 closes the dialog and then calls pendingCallback's
        // onCancel if one is set.
        if (code == 1000) {
            loginManager.showRegisterPage();
        } else if (code == 1005) {
            loginManager.dismissDialog();
            if (loginManager.pendingCallback != null) {
                loginManager.pendingCallback.onCancel();
            }
        } else if (code == 1001) {
            // The request code is stored in a static field before sign-in, and the logout ends any
            // existing Facebook session before a new sign-in begins.
            LoginManager.facebookRequestCode = 7;
            WelvarenSDK.getInstance().facebookLogout();
            // LoginManager.context must be an Activity for the third-party branches, or this cast
            // throws ClassCastException.
            WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context,
                    LoginManager.facebookRequestCode);
        } else if (code == 1002) {
            // The parameters combine sdkInfo's own values with the current user's name and token
            // and bind_tmp_user set to yes.
            WelvarenParameters parameters = new WelvarenParameters();

            LoginManager.sdkInfo.addParameters(parameters);
            parameters.add("tmp_user_name", loginManager.getCurrentUser().userName);
            parameters.add("oauth_token", LoginManager.getInstance().getCurrentUser().token);
            parameters.add("bind_tmp_user", "yes");
            String url = ApiUrls.baseUrl + "user/google/login?" + UrlUtil.encodeParams(parameters);
            // As with Facebook, the request code is set to 7 and the previous Google session is
            // signed out before a new sign-in.
            LoginManager.googleRequestCode = 7;
            WelvarenSDK.getInstance().googleSignOut((Activity) LoginManager.context);
            WelvarenSDK.getInstance().googleSignInAccount((Activity) LoginManager.context);
        } else if (code == 1003) {
            // Twitter stores 7 in the static pendingLoginType and passes that same value; Apple
            // passes 7 directly.
            LoginManager.pendingLoginType = 7;
            loginManager.startTwitterLogin(LoginManager.context, LoginManager.pendingLoginType);
        } else if (code == 1008) {
            loginManager.startAppleLogin(LoginManager.context, 7);
        } else if (code == 8){
            loginManager.showSmsPanel();
        } else if (code == 1004) {
            // 1004 signs out of both Google and Facebook before showing the login screen again.
            WelvarenSDK.getInstance().googleSignOut((Activity) LoginManager.context);
            WelvarenSDK.getInstance().facebookLogout();
            loginManager.showLogin();
        } else if (code == 1006) {
            NetworkCheckDialog.getInstance().show(LoginManager.context);
        }
    }
}
