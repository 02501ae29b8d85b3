/*
 * Static helpers with no state of their own: manifest meta-data lookups, MD5 hashing under several
 * names, AES encryption to and from hex text, and checks of the operator, the network, installed
 * packages and URL parameters. Each reads what it needs from the Context or from its arguments.
 * Problems turn into fallback values instead of exceptions: null for meta-data, "" for the cipher
 * and for a missing operator name.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.util.common.codec.Md5Util;
import com.welvaren.util.common.packageinfo.AppPackageUtil;

import java.net.URLDecoder;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's settings (manifest meta-data), hashes and the cipher of stored ids, and device checks.
 */
public class AppConfig {

	/**
	 * The manifest meta-data value under key as text, or null when there is none.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			// Every failure, such as an unknown package, is caught and gives null, the same as a
			// missing key.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = info.metaData == null ? null : info.metaData.get(key);
			// String.valueOf turns meta-data that is not text into text, so an integer 10001 comes
			// back as "10001".
			return value == null ? null : String.valueOf(value);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getConfigValue(Context context, String key) {
		return getMetaData(context, key);
	}

	public static String getConfig(Context context, String key) {
		return getMetaData(context, key);
	}

	/**
	 * MD5 of the UTF-8 text, as 32 lower-case hex digits.
	 */
	public static String md5(String text) {
		return Md5Util.md5(text);
	}

	public static String digest(String text) {
		return md5(text);
	}

	public static String hash(String text) {
		return md5(text);
	}

	/**
	 * The request signature: md5 of the joined fields.
	 */
	public static String sign(String text) {
		return md5(text);
	}

	/**
	 * AES with a key made from the MD5 of key; the result is hex, so it also serves as a file name.
	 */
	public static String encrypt(String plain, String key) {
		try {
			// Any failure, including a null plain text, gives "" instead of an exception.
			return toHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The inverse of encrypt; "" when the text is not something encrypt made with this key.
	 */
	public static String decrypt(String encrypted, String key) {
		try {
			// Two hex digits per byte, so a 32-digit text gives 16 bytes, one AES block.
			byte[] data = new byte[encrypted.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(encrypted.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		// The MD5 of the key is 16 bytes, so the cipher is AES-128; with ECB and PKCS5 padding a
		// 5-byte text becomes one 16-byte block, which toHex writes as 32 hex digits.
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
		return c;
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff keeps negative bytes positive, so byte -1 prints as "ff" and every
			// byte gives exactly two digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * The mobile operator's name, "" without one.
	 */
	public static String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String name = tm == null ? null : tm.getNetworkOperatorName();
		return name == null ? "" : name;
	}

	/**
	 * True while a network is connected. Every caller passes false for showTip, and nothing is shown.
	 */
	public static boolean isNetworkAvailable(Context context, boolean showTip) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return AppPackageUtil.isPackageInstalled(context, packageName);
	}

	/**
	 * The decoded name=value pairs of the URL's query and fragment.
	 */
	public static Bundle parseUrlParams(String url) {
		Bundle bundle = new Bundle();
		// A '?' takes precedence over a '#'; with only a '#', parsing starts there, and with
		// neither the bundle stays empty.
		int start = url.indexOf('?') >= 0 ? url.indexOf('?') : url.indexOf('#');
		if (start < 0) {
			return bundle;
		}
		// Splitting on both '&' and '#' lets the fragment's pairs join the query's:
		// "a?x=1&y=2#z=3" gives x, y and z.
		for (String pair : url.substring(start + 1).split("[&#]")) {
			int eq = pair.indexOf('=');
			// eq > 0 drops pairs that have no '=' or an empty name; a repeated name keeps its last
			// value.
			if (eq > 0) {
				try {
					bundle.putString(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (Exception e) {
				}
			}
		}
		return bundle;
	}

	public static void showAlert(Context context, String title, String msg) {
		MessageUtil.showMessage(context, title, msg);
	}
}
