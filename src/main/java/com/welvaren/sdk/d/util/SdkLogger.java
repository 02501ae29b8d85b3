/*
 * Writes informational messages to Android's log, either under a fixed tag or under one the caller
 * supplies; logTagged forwards to logTaggedMessage, which calls Log.i. A static block fixes a
 * directory path under external storage and starts every flag as false.
 */
package com.welvaren.sdk.d.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class SdkLogger {
    private static final String sdkDirectory;
    private static boolean initialized;
    private static boolean debugEnabled;
    private static boolean fileLogEnabled;
    private static boolean remoteLogEnabled;
    private static boolean verboseEnabled;
    
    static {
        sdkDirectory = Environment.getExternalStorageDirectory() + File.separator + "ssjjSdk";
        SdkLogger.initialized = false;
        SdkLogger.debugEnabled = false;
        SdkLogger.fileLogEnabled = false;
        SdkLogger.remoteLogEnabled = false;
        SdkLogger.verboseEnabled = false;
    }


    
    public static void logBase(String msg) {
        Log.i("43_BASE", msg);
    }
    
    public static void logTagged(String tag, String msg) {
        logTaggedMessage(tag, msg);
    }
    
    public static void logTaggedMessage(String tag, String msg) {
        Log.i(tag, msg);
    }
}
