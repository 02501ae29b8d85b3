/*
 * Routes clicks on LoginView's fixed buttons, which all share one instance, by comparing the
 * clicked view with each stored reference. Submit and register first write the new mode to both
 * loginView.loginType and LoginManager.loginPage, then call submitLogin, so the mode is in place
 * before the submit runs. The back button returns to showAccountChoice, or hands off to the
 * callback when the mode is 8.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

import com.welvaren.sdk.base.login.LoginManager;

class ActionClickListener implements View.OnClickListener {
    final LoginView loginView;

    ActionClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        // With no callback set, every button here is ignored, including the checkbox toggle and
        // the forgot-password link.
        if(loginView.callback == null){
            return;
        }

        if(view == loginView.submitIcon){
            // In bind mode the mode stays 8. Otherwise both the view and LoginManager.loginPage
            // become 1 before updateMode.
            if(loginView.loginType != 8){
                loginView.loginType = 1;
                LoginManager.loginPage = 1;
            }
            loginView.submitLogin();
        }else if(view == loginView.registerButton){
            // The view mode and LoginManager.loginPage change together.
            loginView.loginType = 4;
            LoginManager.loginPage = 4;
            loginView.submitLogin();
        }else if(view == loginView.backToLoginView){
            // Submits with whatever mode is already set, and changes neither field.
            loginView.submitLogin();
        }else if(view == loginView.agreementCheckBox){
            loginView.setAgreementChecked(!loginView.agreementChecked);
        }else if(view == loginView.agreementLink){
            if(loginView.callback != null){
                loginView.callback.onClickSubmit(loginView, 11, "", "");
            }
        }else if(view == loginView.closeButton){
            if(loginView.callback != null){
                loginView.callback.onClickClose();
            }
        }else if(view == loginView.forgotPasswordView){
            LoginManager.getInstance().forgotPassword();
        }else if(view == loginView.backButton){
            if(loginView.loginType != 8){
                loginView.showAccountChoice();
            }else{
                if(loginView.callback!=null){
                    loginView.callback.onClickBack();
                }
            }
        }
    }
}
