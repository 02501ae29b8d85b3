/*
 * Turns login HTTP results into LoginManager actions. Without a tag, subclasses override
 * processResponseData and processFailureData and get the result after the overlay is hidden. With
 * a LoginTag, DataRequest splits the body into a code and content, and the code picks the action.
 * Code 0 passes the content JSON to validateLogin with the tag's action, and 1001 removes the
 * tagged user and shows a password hint. Code 1100 shows a long toast, and -1 and any other code
 * show an error dialog. Every path that is not cancelled hides the overlay.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.HttpUtil;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.util.ToastUtil;
import com.welvaren.sdk.base.login.chRegion.RegionCache;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common handler for login requests. The LoginTag holds the action and account name used for the
 * response. Made without a tag, it hands the answer, read as a plain JSON object, to
 * processResponseData, and a failure to processFailureData.
 */
class SsjjRequestCallBacks extends LoginRequestCallback {
    final LoginManager loginManager;

    /**
     * Tagged form: the tag's action and name are used by validateLogin and removeUser, and
     * onSuccess casts getUserTag to LoginTag.
     */
    SsjjRequestCallBacks(LoginManager loginManager, LoginTag tag) {
        this.loginManager = loginManager;
        setUserTag(tag);
    }

    /**
     * Untagged form: results go to the two overridable hooks, which do nothing unless a subclass
     * overrides them.
     */
    SsjjRequestCallBacks(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    /**
     * @param response the answer as a JSON object, or null when it is not one
     */
    protected void processResponseData(JSONObject response) {
    }

    /**
     * Receives the library's failure message after the overlay is hidden; does nothing here.
     */
    protected void processFailureData(String message) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Logged before the cancel check, so cancelled requests still leave a log line.
        log("", error, msg);
        // A cancelled request produces no UI change and no callback.
        if (!hasCancel() && getUserTag() == null) {
            this.loginManager.hideOverlay();
            processFailureData(msg);
        } else if (!hasCancel()) {
            this.loginManager.hideOverlay();
            // The message is shown only while the network is reachable, but the callback is always
            // told.
            if (HttpUtil.isNetworkAvailable(LoginManager.context)) {
                this.loginManager.showErrorDialog("request fail: " + msg);
            }
            this.loginManager.hideOverlay();
            if (this.loginManager.loginListener != null) {
                // Only msg is wrapped in a new WelvarenException; the HttpException itself is not
                // passed on.
                this.loginManager.loginListener.onWelvarenException(new WelvarenException(msg));
            }
        }
    }

    @Override
    public void onSuccess(ResponseInfo entity) {
        log("", entity);
        if (!hasCancel() && getUserTag() == null) {
            JSONObject response = null;
            try {
                // A null result lands in the catch as well, so processResponseData gets null for a
                // missing or non-JSON body.
                response = new JSONObject((String) entity.result);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            // Hidden before the hook runs, so a hook that shows the overlay again is not undone
            // here.
            this.loginManager.hideOverlay();
            processResponseData(response);
        } else if (!hasCancel()) {
            LoginTag loginTag = (LoginTag) getUserTag();
            String res = (String) entity.result;
            System.out.println("request success: \n" + getRequestUrl() + "\n" + res);
            // Returns early, so hideOverlay at the end of the switch is not reached twice.
            if (StringUtil.isEmpty(res)) {
                ToastUtil.show(LoginManager.context, StringRes.get("\u7372\u53d6\u6578\u64da\u932f\u8aa4\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61\uff01\n"));
                this.loginManager.hideOverlay();
                return;
            }
            // DataRequest splits the body into the numeric code and the content string that the
            // switch below uses.
            DataRequest dr = new DataRequest(this.loginManager, res);
            int resultCode = dr.code;
            String dataContent = dr.content;
            switch (resultCode) {
                case -1:
                    // The fail count is saved before the message is shown, so it survives a
                    // restart.
                    LoginManager.failCount++;
                    // failCount is static, so the count adds up across requests within this
                    // process before it is saved.
                    RegionCache.save(LoginManager.context, LoginManager.failCount);
                    // Blank server text is replaced by a generic localized message for the dialog.
                    if (StringUtil.isBlank(dataContent)) {
                        dataContent = StringRes.get("\u64cd\u4f5c\u5931\u8d25\uff01");
                    }
                    this.loginManager.showErrorDialog(dataContent);
                    break;
                case 0:
                    try {
                        JSONObject data = new JSONObject(dataContent);
                        // Passes the parsed data with the tag's action. A JSON error only prints,
                        // and loading is still hidden below.
                        this.loginManager.validateLogin(loginTag.action, data, null);
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                case 1001:
                    // Called with the tag's account name. The password is cleared and the panel
                    // reset only when a panel exists.
                    this.loginManager.removeUser(loginTag.name);
                    if (this.loginManager.loginView != null) {
                        this.loginManager.loginView.getLoginView().passwordPanel.editText.setText("");
                        this.loginManager.loginView.clearState();
                    }
                    // Runs even when there is no login view, with the server's content as the hint
                    // text.
                    this.loginManager.showPasswordHint(dataContent);
                    break;
                case 1100:
                    // This code only shows a long toast; no callback is invoked.
                    ToastUtil.showLong(LoginManager.context, StringRes.get("\u60a8\u7684\u793e\u4ea4\u8cec\u865f\u5df2\u7d93\u767b\u9304\u904e\u904a\u6232\uff0c\u4e0d\u80fd\u7528\u65bc\u7d81\u5b9a\u904a\u5ba2\u8cec\u865f"));
                    break;
                default:
                    // The same fallback as for -1, but for these codes failCount is not raised.
                    if (StringUtil.isBlank(dataContent)) {
                        dataContent = StringRes.get("\u64cd\u4f5c\u5931\u8d25\uff01");
                    }
                    this.loginManager.showErrorDialog(dataContent);
                    break;
            }
            // Runs for every result code once the early empty-response return has been passed.
            this.loginManager.hideOverlay();
        }
    }
}
