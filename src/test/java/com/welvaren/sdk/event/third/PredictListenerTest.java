/*
 * Checks that at start the game reads remote config values and logs "<key>_result" to Firebase for
 * each prediction whose value is true, here only churn_7d, while AppsFlyer gets nothing.
 */
package com.welvaren.sdk.event.third;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welvaren.example.ExampleHost;
import com.welvaren.sdk.event.EventsSent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The start fetches the remote predictions; each one that holds is logged to Firebase. */
@RunWith(RobolectricTestRunner.class)
public class PredictListenerTest {

    @After
    public void noPredictions() {
        // FirebaseRemoteConfig is a single shared instance, so the values are cleared after each
        // test to keep them out of later ones.
        FirebaseRemoteConfig.getInstance().setRemoteValues(Collections.<String, String>emptyMap());
    }

    @Test
    public void aPredictionThatHoldsIsLoggedAsItsResultEvent() {
        Map<String, String> values = new HashMap<>();
        values.put("churn_7d", "true");
        values.put("spend_7d", "false");
        // Neither "false" nor a value that is not a boolean logs anything.
        values.put("segment", "whale");
        FirebaseRemoteConfig.getInstance().setRemoteValues(values);
        EventsSent.clear();

        ExampleHost.play("ready", "http://127.0.0.1:5/");
        assertEquals(Arrays.asList("churn_7d_result"), EventsSent.firebase());
        assertEquals(0, EventsSent.appsFlyer().size());
    }
}
