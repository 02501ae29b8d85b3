/*
 * Gathers app-wide helpers behind one class of static methods. They cover package and resource
 * queries, reflection by class name, JSON reads with fallbacks, file paths and URIs, runtime
 * permissions, preference reads and writes keyed by group and tag, tagged logging, hashing and
 * Base64, and DexClassLoader creation. Ut holds no state of its own, and only
 * getResourceIdentifier and isHtml do more than pass their arguments on. Logging is split into
 * four families (common, sdk, base, assistant), each sent to its own DebugLog methods. init passes
 * a context to DebugLog.loadDebugConfig, and isOpenLog reads DebugLog.isDebugEnabled.
 */
package com.welvaren.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welvaren.util.common.DexLoaders;
import com.welvaren.util.common.JsonUtils;
import com.welvaren.util.common.ReflectUtils;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.TimeUtils;
import com.welvaren.util.common.codec.Base64Util;
import com.welvaren.util.common.codec.Md5Util;
import com.welvaren.util.common.toast.ToastUtil;
import com.welvaren.util.common.file.FilePathUtils;
import com.welvaren.util.common.file.FileUtils;
import com.welvaren.util.common.logging.DebugLog;
import com.welvaren.util.common.packageinfo.AppPackageUtil;
import com.welvaren.util.common.permission.Permissions;
import com.welvaren.util.common.permission.callback.PermissionCallback;
import com.welvaren.util.common.prefs.PrefsReader;
import com.welvaren.util.common.prefs.PrefsWriter;

import dalvik.system.DexClassLoader;

import java.io.File;

import org.json.JSONObject;

/**
 * Static facade over the helpers in com.welvaren.util.common. Most methods hand their arguments on
 * unchanged, so the handling of null, empty and failing input is whatever the delegate does.
 */
public class Ut {

    /**
     * Returns DebugLog.isDebugEnabled as is; init below is the method here that hands DebugLog a
     * context for its config.
     */
    public static boolean isOpenLog() {
        return DebugLog.isDebugEnabled();
    }

    /**
     * 获取包名中的Activity信息
     */
    public static ActivityInfo[] getApkActivityInfoList(Context context) {
        return AppPackageUtil.getActivities(context);
    }

    /**
     * 获取所有权限
     */
    public static String[] getApkPermissionList(Context context) {
        return AppPackageUtil.getRequestedPermissions(context);
    }

    /**
     * Wall-clock milliseconds since the epoch, taken from a new Date in TimeUtils, so the value
     * jumps if the device clock is changed.
     */
    public static long getCurrentTime() {
        return TimeUtils.currentTimeMillis();
    }

    public static boolean isStringEmpty(String value) {
        return StringUtils.isStringEmpty(value);
    }

    public static boolean isStringValue(String value) {
        return StringUtils.isStringValue(value);
    }

    public static boolean checkAppExist(Context activity, String packageName) {
        return AppPackageUtil.isPackageInstalled(activity, packageName);
    }

    public static String getAppName(Context activity) {
        return AppPackageUtil.getAppLabel(activity);
    }

    /**
     * Loads className with the one-argument Class.forName and reads a static field declared on
     * that class. A missing class or field, any reflection error or a null field value all return
     * defaultValue.
     */
    public static Object getStaticField(String className, String fieldName, Object defaultValue) {
        return ReflectUtils.getStaticField(className, fieldName, defaultValue);
    }

    /**
     * A non-null loader loads and initializes the class through it; a null loader falls back to
     * the one-argument Class.forName form.
     */
    public static Object getStaticField(ClassLoader loader, String className, String fieldName, Object defaultValue) {
        return ReflectUtils.getStaticField(loader, className, fieldName, defaultValue);
    }

    /**
     * argClasses and args pick a public constructor and must have equal lengths. If they do not,
     * the fallback is returned without loading anything. With isStatic false, an instance is built
     * first and the field is read from it. defaultValue is the fallback value.
     */
    public static Object getField(ClassLoader loader, String className, Class<?>[] argClasses, Object[] args, String fieldName, boolean isStatic, Object defaultValue) {
        // Only a field declared on className itself is found, not an inherited one, and a field
        // holding null also comes back as defaultValue.
        return ReflectUtils.getField(loader, className, argClasses, args, fieldName, isStatic, defaultValue);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object defaultValue) {
        // The method must be declared on className with no parameters; a void method, a null
        // return or any thrown exception gives defaultValue.
        return ReflectUtils.invokeStaticMethod(className, methodName, defaultValue);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object defaultValue, Class<?>[] argClasses, Object... args) {
        // argClasses must match the declared parameter types exactly and args must have the same
        // length. For example, argClasses {String.class} with an empty args returns defaultValue
        // without loading the class.
        return ReflectUtils.invokeStaticMethod(className, methodName, defaultValue, argClasses, args);
    }

    public static void log_Toast(Context context, String tip) {
        DebugLog.showToast(context, tip);
    }

    public static int getOsVersion() {
        return AppPackageUtil.getSdkInt();
    }

    public static void toastInMainThread(Context context, String text) {
        ToastUtil.show(context, text);
    }

    /**
     * defaultvalue is returned only for a null json or an empty or absent key; a present but
     * non-numeric value gives 0 from optInt.
     */
    public static int getJsonInt(JSONObject json, String key, int defaultvalue) {
        return JsonUtils.getJsonInt(json, key, defaultvalue);
    }

    public static String getJsonString(JSONObject json, String key, String defaultvalue) {
        return JsonUtils.getJsonString(json, key, defaultvalue);
    }

    /**
     * Unlike the typed JSON getters, a null json, an empty key or a missing key returns null, not
     * defaultValue.
     */
    public static Object getObject(JSONObject json, String key, Object defaultValue) {
        return JsonUtils.getObject(json, key, defaultValue);
    }

    /**
     * Returns null when the key is missing or its value is not a JSON object, e.g. {"a":5} with
     * key "a".
     */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        return JsonUtils.getJsonObject(json, key);
    }

    /**
     * A present key whose value optBoolean cannot read as a boolean gives false, not defaultValue.
     */
    public static boolean getJsonBoolean(JSONObject json, String key, boolean defaultValue) {
        return JsonUtils.getJsonBoolean(json, key, defaultValue);
    }

    public static String getSystemLanguage(Context context) {
        return AppPackageUtil.getLanguage(context);
    }

    public static String getSystemLanguageRegion(Context context) {
        return AppPackageUtil.getCountry(context);
    }

    public static void delete(Context context, Uri fileuri) {
        FileUtils.deleteUri(context, fileuri);
    }

    public static String getExDownloadStoragePath(Context context) {
        return FilePathUtils.getDownloadPath(context);
    }

    public static boolean isExternalStorageReadable() {
        return FileUtils.isExternalStorageReadable();
    }

    /**
     * Answers with FileUtils.isExternalStorageMounted; nothing else is checked here.
     */
    public static boolean isExternalStorageWritable() {
        return FileUtils.isExternalStorageMounted();
    }

    public static boolean isOpenScopeStorage(Context context) {
        return FileUtils.isScopedStorage(context);
    }

    public static Uri getFileUri(Context context, File file) {
        return FileUtils.getUriForFile(context, file);
    }

    public static String getAbsolutePath(Context context, String uri) {
        return FileUtils.getFilePath(context, uri);
    }

    public static String getDataDataPath(Context context) {
        return FilePathUtils.getInternalFilesPath(context);
    }

    /**
     * 获取SD卡上的路径
     */
    public static String getAndroidDataPath(Context context) {
        return FilePathUtils.getAppExternalFilesPath(context);
    }

    public static String getAndroidDataPath(Context context, String type) {
        return FilePathUtils.getExternalFilesDirPath(context, type);
    }

    /**
     * 获取SD根路径
     */
    public static String getExStorageRootPath(Context context) {
        return FilePathUtils.getExternalStoragePath(context);
    }

    public static boolean isPrivatePath(Context context, String filePath) {
        return FilePathUtils.isAppPrivatePath(context, filePath);
    }

    public static boolean hasPermissionActivity(Context context) {
        return Permissions.hasFnGrantActivity(context);
    }

    public static boolean ifNeedRequestPermission(Context context) {
        // Answers with Permissions.isRuntimePermissionSupported as is.
        return Permissions.isRuntimePermissionSupported(context);
    }

    public static void checkPermission(@Nullable Activity activity, @Nullable PermissionCallback
            callback, @Nullable String... permissions) {
        // All three arguments may be null and are handed on as given, with permissions as a
        // varargs array.
        Permissions.requestWithCallback(activity, callback, permissions);
    }

    /**
     * The array and single-permission overloads go to separate Permissions methods, hasPermissions
     * and hasPermission.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return Permissions.hasPermissions(context, permissions);
    }

    public static boolean hasPermissions(Context context, String permission) {
        return Permissions.hasPermission(context, permission);
    }

    public static int getTargetVersion(Context appContext) {
        return AppPackageUtil.getTargetSdkVersion(appContext);
    }

    public static boolean hasRWSdCardPermission(@Nullable Context context) {
        return Permissions.hasStoragePermission(context);
    }

    public static Uri createFileForUri(Context context, String path) {
        return FileUtils.getUriForPath(context, path);
    }

    public static void init(Context context) {
        // Passes the context to DebugLog.loadDebugConfig, the only call in this class that gives
        // DebugLog a context for its config.
        DebugLog.loadDebugConfig(context);
    }

    public static boolean makeDirs(String path) {
        return FileUtils.createDirectory(path);
    }

    public static boolean isFileExist(String filePath) {
        return FileUtils.isPathExisting(filePath);
    }

    public static int getResourceIdentifier(Context context, String iDName, String iDType) {
        // The order of name and type is swapped for AppPackageUtil.getResourceId, and the caller's
        // own package is used. For example, (ctx, "app_name", "string") becomes getResourceId(ctx,
        // "string", "app_name", ctx.getPackageName()), so context must be non-null.
        return AppPackageUtil.getResourceId(context, iDType, iDName, context.getPackageName());
    }

    public static int getResourceIdentifier(Context context, String iDName, String iDType, String packageName) {
        // Uses the same swap of name and type, but looks the resource up under packageName instead
        // of the caller's package.
        return AppPackageUtil.getResourceId(context, iDType, iDName, packageName);
    }

    public static void common_e(String text, String className) {
        // Each of the four log families has the same six methods. Error and info take text with or
        // without a class name, exception takes a throwable with or without text, and each maps to
        // its own DebugLog method.
        DebugLog.logCommonErrorPair(text, className);
    }

    public static void common_e(String text) {
        DebugLog.logCommonError(text);
    }

    public static void common_i(String text, String className) {
        DebugLog.logCommonInfoPair(text, className);
    }

    public static void common_i(String text) {
        DebugLog.logCommonInfo(text);
    }

    public static void common_exception(String text, Throwable throwable) {
        DebugLog.logCommonErrorWithCause(text, throwable);
    }

    public static void common_exception(Throwable throwable) {
        DebugLog.logCommonThrowable(throwable);
    }

    public static void sdk_e(String text, String className) {
        DebugLog.logSdkErrorPair(text, className);
    }

    public static void sdk_e(String text) {
        DebugLog.logSdkError(text);
    }

    public static void sdk_i(String text, String className) {
        DebugLog.logSdkInfoPair(text, className);
    }

    public static void sdk_i(String text) {
        DebugLog.logSdkInfo(text);
    }

    public static void sdk_exception(String text, Throwable throwable) {
        DebugLog.logSdkErrorWithCause(text, throwable);
    }

    public static void sdk_exception(Throwable throwable) {
        DebugLog.logSdkThrowable(throwable);
    }

    public static void base_e(String text, String className) {
        DebugLog.logBaseErrorPair(text, className);
    }

    public static void base_e(String text) {
        DebugLog.logBaseError(text);
    }

    public static void base_i(String text, String className) {
        DebugLog.logBaseInfoPair(text, className);
    }

    public static void base_i(String text) {
        DebugLog.logBaseInfo(text);
    }

    public static void base_exception(String text, Throwable throwable) {
        DebugLog.logBaseErrorWithCause(text, throwable);
    }

    public static void base_exception(Throwable throwable) {
        DebugLog.logBaseThrowable(throwable);
    }

    public static void assistant_e(String text, String className) {
        DebugLog.logAssistantErrorPair(text, className);
    }

    public static void assistant_e(String text) {
        DebugLog.logAssistantError(text);
    }

    public static void assistant_i(String text, String className) {
        DebugLog.logAssistantInfoPair(text, className);
    }

    public static void assistant_i(String text) {
        DebugLog.logAssistantInfo(text);
    }

    public static void assistant_exception(String text, Throwable throwable) {
        DebugLog.logAssistantErrorWithCause(text, throwable);
    }

    public static void assistant_exception(Throwable throwable) {
        DebugLog.logAssistantThrowable(throwable);
    }

    public static String md5(String string) {
        // Returns Md5Util's digest of the string as is; Base64 encoding and decoding below go to
        // Base64Util the same way.
        return Md5Util.md5(string);
    }

    public static String encodeToString(String value) {
        return Base64Util.encodeBase64(value);
    }

    public static String decodeToString(String value) {
        return Base64Util.decodeBase64(value);
    }

    /**
     * 保存字符串数据到本地文件
     *
     * @param filePath   文件保存路径，比如data/data/包名/file/filename
     * @param strContent 数据内容
     * @param override   是否再次保存
     */
    public static void writeStrDataByFile(String filePath, String strContent, boolean override) {
        FileUtils.writeStringToFile(filePath, strContent, override);
    }

    public static String readTxtContentByFile(String resFileName, String languageType) {
        return FileUtils.readFileText(resFileName, languageType);
    }

    public static char getCharParam(@Nullable Context context, @Nullable String group, @Nullable String tag, char defValue) {
        // Each get*Param pairs with the set*Param of the same type below. Both hand context, group
        // and tag unchanged to PrefsReader or PrefsWriter.
        return PrefsReader.getChar(context, group, tag, defValue);
    }

    public static double getDoubleParam(@Nullable Context context, @Nullable String group, @Nullable String tag, double defValue) {
        return PrefsReader.getDouble(context, group, tag, defValue);
    }

    public static float getFloatParam(@Nullable Context context, @Nullable String group, @Nullable String tag, float defValue) {
        return PrefsReader.getFloat(context, group, tag, defValue);
    }

    public static boolean getBoolParam(@Nullable Context context, @Nullable String group, @Nullable String tag, boolean defValue) {
        return PrefsReader.getBoolean(context, group, tag, defValue);
    }

    public static int getIntParam(@Nullable Context context, @Nullable String group, @Nullable String tag, int defValue) {
        return PrefsReader.getInt(context, group, tag, defValue);
    }

    public static long getLongParam(@Nullable Context context, @Nullable String group, @Nullable String tag, long defValue) {
        return PrefsReader.getLong(context, group, tag, defValue);
    }

    public static String getStringParam(@Nullable Context context, @Nullable String group, @Nullable String tag, String defValue) {
        return PrefsReader.getString(context, group, tag, defValue);
    }

    public static void setCharParam(@Nullable Context context, @Nullable String group, @Nullable String tag, char val) {
        PrefsWriter.putChar(context, group, tag, val);
    }

    public static void setDoubleParam(@Nullable Context context, @Nullable String group, @Nullable String tag, double val) {
        PrefsWriter.putDouble(context, group, tag, val);
    }

    public static void setFloatParam(@Nullable Context context, @Nullable String group, @Nullable String tag, float val) {
        PrefsWriter.putFloat(context, group, tag, val);
    }

    public static void setBoolParam(@Nullable Context context, @Nullable String group, @Nullable String tag, boolean val) {
        PrefsWriter.putBoolean(context, group, tag, val);
    }

    public static void setIntParam(@Nullable Context context, @Nullable String group, @Nullable String tag, int val) {
        PrefsWriter.putInt(context, group, tag, val);
    }

    public static void setLongParam(@Nullable Context context, @Nullable String group, @Nullable String tag, long val) {
        PrefsWriter.putLong(context, group, tag, val);
    }

    public static void setStringParam(@Nullable Context context, @Nullable String group, @Nullable String tag, String val) {
        PrefsWriter.putString(context, group, tag, val);
    }

    public static DexClassLoader getDexClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        // Returns null without creating a loader when dexPath or optimizedDirectory is null or
        // empty, or when parent is null.
        return DexLoaders.createDexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public static DexClassLoader getDexClassLoader(Context context, String dexPath, String optimizedDirectory) {
        // Fills in the app's nativeLibraryDir as library search path and the context's class
        // loader as parent, so context must be non-null.
        return DexLoaders.getDexClassLoader(context, dexPath, optimizedDirectory);
    }

    public static boolean isHtml(String str) {
        // Writes an info line to Logcat on every call, whatever the debug setting, before
        // delegating.
        Log.i("???", "调用的base里的");
        return StringUtils.isHtml(str);
    }


    public static void writeStrToSdcard(Context context, String file, String str) {
        // Uses the context-taking FileUtils.writeStringToFile overload, not the three-argument one
        // behind writeStrDataByFile.
        FileUtils.writeStringToFile(context, file, str);
    }
}
