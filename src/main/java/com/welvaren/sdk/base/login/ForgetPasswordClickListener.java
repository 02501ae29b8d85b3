/*
 * Handles the forgotten-password button: it closes the dialog, keeps the typed account name in
 * LoginManager.savedAccount, then chooses the recovery UI by the device's sdkType. Types 9, 8, 5
 * and 6 open the in-SDK password page. Every other type clears the WebView cookies and loads the
 * email recovery page under ApiUrls.baseUrl in a WebDialog.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.WebDialog;

class ForgetPasswordClickListener implements DialogInterface.OnClickListener {

    final LoginManager loginManager;

    ForgetPasswordClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 先保存用户名
        if(loginManager.loginView != null){
            LoginManager.savedAccount = loginManager.loginView.getLoginView().accountPanel.editText.getText().toString();
        }
        // sdkType is compared with the literal on the left, so a null sdkType falls through to the
        // web flow without throwing.
        if("9".equals(com.welvaren.sdk.base.db.DeviceInfo.getInstance(LoginManager.context).sdkType)
                || "8".equals(com.welvaren.sdk.base.db.DeviceInfo.getInstance(LoginManager.context).sdkType)
                || "5".equals(com.welvaren.sdk.base.db.DeviceInfo.getInstance(LoginManager.context).sdkType)
                || "6".equals(com.welvaren.sdk.base.db.DeviceInfo.getInstance(LoginManager.context).sdkType)){
            loginManager.showPasswordPage();
        }else{
            // Cookies are removed and synced before the WebDialog loads, so the recovery page
            // starts without stored cookies.
            CookieSyncManager.createInstance(LoginManager.context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            String url = ApiUrls.baseUrl + "user/ucenter/find_by_email";
            WebDialog dialog2 = new WebDialog(LoginManager.context, url,null);
            dialog2.show("forgetPwd", StringRes.localize("找回密碼"));
        }
    }
}
