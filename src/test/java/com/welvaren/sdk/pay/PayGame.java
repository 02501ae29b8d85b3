/*
 * Sets up a fresh device for each pay test and gives the tests ways to drive and inspect the
 * example game. start must run first. It asks ExampleHost for a new device and resets static
 * fields on LimitChecker, GooglePayVersion1, DebugLog and BillingHelper by reflection, so no value
 * carries over from an earlier test in the same JVM. It then empties BillingHelper's owned list
 * and starts the GameServer. play launches a job in ExampleHost against the server's base URL and
 * blocks until the game prints the expected line; pay and the static finders work on the dialog
 * that job shows.
 */
package com.welvaren.sdk.pay;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvaren.billing.util.BillingHelper;
import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.base.db.AccountDataHelper;
import com.welvaren.sdk.base.login.limit.LimitChecker;
import com.welvaren.sdk.pay.google.GooglePayVersion1;
import com.welvaren.standin.GameServer;
import com.welvaren.util.common.logging.DebugLog;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The pay tests' device: a new one for each test (no SDK singleton left from the one before),
 * whose player agreed to the terms earlier, with the server stand-in; it plays the example game's
 * jobs and waits for what the game prints.
 */
public class PayGame {
    public final GameServer server = new GameServer();
    /**
     * Set by play; it stays null until a job has run.
     */
    public GameActivity game;
    /**
     * Sent as the "did" parameter, so guestOnServer always asks for the same device's guest
     * account.
     */
    private static final String DEVICE_ID = "38400000-8cf0-11bd-b23e-10b96e40000d";

    public void start() throws Exception {
        ExampleHost.newDevice();
        // Each row holds a class, a private static field name and the value to set; f.set(null, …)
        // works only because these fields are static.
        Object[][] statics = {{LimitChecker.class, "limitInfo", null},
                {GooglePayVersion1.class, "lastBillingTime", 0L}, {DebugLog.class, "sdkEnabled", false},
                {BillingHelper.class, "approved", false}};
        for (Object[] s : statics) {
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, s[2]);
        }
        // A new device's store: nothing bought.
        Field owned = BillingHelper.class.getDeclaredField("owned");
        owned.setAccessible(true);
        ((List<?>) owned.get(null)).clear();
        server.start();
    }

    /**
     * The guest account of this device, made on the server before the game starts.
     *
     * @return the user as the server hands it over (suid, uid, userName, oauthToken)
     */
    public JSONObject guestOnServer() throws Exception {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("did", DEVICE_ID);
        byte[] body = HttpUtils.fetch(HttpMethod.POST, server.getBaseUrl() + "user/entry/direct_login", params, 5000);
        // The reply wraps the user as a JSON string under "content", so it is parsed twice, first
        // the envelope and then the user.
        return new JSONObject(new JSONObject(new String(body, StandardCharsets.UTF_8)).getString("content"));
    }

    /** Plays a job and waits until the game prints a line that starts with prefix. */
    public String play(String job, String prefix) throws Exception {
        game = ExampleHost.play(job, server.getBaseUrl());
        return waitFor(prefix);
    }

    /** The "pay" job: logs in and opens the pay panel; its dialog. */
    public Dialog pay() throws Exception {
        play("pay", "pay panel open");
        // The latest shown dialog is the panel only because play waited for the "pay panel open"
        // line first.
        return ShadowDialog.getLatestDialog();
    }

    public static String waitFor(String prefix) throws Exception {
        return ExampleHost.waitFor(prefix);
    }

    /** Runs the main looper until done holds, or 5 s have passed; tells whether it holds. */
    public static boolean until(BooleanSupplier done) throws Exception {
        // 250 rounds of idling plus a 20 ms sleep give the 5 s limit; each idle runs the main
        // looper's queued tasks, so callbacks posted by background work can fire.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // It is checked once more after the loop, so a timeout returns false and a late success
        // still returns true.
        return done.getAsBoolean();
    }

    /** The panel's button with this pay type or header tag. */
    public static View button(Dialog panel, int tag) {
        // The int is boxed because findViewWithTag matches tags by equals; it returns null when no
        // view carries the tag.
        return panel.getWindow().getDecorView().findViewWithTag(Integer.valueOf(tag));
    }

    /** The first view of this type under view, with this text unless text is null. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        // The text match casts to TextView, so text may be given only for TextView kinds; with
        // null text any View type works.
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        // The search is depth-first over children in order, so the first match in layout order
        // wins; a view that is not a group skips the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
