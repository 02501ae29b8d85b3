/*
 * Builds a full-screen diagnostic dialog in code and runs network checks against a host the user
 * types. show must run first: it sets the static context and creates the main-thread handler and
 * every view that the check methods and the worker tasks read. Worker threads (telnet here; ping,
 * reference ping and traceroute in PingTask, ReferencePingTask and TracerouteThread) send results
 * to the handler with a message code that selects the result TextView. Progress shared between
 * threads lives in static fields of NetworkCheckState, and the report joins the last summaries
 * taken from there.
 */
package com.welvaren.sdk.base.network.check;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.base.loading.LoadingDialog;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The network check dialog: ping, traceroute, telnet (host:port) and HTTP checks of a host that
 * the user types, with tabs for their results. Ping, traceroute and telnet results are kept in
 * the "NetWork_Check" preferences, and the restore button shows them again.
 */
public class NetworkCheckDialog {
	/**
	 * Message codes that the handler maps to result views; any other code is ignored.
	 */
	static final int MSG_PING = 2, MSG_TELNET = 3, MSG_HTTP = 4, MSG_REPORT = 5;
	/** The host pinged beside the user's host, to compare with (a setting: tests use this machine). */
	static String referenceHost = "google.com";

	/**
	 * Static, so saveResult and addRow use the context of the most recent show.
	 */
	static Context context;
	static Dialog dialog;
	private static NetworkCheckDialog instance;

	View homeTab, pingTab, tracerouteTab, telnetTab, httpTab, reportTab;
	ViewGroup contentLayout;
	View homeLayout, pingLayout, tracerouteLayout, telnetLayout, httpLayout, reportLayout;
	TextView pingResultText, tracerouteResultText, telnetResultText, httpResultText, reportResultText;
	View pingButton, tracerouteButton, telnetButton, httpButton, restoreButton, reportButton, closeButton;
	EditText hostInput, portInput;
	LoadingDialog loadingDialog;
	Handler handler;
	String tracerouteOutput;
	private ButtonClickListener listener;
	private View[] tabs;

	/**
	 * One shared instance; each show call rebuilds every view on it.
	 */
	public static synchronized NetworkCheckDialog getInstance() {
		if (instance == null) {
			instance = new NetworkCheckDialog();
		}
		return instance;
	}

	/**
	 * Builds the dialog on this context and shows it on the home tab.
	 */
	public void show(Context ctx) {
		context = ctx;
		listener = new ButtonClickListener(this);
		// Bound to the main looper, so messages sent from worker threads update views on the UI
		// thread.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Ping, telnet, HTTP and report codes each select their own result text;
				// traceroute has no code in this handler.
				TextView view = msg.what == MSG_PING ? pingResultText : msg.what == MSG_TELNET ? telnetResultText
						: msg.what == MSG_HTTP ? httpResultText : msg.what == MSG_REPORT ? reportResultText : null;
				if (view != null) {
					// String.valueOf shows the word null for a null obj instead of throwing.
					view.setText(String.valueOf(msg.obj));
				}
			}
		};
		LinearLayout root = new LinearLayout(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		// From the top, the rows are tabs, host and port inputs, check buttons, then restore,
		// report and close, followed by the content area.
		LinearLayout row = addRow(root);
		homeTab = addButton(row, "Home", false);
		pingTab = addButton(row, "Ping", false);
		tracerouteTab = addButton(row, "Traceroute", false);
		telnetTab = addButton(row, "Telnet", false);
		httpTab = addButton(row, "HTTP", false);
		reportTab = addButton(row, "Report", false);
		// showTab recolours every view in this array, so it must list exactly the tab views.
		tabs = new View[] {homeTab, pingTab, tracerouteTab, telnetTab, httpTab, reportTab};
		row = addRow(root);
		hostInput = new EditText(ctx);
		hostInput.setHint("host, ip or url");
		hostInput.setSingleLine();
		// Weights 3 and 1 give the host field three quarters of the row and the port field one
		// quarter.
		row.addView(hostInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
		portInput = new EditText(ctx);
		portInput.setHint("port");
		portInput.setSingleLine();
		row.addView(portInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row = addRow(root);
		pingButton = addButton(row, "Ping", true);
		tracerouteButton = addButton(row, "Traceroute", true);
		telnetButton = addButton(row, "Telnet", true);
		httpButton = addButton(row, "HTTP", true);
		row = addRow(root);
		restoreButton = addButton(row, "Restore", true);
		reportButton = addButton(row, "Report", true);
		closeButton = addButton(row, "Close", true);
		contentLayout = new FrameLayout(ctx);
		// A height of 0 with weight 1 lets the content area take all the remaining height.
		root.addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		TextView home = new TextView(ctx);
		home.setText("Type a host name or ip (and a port for telnet, a url for HTTP), then choose a check.");
		homeLayout = home;
		// Each result text sits in its own ScrollView; showTab reaches that ScrollView through
		// getParent to reset the scroll.
		pingLayout = scroll(pingResultText = new TextView(ctx));
		tracerouteLayout = scroll(tracerouteResultText = new TextView(ctx));
		telnetLayout = scroll(telnetResultText = new TextView(ctx));
		httpLayout = scroll(httpResultText = new TextView(ctx));
		reportLayout = scroll(reportResultText = new TextView(ctx));
		// Starts with the home tab highlighted and its help text shown.
		showTab(this, homeTab, null);
		contentLayout.addView(homeLayout);

		dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		// setLayout after setContentView stretches the dialog window to full screen.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.show();
	}

	private LinearLayout addRow(LinearLayout root) {
		LinearLayout row = new LinearLayout(context);
		root.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	/** A button, or a tab: a plain text whose colours tell the shown tab from the others. */
	private View addButton(LinearLayout row, String label, boolean button) {
		// Buttons keep the platform look, while tabs are padded, centred TextViews whose colours,
		// set by showTab, mark the selected one.
		TextView view = button ? new Button(context) : new TextView(context);
		view.setText(label);
		view.setOnClickListener(listener);
		if (!button) {
			// This padding is in raw pixels, not dp.
			view.setPadding(4, 16, 4, 16);
			view.setGravity(Gravity.CENTER);
		}
		// Zero width with weight 1 makes the items of a row share its width equally.
		row.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return view;
	}

	private View scroll(TextView text) {
		ScrollView view = new ScrollView(context);
		view.addView(text);
		return view;
	}

	/**
	 * Marks the tab as shown and empties the content, to which the caller adds the tab's layout.
	 */
	static void showTab(NetworkCheckDialog owner, View tab, TextView result) {
		for (View t : owner.tabs) {
			// The selected tab is white on blue; the others are dark gray on light gray.
			t.setBackgroundColor(t == tab ? 0xFF3B579D : 0xFFE0E0E0);
			((TextView) t).setTextColor(t == tab ? Color.WHITE : 0xFF333333);
		}
		owner.contentLayout.removeAllViews();
		// The result must already sit inside the ScrollView made by scroll, whose scroll goes back
		// to the top here.
		if (result != null) {
			((View) result.getParent()).scrollTo(0, 0);
		}
	}

	static boolean isNetworkAvailable(NetworkCheckDialog owner, Context context) {
		// Delegates to AppConfig.isNetworkAvailable, with false as its second argument.
		return AppConfig.isNetworkAvailable(context, false);
	}

	static void saveResult(NetworkCheckDialog owner, String key, String value) {
		// Keyed by check name; a later save under the same key replaces the earlier result.
		context.getSharedPreferences("NetWork_Check", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/**
	 * Opens a connection to the typed host at this port, and shows and keeps whether it connects.
	 */
	static void startTelnet(final NetworkCheckDialog owner, final int port) {
		// The host is read on the calling thread before the worker starts, because views belong to
		// the UI thread.
		final String host = owner.hostInput.getText().toString();
		new Thread() {
			@Override
			public void run() {
				String result;
				long start = System.currentTimeMillis();
				// try-with-resources closes the socket whether or not the connection succeeds.
				try (Socket socket = new Socket()) {
					// Waits at most 5000 ms; a connection made after 120 ms gives "Connected to
					// host:port (120 ms)".
					socket.connect(new InetSocketAddress(host, port), 5000);
					result = "Connected to " + host + ":" + port + " (" + (System.currentTimeMillis() - start) + " ms)";
				} catch (Exception e) {
					// Every failure, including an unknown host or an out-of-range port such as
					// 70000, becomes a text result instead of ending the thread.
					result = "Unable to connect to " + host + ":" + port + ": " + e.getMessage();
				}
				// Saved from the worker thread before the loading dialog is hidden and the text is
				// shown.
				saveResult(owner, "telnet", result);
				owner.closeLoading();
				owner.handler.sendMessage(Message.obtain(owner.handler, MSG_TELNET, result));
			}
		}.start();
	}

	private void closeLoading() {
		// Copies the field so the posted Runnable hides the dialog present now, even if
		// loadingDialog changes later.
		final LoadingDialog loading = loadingDialog;
		if (loading != null) {
			// Posted to the main handler because closeLoading is called from worker threads.
			handler.post(new Runnable() {
				@Override
				public void run() {
					loading.hide();
				}
			});
		}
	}

	/** Pings the host in NetworkCheckState.host and the reference host, each on its own thread. */
	void startPing() {
		// Resets the shared done and handled flags before either thread starts, so the new tasks
		// do not see flags left over from an earlier run.
		NetworkCheckState.pingDone = false;
		NetworkCheckState.referencePingDone = false;
		NetworkCheckState.pingHandled = false;
		new Thread(new PingTask(this)).start();
		new Thread(new ReferencePingTask(this)).start();
	}

	void startTraceroute() {
		// Traceroute takes its host from the input here, whereas startPing uses
		// NetworkCheckState.host as it already stands.
		NetworkCheckState.host = hostInput.getText().toString();
		new TracerouteThread(this).start();
	}

	void prepareHttpCheck() {
		// Only clears the previous HTTP result text.
		httpResultText.setText("");
	}

	/** Shows the summaries of the last ping, reference ping and traceroute. */
	void startReport() {
		// Null fields print as empty text, so a report can be built before every check has run.
		String report = "ping " + NetworkCheckState.host + " (" + text(NetworkCheckState.pingAddress) + "):\n"
				+ text(NetworkCheckState.pingSummary) + "\n\nping " + referenceHost
				+ " (" + text(NetworkCheckState.referenceAddress) + "):\n" + text(NetworkCheckState.referenceSummary)
				+ "\n\ntraceroute (" + text(NetworkCheckState.tracerouteAddress) + "):\n"
				+ text(NetworkCheckState.tracerouteSummary);
		// Sent through the handler so the text is set on the main thread, even when a worker calls
		// onPingFinished or onTracerouteFinished.
		handler.sendMessage(Message.obtain(handler, MSG_REPORT, report));
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	void onPingFinished() {
		// A finished ping rebuilds the whole report.
		startReport();
	}

	void onTracerouteFinished() {
		// Keeps the full traceroute output on this instance before refreshing the report.
		tracerouteOutput = NetworkCheckState.tracerouteOutput;
		startReport();
	}
}
