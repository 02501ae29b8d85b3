package com.welvaren.example;

import android.app.Activity;
import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.handler.ImagePickHandler;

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
}
