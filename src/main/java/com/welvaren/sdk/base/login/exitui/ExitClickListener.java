/*
 * Handles taps on the exit dialog by comparing the tapped view by identity with the views that
 * ExitUi.show stored in static fields, so show must have run first. The exit button dismisses the
 * dialog, calls the logout listener and logs an "exit" operation. The close button dismisses the
 * dialog and logs "cancel". The ad area logs "click" and leaves the dialog open. Each log carries
 * the region and A/B group that ExitConfigCallback may have filled in from the server.
 * ExitUi.itemClick then picks the ad action: open a social page, open a store entry, or open the
 * item URL in a web dialog with session parameters appended.
 */
package com.welvaren.sdk.base.login.exitui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.social.SocialLog;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.base.util.GooglePlayUtil;

import java.util.HashMap;

final class ExitClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        // Only these three views are matched; the hidden ad image also uses this listener but
        // falls through every branch, so a tap on it does nothing.
        if (v == ExitUi.exitButton) {
            ExitUi.dialog.dismiss();
            // The dialog is dismissed first, so it is already gone when the host's logout callback
            // runs.
            ExitUi.logoutListener.onLogout();
            HashMap<String, String> socialMap = new HashMap<String, String>();
            socialMap.put("region", ExitUi.region);
            socialMap.put("test_type", ExitUi.abTest);
            socialMap.put("operation", "exit");
            SocialLog.getInstance().sendSocialLog(ExitUi.context, "sdk_exit",
                    socialMap);
        } else if (v == ExitUi.closeButton) {
            ExitUi.dialog.dismiss();
            HashMap<String, String> socialMap = new HashMap<String, String>();
            socialMap.put("region", ExitUi.region);
            socialMap.put("test_type", ExitUi.abTest);
            socialMap.put("operation", "cancel");
            SocialLog.getInstance().sendSocialLog(ExitUi.context, "sdk_exit",
            		socialMap);
        } else if (v == ExitUi.adLayout) {
            // The click is logged before any navigation, so it is recorded even when the chosen
            // action ends up opening nothing.
            HashMap<String, String> socialMap = new HashMap<String, String>();
            socialMap.put("region", ExitUi.region);
            socialMap.put("test_type", ExitUi.abTest);
            socialMap.put("operation", "click");
            SocialLog.getInstance().sendSocialLog(ExitUi.context, "sdk_exit",
                    socialMap);

            // If the item is "open_fb" but that package is not installed, this test fails, the
            // "open_gp" test fails too, and control reaches the web branch, so the item URL opens
            // instead.
            if ("open_fb".equals(ExitUi.itemClick) && AppConfig.isAppInstalled(ExitUi.context, "com.facebook.katana")) {
                // An empty itemExtra means there is no page id, so nothing is opened.
                if (!"".equals(ExitUi.itemExtra)) {
                    try {
                        // If the deep link cannot be started, for example because no activity
                        // handles the scheme, the exception is swallowed and the tap has no
                        // effect.
                        ExitUi.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"
                                + ExitUi.itemExtra)));
                    } catch (Exception e) {
                    }
                }
            } else if ("open_gp".equals(ExitUi.itemClick)) {
                if (!"".equals(ExitUi.itemUrl)) {
                    GooglePlayUtil.openStore(ExitUi.context, ExitUi.itemUrl);
                }
            } else {
                // 打开活动中心
                if (!"".equals(ExitUi.itemUrl)) {
                    // The trimmed value is written back to the shared field, so later taps reuse
                    // it.
                    ExitUi.itemUrl = ExitUi.itemUrl.trim();
                    WelvarenParameters url_params = new WelvarenParameters();
                    LoginManager.getInstance().sdkInfo.addParameters(url_params);
                    // Both calls need a logged-in current user and the config set by ExitUi.init,
                    // because each is dereferenced here.
                    url_params.add("oauth_token", 
                            LoginManager.getInstance().getCurrentUser().token);
                    url_params.add("client_id", ExitUi.config.gameId);
                    String query_ss = ExitUi.buildQuery(url_params);
                    // The result has the form U?<sdk
                    // params>&oauth_token=<token>&client_id=<gameId>, with each key and value
                    // URL-encoded by buildQuery.
                    String event_url = ExitUi.itemUrl + "?" + query_ss;

                    WebDialog webdialog = new WebDialog(ExitUi.context, event_url, null);
                    webdialog.show("logout", StringRes.get("活動中心"));
                }
            }
        }
    }
}
