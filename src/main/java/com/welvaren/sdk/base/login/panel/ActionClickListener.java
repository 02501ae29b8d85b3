package com.welvaren.sdk.base.login.panel;

import android.view.View;

import com.welvaren.sdk.base.login.LoginManager;

/**
 * One handler for all fixed buttons of LoginView, which tells them apart by reference comparison
 * with its fields.
 */
class ActionClickListener implements View.OnClickListener {
    final LoginView loginView;

    ActionClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        // While no listener is set, every button here does nothing, even the checkbox and forgot
        // password, which never use the listener.
        if(loginView.listener == null){
            return;
        }

        if(view == loginView.confirmButton){
            // In bind mode the mode stays 8. Otherwise both the view and LoginManager.loginMode
            // become 1 before updateMode.
            if(loginView.mode != 8){
                loginView.mode = 1;
                LoginManager.loginMode = 1;
            }
            loginView.updateMode();
        }else if(view == loginView.registerButton){
            // The view mode and LoginManager.loginMode change together.
            loginView.mode = 4;
            LoginManager.loginMode = 4;
            loginView.updateMode();
        }else if(view == loginView.backToLoginView){
            loginView.updateMode();
        }else if(view == loginView.agreementCheckBox){
            loginView.setAgreementChecked(!loginView.agreementChecked);
        }else if(view == loginView.agreementLink){
            if(loginView.listener != null){
                // The agreement link is reported through onClickSubmit with code 11 and empty
                // strings, not through a callback of its own.
                loginView.listener.onClickSubmit(loginView, 11, "", "");
            }
        }else if(view == loginView.closeButton){
            if(loginView.listener != null){
                loginView.listener.onClickClose();
            }
        }else if(view == loginView.forgotPasswordView){
            LoginManager.getInstance().forgotPassword();
        }else if(view == loginView.backButton){
            // Outside bind mode, back goes straight to the account choice panel without calling
            // updateMode. In bind mode the listener handles it.
            if(loginView.mode != 8){
                loginView.showRegisterMode();
            }else{
                if(loginView.listener!=null){
                    loginView.listener.onClickBack();
                }
            }
        }
    }
}
