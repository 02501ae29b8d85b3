/*
 * Collects device, app, network and install details into one process-wide instance and copies them
 * into request parameters for the network layer. getInstance creates the instance on first use.
 * Its constructor runs init, which starts a UidFetchThread and fills the other fields at once, so
 * deviceId, userId and advertisingId start empty and are set later by onUidLoaded on that thread.
 * The thread looks for a saved ID in preferences and then in a marker file before falling back to
 * outside IDs, and onUidLoaded writes the found ID back to both places. Later getInstance calls
 * refresh only the network fields, at most once every six seconds.
 */
package com.welvaren.sdk.base.db;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welvaren.datalog.WelvarenDataLog;
import com.welvaren.net.DebugUtil;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.util.FileUtil;
import com.welvaren.sdk.base.util.KeyUtil;
import com.welvaren.sdk.base.util.NetworkUtil;
import com.welvaren.sdk.helper.StoragePaths;
import com.welvaren.util.Ut;
import com.welvaren.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;

/**
 * 设备信息获取工具类
 */
public class DeviceInfo {

	public static int STATE_NONE = 0;
	public static int STATE_LOADING = 1;
	public static int STATE_DONE = 2;
	public static String PREF_NAME = "gaid_sdk";
	public static String PREF_KEY_UID = "key_gaid_sdk";
	/**
	 * Passed to the callback when no ID source returns anything.
	 */
	public static String EMPTY_UID = "0000000000000";

	/**
	 * The Context from the first getInstance call. It is used for the advertising-ID lookup and
	 * the data-log instance.
	 */
	Context appContext;
	private static DeviceInfo instance = null;

	/**
	 * Creation is double-checked under the class lock, and only the first Context builds the
	 * instance. The first call must pass a non-null Context, because init dereferences it. Later
	 * contexts are used only to refresh network info.
	 */
	public static DeviceInfo getInstance(Context context) {

		if (instance == null) {
			synchronized (DeviceInfo.class) {
				if (instance == null) {
					instance = new DeviceInfo(context);
				}
			}
		}
		
		// lastRefreshTime is static and is set by both init and refreshNetworkInfo. For example, a
		// call 4 seconds after the last refresh skips it, while a call 7 seconds after refreshes
		// networkName and mobileOperator.
		if (context != null && System.currentTimeMillis() - lastRefreshTime > 6000) {
			instance.refreshNetworkInfo(context);
		}
		
		return instance;
	}

	/**
	 * 获取sdk类型信息
	 */
	public String sdkType = "4";

	/**
	 * 获取游戏信息
	 */
	public String gameId = "";
	public String appKey = "";
	public String appVersion = ""; // 游戏版本号

	/**
	 * 获取网络信息
	 */
	public String networkName = ""; // 网络名称
	public String mobileOperator = "";
	public String screenSize = ""; // 手机屏幕分辨率

	/**
	 * 获取设备信息
	 */
	public String deviceId = "";
	public String userId = "";
	public String packageType = "";
	public String channelId = "";
	public String sessionExtra = "";
	/**
	 * 获取区服信息
	 */
	public String serverId = "0";
	public String serverFlag = "0";
	public String areaId = "0";
	public String osName = "android";
	public String deviceType = "android";
	public String comeFrom = "0";
	public String display = "mobile";
	public String responseType = "token";
	
	public String osVersion = "";
	public String deviceModel = "";
	public String mediaId = "";
	public String packageLabel = "";
	public int screenWidth = 0;
	public int screenHeight = 0;
	public int defaultRegister = 0;
	public String androidId = "";
	public String advertisingId = "";
	public String afuid = "";
	public String roleId = "";
	public String newInstall = ""; //是否是新安装用户

	/**
	 * Leaves every field at its default and starts no ID lookup; only the Context constructor runs
	 * init.
	 */
	public DeviceInfo() {
	}

	public DeviceInfo(Context context) {
		appContext = context;
		init(context);
	}

	public void refreshNetworkInfo(Context context){
		networkName = NetworkUtil.getNetworkName(context); // 网络名称
		mobileOperator = AppConfig.getOperator(context);
		lastRefreshTime = System.currentTimeMillis();
	}
	
	// 在第一次调用时就初始，刷新时只刷新网络信息
	public void init(final Context context) {

		// Starts the background ID lookup first. Its callback is empty, so the result reaches this
		// object only through onUidLoaded setting the fields.
		fetchUid(context, new UidCallback() {
			@Override
			public void onFinish(String uuid) {
			}
		});

		// These are the pixels of the current orientation, so screenSize below keeps width*height
		// as it is now, unlike getDeviceKey, which sorts the two.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			appVersion = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		networkName = NetworkUtil.getNetworkName(context); // 网络名称
		mobileOperator = AppConfig.getOperator(context);
		screenSize = screenWidth + "*" + screenHeight;

		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// getString returns null for an absent key, hence the empty-string defaults. replace
			// removes every "channel_", not just a leading one; e.g. "channel_42" becomes "42".
			// getInt gives 0 when the register key is missing.
			if (appInfo.metaData != null) {
				packageType = appInfo.metaData.getString("com.welvaren.packageType");
				packageType = packageType == null ? "" : packageType;

				channelId = appInfo.metaData.getString("com.welvaren.channelId");
				channelId = channelId == null ? "" : channelId.replace("channel_", "");
				defaultRegister = appInfo.metaData.getInt("com.welvaren.default.register");
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		deviceModel = Build.MODEL == null ? "" : Build.MODEL;
		osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;

		// Reads "1" only while the preference is unset and then stores "0" with commit, which
		// writes synchronously, so every later process reports "0".
		SharedPreferences sp = context.getSharedPreferences("new_install", Context.MODE_PRIVATE);
		newInstall = sp.getString("new_install", "1");
		if ("1".equals(newInstall)) {
			Editor e = sp.edit();
			e.putString("new_install", "0");
			e.commit();
		}
		
		 // 应用名称
		packageLabel = getAppLabel(context);
		lastRefreshTime = System.currentTimeMillis();
	}

	/**
	 * Runs on the fetch thread, so these fields change after the caller's init has returned. The
	 * one ID serves as both userId and deviceId and is passed to AppsFlyer as the customer user
	 * ID. It is written to both stores every time, so an ID found in only one store is copied into
	 * the other.
	 */
	final void onUidLoaded(Context context, String uuid, UidCallback callback) {

		userId = uuid;
		deviceId = uuid;
		AppsFlyerLib.getInstance().setCustomerUserId(uuid);
		
		// Looks up the advertising ID again even if the thread already did; a failure only logs
		// and leaves advertisingId as it was.
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
			advertisingId = adInfo.getId();
		} catch (Exception e) {
    		DebugUtil.dev("sdk", "Get gaid fail: " + e.getMessage());
		}

		saveUidToPrefs(context, uuid);
		saveUidToFile(context, uuid);
		
		if (callback != null) {
			callback.onFinish(uuid);
		}
	}

	/**
	 * Stores the ID encrypted with a key from KeyUtil. apply writes in the background, and
	 * readUidFromPrefs must decrypt with the same key string.
	 */
	private void saveUidToPrefs(Context context, String uid) {
	    SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	    String uuid2 = AppConfig.encrypt(uid, KeyUtil.getKey("X3NzampfdWlkX3Bhc3Nf"));
	    sp.edit().putString(PREF_KEY_UID, uuid2).apply();
	}

	/**
	 * Returns "" when nothing is stored, which the fetch thread treats as a miss before trying the
	 * file.
	 */
	final String readUidFromPrefs(Context context) {
		
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String uuid2 = sp.getString(PREF_KEY_UID, "");
		if(TextUtils.isEmpty(uuid2)){
			return "";
		}
	    String uuid = AppConfig.decrypt(uuid2, KeyUtil.getKey("X3NzampfdWlkX3Bhc3Nf"));
	    return uuid;
	}

    /**
     * The ID lives in the file name, not its contents: an empty file named with the encrypted ID
     * plus ".u" is created in getUidDir. The method returns quietly when no directory is
     * available, and creation errors are ignored.
     */
    private void saveUidToFile(Context context, String uid) {
		
		String dirPath = getUidDir(context);
		if (TextUtils.isEmpty(dirPath)) {
			return;
		}
    
		File dir = new File(dirPath);
		FileUtil.ensureDir(dir);
		String name = AppConfig.encrypt(uid, KeyUtil.getKey("X3NzampfdWlkX3Bhc3Nf"));
		File uuidFile = new File(dir, name + ".u");
		
		try {
		    if (!dir.exists()) {
		    	dir.mkdirs();
		    }
		    
		    uuidFile.createNewFile();
		} catch (IOException e) {
		}
    }
    
    /**
     * Takes the first file that UidFileFilter accepts. listFiles gives no fixed order, so with
     * several marker files any one of them may be read. replace strips every ".u" in the name
     * before decrypting.
     */
    final String readUidFromFile(Context context) {
    	
		String dirPath = getUidDir(context);
		if (TextUtils.isEmpty(dirPath)) {
			return "";
		}
		
		File dir = new File(dirPath);
		File[] fileList = dir.listFiles(new UidFileFilter(this));
		if (fileList == null || fileList.length == 0) {
		    return "";
		}
		
		File f = fileList[0];
		String key = KeyUtil.getKey("X3NzampfdWlkX3Bhc3Nf");
		String uuid2 = f.getName().replace(".u", "");
		return AppConfig.decrypt(uuid2, key);
    }
    
    /**
     * Returns null, which callers treat as empty, when write permission is needed but missing or
     * when storage is not mounted. Otherwise it builds a path from StoragePaths, a KeyUtil
     * segment, the client ID and sdkType, so each client ID and SDK type gets its own directory.
     */
    private String getUidDir(Context context) {
    	
		String sdcardDir = null;
		if (Ut.ifNeedRequestPermission(context)) {
			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				Ut.base_i("sdk", "Permission denied");
				return null;
			}
		}
		
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
		    Ut.base_i("sdk", "No SD card");
		    return null;
		}

		sdcardDir = StoragePaths.getStoragePathForSubdir(context, "") + File.separator + KeyUtil.getKey("c3NqanN5X2hrL2dhbWU=") + File.separator + WelvarenSDK.mClientId + File.separator + sdkType;
		return sdcardDir;
    }
	
	// 在后台线程中获取设备标识
	public void fetchUid(final Context context, final UidCallback callback) {

		// Each call starts a new thread, and nothing stops two lookups from running at once.
		new UidFetchThread(this, "Get_Gaid", context, callback).start();
	}

	/**
	 * deviceId and userId hold the same ID and are sent as did and device_id. Channel and game IDs
	 * go under several key spellings. Values are whatever the fields hold now, so a request built
	 * before the fetch thread finishes carries empty IDs. WelvarenDataLog then adds its own
	 * entries to the same object.
	 */
	public void addParameters(WelvarenParameters parameters) {
		parameters.add("did", deviceId);
		parameters.add("appVersion", appVersion);
		parameters.add("sdkVersion", WelvarenSDK.SDK_VERSION);
		parameters.add("device", deviceModel);
		parameters.add("device_id", userId);
		parameters.add("channel_id", channelId);
		parameters.add("channelId", channelId);

		parameters.add("osVersion", osVersion);
		parameters.add("nm", networkName);
		parameters.add("mno", mobileOperator);
		parameters.add("server_id", serverId);
		parameters.add("areaId", areaId);
		parameters.add("screen", screenSize);
		parameters.add("os", osName);
		parameters.add("deviceType", deviceType);
		parameters.add("comeFrom", comeFrom);
		parameters.add("display", display);
		parameters.add("packageType", packageType);
		parameters.add("client_id", gameId);
		parameters.add("game_id", gameId);
		parameters.add("gameId", gameId);
		parameters.add("response_type", responseType);
		parameters.add("mediaId", mediaId);// 广告推广id
		parameters.add("game_user", "0");
		parameters.add("need_bind", "0");
		
		parameters.add("android_id", androidId);
		parameters.add("advertising_id", advertisingId);
		parameters.add("afuid", afuid);

		parameters.add("newInterface", "yes");
		parameters.add("new_install", newInstall);
		
		WelvarenDataLog sdl = WelvarenDataLog.getInstance(appContext, WelvarenSDK.mClientId);
		sdl.addUnionParameters(parameters);
	}
	
	/**
	 * Unlike addParameters, the channel IDs here come from the data log rather than from
	 * channelId. The data log fills a separate WelvarenParameters, and only the keys listed below
	 * are copied from it.
	 */
	public void addRequestParams(RequestParams parameters) {
		parameters.addQueryStringParameter("role_id", roleId != null ? roleId : "");
		parameters.addQueryStringParameter("did", deviceId);
		parameters.addQueryStringParameter("appVersion", appVersion);
		parameters.addQueryStringParameter("sdkVersion", WelvarenSDK.SDK_VERSION);
		parameters.addQueryStringParameter("device", deviceModel);
		parameters.addQueryStringParameter("device_id", userId);
		parameters.addQueryStringParameter("osVersion", osVersion);
		parameters.addQueryStringParameter("nm", networkName);
		parameters.addQueryStringParameter("mno", mobileOperator);
		parameters.addQueryStringParameter("server_id", serverId);
		parameters.addQueryStringParameter("areaId", areaId);
		parameters.addQueryStringParameter("screen", screenSize);
		parameters.addQueryStringParameter("os", osName);
		parameters.addQueryStringParameter("deviceType", deviceType);
		parameters.addQueryStringParameter("comeFrom", comeFrom);
		parameters.addQueryStringParameter("display", display);
		parameters.addQueryStringParameter("packageType", packageType);
		parameters.addQueryStringParameter("client_id", gameId);
		parameters.addQueryStringParameter("game_id", gameId);
		parameters.addQueryStringParameter("gameId", gameId);
		parameters.addQueryStringParameter("android_id", androidId);
		parameters.addQueryStringParameter("advertising_id", advertisingId);
		parameters.addQueryStringParameter("afuid", afuid);
		parameters.addQueryStringParameter("response_type", responseType);
		parameters.addQueryStringParameter("mediaId", mediaId);// 广告推广id
		parameters.addQueryStringParameter("game_user", "0");
		parameters.addQueryStringParameter("need_bind", "0");
		
		parameters.addQueryStringParameter("newInterface", "yes");
		parameters.addQueryStringParameter("new_install", newInstall);
		
		WelvarenParameters p = new WelvarenParameters();
		WelvarenDataLog sdl = WelvarenDataLog.getInstance(appContext, WelvarenSDK.mClientId);
		sdl.addUnionParameters(p);

		parameters.addQueryStringParameter("aid", p.getValue("aid"));
		parameters.addQueryStringParameter("oid", p.getValue("oid"));
		parameters.addQueryStringParameter("utm_term", p.getValue("utm_term"));
		parameters.addQueryStringParameter("utm_medium", p.getValue("utm_medium"));
		parameters.addQueryStringParameter("utm_content", p.getValue("utm_content"));
		parameters.addQueryStringParameter("utm_campaign", p.getValue("utm_campaign"));
		parameters.addQueryStringParameter("channel_id", p.getValue("channel_id"));
		parameters.addQueryStringParameter("channelId", p.getValue("channel_id"));
	}
	
	/**
	 * Falls back to "" when the package lookup fails.
	 */
	public static String getAppLabel(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String label = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			label = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}

	/**
	 * Static and shared with getInstance's check. init sets it, so a getInstance right after
	 * creation skips the refresh.
	 */
	private static long lastRefreshTime = 0;
}
