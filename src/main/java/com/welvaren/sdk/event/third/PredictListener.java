/*
 * Handles completion of the Remote Config fetchAndActivate started by WelvarenFirebaseAnalytics.
 * On success it walks every config key, reads each value as a boolean, and for each true key logs
 * a Firebase event named key + "_result" through the owner's analytics field. Events are skipped
 * while that field is null. A failed task is ignored without logging. Each key is handled in its
 * own try, so one bad value does not stop the others.
 */
package com.welvaren.sdk.event.third;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.welvaren.util.Ut;

import java.util.Map;

class PredictListener implements OnCompleteListener {
    /**
     * Holds the wrapper whose package-private analytics field is used to send result events.
     */
    final WelvarenFirebaseAnalytics owner;
    FirebaseRemoteConfig remoteConfig;

    PredictListener(WelvarenFirebaseAnalytics analytics, FirebaseRemoteConfig remoteConfig) {
        this.owner = analytics;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            // fetchAndActivate yields a Boolean that says whether newly fetched values were
            // activated. It is only logged; the keys below are processed either way.
            boolean updated = (Boolean) task.getResult();
            Ut.base_i("firebase", "Firebase Remote Config update:" + updated);

            try {
                if (remoteConfig != null) {
                    Map<String, FirebaseRemoteConfigValue> map = remoteConfig.getAll();
                    if (map != null && map.size() > 0) {
                        for (Object o : map.keySet()) {
                            try {
                                if (o != null && o instanceof String) {
                                    String eventName = (String) o;
                                    FirebaseRemoteConfigValue value = map.get(eventName);

                                    Ut.base_i("firebase", "预测事件名：" + eventName);
                                    if (value != null) {
                                        // asBoolean throws for a value it cannot read as a
                                        // boolean; the inner catch skips that key and the loop
                                        // goes on.
                                        boolean result = value.asBoolean();
                                        Ut.base_i("firebase", "result:" + result);
                                        if (result) {
                                            Bundle params = new Bundle();
                                            // Example: key "churn" with value true sends event
                                            // "churn_result" with an empty Bundle.
                                            String type = eventName + "_result";

                                            if (owner.analytics != null) {
                                                owner.analytics.logEvent(type, params);
                                                Ut.base_i("firebase", "用户预测成功,发送预测成功事件：" + type);
                                            }
                                        }

                                    } else {
                                        Ut.base_i("firebase", "预测时间值为空");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Reached only when the task succeeded but no Remote Config instance was
                    // passed in.
                    Ut.base_e("firebase", "Firebase Remote Config Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
