/*
 * Starts a new thread for each check, makes one HTTP request, and sends a three-line text (URL,
 * status or error, elapsed ms) as a MSG_HTTP message to the given handler.
 */
package com.welvaren.sdk.base.network.check;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests a URL and reports its HTTP status, or the error, to the dialog's handler.
 */
class UrlChecker {
	private static final UrlChecker instance = new UrlChecker();

	static UrlChecker getInstance() {
		return instance;
	}

	void check(Context context, final String url, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				String result;
				long start = System.currentTimeMillis();
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url.contains("://") ? url : "http://" + url).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					// getResponseCode performs the request; with both timeouts at 5 s, an
					// unreachable server ends as an error line.
					result = "HTTP " + conn.getResponseCode() + " " + conn.getResponseMessage();
					conn.disconnect();
				} catch (Exception e) {
					result = "error: " + e;
				}
				result = url + "\n" + result + "\n" + (System.currentTimeMillis() - start) + " ms";
				handler.sendMessage(Message.obtain(handler, NetworkCheckDialog.MSG_HTTP, result));
			}
		}.start();
	}
}
