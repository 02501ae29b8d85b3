package com.welvaren.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.SsjjPurchaseCallBackListener;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.handler.ImagePickHandler;
import com.welvaren.sdk.pay.PayDialog;
import com.welvaren.sdk.pay.google.GooglePayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part: starts the SDK with the server address it is given, runs the job named in its
 * intent, and prints what comes back to its listeners.
 */
public class GameActivity extends Activity {

    public static final String EXTRA_JOB = "job";
    public static final String EXTRA_SERVER = "server";

    /** Every line printed, for the tests to read. */
    public static final List<String> printed = new ArrayList<>();

    /** Set by the "pay" job: the pay panel opens once the player is logged in. */
    private boolean payAfterLogin;

    static void print(String line) {
        System.out.println("[game] " + line);
        printed.add(line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelvarenSDK.getInstance().init(this, "10001", "example-client-key", "4", getIntent().getStringExtra(EXTRA_SERVER));
        print("SDK " + WelvarenSDK.SDK_VERSION + " ready, server " + ApiUrls.baseUrl);
        String job = getIntent().getStringExtra(EXTRA_JOB);
        switch (job == null ? "ready" : job) {
            case "ready":
                break;
            case "login":
            case "guest": // on a device with no saved account, login signs in as a new guest
                LoginManager.getInstance().login(this, loginListener);
                break;
            case "register":
                LoginManager.getInstance().startRegister(this, loginListener);
                break;
            case "switch":
                LoginManager.getInstance().startCheckLogin(this, loginListener);
                break;
            case "pay": // logs in (a new device: as a guest), then opens the pay panel
                payAfterLogin = true;
                LoginManager.getInstance().login(this, loginListener);
                break;
            case "pick_image":
                ImagePickHandler.pickImage(this, uri -> print("picked " + uri));
                break;
            default:
                print("unknown job: " + job);
        }
    }

    /** Prints how a login, register or account switch ended. */
    final WelvarenDialogListener loginListener = new WelvarenDialogListener() {
        @Override
        public void onComplete(Bundle values) {
            print("login ok: suid=" + values.getString("suid") + " username=" + values.getString("username")
                    + " suidSignStr=" + values.getString("suidSignStr")
                    + " signStr=" + values.getString("signStr") + " common=" + values.getString("common"));
            if (payAfterLogin) {
                openPayPanel();
            }
        }

        @Override
        public void onCancel() {
            print("login cancelled");
        }

        @Override
        public void onError(DialogError error) {
            print("login error " + error.getErrorCode() + ": " + error.getMessage());
        }

        @Override
        public void onWelvarenException(WelvarenException e) {
            print("login failed: " + e.getMessage());
        }
    };

    /**
     * Sets Google Play billing up (which also reports the orders left unreported), then opens the
     * pay panel for one product of the game.
     */
    private void openPayPanel() {
        WelvarenTradeInfo trade = new WelvarenTradeInfo();
        trade.sku = "gem_120";
        trade.callbackInfo = "order-" + System.currentTimeMillis();
        trade.roleLevel = "12";
        trade.GWPublicKey = "example-play-licence-key";
        GooglePayManager.getInstance().setupPayImpl(this, trade.GWPublicKey);
        GooglePayManager.getInstance().startSetup(this, trade.GWPublicKey);
        PayDialog dialog = new PayDialog(this, trade, new SsjjPurchaseCallBackListener() {
        });
        dialog.setOnDismissListener(d -> print("pay panel closed"));
        dialog.show(trade);
        print("pay panel open for " + LoginManager.getInstance().getCurrentUser().suid);
    }

    /** The purchase and the Gash payment page answer here; the SDK takes their results. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WelvarenSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
