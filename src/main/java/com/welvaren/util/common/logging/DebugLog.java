/*
 * Gates Android logcat output and debug toasts behind static switches that are set from a debug
 * file on external storage. loadDebugConfig turns on the master switch when the file exists, and
 * applyDebugConfig then sets one switch per tag from the file's JSON content; until then every log
 * and toast method does nothing. Each log method needs the master switch plus its own tag switch,
 * while showToast needs only the master switch. The switches are plain static fields shared by all
 * callers, with no synchronization.
 */
package com.welvaren.util.common.logging;

import android.content.Context;
import android.util.Log;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.file.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugLog {

    private static final String SDK_LOG_TAG = "43_SDK";

    private static final String BASE_LOG_TAG = "43_BASE";

    private static final String ASSISTANT_LOG_TAG = "43_ASSISTANT";

    private static final String COMMON_LOG_TAG = "43_COMMON";

    /**
     * Master switch checked first by every method here; only loadDebugConfig sets it, only to
     * true, and nothing here resets it.
     */
    private static boolean sdkEnabled = false;

    /**
     * The per-tag switches are set only by applyDebugConfig and take effect only while sdkEnabled
     * is also on.
     */
    private static boolean sdkTraceEnabled = false;

    private static boolean assistantEnabled = false;

    private static boolean baseEnabled = false;

    private static boolean commonEnabled = false;

    /**
     * Shows the toast on the main thread through Ut; unlike the log methods it ignores the per-tag
     * switches.
     */
    public static void showToast(Context ctx, String message) {
        if (sdkEnabled) {
            Ut.toastInMainThread(ctx, message);
        }
    }

    public static void logSdkInfo(String message) {
        if (sdkEnabled && sdkTraceEnabled) {
            Log.i(SDK_LOG_TAG, message);
        }
    }

    /**
     * Pair variants join the two strings with " -> ", so ("load", "ok") logs "load -> ok".
     */
    public static void logSdkInfoPair(String message, String extraMessage) {
        if (sdkEnabled && sdkTraceEnabled) {
            Log.i(SDK_LOG_TAG, message + " -> " + extraMessage);
        }
    }

    public static void logSdkErrorWithCause(String message, Throwable cause) {
        if (sdkEnabled && sdkTraceEnabled) {
            Log.e(SDK_LOG_TAG, message, cause);
        }
    }

    /**
     * Throwable-only variants pass an empty message, so the stack trace carries all of the
     * information.
     */
    public static void logSdkThrowable(Throwable cause) {
        if (sdkEnabled && sdkTraceEnabled) {
            Log.e(SDK_LOG_TAG, "", cause);
        }
    }

    /**
     * Reports only the master switch, so it returns true even when every tag switch is off.
     */
    public static boolean isDebugEnabled() {
        return sdkEnabled;
    }

    /**
     * Returns true whether or not the file was found, so the result says nothing about the
     * outcome; when the file is absent every switch keeps its current value.
     */
    public static boolean loadDebugConfig(Context ctx) {

        // The path is the storage root from Ut joined to the fixed name ssjj_debug.jpg with the
        // platform separator.
        String debugConfigPath = Ut.getExStorageRootPath(ctx) + File.separator + "ssjj_debug.jpg";
        // Finding the file is enough to turn on the master switch; the file's text only chooses
        // the tag switches.
        if (ctx != null && FileUtils.isPathExisting(debugConfigPath)) {
            sdkEnabled = true;
            String config = FileUtils.readFileText(ctx, debugConfigPath, "utf-8");
            applyDebugConfig(config);
        }
        return true;
    }

    public static void logSdkError(String message) {
        if (sdkEnabled && sdkTraceEnabled) {
            Log.e(SDK_LOG_TAG, message);
        }
    }

    public static void logSdkErrorPair(String errorMessage, String extraMessage) {
        if (sdkEnabled && sdkTraceEnabled) {
            Log.e(SDK_LOG_TAG, errorMessage + " -> " + extraMessage);
        }
    }

    public static void logAssistantErrorWithCause(String message, Throwable cause) {
        if (sdkEnabled && assistantEnabled) {
            Log.e(ASSISTANT_LOG_TAG, message, cause);
        }
    }

    public static void logAssistantThrowable(Throwable cause) {
        if (sdkEnabled && assistantEnabled) {
            Log.e(ASSISTANT_LOG_TAG, "", cause);
        }

    }

    public static void logAssistantInfo(String message) {
        if (sdkEnabled && assistantEnabled) {
            Log.i(ASSISTANT_LOG_TAG, message);
        }

    }

    public static void logAssistantInfoPair(String message, String extraMessage) {
        if (sdkEnabled && assistantEnabled) {
            Log.i(ASSISTANT_LOG_TAG, message + " -> " + extraMessage);
        }

    }

    public static void logBaseErrorWithCause(String message, Throwable cause) {
        if (sdkEnabled && baseEnabled) {
            Log.e(BASE_LOG_TAG, message, cause);
        }

    }

    public static void logBaseThrowable(Throwable cause) {
        if (sdkEnabled && baseEnabled) {
            Log.e(BASE_LOG_TAG, "", cause);
        }

    }

    public static void logAssistantError(String message) {
        if (sdkEnabled && assistantEnabled) {
            Log.e(ASSISTANT_LOG_TAG, message);
        }

    }

    public static void logAssistantErrorPair(String message, String extraMessage) {
        if (sdkEnabled && assistantEnabled) {
            Log.e(ASSISTANT_LOG_TAG, message + " -> " + extraMessage);
        }

    }

    public static void logCommonErrorWithCause(String message, Throwable cause) {
        if (sdkEnabled && commonEnabled) {
            Log.e(COMMON_LOG_TAG, message, cause);
        }

    }

    public static void logCommonThrowable(Throwable cause) {
        if (sdkEnabled && commonEnabled) {
            Log.e(COMMON_LOG_TAG, "", cause);
        }

    }

    public static void logBaseInfo(String message) {
        if (sdkEnabled && baseEnabled) {
            Log.i(BASE_LOG_TAG, message);
        }

    }

    public static void logBaseInfoPair(String message, String extraMessage) {
        if (sdkEnabled && baseEnabled) {
            Log.i(BASE_LOG_TAG, message + " -> " + extraMessage);
        }

    }

    public static void logBaseError(String message) {
        if (sdkEnabled && baseEnabled) {
            Log.e(BASE_LOG_TAG, message);
        }
    }

    public static void logBaseErrorPair(String message, String extraMessage) {
        if (sdkEnabled && baseEnabled) {
            Log.e(BASE_LOG_TAG, message + " -> " + extraMessage);
        }
    }

    public static void logCommonInfo(String message) {
        if (sdkEnabled && commonEnabled) {
            Log.i(COMMON_LOG_TAG, message);
        }
    }

    public static void logCommonInfoPair(String message, String extraMessage) {
        if (sdkEnabled && commonEnabled) {
            Log.i(COMMON_LOG_TAG, message + " -> " + extraMessage);
        }
    }

    public static void logCommonError(String message) {
        if (sdkEnabled && commonEnabled) {
            Log.e(COMMON_LOG_TAG, message);
        }
    }

    public static void logCommonErrorPair(String message, String extraMessage) {
        if (sdkEnabled && commonEnabled) {
            Log.e(COMMON_LOG_TAG, message + " -> " + extraMessage);
        }
    }

    /**
     * An empty config turns every tag switch on; a parsed object turns on only the tags whose key
     * holds exactly 1.
     */
    private static void applyDebugConfig(String config) {
        if (StringUtils.isNotEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                // Each key is read with -1 as the fallback, and any value other than 1 switches
                // its tag off; for example {"sdk":1,"base":0} turns SDK tracing on and base
                // logging off.
                int assistantFlag = Ut.getJsonInt(json, "assistant", -1);
                int baseFlag = Ut.getJsonInt(json, "base", -1);
                int commonFlag = Ut.getJsonInt(json, "common", -1);
                int sdkFlag = Ut.getJsonInt(json, "sdk", -1);

                assistantEnabled = (1 == assistantFlag);
                baseEnabled = (1 == baseFlag);
                commonEnabled = (1 == commonFlag);
                sdkTraceEnabled = (1 == sdkFlag);

            } catch (JSONException e) {
                logCommonError("解析debug文件失败");
                assistantEnabled = true;
                baseEnabled = true;
                commonEnabled = true;
                sdkTraceEnabled = true;
            }
        } else {
            assistantEnabled = true;
            baseEnabled = true;
            commonEnabled = true;
            sdkTraceEnabled = true;
        }
    }

}
