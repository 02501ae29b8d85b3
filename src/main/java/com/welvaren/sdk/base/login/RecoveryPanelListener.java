/*
 * Handles the password recovery panel: submit checks the account and sends a reset email, and the
 * mailbox button opens a web page for the account's mail provider. The mailbox URL comes from two
 * JSON configs in ConfigStore. One is a per-domain map keyed by the part after '@', and the other
 * is a global entry whose URL holds a ${query_word} placeholder. SendMailCallback later reads the
 * panelAction stored here.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.recovery.PasswordRecoveryPanel;
import com.welvaren.sdk.base.login.recovery.RecoveryListener;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.base.util.ConfigStore;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 恢复密码面板回调
 */
class RecoveryPanelListener implements RecoveryListener {

    final LoginManager loginManager;

    RecoveryPanelListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClickSubmit(PasswordRecoveryPanel panel,int action, String account,String hint) {
        // The action is stored in panelAction. SendMailCallback shows the email reset page only
        // when it is 9.
        loginManager.panelAction = action;
        // A blank account shows a prompt and refocuses the input without sending anything.
        if (StringUtil.isBlank(account)) {
            MessageUtil.show(LoginManager.context, StringRes.localize("请输入4399手游会员账号"));
            panel.inputView.editText.requestFocus();
        }
        else {
            loginManager.showLoadingMessage(StringRes.localize("正在发送信件"));
            loginManager.sendPasswordResetEmail(account);
        }
    }

    @Override
    public void onEnterMailBox(PasswordRecoveryPanel panel,String account, int action) {
        ConfigStore configStore = new ConfigStore(LoginManager.context);
        // conStr is parsed as a JSON object mapping a mail domain to a mailbox URL; any
        // JSONException is only printed and leaves url at the value it held when parsing failed.
        String conStr = configStore.get(LoginManager.context, LoginManager.configMailInfoKey);
        String url = "http://www.126.com/";
        JSONObject obj = null;
        try {
            obj = new JSONObject(conStr);
            String domains = "";
            if(!"".equals(account) && account != null) {
                String[] parts = account.split("@");
                if (parts.length > 1)
                    domains = parts[1];
            }
            if (obj.has(domains)) {
                url = obj.getString(domains);
            }
            else {
                // 没有对应邮箱时使用全局搜索地址
                String globalStr = configStore.get(LoginManager.context, LoginManager.configGlobalKey);
                obj = new JSONObject(globalStr);
                if (obj != null) {
                    // The value under the first key returned by keys() is used as a search URL,
                    // and ${query_word} is replaced with the domain, for example "b.com".
                    url = obj.getString(obj.keys().next());
                    url = url.replace("${query_word}", domains);
                }
                else
                    url = "http://www.126.com/";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The WebDialog opens whatever URL was chosen, including the initial default when config
        // parsing failed.
        WebDialog dialog = new WebDialog(LoginManager.context, url,new LoginWelvarenDialogListenerImpl(loginManager));
        dialog.show("", StringRes.localize("信箱登录"));
    }
}
